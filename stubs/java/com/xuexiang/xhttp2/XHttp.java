// Stand-in for XHttp2's entry point: starts a POST request (see PostRequest).
package com.xuexiang.xhttp2;

import com.xuexiang.xhttp2.request.PostRequest;

public final class XHttp {
    private XHttp() {
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }
}
