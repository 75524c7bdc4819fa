// Stand-in for XHttp2's SimpleCallBack: T is String for the whole answer, else the type of its "data".
package com.xuexiang.xhttp2.callback;

import com.xuexiang.xhttp2.exception.ApiException;

public abstract class SimpleCallBack<T> {
    public abstract void onSuccess(T response) throws Throwable;

    public abstract void onError(ApiException e);
}
