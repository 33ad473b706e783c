/*
 * Routes warn and error to the subclass print methods while isEnabled is true, and debug only
 * while isDebugEnabled is true, which is false here unless a subclass overrides it. formatMessage
 * turns a class and message parts into one tagged line for those print methods.
 */
package com.solbelor.log;

public abstract class BaseLogger implements Logger
{

    @Override
    public void warn(final Class<?> c, final Object... mes)
    {
        if (isEnabled())
        {
            printError(c, mes);
        }
    }

    @Override
    public void error(final Class<?> c, final Throwable throwable)
    {
        if (isEnabled())
        {
            printThrowable(c, throwable);
        }
    }

    @Override
    public void debug(final Class<?> c, final Object... mes)
    {
        if (isDebugEnabled())
        {
            printInfo(c, mes);
        }
    }

    public boolean isEnabled()
    {
        return true;
    }

    public boolean isDebugEnabled()
    {
        return false;
    }

    public String getTag(final Class<?> c)
    {
        return "[" + c.getSimpleName() + "]:";
    }

    public String formatMessage(final Class<?> c, final Object... mes)
    {
        // A single part is appended with no separator; any other count, zero included, appends
        // each part followed by a space, so Foo with "a", 1 gives "[Foo]:a 1 " and no parts gives
        // "[Foo]:".
        if (mes.length == 1)
        {
            return getTag(c) + mes[0];
        }
        else
        {
            StringBuilder builder = new StringBuilder();
            builder.append(getTag(c));
            for (Object part : mes)
            {
                builder.append(part).append(' ');
            }
            return builder.toString();
        }
    }

    protected abstract void printThrowable(final Class<?> c, final Throwable throwable);

    protected abstract void printError(final Class<?> c, final Object... mes);

    protected abstract void printInfo(final Class<?> c, final Object... mes);
}
