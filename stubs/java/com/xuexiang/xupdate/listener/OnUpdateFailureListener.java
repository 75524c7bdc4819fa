// Stand-in for XUpdate's failure listener: no newer version, or the check failed, with the reason.
package com.xuexiang.xupdate.listener;

public interface OnUpdateFailureListener {
    void onFailure(String reason);
}
