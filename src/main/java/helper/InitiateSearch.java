package helper;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;

/**
 * Opens and closes MainActivity's search bar, the card that overlays the toolbar. Each call
 * toggles it: a hidden card is shown with its field focused and the keyboard up; a shown card is
 * cleared, hidden and the keyboard put away.
 */
public class InitiateSearch {

    /**
     * The toolbar and the progress bar are left as they are: MainActivity shows and hides the
     * search menu item itself, and the grid filter runs at once, with nothing to wait for.
     */
    public static void handleToolBar(Activity activity, CardView search, Toolbar toolbar,
                                     ProgressBar progressBar, EditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (search.getVisibility() == View.VISIBLE) {
            // Clearing the text first lets the text watcher restore the unfiltered grid.
            editText.setText("");
            editText.clearFocus();
            search.setVisibility(View.GONE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        } else {
            search.setVisibility(View.VISIBLE);
            editText.requestFocus();
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
