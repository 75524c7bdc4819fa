// Stand-in for XUpdate's downloader interface: fetches the new version's apk.
package com.xuexiang.xupdate.proxy;

import android.content.Context;

import com.xuexiang.xupdate.entity.UpdateEntity;

public interface IUpdateDownloader {
    void download(Context context, UpdateEntity update);
}
