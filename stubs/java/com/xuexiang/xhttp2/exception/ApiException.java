// Stand-in for XHttp2's ApiException: a failed call or a non-zero answer code, with its message.
package com.xuexiang.xhttp2.exception;

public class ApiException extends Exception {
    private final int code;

    public ApiException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getDetailMessage() {
        return getMessage();
    }
}
