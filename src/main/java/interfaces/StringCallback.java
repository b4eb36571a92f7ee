package interfaces;

/**
 * Hands a text, such as a picked date or a reply, back to the caller.
 */
public interface StringCallback {
    void getStringCallback(String value);
}
