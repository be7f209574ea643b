/*
 * Static front for BaseIO's log4j logging. Every call forwards to one shared logger, which is
 * first named after BaseIO.MODID and is replaced for all later calls once setLogger runs.
 */
package com.telrotro.BaseIO.logging;

import com.telrotro.BaseIO.BaseIO;

import org.apache.logging.log4j.LogManager;

/**
 * BaseIO's log, the mod's own log once {@link Logger#setLogger} has handed it over.
 */
public class Logger {

    private static org.apache.logging.log4j.Logger logger = LogManager.getLogger(BaseIO.MODID);

    /**
     * Swaps the logger for every caller at once. Passing null makes each later log call throw
     * NullPointerException.
     */
    public static void setLogger(org.apache.logging.log4j.Logger logger) {
        Logger.logger = logger;
    }

    public static void info(String message) {
        logger.info(message);
    }

    public static void warn(String message) {
        logger.warn(message);
    }

    public static void error(String message) {
        logger.error(message);
    }

    public static void error(String message, Throwable t) {
        logger.error(message, t);
    }

    public static void fatal(String message) {
        logger.fatal(message);
    }

    public static void fatal(String message, Throwable t) {
        logger.fatal(message, t);
    }
}
