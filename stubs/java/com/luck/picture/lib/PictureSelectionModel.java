// Stand-in for PictureSelector's selection builder: forResult delivers the chosen files through onActivityResult.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {
    private final PictureSelector selector;
    private int maxSelectNum = Integer.MAX_VALUE;

    PictureSelectionModel(PictureSelector selector) {
        this.selector = selector;
    }

    /**
     * Preselected items, preview, camera and selectionMode are ignored in this stub, unlike
     * PictureSelector. So SINGLE does not cap the result; only maxSelectNum does.
     */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selected) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean enable) {
        return this;
    }

    public PictureSelectionModel maxSelectNum(int max) {
        maxSelectNum = max;
        return this;
    }

    public PictureSelectionModel selectionMode(int mode) {
        return this;
    }

    /** The user picks the files given to PictureSelector.choose (at most maxSelectNum); none picked is a cancel. */
    public void forResult(int requestCode) {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < PictureSelector.chosen.size() && i < maxSelectNum; i++) {
            paths.add(PictureSelector.chosen.get(i).getPath());
        }
        PictureSelector.chosen = new ArrayList<>();
        Intent data = new Intent().putStringArrayListExtra(PictureSelector.EXTRA_PATHS, paths);
        int result = paths.isEmpty() ? Activity.RESULT_CANCELED : Activity.RESULT_OK;
        new Handler(Looper.getMainLooper()).post(() -> selector.fragment.onActivityResult(requestCode, result, data));
    }
}
