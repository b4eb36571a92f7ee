/*
 * Shows birth-register entries under one header row and reports the entry whose Admit cell is
 * tapped. The list arrives through the constructor or setbirthregister. getItemCount adds one for
 * the header, position 0 is typed as the header, and getItem maps each later position to index
 * position - 1. Both row kinds inflate birthregister_header and differ by holder class. The header
 * gets a dark grey background and white captions, and data rows alternate shades. Tapping Admit
 * wraps that row's entry in a one-element list and passes it to the GetResultObject set through
 * setGetResultObject.
 */
package adapter;

import Fenrinia.Birthregisterdetails;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bms.nursemodule.R;

import interfaces.GetFragmentData;
import interfaces.GetResultObject;

import java.util.ArrayList;

public class Birthregisterrecycleradapter extends RecyclerView.Adapter {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private Context context;
    private GetResultObject getResultObject;
    private GetFragmentData getFragmentData;
    private ArrayList<Birthregisterdetails> birthregisterdetails;
    /**
     * The list reference is stored, not copied, and is what counting and binding read.
     */
    public Birthregisterrecycleradapter(FragmentActivity context, ArrayList<Birthregisterdetails> birthregisterdetails) {
        this.context=context;
        this.birthregisterdetails=birthregisterdetails;
    }

    public void setGetResultObject(GetResultObject getResultObject) {
        this.getResultObject = getResultObject;
    }

    /**
     * The header view alone is painted dark grey here, once per created holder; getItemViewType
     * returns 0 or 1, so this adapter's types do not reach the null return.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.birthregister_header, parent, false);
            return new BirthregisterViewHolder(view);
        } else if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.birthregister_header, parent, false);
            view.setBackgroundColor(Color.DKGRAY);
            return new BirthregisterViewHolderclass(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BirthregisterViewHolderclass) {
            BirthregisterViewHolderclass headerHolder = (BirthregisterViewHolderclass) holder;
            // Header captions are fixed strings written here rather than kept in fields.
            headerHolder.regno.setText("RegNo");
            headerHolder.childname.setText("Chlid Name");
            headerHolder.birthdate.setText("BirthDate");
            headerHolder.birthtime.setText("BirthTime");
            headerHolder.mothername.setText("MotherName");
            headerHolder.fathername.setText("FatherName");
            headerHolder.admit.setText("Admit");
            headerHolder.regno.setTextColor(Color.WHITE);
            headerHolder.fathername.setTextColor(Color.WHITE);
            headerHolder.childname.setTextColor(Color.WHITE);
            headerHolder.birthdate.setTextColor(Color.WHITE);
            headerHolder.birthtime.setTextColor(Color.WHITE);
            headerHolder.mothername.setTextColor(Color.WHITE);
            headerHolder.regno.setTextColor(Color.WHITE);
            headerHolder.admit.setTextColor(Color.WHITE);

        } else if (holder instanceof BirthregisterViewHolder) {
            BirthregisterViewHolder birthregisterViewHolder = (BirthregisterViewHolder) holder;
            // Data position p shows entry p - 1, so position 1 is the first entry in the list.
            final Birthregisterdetails details = getItem(position);
            // The shade follows the position, so a row keeps its colour whatever the bind order.
            if (position % 2 == 0) {
                ((BirthregisterViewHolder) holder).linear.setBackgroundColor(Color.rgb(192,214,235));
            } else {
                ((BirthregisterViewHolder) holder).linear.setBackgroundColor(Color.WHITE);
            }

            String fathername=details.getFathername();
            String birthdate=details.getBirthdate();
            String birthtime=details.getBirthtime();

            birthregisterViewHolder.regno.setText(details.getRegno());
            birthregisterViewHolder.childname.setText(details.getChildname());
            birthregisterViewHolder.mothername.setText(details.getMothername());
            birthregisterViewHolder.fathername.setText(fathername);
            birthregisterViewHolder.birthdate.setText(birthdate);
            birthregisterViewHolder.birthtime.setText(birthtime);
            birthregisterViewHolder.admit.setText("Admit");
            // The listener captures this row's entry; setGetResultObject has to run before the
            // first tap, as the listener calls getResultObject directly.
            birthregisterViewHolder.admit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A fresh one-element list is built on each tap, so the receiver gets just the
                    // tapped entry.
                    ArrayList<Birthregisterdetails> list = new ArrayList<>();
                    list.add(details);
                    getResultObject.getResult(list);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count includes the header: four entries give 5, and an empty list gives 1.
        return birthregisterdetails.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_HEADER;
        return TYPE_ITEM;
    }

    private Birthregisterdetails getItem(int position) {
        return birthregisterdetails.get(position - 1);
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    /**
     * Replacing the list here does not notify the RecyclerView, so the caller has to trigger a
     * refresh for new rows to show.
     */
    public void setbirthregister(ArrayList<Birthregisterdetails> birthregisterdetails) {
        this.birthregisterdetails=birthregisterdetails;
    }

    public void setGetFragmentData(GetFragmentData getFragmentData) {
        this.getFragmentData = getFragmentData;
    }
}
