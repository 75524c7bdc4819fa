// Stand-in for PictureSelector (the device's gallery): it hands back, as the picked media, the files given to choose().
package com.luck.picture.lib;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PictureSelector {
    static final String EXTRA_PATHS = "picture_paths";
    static List<File> chosen = new ArrayList<>();
    final Fragment fragment;

    private PictureSelector(Fragment fragment) {
        this.fragment = fragment;
    }

    /** What the user picks in the gallery next (a run or a test sets it). */
    public static void choose(File... files) {
        chosen = new ArrayList<>(Arrays.asList(files));
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment);
    }

    /**
     * The mime type is ignored in this stub, and themeStyle ignores its style, unlike
     * PictureSelector. So an audio request still gets the chosen files, each reported as an image.
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this);
    }

    public PictureSelector themeStyle(int styleId) {
        return this;
    }

    /** The full-screen preview is the gallery's own screen: nothing to show here. */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> medias = new ArrayList<>();
        for (String path : data.getStringArrayListExtra(EXTRA_PATHS)) {
            medias.add(new LocalMedia(path));
        }
        return medias;
    }
}
