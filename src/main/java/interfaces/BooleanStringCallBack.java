package interfaces;

/**
 * Tells the caller whether a call succeeded, and hands on a text from it.
 */
public interface BooleanStringCallBack {
    void isTrueResult(boolean result);

    void getString(String value);
}
