// Stand-in for XUpdate: global settings, and a check per build that asks the server through the app's http
// service, prompts for a newer version and downloads it through the app's downloader; else the failure listener.
package com.xuexiang.xupdate;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.proxy.IUpdateDownloader;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.utils.UpdateUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public final class XUpdate {
    private static final XUpdate INSTANCE = new XUpdate();
    private final Map<String, Object> params = new LinkedHashMap<>();
    private boolean debug;
    private IUpdateHttpService httpService;
    private IUpdateDownloader downloader;
    private OnUpdateFailureListener failureListener;

    /** The global settings. */
    public static XUpdate a() {
        return INSTANCE;
    }

    /** A new check from this context. */
    public static Builder a(Context context) {
        return new Builder(context);
    }

    /** debug log */
    public XUpdate d(boolean debug) {
        this.debug = debug;
        return this;
    }

    /** background update: this stand-in's prompt has no background mode, so the value is not kept */
    public XUpdate b(boolean supportBackground) {
        return this;
    }

    /** a new file name per download: the app's downloader names its files, so the value is not kept */
    public XUpdate a(boolean newFileName) {
        return this;
    }

    /** may the user ignore a version: this stand-in's prompt has no ignore button, so the value is not kept */
    public XUpdate c(boolean ignorable) {
        return this;
    }

    /** a global request parameter */
    public XUpdate a(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public XUpdate a(IUpdateHttpService httpService) {
        this.httpService = httpService;
        return this;
    }

    public XUpdate a(IUpdateDownloader downloader) {
        this.downloader = downloader;
        return this;
    }

    public XUpdate a(OnUpdateFailureListener failureListener) {
        this.failureListener = failureListener;
        return this;
    }

    /** init: the settings above are all a check needs here */
    public void a(Application application) {
    }

    private void fail(String reason) {
        if (debug) {
            Log.d("XUpdate", reason);
        }
        if (failureListener != null) {
            failureListener.onFailure(reason);
        }
    }

    public static final class Builder {
        private final Context context;
        private int themeColor;
        private int topResId;
        private String url;

        private Builder(Context context) {
            this.context = context;
        }

        /** theme colour */
        public Builder a(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        /** top image */
        public Builder b(int topResId) {
            this.topResId = topResId;
            return this;
        }

        /** the update url */
        public Builder a(String url) {
            this.url = url;
            return this;
        }

        /** Checks: the answer's data is the latest version; a newer one than this app's is offered. */
        public void b() {
            INSTANCE.httpService.asyncPost(url, INSTANCE.params, new IUpdateHttpService.Callback() {
                @Override
                public void onSuccess(String result) {
                    UpdateEntity latest = new Gson().fromJson(JsonParser.parseString(result).getAsJsonObject().get("data"), UpdateEntity.class);
                    if (latest.getVersionCode() <= UpdateUtils.c(context)) {
                        INSTANCE.fail("已是最新版本");
                    } else {
                        prompt(latest);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    INSTANCE.fail("检查更新失败：" + error.getMessage());
                }
            });
        }

        private void prompt(UpdateEntity latest) {
            ImageView top = new ImageView(context);
            top.setImageResource(topResId);
            top.setBackgroundColor(themeColor);
            new AlertDialog.Builder(context)
                    .setCustomTitle(top)
                    .setMessage("发现新版本 " + latest.getVersionName() + "\n\n" + latest.getContent())
                    .setPositiveButton("升级", (DialogInterface dialog, int which) -> INSTANCE.downloader.download(context, latest))
                    .setNegativeButton("取消", null)
                    .show();
        }
    }
}
