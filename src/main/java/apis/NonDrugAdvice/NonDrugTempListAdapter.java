/*
 * Feeds a RecyclerView a table of non-drug advice entries. Position 0 is a header row with fixed
 * column titles, and each later position shows one entry of the list passed to
 * setGridNonDrugDetails. getItemViewType picks header or item by position, onCreateViewHolder
 * builds the matching holder, and onBindViewHolder fills either the titles or one entry's fields.
 * The list must be set before the RecyclerView asks for the row count, because getItemCount reads
 * its size.
 */
package apis.NonDrugAdvice;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bms.nursemodule.R;

import helper.SecondNonDrugAdviceDetails;

import java.util.ArrayList;

public class NonDrugTempListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    private final int TYPE_HEADER = 0;
    private final int TYPE_ITEM = 1;
    private ArrayList<SecondNonDrugAdviceDetails> gridNonDrugDetails;


    /**
     * Column titles bound into the header row, drawn in white on the header's dark gray
     * background.
     */
    String nondrugname = "Nondrug Name";
    String secondlevel = "Secondl evel";
    String remark = "Remark ";
    String delete = "Delete ";


    public NonDrugTempListAdapter(Context context) {
        this.context = context;

    }

    /**
     * Keeps the caller's list by reference. Nothing in this adapter notifies the RecyclerView, so
     * rows are redrawn only when the view itself asks again.
     */
    public void setGridNonDrugDetails(ArrayList<SecondNonDrugAdviceDetails> gridNonDrugDetails) {
        this.gridNonDrugDetails = gridNonDrugDetails;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Both kinds of row inflate the same layout, and only the header gets a dark gray
        // background. A view type other than these two returns null.
        if (viewType == TYPE_HEADER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.non_drug_temp_adapter, parent, false);
            v.setBackgroundColor(Color.DKGRAY);
            return new NonDrugViewHeaderHolder(v);

        } else if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.non_drug_temp_adapter, parent, false);
            return new NonDrugViewItemHolder(v);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NonDrugViewHeaderHolder) {
            NonDrugViewHeaderHolder headerHolder = (NonDrugViewHeaderHolder) holder;
            headerHolder.txt_nondrugname.setText(nondrugname);
            headerHolder.txt_secondlevel.setText(secondlevel);
            headerHolder.txt_remark.setText(remark);
            headerHolder.txt_delete.setText(delete);

            headerHolder.txt_nondrugname.setTextColor(Color.WHITE);
            headerHolder.txt_secondlevel.setTextColor(Color.WHITE);
            headerHolder.txt_remark.setTextColor(Color.WHITE);
            headerHolder.txt_delete.setTextColor(Color.WHITE);

        } else if (holder instanceof NonDrugViewItemHolder) {
            NonDrugViewItemHolder itemHolder = (NonDrugViewItemHolder) holder;
            // The header takes position 0, so getItem reads list index position - 1. For example,
            // position 1 shows entry 0.
            SecondNonDrugAdviceDetails secondNonDrugAdviceDetails = getItem(position);
            // A null value, or one that trims to nothing, shows "-" instead. For example, "  "
            // trims to "" and so shows "-". The same rule applies to second level and remark
            // below.
            if (secondNonDrugAdviceDetails.getNondrugname() != null && !secondNonDrugAdviceDetails.getNondrugname().trim().equalsIgnoreCase("")) {
                itemHolder.txt_nondrugname.setText(secondNonDrugAdviceDetails.getNondrugname());
            } else {
                itemHolder.txt_nondrugname.setText("-");
            }

            if (secondNonDrugAdviceDetails.getSecondlevel() != null && !secondNonDrugAdviceDetails.getSecondlevel().trim().equalsIgnoreCase("")) {
                itemHolder.txt_secondlevel.setText(secondNonDrugAdviceDetails.getSecondlevel());
            } else {
                itemHolder.txt_secondlevel.setText("-");
            }


            if (secondNonDrugAdviceDetails.getRemark() != null && !secondNonDrugAdviceDetails.getRemark().trim().equalsIgnoreCase("")) {
                itemHolder.txt_remark.setText(secondNonDrugAdviceDetails.getRemark());
            } else {
                itemHolder.txt_remark.setText("-");
            }


        }

    }


    @Override
    public int getItemCount() {
        // Adds one row for the header. For example, three entries give positions 0 to 3.
        return gridNonDrugDetails.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {


        if (isPositionHeader(position))
            return TYPE_HEADER;

        return TYPE_ITEM;
    }

    private SecondNonDrugAdviceDetails getItem(int position) {
        // Only item holders call this, and they never sit at position 0, so the index is never
        // negative.
        return gridNonDrugDetails.get(position - 1);
    }

    private boolean isPositionHeader(int position) {

        return position == 0;
    }
}
