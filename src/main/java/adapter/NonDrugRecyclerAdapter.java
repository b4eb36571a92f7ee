/*
 * Fills a RecyclerView table of non-drug advice records with a fixed header at position 0 and one
 * row per record after it, so adapter position p shows list element p - 1. Both view types inflate
 * the same layout and differ only in holder class, background and content. The header gets dark
 * grey with white fixed captions, and rows get alternating stripes and record fields, with "-" for
 * an empty field. The record list must be set before the RecyclerView lays out, since the item
 * count is read from it.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import apis.NonDrugAdvice.GridNonDrugDetails;

import bms.nursemodule.R;

import helper.NonDrugAdviceViewHolder;
import helper.NonDrugAdviceViewHolderclass;

import java.util.ArrayList;

public class NonDrugRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Returned by getItemViewType and tested in onCreateViewHolder; only position 0 gets
     * TYPE_HEADER.
     */
    private final int TYPE_HEADER = 0;
    private final int TYPE_ITEM = 1;
    Context context;
    /**
     * Fixed header captions; the trailing spaces are part of the text shown.
     */
    String Edit = "Edit", Date = "Date", Pepatid = "Pepatid ",
            transactionid = "Transactionid ", username = "Username ", Ipdno = "IPDNo. ";
    /**
     * Records in display order; index i appears at adapter position i + 1.
     */
    private ArrayList<GridNonDrugDetails> gridNonDrugDetails;

    public NonDrugRecyclerAdapter(Context context) {
        this.context = context;
    }

    public void setGridNonDrugDetails(ArrayList<GridNonDrugDetails> gridNonDrugDetails) {
        this.gridNonDrugDetails = gridNonDrugDetails;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Rows and header share one layout. The different ViewHolder class per type is what lets
        // onBindViewHolder tell them apart with instanceof.
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.nondrugadvice_header,
                    parent, false);
            v.setBackgroundColor(Color.WHITE);
            viewHolder = new NonDrugAdviceViewHolder(v);
        } else if (viewType == TYPE_HEADER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.nondrugadvice_header,
                    parent, false);
            v.setBackgroundColor(Color.DKGRAY);
            viewHolder = new NonDrugAdviceViewHolderclass(v);
        }

        // Stays null for any view type other than the two above, and getItemViewType never returns
        // another.
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header holder only ever gets the fixed captions in white, whatever its position.
        if (holder instanceof NonDrugAdviceViewHolderclass) {
            NonDrugAdviceViewHolderclass nonDrugAdviceViewHolderclass = (NonDrugAdviceViewHolderclass) holder;
            nonDrugAdviceViewHolderclass.txt_edit.setText(Edit);
            nonDrugAdviceViewHolderclass.txt_date.setText(Date);
            nonDrugAdviceViewHolderclass.txt_pepatid.setText(Pepatid);
            nonDrugAdviceViewHolderclass.txt_transactionid.setText(transactionid);
            nonDrugAdviceViewHolderclass.txt_username.setText(username);
            nonDrugAdviceViewHolderclass.txt_ipdno.setText(Ipdno);
            nonDrugAdviceViewHolderclass.txt_edit.setTextColor(Color.WHITE);
            nonDrugAdviceViewHolderclass.txt_date.setTextColor(Color.WHITE);
            nonDrugAdviceViewHolderclass.txt_pepatid.setTextColor(Color.WHITE);
            nonDrugAdviceViewHolderclass.txt_transactionid.setTextColor(Color.WHITE);
            nonDrugAdviceViewHolderclass.txt_username.setTextColor(Color.WHITE);
            nonDrugAdviceViewHolderclass.txt_ipdno.setTextColor(Color.WHITE);
        } else if (holder instanceof NonDrugAdviceViewHolder) {
            NonDrugAdviceViewHolder nonDrugAdviceViewHolder = (NonDrugAdviceViewHolder) holder;
            // getItem shifts the position by one, so the first record sits at position 1.
            GridNonDrugDetails refundindentdet = getItem(position);
            // The stripe follows the row position, so a row keeps its colour whatever order
            // rows are bound in.
            if (position % 2 == 0) {

                // Position 1, the first record, is odd and therefore white; position 2 gets the
                // light blue, so the stripes start one row below the header.
                nonDrugAdviceViewHolder.linear.setBackgroundColor(Color.rgb(192, 214, 235));
            } else {

                nonDrugAdviceViewHolder.linear.setBackgroundColor(Color.WHITE);
            }


            // Only an exactly empty string is replaced by "-", so a value of spaces is shown as it
            // is; the same rule is repeated for each field below.
            if (refundindentdet.getDate().equalsIgnoreCase("")) {
                nonDrugAdviceViewHolder.txt_date.setText("-");
            } else {
                nonDrugAdviceViewHolder.txt_date.setText(refundindentdet.getDate());
            }

            if (refundindentdet.getPepatid().equalsIgnoreCase("")) {
                nonDrugAdviceViewHolder.txt_pepatid.setText("-");
            } else {
                nonDrugAdviceViewHolder.txt_pepatid.setText(refundindentdet.getPepatid());
            }

            if (refundindentdet.getTransactionId().equalsIgnoreCase("")) {
                nonDrugAdviceViewHolder.txt_transactionid.setText("-");
            } else {
                nonDrugAdviceViewHolder.txt_transactionid.setText(refundindentdet.getTransactionId());
            }

            if (refundindentdet.getIPDNO().equalsIgnoreCase("")) {
                nonDrugAdviceViewHolder.txt_ipdno.setText("-");
            } else {
                nonDrugAdviceViewHolder.txt_ipdno.setText(refundindentdet.getIPDNO());
            }

            if (refundindentdet.getUserName().equalsIgnoreCase("")) {
                nonDrugAdviceViewHolder.txt_username.setText("-");
            } else {
                nonDrugAdviceViewHolder.txt_username.setText(refundindentdet.getUserName());
            }
        }
    }

    @Override
    public int getItemCount() {
        // One more than the record count to make room for the header, so an empty list gives a
        // count of 1 and shows the header alone.
        return gridNonDrugDetails.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position)) {
            return TYPE_HEADER;
        }

        return TYPE_ITEM;
    }

    private GridNonDrugDetails getItem(int position) {
        // Valid only for positions 1 to the record count; position 0 would ask the list for index
        // -1.
        return gridNonDrugDetails.get(position - 1);
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }
}
