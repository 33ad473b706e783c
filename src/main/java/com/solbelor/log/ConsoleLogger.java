/*
 * Prints formatted warnings and thrown exceptions to standard error and debug messages to standard
 * output.
 */
package com.solbelor.log;

public class ConsoleLogger extends BaseLogger
{

    @Override
    public void printError(final Class<?> c, final Object... mes)
    {
        System.err.println(formatMessage(c, mes));

    }

    @Override
    public void printThrowable(final Class<?> c, final Throwable throwable)
    {
        // The tag prints with no newline, so it prefixes the first line of the stack trace on
        // standard error.
        System.err.print(getTag(c));
        throwable.printStackTrace();

    }

    @Override
    public void printInfo(final Class<?> c, final Object... mes)
    {
        System.out.println(formatMessage(c, mes));

    }
}
