package interfaces;

import java.util.ArrayList;

/**
 * Hands a task's parsed rows back to the page that started it.
 */
public interface GetResultObject {
    void getResult(ArrayList<?> list);
}
