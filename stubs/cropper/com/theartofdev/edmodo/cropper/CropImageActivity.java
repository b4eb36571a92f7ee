/*
 * Stand-in for Android-Image-Cropper's com.theartofdev.edmodo.cropper.CropImageActivity, written
 * for this project from the way the app calls the cropper. It is NOT the real library: it does no
 * cropping, the whole image is the crop.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Writes the source image, whole, to a file of its own in the app's cache and returns that file's
 * Uri as the result data (RESULT_OK), as the cropper writes its crop. Without a source it first lets
 * the user pick an image through the system's picker; a cancelled or empty pick, or an image that
 * can't be read, gives RESULT_CANCELED, as does leaving with Back (an activity's default result).
 */
public class CropImageActivity extends Activity {

    private static final int PICK_IMAGE_REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getParcelableExtra(CropImage.EXTRA_SOURCE);
        if (source != null) {
            finishWith(source);
        } else if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            try {
                startActivityForResult(pick, PICK_IMAGE_REQUEST_CODE);
            } catch (ActivityNotFoundException e) {
                finishWith(null);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE_REQUEST_CODE) {
            finishWith(resultCode == RESULT_OK && data != null ? data.getData() : null);
        }
    }

    /** Ends with a cache copy of the image as result data, or with RESULT_CANCELED when there is none. */
    private void finishWith(Uri image) {
        if (image != null) {
            try (InputStream in = getContentResolver().openInputStream(image)) {
                File crop = File.createTempFile("cropped", ".jpg", getCacheDir());
                Files.copy(in, crop.toPath(), StandardCopyOption.REPLACE_EXISTING);
                setResult(RESULT_OK, new Intent().setData(Uri.fromFile(crop)));
            } catch (IOException e) {
                setResult(RESULT_CANCELED);
            }
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
