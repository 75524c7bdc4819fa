// Stand-in for PictureSelector's LocalMedia: one picked image file (no cropping or compressing here).
package com.luck.picture.lib.entity;

import com.luck.picture.lib.config.PictureMimeType;

public class LocalMedia {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /**
     * Always an image and never cut or compressed in this stub, whatever the file.
     */
    public int getMimeType() {
        return PictureMimeType.ofImage();
    }

    public boolean isCut() {
        return false;
    }

    public boolean isCompressed() {
        return false;
    }

    public String getCutPath() {
        return null;
    }

    public String getCompressPath() {
        return null;
    }
}
