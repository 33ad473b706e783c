/*
 * Logging contract that takes the calling class plus either a throwable or message parts.
 */
package com.solbelor.log;

public interface Logger
{
    public void error(final Class<?> c, final Throwable throwable);

    public void warn(final Class<?> c, final Object... mes);

    public void debug(final Class<?> c, final Object... mes);
}
