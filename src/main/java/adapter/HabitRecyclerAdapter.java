/*
 * Shows habit records in a RecyclerView under one fixed header row. Adapter position 0 is always
 * the header, so getItemCount adds one to the list size and getItem subtracts one, which puts
 * record index i at position i+1. Both view types inflate the same layout. onCreateViewHolder
 * darkens the header view and onBindViewHolder fills it with white captions, while each record row
 * gets an alternating background and four text fields from its record.
 */
package adapter;

import Fenrinia.HabitDetails;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bms.nursemodule.R;

import helper.HabitViewHolder;
import helper.HabitViewHolderclass;

import java.util.ArrayList;

public class HabitRecyclerAdapter extends RecyclerView.Adapter {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * Caption strings written into the header row's cells when position 0 is bound.
     */
    String HabitName = "Habit Name";
    String How_Much = "How Much";
    String How_Long = "How Long";
    String Remarks = "Remarks";
    private Context context;
    /**
     * Starts empty, so until a list is set getItemCount returns 1 and only the header row shows.
     */
    private ArrayList<HabitDetails> habitDetails = new ArrayList<>();

    public HabitRecyclerAdapter(Context context) {
        this.context = context;
    }

    public void setHabitDetailses(ArrayList<HabitDetails> habitDetails) {
        // Keeps a reference to the caller's list rather than a copy, and this method makes no
        // notify call of its own.
        this.habitDetails = habitDetails;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType gives TYPE_HEADER only for position 0. Both branches inflate the same
        // row layout, and the header differs only in its dark grey background and its holder
        // class.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.habit_heder, parent, false);
            return new HabitViewHolder(view);
        } else if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.habit_heder, parent, false);
            view.setBackgroundColor(Color.DKGRAY);
            return new HabitViewHolderclass(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Branches on the holder class made in onCreateViewHolder, not on the position.
        if (holder instanceof HabitViewHolderclass) {
            HabitViewHolderclass headerViewHolder = (HabitViewHolderclass) holder;
            headerViewHolder.txt_habitname.setText(HabitName);
            headerViewHolder.txt_howlong.setText(How_Long);
            headerViewHolder.txt_howmuch.setText(How_Much);
            headerViewHolder.txt_remark.setText(Remarks);
            headerViewHolder.txt_edit.setText("Edit");
            headerViewHolder.txt_habitname.setTextColor(Color.WHITE);
            headerViewHolder.txt_howlong.setTextColor(Color.WHITE);
            headerViewHolder.txt_howmuch.setTextColor(Color.WHITE);
            headerViewHolder.txt_remark.setTextColor(Color.WHITE);
            headerViewHolder.txt_edit.setTextColor(Color.WHITE);

        } else if (holder instanceof HabitViewHolder) {
            HabitViewHolder habitViewHolder = (HabitViewHolder) holder;
            // Position 1 reads index 0, the first record. Position 0 never reaches this branch.
            HabitDetails habitDetails = getItem(position);

            // The stripe follows the row's position, so a row keeps its colour whenever it is
            // bound.
            if (position % 2 == 0) {
                // Record rows start at position 1, so the first record is white, the second
                // tinted, the third white, and so on.
                habitViewHolder.headethabit.setBackgroundColor(Color.rgb(192, 214, 235));
            } else {
                habitViewHolder.headethabit.setBackgroundColor(Color.WHITE);
            }
            habitViewHolder.txt_habitname.setText(habitDetails.getHabitName());
            habitViewHolder.txt_howlong.setText(habitDetails.getHowLong());
            habitViewHolder.txt_howmuch.setText(habitDetails.getHowMuch());
            habitViewHolder.txt_remark.setText(habitDetails.getRemarks());
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so three records give four rows.
        return habitDetails.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_HEADER;

        return TYPE_ITEM;
    }

    private HabitDetails getItem(int position) {
        // Valid only for position 1 or more, because position 0 would ask for index -1.
        return habitDetails.get(position - 1);
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

}
