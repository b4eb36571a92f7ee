/*
 * Shows an indent list in a RecyclerView as one header row followed by one row per IndentDetails
 * entry. getItemViewType marks position 0 as the header. onCreateViewHolder inflates the same row
 * layout for both kinds and picks the holder class, and onBindViewHolder fills either titles or
 * item values by holder type. The list must be set through setIndentDetailses before the
 * RecyclerView asks for a count, since getItemCount reads its size. A delete removes the entry
 * from that same list object, so the caller's list shrinks too.
 */
package apis.IndentForPatient;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bms.nursemodule.R;

import java.util.ArrayList;

public class IndetentRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and compared in onCreateViewHolder.
     */
    private final int TYPE_HEADER = 0;
    private final int TYPE_ITEM = 1;
    /**
     * Column titles, bound only into the header holder.
     */
    String nondrugname = "Drug Name";
    String qty = "Req Qty";
    String stock = "Current Stock";
    String delete ="Delete ";

    private ArrayList<IndentDetails> indentDetailses;
    Context context;

    public IndetentRecyclerAdapter(Context context) {
        this.context = context;
    }

    public void setIndentDetailses(ArrayList<IndentDetails> indentDetailses) {
        this.indentDetailses = indentDetailses;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // i is the view type from getItemViewType, not a position.
        if (i == TYPE_HEADER) {
            View headerView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.linear_header_indent_for_request, viewGroup, false);
            IndentHeaderViewHolder holder = new IndentHeaderViewHolder(headerView);
            // Both kinds share one layout, so the dark background set here plus the white text set
            // in onBindViewHolder is what sets the header apart.
            headerView.setBackgroundColor(Color.DKGRAY);
            return holder;
        } else if (i == TYPE_ITEM) {
            View rowView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.linear_header_indent_for_request, viewGroup, false);
            IndentItemViewHolder holder = new IndentItemViewHolder(rowView);
            return holder;
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof IndentHeaderViewHolder) {
            IndentHeaderViewHolder holder1 = (IndentHeaderViewHolder) holder;

            holder1.txt_drug_name.setText(nondrugname);
            holder1.txt_qty.setText(qty);
            holder1.txt_stock.setText(stock);
            holder1.txt_delete.setText(delete);

            holder1.txt_drug_name.setTextColor(Color.WHITE);
            holder1.txt_qty.setTextColor(Color.WHITE);
            holder1.txt_stock.setTextColor(Color.WHITE);
            holder1.txt_delete.setTextColor(Color.WHITE);

        } else if (holder instanceof IndentItemViewHolder) {
            IndentItemViewHolder itemHolder = (IndentItemViewHolder) holder;
            // getItem shifts by one, so adapter position 1 reads list index 0.
            IndentDetails itemsModel = getItem(position);

            // A null, empty or whitespace-only value shows as a dash. For example, a quantity of "
            // " trims to empty and renders "-".
            if (itemsModel.getDrug_Name()!= null && !itemsModel.getDrug_Name().trim().equalsIgnoreCase("")) {
                itemHolder.txt_drug_name.setText(itemsModel.getDrug_Name());
            } else {
                itemHolder.txt_drug_name.setText("-");
            }

            if (itemsModel.getQty()!= null && !itemsModel.getQty().trim().equalsIgnoreCase("")) {
                itemHolder.txt_qty.setText(itemsModel.getQty());
            } else {
                itemHolder.txt_qty.setText("-");
            }

            if (itemsModel.getStock()!= null && !itemsModel.getStock().trim().equalsIgnoreCase("")) {
                itemHolder.txt_stock.setText(itemsModel.getStock());
            } else {
                itemHolder.txt_stock.setText("-");
            }

            itemHolder.txt_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // remove(Object) drops the first entry equal to the captured row;
                    // IndentDetails shows no equals override, so that is this same instance even
                    // after earlier rows shift. The full refresh then rebinds the header and every
                    // row.
                    indentDetailses.remove(itemsModel);
                    notifyDataSetChanged();
                }
            });

        }


    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position)) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header. With an empty list the count is 1 and only the header
        // shows.
        return indentDetailses.size() + 1;
    }

    // Position 0 is the header row, so items are shifted by one
    private IndentDetails getItem(int position) {
        return indentDetailses.get(position - 1);
    }

    private boolean isPositionHeader(int position) {
        if (position == 0) {
            return true;
        } else {
            return false;
        }
    }
}
