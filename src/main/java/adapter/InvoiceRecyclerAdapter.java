/*
 * Shows investigation results under a fixed header row, each row giving a test name, result and
 * normal range. The list arrives through the constructor and has no setter, so the rows are
 * whatever that list holds when the RecyclerView binds. Position 0 is the header, and getItem maps
 * position p to index p - 1. Both view types inflate the same layout, and the header gets a dark
 * background and white captions.
 */
package adapter;

import Fenrinia.OrderinvestigationViewDetails;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bms.nursemodule.R;

import helper.InvoiceFragmentHolder;
import helper.InvoiceFragmentHolderclass;

import java.util.ArrayList;

public class InvoiceRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private final int TYPE_HEADER = 0;
    private final int TYPE_ITEM = 1;
    /**
     * The same list object passed to the constructor, kept by reference.
     */
    private ArrayList<OrderinvestigationViewDetails> orderinvestigationViewDetailses;
    private Context context;

    public InvoiceRecyclerAdapter(Context context, ArrayList<OrderinvestigationViewDetails> orderinvestigationViewDetailses) {
        this.context = context;
        this.orderinvestigationViewDetailses = orderinvestigationViewDetailses;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType gives TYPE_HEADER only for position 0, so every other position builds an
        // item holder.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.invoice_header, parent, false);
            return new InvoiceFragmentHolder(view);
        } else if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.invoice_header, parent, false);
            view.setBackgroundColor(Color.DKGRAY);
            return new InvoiceFragmentHolderclass(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof InvoiceFragmentHolderclass) {
            InvoiceFragmentHolderclass holderclass = (InvoiceFragmentHolderclass) holder;
            holderclass.txt_normalRange.setText("NormalRange");
            holderclass.txt_result.setText("Result");
            holderclass.txt_testname.setText("TestName");
            holderclass.txt_testname.setTextColor(Color.WHITE);
            holderclass.txt_result.setTextColor(Color.WHITE);
            holderclass.txt_normalRange.setTextColor(Color.WHITE);
        } else {
            InvoiceFragmentHolder holderClass = (InvoiceFragmentHolder) holder;
            // Position 1 reads index 0, the first result.
            OrderinvestigationViewDetails orderinvestigationViewDetails = getItem(position);

            // The stripe colour follows the row position.
            if (position % 2 == 0) {
                // Results start at position 1, so the first row is white, the second tinted, and
                // so on.
                holderClass.linearLayout.setBackgroundColor(Color.rgb(192, 214, 235));
            } else {
                holderClass.linearLayout.setBackgroundColor(Color.WHITE);
            }
            holderClass.txt_normalRange.setText(orderinvestigationViewDetails.getNormalRange());
            holderClass.txt_result.setText(orderinvestigationViewDetails.getResult());
            holderClass.txt_testname.setText(orderinvestigationViewDetails.getTestname());
        }
    }

    @Override
    public int getItemCount() {
        // Results plus the header row, so three results give four rows.
        return this.orderinvestigationViewDetailses.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_HEADER;
        return TYPE_ITEM;
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    private OrderinvestigationViewDetails getItem(int position) {
        // Only record rows call this, because position 0 would give index -1.
        return orderinvestigationViewDetailses.get(position - 1);
    }

}
