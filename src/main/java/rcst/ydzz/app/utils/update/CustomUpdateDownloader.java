/*
 * Fetches the apk with its own OkHttp call off the main thread and writes it under the app's
 * files. Every message is posted to the main thread, because toasts must be shown there. A failed
 * HTTP status is turned into an IOException, so it takes the same failure path as a network error.
 */
package rcst.ydzz.app.utils.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateDownloader;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rcst.ydzz.app.utils.XToastUtils;

/**
 * Downloads the new version's apk into the app's files (update/), telling the user when it is done.
 */
public class CustomUpdateDownloader implements IUpdateDownloader {

    @Override
    public void download(Context context, UpdateEntity update) {
        // The file is named after the version name, so downloading the same version again replaces
        // it through REPLACE_EXISTING below.
        File apk = new File(context.getFilesDir(), "update/" + update.getVersionName() + ".apk");
        // Needed before the copy, which does not create parent directories.
        apk.getParentFile().mkdirs();
        Handler main = new Handler(Looper.getMainLooper());
        XToastUtils.showToast("开始下载新版本");
        new OkHttpClient().newCall(new Request.Builder().url(update.getDownloadUrl()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> XToastUtils.showToast("下载失败：" + e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // try-with-resources closes the response, and its body, on every path, including
                // the thrown status error.
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    Files.copy(r.body().byteStream(), apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    main.post(() -> XToastUtils.showToast("下载完成：" + apk.getPath()));
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }
}
