package com.fenronor.jedai.core.internal;

/**
 * What {@link ReportCallback#onResponse} and {@link ReportCallback#onError} receive; no file of the SDK calls a
 * member of it.
 */
public class CallbackResult {
}
