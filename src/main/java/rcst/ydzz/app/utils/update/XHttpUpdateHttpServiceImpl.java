/*
 * Connects XUpdate's update requests to XHttp. asyncPost turns the parameter map into a JSON body,
 * posts it to the URL, and passes XHttp's success text or ApiException on to XUpdate's Callback.
 */
package rcst.ydzz.app.utils.update;

import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xutil.net.JsonUtil;

import java.util.Map;

/**
 * XUpdate's network requests go through XHttp: the parameters are posted as JSON.
 */
public class XHttpUpdateHttpServiceImpl implements IUpdateHttpService {

    /**
     * asyncPost returns before the response arrives, and both outcomes reach the Callback on the
     * main thread.
     */
    @Override
    public void asyncPost(String url, Map<String, Object> params, Callback callBack) {
        // syncRequest(false) keeps the call off the calling thread, and onMainThread(true) posts
        // the callback back to the main thread.
        XHttp.post(url)
                .upJson(JsonUtil.toJson(params))
                .syncRequest(false)
                .onMainThread(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        // The raw response string is passed on unparsed, so XUpdate reads the
                        // update JSON itself.
                        callBack.onSuccess(response);
                    }

                    @Override
                    public void onError(ApiException e) {
                        callBack.onError(e);
                    }
                });
    }
}
