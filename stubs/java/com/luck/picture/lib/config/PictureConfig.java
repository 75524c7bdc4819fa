// Stand-in for PictureSelector's settings constants.
package com.luck.picture.lib.config;

/**
 * Only SINGLE is defined in this stub.
 */
public final class PictureConfig {
    /** selectionMode: one item */
    public static final int SINGLE = 1;

    private PictureConfig() {
    }
}
