/*
 * Holds one shared, replaceable Logger, a ConsoleLogger by default.
 */
package com.solbelor.log;

public class LogManager
{
    public static Logger logger = new ConsoleLogger();
}
