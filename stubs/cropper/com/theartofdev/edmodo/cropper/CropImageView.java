/*
 * Stand-in for Android-Image-Cropper's com.theartofdev.edmodo.cropper.CropImageView, written for
 * this project from the way the app calls it. It is NOT the real library and has only what the app
 * uses: the guidelines setting (there is no crop view here).
 */
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    /** Whether guidelines are shown over the crop window. */
    public enum Guidelines {
        OFF,
        ON
    }

    private CropImageView() {
    }
}
