// Stand-in for the push SDK's HttpRequest: hands on to com.github.kevinsawicki:http-request.
package com.umeng.message.util;

public class HttpRequest extends com.github.kevinsawicki.http.HttpRequest {
    public HttpRequest(CharSequence url, String method) {
        super(url, method);
    }

    public static HttpRequest post(CharSequence url) {
        return new HttpRequest(url, METHOD_POST);
    }
}
