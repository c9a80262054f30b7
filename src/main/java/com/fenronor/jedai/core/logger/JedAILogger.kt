package com.fenronor.jedai.core.logger

import androidx.annotation.Keep
import com.fenronor.jedai.core.internal.Lazy
import java.util.logging.Level
import java.util.logging.LogRecord
import java.util.logging.Logger

/**
 * Wrapper over Logger class.
 */
class JedAILogger(name: String) {

    @Keep
    companion object {

        /**
         * Returns a logger for class
         * @param cls: Class
         */
        @JvmStatic
        @Keep
        fun getLogger(cls: Class<*>): JedAILogger {
            return getLogger(cls.name)
        }

        /**
         * Returns a logger for certain tag
         * @param tag: String
         */
        @JvmStatic
        @Keep
        fun getLogger(tag: String): JedAILogger {
            val logger: JedAILogger = Lazy.getInstance().getLogger(tag)
            return logger
        }
    }

    private val logger: Logger = Logger.getLogger(name)

    /**
     * Log a message, with no arguments.
     */
    fun info(message: String) {
        logger.log(Level.INFO, message)
    }

    /**
     * Log a message, with no arguments.
     */
    fun info(message: () -> String) {
        info(message.invoke())
    }

    /**
     * Log a message, with array of optional data parameters.
     */
    fun info(message: String, vararg params: Any) {
        logger.log(Level.INFO, message, params)
    }

    /**
     * Log a message, with no arguments.
     */
    fun fine(message: String) {
        logger.log(Level.FINE, message)
    }

    /**
     * Log a message, with array of optional data parameters.
     */
    fun fine(message: String, vararg params: Any) {
        logger.log(Level.FINE, message, params)
    }

    /**
     * Log a message, with no arguments.
     */
    fun fine(message: () -> String) {
        fine(message.invoke())
    }

    /**
     * Log a message, with no arguments.
     */
    fun finer(message: String) {
        logger.log(Level.FINER, message)
    }

    /**
     * Log a message, with no arguments.
     */
    fun finer(message: () -> String) {
        finer(message.invoke())
    }

    /**
     * Log a message, with array of optional data parameters.
     */
    fun finer(message: String, vararg params: Any) {
        logger.log(Level.FINER, message, params)
    }

    /**
     * Log a message, with no arguments.
     */
    fun finest(message: String) {
        logger.log(Level.FINEST, message)
    }

    /**
     * Log a message, with no arguments.
     */
    fun finest(message: () -> String) {
        finest(message.invoke())
    }

    /**
     * Log a message, with array of optional data parameters.
     */
    fun finest(message: String, vararg params: Any) {
        logger.log(Level.FINEST, message, params)
    }

    /**
     * Log a message, with no arguments.
     */
    fun warning(message: String) {
        logger.log(Level.WARNING, message)
    }

    /**
     * Log a message, with no arguments.
     */
    fun warning(message: () -> String) {
        warning(message.invoke())
    }

    /**
     * Log a message, with array of optional data parameters.
     */
    fun warning(message: String, vararg params: Any) {
        logger.log(Level.WARNING, message, params)
    }

    /**
     * Log a message, with array of optional data parameters.
     */
    fun error(message: String, vararg params: Any) {
        logger.log(Level.SEVERE, message, params)
    }

    /**
     * Log a message, with no arguments.
     */
    fun error(message: () -> String) {
        error(message.invoke())
    }

    /**
     * Log an exception stack trace for error situations.
     */
    fun error(throwable: Throwable, message: String, vararg params: Any) {
        if (logger.isLoggable(Level.SEVERE)) {
            val logRecord = LogRecord(Level.SEVERE, message)
            logRecord.run { thrown = throwable }
            logRecord.run { parameters = params }
            logRecord.run { loggerName = logger.name }
            logger.log(logRecord)
        }
    }

    /**
     * Log an exception stack trace for error situations.
     */
    fun error(throwable: Throwable, message: () -> String) {
        error(throwable, message.invoke())
    }
}
