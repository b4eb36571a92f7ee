package helper;

import android.view.View;

/**
 * Header row holder of the indent request list: the same views as ViewIndentViewHolder, a type of
 * its own so that the adapter can tell the header from the items.
 */
public class ViewIndentViewHolderclass extends ViewIndentViewHolder {
    public ViewIndentViewHolderclass(View v) {
        super(v);
    }
}
