/*
 * JSON array with one element: the report user id that the request's converter gives for the
 * request's id.
 */
package com.fenronor.jedai.core.internal;

import org.json.JSONArray;

final class BaseRequestJsonArray extends JSONArray {
    private BaseRequest request;
    BaseRequestJsonArray(BaseRequest request) {
        super();
        this.request = request;
        this.put(request.converter.getReportUserId(request.requestId));
    }
}
