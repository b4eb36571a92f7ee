/*
 * Stand-in for Android-Image-Cropper's com.theartofdev.edmodo.cropper.CropImage, written for this
 * project from the way the app calls it. It is NOT the real library and has only what the app uses.
 * There is no real cropping: the whole picked image is the crop.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Entry point: builds the request that starts {@link CropImageActivity} and reads its result. */
public final class CropImage {

    /** Request code under which {@link ActivityBuilder#start(Activity)} starts the crop screen. */
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

    /** Intent extra carrying the source image Uri (absent: the user picks one). */
    static final String EXTRA_SOURCE = "com.theartofdev.edmodo.cropper.SOURCE";

    private CropImage() {
    }

    /** A crop request for this image; null lets the user pick the image first. */
    public static ActivityBuilder activity(Uri source) {
        return new ActivityBuilder(source);
    }

    /**
     * Reads the result that {@link CropImageActivity} returned in onActivityResult's data;
     * null when there is no data.
     */
    public static ActivityResult getActivityResult(Intent data) {
        return data == null ? null : new ActivityResult(data.getData());
    }

    /** Options of one crop request. */
    public static final class ActivityBuilder {

        private final Uri source;

        private ActivityBuilder(Uri source) {
            this.source = source;
        }

        /** There is no crop window here, so the guidelines show nowhere. */
        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        /**
         * Starts {@link CropImageActivity} for a result under
         * {@link #CROP_IMAGE_ACTIVITY_REQUEST_CODE}; the result comes back to this activity.
         */
        public void start(Activity activity) {
            Intent intent = new Intent(activity, CropImageActivity.class);
            if (source != null) {
                intent.putExtra(EXTRA_SOURCE, source);
            }
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    /** The outcome of a crop: the Uri of the cropped image. */
    public static final class ActivityResult {

        private final Uri uri;

        ActivityResult(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }
}
