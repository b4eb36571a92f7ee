/*
 * Binds menu tiles from a list of GridItemDetails into grid cells, each cell coloured from the
 * gridcolor resource array by its position. Filtering by name snapshots the full list the first
 * time and always filters that snapshot, replacing the shown list with the result and reporting it
 * to the GridMenuList listener. Drag moves swap tiles in the shown list and report it the same
 * way. isFiltered compares the shown list with the snapshot by reference, and onItemMove uses it
 * to decide whether a move is saved.
 */
package adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import bms.nursemodule.R;

import helper.Drag_N_Drop.ItemTouchHelperAdapter;
import helper.GridItemDetails;
import helper.GridViewHolder;

import interfaces.GridMenuList;

import java.util.ArrayList;
import java.util.Collections;

import prefrence.Prefrences;

/**
 * Menu-tile grid that can be filtered by name and reordered by drag. A reorder of the main grid is
 * persisted through Prefrences.swapArray; a sub-grid clears saveOrder.
 */
public class GridRecyclerAdapter extends RecyclerView.Adapter<GridViewHolder> implements Filterable, ItemTouchHelperAdapter {

    private Context context;
    private ArrayList<GridItemDetails> gridItemDetailses;
    private GridMenuList gridMenuList;
    private ArrayList<GridItemDetails> gridItemTempList;
    private int[] gridColor;
    /** The order is saved under the main grid's array_key, so only the main grid's is saved. */
    public boolean saveOrder = true;

    public GridRecyclerAdapter(Context context, ArrayList<GridItemDetails> gridItemDetailses, GridMenuList gridMenuList) {
        this.context = context;
        this.gridItemDetailses = gridItemDetailses;
        this.gridMenuList = gridMenuList;
        // Read once; onBindViewHolder indexes it by tile position, so the array needs at least as
        // many entries as there are tiles.
        gridColor = context.getResources().getIntArray(R.array.gridcolor);
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_row, parent, false);
        return new GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {
        GridItemDetails gridItemDetails = gridItemDetailses.get(position);
        holder.pictureImageView.setBackgroundDrawable(ContextCompat.getDrawable(context,gridItemDetails.getResourceId()));
        holder.labelTextView.setText(gridItemDetails.getItemName());
        holder.linearcolor.setBackgroundColor(gridColor[position]);
    }

    @Override
    public int getItemCount() {
        return gridItemDetailses.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The shown list becomes the result list itself; for an empty query that is the
                // snapshot, which makes isFiltered false again.
                gridItemDetailses = (ArrayList<GridItemDetails>) results.values;
                notifyDataSetChanged();
                gridMenuList.getMenuList(gridItemDetailses);
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                ArrayList<GridItemDetails> tempFilterList = new ArrayList<>();
                // Only the first filter copies the list into the snapshot; each later query, even
                // one typed after a narrower one, filters that full snapshot rather than the
                // previous result.
                if (gridItemTempList == null) {
                    gridItemTempList = new ArrayList<GridItemDetails>(gridItemDetailses);
                }
                ArrayList<GridItemDetails> sourceList = gridItemTempList;
                // A null or empty query returns the snapshot itself, not a copy.
                if (constraint == null || constraint.length() == 0) {
                    filterResults.count = sourceList.size();
                    filterResults.values = sourceList;
                } else {
                    // Case-insensitive substring match on item names: the query "vit" keeps a tile
                    // named "Vitals".
                    constraint = constraint.toString().toLowerCase();
                    for (int i = 0; i < sourceList.size(); i++) {
                        String filterName = sourceList.get(i).getItemName();
                        if (filterName.toLowerCase().contains(constraint.toString())) {
                            // Each match is a new GridItemDetails with four fields copied, so
                            // swaps on a filtered result never reorder the snapshot, and clearing
                            // the filter brings back the snapshot's order.
                            GridItemDetails filterItem = new GridItemDetails();
                            filterItem.setItemName(filterName);
                            filterItem.setItemNameId(sourceList.get(i).getItemNameId());
                            filterItem.setDeskTopPicture(sourceList.get(i).getDeskTopPicture());
                            filterItem.setResourceId(sourceList.get(i).getResourceId());
                            tempFilterList.add(filterItem);

                        }
                    }
                    filterResults.count = tempFilterList.size();
                    filterResults.values = tempFilterList;
                }
                return filterResults;
            }
        };
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Swap first, then persist the new order (the main grid's only), then tell the menu
        // listener, then animate the move.
        Collections.swap(gridItemDetailses, fromPosition, toPosition);
        // After a filter is cleared the shown list is the snapshot, so later moves reorder and
        // save it, while the list passed to the constructor keeps its old order.
        if (saveOrder && !isFiltered())
            Prefrences.swapArray(gridItemDetailses, context.getString(R.string.array_key),context);
        gridMenuList.getMenuList(gridItemDetailses);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    /** True while a filter shows part of the tiles; their order is not the main grid's to save. */
    public boolean isFiltered() {
        // Before any filter the snapshot is null, so this is false.
        return gridItemTempList != null && gridItemDetailses != gridItemTempList;
    }

    @Override
    public void onItemDismiss(int position) {

    }
}
