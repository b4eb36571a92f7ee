package helper.Drag_N_Drop;

import android.support.v7.widget.RecyclerView;

/**
 * Asks the ItemTouchHelper to start dragging a row, for a drag handle that starts it by hand.
 */
public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
