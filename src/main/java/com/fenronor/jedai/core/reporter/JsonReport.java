/*
 * Turns a report into a ValueRequest whose body is a plain string. The constructors pass the URL
 * and optional headers to Report, and setData stores the body. createRequest builds the request
 * from mUrl, lets Report apply its headers, adds one fixed header, then attaches the body. The
 * static initializer fills the table and mask that decodeString reads.
 */
package com.fenronor.jedai.core.reporter;

import com.fenronor.jedai.core.internal.ValueRequest;
import com.fenronor.jedai.core.network.BaseRequest;

import java.util.Map;

public class JsonReport extends Report {

	private static int stateB;
	private static int stateA;

	static {
		JsonReport.stateA = 0;
		JsonReport.stateB = 1;
		JsonReport.keyChars = new char[]{};
		JsonReport.keyMask = -1936917806127455427L;
	}

	private String mData;
	private static char[] keyChars;
	private static long keyMask;

	public JsonReport(final String url) {
		super(url);
	}

	public JsonReport(final String url,
	                  final Map<String, String> headers) {
		super(url, headers);
	}

	// setters / getters
	public void setData(final String data) {
		this.mData = data;
	}

	public String getData() {
		return this.mData;
	}

	// Service Methods
	@Override
	public BaseRequest createRequest() {
		final ValueRequest request;
		request = new ValueRequest(this.mUrl);
		this.updateHeaders(request);
		request.addHeader(JsonReport.decodeString('\u5fed', 0, 12).intern(), JsonReport.decodeString((char) 0, 12, 16).intern());
		request.value = this.mData;
		return request;
	}

	private static String decodeString(char eoffset, int offset, int length) {

		char[] copyBytes = new char[length];

		for (int bIndex = 0; bIndex < length; bIndex++) {
			// Each output char is table entry offset+index XORed with index times keyMask and with
			// eoffset, narrowed to 16 bits; at index 0 the mask term drops out.
			copyBytes[bIndex] = (char) (JsonReport.keyChars[offset + bIndex] ^ bIndex * JsonReport.keyMask ^ eoffset);
		}
		return new String(copyBytes);
	}

}
