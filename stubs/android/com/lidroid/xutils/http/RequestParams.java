// Stand-in for xUtils' RequestParams: body fields, sent as an url-encoded form.
package com.lidroid.xutils.http;

import java.net.URLEncoder;

public class RequestParams {
    /**
     * Each body field is added to this one url-encoded string, which toString returns; xUtils'
     * RequestParams also takes headers, query-string parameters and files, and this stub has no
     * way to add them.
     */
    private final StringBuilder form = new StringBuilder();

    public void addBodyParameter(String name, String value) {
        try {
            if (form.length() > 0) form.append('&');
            form.append(URLEncoder.encode(name, "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return form.toString();
    }
}
