package interfaces;

import java.util.ArrayList;

/**
 * Hands a form's saved rows, or whether the save went through, back to the page that opened it.
 */
public interface GetFragmentData {
    void getResult(ArrayList<?> list);

    void isTrueResult(boolean result);
}
