// Stand-in for XHttp2's PostRequest: a real POST through okhttp of a JSON body or a multipart file;
// the answer {"code","msg","data"} is read with gson and handed to the SimpleCallBack.
package com.xuexiang.xhttp2.request;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.callback.impl.IProgressResponseCallBack;
import com.xuexiang.xhttp2.exception.ApiException;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PostRequest {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String url;
    private String json = "";
    private String partName;
    private File file;
    private IProgressResponseCallBack progress;
    private boolean keepJson, sync, mainThread = true;

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest upJson(String json) {
        this.json = json;
        return this;
    }

    public PostRequest uploadFile(String name, File file, IProgressResponseCallBack progress) {
        this.partName = name;
        this.file = file;
        this.progress = progress;
        return this;
    }

    /** true: a String callback gets every answer whole, a non-zero code included, and checks it itself. */
    public PostRequest keepJson(boolean keepJson) {
        this.keepJson = keepJson;
        return this;
    }

    public PostRequest syncRequest(boolean sync) {
        this.sync = sync;
        return this;
    }

    public PostRequest onMainThread(boolean mainThread) {
        this.mainThread = mainThread;
        return this;
    }

    public <T> void execute(SimpleCallBack<T> callBack) {
        RequestBody body = file == null ? RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
                : new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart(partName, file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file)).build();
        Call call;
        try {
            call = CLIENT.newCall(new Request.Builder().url(url).post(body).build());
        } catch (IllegalArgumentException e) { // an address that is no http(s) URL fails like any call
            deliver(() -> callBack.onError(new ApiException(e.getMessage())));
            return;
        }
        if (sync) {
            try (Response response = call.execute()) {
                answer(response.body().string(), callBack);
            } catch (IOException e) {
                deliver(() -> callBack.onError(new ApiException(e.getMessage())));
            }
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(() -> callBack.onError(new ApiException(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response r = response) {
                    answer(r.body().string(), callBack);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T> void answer(String body, SimpleCallBack<T> callBack) {
        // Progress is reported only once, after the server's answer has arrived, with both counts
        // set to the file's length and done set to true. XHttp2 instead reports the bytes written
        // as the upload goes on.
        if (progress != null) {
            progress.onResponseProgress(file.length(), file.length(), true);
        }
        deliver(() -> {
            try {
                Type type = ((ParameterizedType) callBack.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
                if (keepJson && type == String.class) {
                    callBack.onSuccess((T) body);
                    return;
                }
                JsonObject answer = JsonParser.parseString(body).getAsJsonObject();
                int code = answer.get("code").getAsInt();
                if (code != 0) {
                    callBack.onError(new ApiException(answer.get("msg").getAsString()));
                } else {
                    callBack.onSuccess(type == String.class ? (T) body : new Gson().fromJson(answer.get("data"), type));
                }
            } catch (Throwable e) {
                callBack.onError(new ApiException(String.valueOf(e.getMessage())));
            }
        });
    }

    private void deliver(Runnable r) {
        if (mainThread && Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(r);
        } else {
            r.run();
        }
    }
}
