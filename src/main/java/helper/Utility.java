package helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Storage permission check for the profile photo (camera and gallery picks in MainActivity).
 */
public class Utility {

    // MainActivity.onRequestPermissionsResult handles the answer under case 123.
    private static final int READ_EXTERNAL_STORAGE_REQUEST = 123;

    /**
     * True below API 23 or when READ_EXTERNAL_STORAGE is already granted. Otherwise asks for it
     * (the context must be an Activity) and returns false; the answer comes back to that
     * Activity's onRequestPermissionsResult.
     */
    public static boolean checkPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions((Activity) context,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, READ_EXTERNAL_STORAGE_REQUEST);
        return false;
    }
}
