/*
 * Lists bill lines as a RecyclerView table topped by a single header row. setBillDetails supplies
 * the list, and getItemCount reports its size plus one. Position 0 is typed as the header, and
 * each later position reads list index position - 1. The same billdetail_heder layout serves both
 * row kinds. The header is drawn dark grey with white captions, and each data row alternates
 * shades and shows procedure, date, quantity, award, shortfall, charges, user and nurse values.
 */
package adapter;

import Fenrinia.BillDetails;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bms.nursemodule.R;

import helper.BillDetailsViewHolder;
import helper.BilldetailViewHolderclass;

import java.util.ArrayList;

public class BillDetailsAdapter extends RecyclerView.Adapter {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private Context context;
    /**
     * Header captions, one per column; the nurse caption starts with a tab.
     */
    String procedure ="Procedure",Date="Date",Qty="Qty",Award="Award",ShortFall="ShortFall",Total="Total",User="User",Nurse ="\tIs Nurse";
    private ArrayList<BillDetails> billDetails;
    private ArrayList<BillDetails> billDetailses;
    /**
     * The activity is kept as the context; getItemCount reads the bill list, so setBillDetails has
     * to run before the RecyclerView counts rows.
     */
    public BillDetailsAdapter(FragmentActivity context) {
        this.context=context;
    }
    public void setBillDetails(ArrayList<BillDetails> billDetails) {
        this.billDetails = billDetails;
    }

    /**
     * The view type chooses the holder class, and the header view alone gets the dark grey
     * background here.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.billdetail_heder, parent, false);
            return new BillDetailsViewHolder(view);
        } else if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.billdetail_heder, parent, false);
            view.setBackgroundColor(Color.DKGRAY);
            return new BilldetailViewHolderclass(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // BilldetailViewHolderclass is built for position 0 alone, so this branch writes the
        // captions and turns them white.
        if (holder instanceof BilldetailViewHolderclass) {
            BilldetailViewHolderclass headerHolder = (BilldetailViewHolderclass) holder;
            headerHolder.txt_proce.setText(procedure);
            headerHolder.txt_date.setText(Date);
            headerHolder.txt_qty.setText(Qty);
            headerHolder.tet_award.setText(Award);
            headerHolder.txt_shortFall.setText(ShortFall);
            headerHolder.txt_total.setText(Total);
            headerHolder.txt_user.setText(User);
            headerHolder.txt_nurse.setText(Nurse);
            headerHolder.txt_proce.setTextColor(Color.WHITE);
            headerHolder.txt_date.setTextColor(Color.WHITE);
            headerHolder.tet_award.setTextColor(Color.WHITE);
            headerHolder.txt_shortFall.setTextColor(Color.WHITE);
            headerHolder.txt_total.setTextColor(Color.WHITE);
            headerHolder.txt_qty.setTextColor(Color.WHITE);
            headerHolder.txt_user.setTextColor(Color.WHITE);
            headerHolder.txt_nurse.setTextColor(Color.WHITE);

        } else if (holder instanceof BillDetailsViewHolder) {
            BillDetailsViewHolder billDetailsViewHolder = (BillDetailsViewHolder) holder;
            // Data position p reads list index p - 1, so position 1 shows the first bill line and
            // position 2 the second.
            final BillDetails details = getItem(position);
            // The shade follows the row position, so rebinding a recycled row keeps its colour.
            if (position % 2 == 0) {

                ((BillDetailsViewHolder) holder).linearLayout.setBackgroundColor(Color.rgb(192,214,235));
            } else {
                ((BillDetailsViewHolder) holder).linearLayout.setBackgroundColor(Color.WHITE);

            }
            billDetailsViewHolder.txt_proce.setText(details.getProcedurename());
            billDetailsViewHolder.txt_date.setText(details.getDate());
            billDetailsViewHolder.tet_award.setText(details.getAward());
            billDetailsViewHolder.txt_shortFall.setText(details.getShortFall());
            // The Total column is filled from the charges value.
            billDetailsViewHolder.txt_total.setText(details.getCharges());
            billDetailsViewHolder.txt_qty.setText(details.getQty());
            billDetailsViewHolder.txt_user.setText(details.getUsername());
            billDetailsViewHolder.txt_nurse.setText(details.isNurse());

        }

    }

    /**
     * Adds the header row: two bill lines give 3, and an empty list gives 1.
     */
    @Override
    public int getItemCount() {
        return billDetails.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_HEADER;
        return TYPE_ITEM;
    }

    private BillDetails getItem(int position) {
        return billDetails.get(position - 1);
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }



}
