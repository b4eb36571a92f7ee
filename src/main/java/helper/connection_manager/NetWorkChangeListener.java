package helper.connection_manager;

/**
 * Told by NetWorkManager when the device's network comes up or goes down.
 */
public interface NetWorkChangeListener {

    void onNetWorkConnected();

    void onNetWorkDissconnected();
}
