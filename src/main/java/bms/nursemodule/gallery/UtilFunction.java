package bms.nursemodule.gallery;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Shared helpers of the gallery screens; one instance for the app.
 */
public class UtilFunction {

    private static UtilFunction instance;

    private UtilFunction() {
    }

    public static synchronized UtilFunction getInstance() {
        if (instance == null) {
            instance = new UtilFunction();
        }
        return instance;
    }

    /**
     * True when the system has an active network that is connected.
     */
    public boolean isNetWorkAvailable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
