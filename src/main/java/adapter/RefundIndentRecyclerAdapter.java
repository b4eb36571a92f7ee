/*
 * Lists refund indent drug entries in a RecyclerView under one dark grey header row at position 0,
 * so adapter position p shows list entry p minus one. The list arrives through the constructor and
 * can be swapped through setRefundIndentDrugDetails. Header and rows inflate the same
 * refunt_header layout and differ only in holder class and colours. Rows are display-only: each
 * shows the drug name, units and refund amount, with no click handling.
 */
package adapter;

import Fenrinia.RefundIndentDrugDetails;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bms.nursemodule.R;

import helper.Refunindentholder;
import helper.Refunindentviewholder;

import interfaces.GetResultObject;

import java.util.ArrayList;

public class RefundIndentRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<RefundIndentDrugDetails> refundIndentDrugDetailses;
    private Context context;
    /**
     * Header column titles; the two quantity titles carry a newline so their text breaks onto a
     * second line in the header cells.
     */
    String Drugname = "Drug Name";
    String reqqty   = "Req Qty\n";
    String refuntqty    = "Refund Qty\n ";
    String cancel  = "Cancel Qty";
    private final int TYPE_HEADER = 0;  // Declaring Variable to Understand which View is being worked on IF the view under inflation and population is header or Item
    private final int TYPE_ITEM = 1;
    private boolean isheader = false;
    private GetResultObject getResultObject;
    private MainViewPagerAdapter mainViewPagerAdapter;

    /**
     * Keeps the list reference as given, without copying, and uses the FragmentActivity as the
     * context.
     */
    public RefundIndentRecyclerAdapter(FragmentActivity context, ArrayList<RefundIndentDrugDetails> refundIndentDrugDetailses) {
        this.refundIndentDrugDetailses = refundIndentDrugDetailses;
        this.context = context;
    }

    /**
     * Replaces the list reference without notifying the RecyclerView, so a redraw is left to the
     * caller.
     */
    public void setRefundIndentDrugDetails(ArrayList<RefundIndentDrugDetails> refundIndentDrugDetailses) {
        this.refundIndentDrugDetailses = refundIndentDrugDetailses;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_ITEM) {
            // Inflating recycle view item layout
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.refunt_header, viewGroup, false);
            // Rows reuse the header layout; the row holder's refunheader view is what gets the
            // alternating background.
            return new Refunindentholder(itemView);
        } else if (viewType == TYPE_HEADER) {
            // Inflating header view
            View itemHeaderView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.refunt_header, viewGroup, false);
            itemHeaderView.setBackgroundColor(Color.DKGRAY);
            return new Refunindentviewholder(itemHeaderView);
        }
        // Returned only for a view type other than 0 or 1, which getItemViewType never produces.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder refundIndentDrugDetailses, int position) {
        if (refundIndentDrugDetailses instanceof Refunindentviewholder) {
            Refunindentviewholder refunindentviewholder = (Refunindentviewholder) refundIndentDrugDetailses;
            refunindentviewholder.drugname.setText(Drugname);
            refunindentviewholder.reqqty.setText(reqqty);
            refunindentviewholder.refundqty.setText(refuntqty);
            refunindentviewholder.cancelqty.setText(cancel);
            // The cancel column title is disabled, and it ends up showing "Cancel Qty".
            refunindentviewholder.cancelqty.setEnabled(false);
            refunindentviewholder.cancelqty.setText("Cancel Qty");
            refunindentviewholder.drugname.setTextColor(Color.WHITE);
            refunindentviewholder.reqqty.setTextColor(Color.WHITE);
            refunindentviewholder.refundqty.setTextColor(Color.WHITE);
            refunindentviewholder.cancelqty.setTextColor(Color.WHITE);
        } else if (refundIndentDrugDetailses instanceof Refunindentholder) {
            Refunindentholder refunindentholder = (Refunindentholder) refundIndentDrugDetailses;
            // position is 1 or more here, and getItem subtracts one to get the list index.
            RefundIndentDrugDetails refundIndentDrugDetails = getItem(position);
            // The row position picks the shade, alternating light blue and white
            // backgrounds.
            if (position % 2 == 0) {
                // Position 2 gives 2 % 2 == 0 and is light blue, while the first entry at position
                // 1 is white.
                refunindentholder.refunheader.setBackgroundColor(Color.rgb(192, 214, 235));
            } else {
                refunindentholder.refunheader.setBackgroundColor(Color.WHITE);
            }
            refunindentholder.drugname.setText(refundIndentDrugDetails.getDrugName());
            // Req Qty is filled from getUnits and Refund Qty from getItemRefund; the cancel column
            // is not bound for item rows.
            refunindentholder.reqqty.setText(refundIndentDrugDetails.getUnits());
            refunindentholder.refundqty.setText(refundIndentDrugDetails.getItemRefund());
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header, so an empty list shows the header alone; a null list
        // throws here.
        return (refundIndentDrugDetailses.size() + 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_HEADER;
        return TYPE_ITEM;
    }

    private RefundIndentDrugDetails getItem(int position) {
        // Adapter position 1 maps to list index 0; position 0 is never passed because it is the
        // header.
        return refundIndentDrugDetailses.get(position - 1);
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }
}
