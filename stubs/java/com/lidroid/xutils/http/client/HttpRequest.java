// Stand-in for xUtils 2's HttpRequest: only its HttpMethod enum is used (requests go through NetHelper).
package com.lidroid.xutils.http.client;

public class HttpRequest {

    public enum HttpMethod {
        POST
    }
}
