package interfaces;

/**
 * Tells the caller whether a call or a step succeeded.
 */
public interface BooleanCallBack {
    void isTrueResult(boolean result);
}
