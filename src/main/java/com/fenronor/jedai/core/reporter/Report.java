package com.fenronor.jedai.core.reporter;

import com.fenronor.jedai.core.network.BaseRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * A report to send to the server at a URL, with the headers its request carries.
 */
public abstract class Report {

	protected final String mUrl;
	protected final Map<String, String> mHeaders;

	public Report(final String url) {
		this(url, new HashMap<String, String>());
	}

	public Report(final String url,
	              final Map<String, String> headers) {
		this.mUrl = url;
		this.mHeaders = new HashMap<>(headers);
	}

	/**
	 * Creates the request that sends this report.
	 */
	public abstract BaseRequest createRequest();

	/**
	 * Adds this report's headers to the request.
	 */
	protected void updateHeaders(final BaseRequest request) {
		for (final Map.Entry<String, String> header : this.mHeaders.entrySet()) {
			request.addHeader(header.getKey(), header.getValue());
		}
	}
}
