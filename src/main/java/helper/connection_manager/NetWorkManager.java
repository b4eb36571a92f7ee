package helper.connection_manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import bms.nursemodule.gallery.UtilFunction;

/**
 * One per app: watches the system's connectivity broadcasts and tells the registered listeners
 * when the network comes up or goes down. It starts watching at the first registration of a
 * listener that is a Context or an attached support Fragment (MainActivity, ClinicalFragment),
 * through that listener's application context, and keeps watching for the life of the process.
 * Until then no events come.
 */
public class NetWorkManager {

    private static NetWorkManager instance;

    private final List<NetWorkChangeListener> listeners = new ArrayList<>();
    private Context appContext;
    // The state last told to the listeners; null until the first broadcast.
    private Boolean connected;

    private NetWorkManager() {
    }

    public static synchronized NetWorkManager getInstance() {
        if (instance == null) {
            instance = new NetWorkManager();
        }
        return instance;
    }

    public void registerNetworkChangeListener(NetWorkChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        Context context = contextOf(listener);
        if (context != null && context.getApplicationContext() != appContext) {
            startWatching(context.getApplicationContext());
        }
    }

    public void unregisterNetworkChangeListener(NetWorkChangeListener listener) {
        listeners.remove(listener);
    }

    private static Context contextOf(NetWorkChangeListener listener) {
        if (listener instanceof Context) {
            return (Context) listener;
        }
        if (listener instanceof Fragment) {
            return ((Fragment) listener).getContext();
        }
        return null;
    }

    /**
     * A process has one application, so this runs once; a new application (as each Robolectric
     * test makes) is watched afresh.
     */
    private void startWatching(Context application) {
        appContext = application;
        connected = null;
        // CONNECTIVITY_ACTION is sticky: on a device the current state arrives at once.
        appContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onConnectivityChanged();
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Listeners hear only changes of state; a copy is walked so that a listener may unregister
     * from its callback.
     */
    private void onConnectivityChanged() {
        boolean now = UtilFunction.getInstance().isNetWorkAvailable(appContext);
        if (connected != null && connected == now) {
            return;
        }
        connected = now;
        for (NetWorkChangeListener listener : new ArrayList<>(listeners)) {
            if (now) {
                listener.onNetWorkConnected();
            } else {
                listener.onNetWorkDissconnected();
            }
        }
    }
}
