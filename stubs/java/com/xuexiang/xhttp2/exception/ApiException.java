// Stand-in for XHttp2's ApiException: a failed call or a non-zero answer code, with its message.
package com.xuexiang.xhttp2.exception;

public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }

    public String getDetailMessage() {
        return getMessage();
    }
}
