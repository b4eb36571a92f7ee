/*
 * Lists indent requests by date, time, drug name and quantity under one dark grey header row at
 * position 0, so adapter position p shows list entry p minus one. The list must be supplied
 * through setViewIndentReqDetailses before the RecyclerView first asks for a count. Header and
 * rows inflate the same viewindent_heder layout and are told apart only by holder class. Rows are
 * display-only, with no click handling.
 */
package adapter;

import Fenrinia.ViewIndentReqDetails;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bms.nursemodule.R;

import helper.ViewIndentViewHolder;
import helper.ViewIndentViewHolderclass;

import java.util.ArrayList;

public class ViewIndentReqRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<ViewIndentReqDetails> viewIndentReqDetailses;
    private Context context;
    /**
     * Header column titles, bound in white on the dark grey header row.
     */
    String Date    = "Date";
    String Time    = "Time";
    String Drug_Name   = "Drug Name";
    String Req_Qty = "Req Qty";
    private static final int TYPE_HEADER=0;  // Declaring Variable to Understand which View is being worked on
    private static final int TYPE_ITEM=1;   // IF the view under inflation and population is header or Item
    /**
     * Takes only the context; the list comes later through the setter.
     */
    public ViewIndentReqRecyclerAdapter(Context context) {
        this.context=context;
    }
    /**
     * Replaces the list reference without notifying the RecyclerView, so a redraw is left to the
     * caller.
     */
    public void setViewIndentReqDetailses(ArrayList<ViewIndentReqDetails> viewIndentReqDetailses) {
        this.viewIndentReqDetailses = viewIndentReqDetailses;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if(viewType == TYPE_ITEM){
            //Inflating recycle view item layout
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.viewindent_heder, viewGroup, false);
            return new ViewIndentViewHolder(itemView);
        }else if (viewType == TYPE_HEADER) {
            //Inflating header view
            View itemHeaderView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.viewindent_heder, viewGroup, false);
            itemHeaderView.setBackgroundColor(Color.DKGRAY);
            return new ViewIndentViewHolderclass(itemHeaderView);
        }
        // Returned only for a view type other than 0 or 1, which getItemViewType never returns.
        return null;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The header holder gets the fixed titles on each bind, with white text against its dark
        // grey background.
        if(viewHolder instanceof ViewIndentViewHolderclass){
            ViewIndentViewHolderclass holderclass = (ViewIndentViewHolderclass) viewHolder;
            holderclass.txt_date.setText(Date);
            holderclass.txt_time.setText(Time);
            holderclass.txt_drugname.setText(Drug_Name);
            holderclass.txt_reqqty.setText(Req_Qty);

            holderclass.txt_date.setTextColor(Color.WHITE);
            holderclass.txt_time.setTextColor(Color.WHITE);
            holderclass.txt_drugname.setTextColor(Color.WHITE);
            holderclass.txt_reqqty.setTextColor(Color.WHITE);
        }else if(viewHolder instanceof ViewIndentViewHolder){
            ViewIndentViewHolder holder = (ViewIndentViewHolder) viewHolder;
            // position is at least 1 here, and getItem subtracts one for the list index.
            ViewIndentReqDetails viewIndentReqDetails = getItem(position);
            // The row's position picks the colour, giving alternating light blue and white
            // rows.
            if(position % 2 == 0){
                // Position 2 gives 2 % 2 == 0 and is light blue, while the first entry at position
                // 1 is white.
                holder.linearLayout.setBackgroundColor(Color.rgb(192, 214, 235));
            }else {
                holder.linearLayout.setBackgroundColor(Color.WHITE);
            }
            // All four cells are set on every bind, so a recycled row never shows an earlier
            // entry's values.
            holder.txt_date.setText(viewIndentReqDetails.getTDate());
            holder.txt_time.setText(viewIndentReqDetails.getTTime());
            holder.txt_drugname.setText(viewIndentReqDetails.getDrugName());
            holder.txt_reqqty.setText(viewIndentReqDetails.getQty());
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header, so an empty list shows the header alone; a null list
        // throws here.
        return (viewIndentReqDetailses.size()+1);
    }


    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_HEADER;
        return TYPE_ITEM;

    }
    private ViewIndentReqDetails getItem(int position) {
        // Adapter position 1 maps to list index 0; position 0 would give -1 and throw, so only
        // item rows call this.
        return viewIndentReqDetailses.get(position-1);
    }
    private boolean isPositionHeader(int position) {
        return position == 0;
    }
}
