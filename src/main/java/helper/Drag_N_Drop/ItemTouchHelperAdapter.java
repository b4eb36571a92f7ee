package helper.Drag_N_Drop;

/**
 * An adapter whose rows SimpleItemTouchHelperCallback can move (drag) or dismiss (swipe).
 */
public interface ItemTouchHelperAdapter {

    /**
     * A dragged row has passed over another: the row at fromPosition now belongs at toPosition.
     * Returns true when the adapter moved it.
     */
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
