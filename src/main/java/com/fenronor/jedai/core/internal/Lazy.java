/*
 * Hands out one JedAILogger per tag from a process-wide map, so that repeated requests for a tag
 * share a single logger.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class Lazy {

	private static Lazy instance;

	private ConcurrentMap<String, JedAILogger> loggers = new ConcurrentHashMap<>();

	private Lazy() {
	}

	public static Lazy getInstance() {
		if (instance == null) {
			instance = new Lazy();
		}
		return instance;
	}

	/**
	 * providing a JedAILogger instance
	 */
	public final JedAILogger getLogger(final String tag) {
		// Fast path: a tag already in the map returns its logger without building a new one.
		final JedAILogger existingLogger = loggers.get(tag);
		if (existingLogger != null) {
			return existingLogger;
		}
		final JedAILogger newLogger = new JedAILogger(tag);
		// If two threads race on a new tag, putIfAbsent keeps only the first logger stored. Both
		// callers then get that same logger, and the second one they built is dropped.
		final JedAILogger currentLogger = loggers.putIfAbsent(tag, newLogger);
		return currentLogger == null ? newLogger : currentLogger;
	}
}
