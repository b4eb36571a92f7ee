/*
 * Shows MARDetalis entries as a table with a header row at position 0, and filters them by drug
 * name. setMarDetalises stores one list both as mStringFilterList, the full source that the filter
 * searches, and as mData, the list the rows are drawn from. publishResults later points mData at
 * the filter's result and rebinds every row, and data rows read mData at position minus one.
 * setMarDetalises must run before the RecyclerView counts rows or a filter runs.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import apis.MAR.MARDetalis;

import bms.nursemodule.R;

import helper.MARViewHolder;
import helper.MARViewHolderclass;

import java.util.ArrayList;
import java.util.List;

public class MARRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private ArrayList<MARDetalis> mData;
    private Context context;
    private ValueFilter valueFilter;
    private ArrayList<MARDetalis> mStringFilterList;

    public MARRecyclerAdapter(Context context) {
        this.context = context;
    }

    public void setMarDetalises(ArrayList<MARDetalis> marDetalises) {
        mStringFilterList = marDetalises;
        this.mData = marDetalises;
    }


    private final int TYPE_HEADER = 0;
    private final int TYPE_ITEM = 1;
    /**
     * Column titles for the header row, bound in the header branch of onBindViewHolder.
     */
    String DrugName = "Drug Name", Dose = "Dose", GivenTime = "GivenTime", GivenBy = "GivenBy", TDate = "TransDate";

    /**
     * Both types inflate mar_header. Only the header gets a dark gray background and a
     * MARViewHolderclass holder, which onBindViewHolder checks for.
     */
    @Override
    public MARViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        MARViewHolder vh = null;
        View view;

        switch (viewType) {
            case TYPE_ITEM:
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.mar_header, viewGroup, false);
                vh = new MARViewHolder(view);
                break;

            case TYPE_HEADER:

                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.mar_header, viewGroup, false);
                view.setBackgroundColor(Color.DKGRAY);
                vh = new MARViewHolderclass(view);
                break;


        }


        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // MARViewHolderclass is assigned to a MARViewHolder variable in onCreateViewHolder, so it
        // is a subclass and must be tested first. Otherwise the header would reach getItem(0) and
        // index -1.
        if (viewHolder instanceof MARViewHolderclass) {
            MARViewHolderclass marViewHolderclass = (MARViewHolderclass) viewHolder;
            marViewHolderclass.txt_dose.setText(Dose);
            marViewHolderclass.txt_givenby.setText(GivenBy);
            marViewHolderclass.txt_giventime.setText(GivenTime);
            marViewHolderclass.txt_tdate.setText(TDate);
            marViewHolderclass.tx_drugname.setText(DrugName);
            marViewHolderclass.txt_givenby.setTextColor(Color.WHITE);
            marViewHolderclass.tx_drugname.setTextColor(Color.WHITE);
            marViewHolderclass.txt_giventime.setTextColor(Color.WHITE);
            marViewHolderclass.txt_tdate.setTextColor(Color.WHITE);
            marViewHolderclass.txt_dose.setTextColor(Color.WHITE);
        } else if (viewHolder instanceof MARViewHolder) {
            MARViewHolder marViewHolder = (MARViewHolder) viewHolder;
            // The index is position minus one, so position 1 reads mData's first entry; after
            // filtering, mData holds only the matching entries.
            final MARDetalis marDetalis = getItem(position);

            // Shading alternates by position.
            if (position % 2 == 0) {
                marViewHolder.linear.setBackgroundColor(Color.rgb(192, 214, 235));
            } else {
                marViewHolder.linear.setBackgroundColor(Color.WHITE);
            }
            marViewHolder.tx_drugname.setText(marDetalis.getDrugName());
            marViewHolder.txt_dose.setText(marDetalis.getDose());
            marViewHolder.txt_givenby.setText(marDetalis.getGivenBy());
            marViewHolder.txt_giventime.setText(marDetalis.getGivenTime());
            marViewHolder.txt_tdate.setText(marDetalis.getTDate());

        }

    }

    /**
     * Counts the shown list plus the header. After filtering this can be smaller than the source,
     * and with no matches only the header remains.
     */
    @Override
    public int getItemCount() {
        return mData.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_HEADER;
        return TYPE_ITEM;
    }

    private MARDetalis getItem(int position) {
        return mData.get(position - 1);
    }

    /**
     * The filter is created on the first request and reused after that.
     */
    @Override
    public Filter getFilter() {

        if (valueFilter == null) {
            valueFilter = new ValueFilter();
        }
        return valueFilter;
    }

    private class ValueFilter extends Filter {

        //Invoked in a worker thread to filter the data according to the constraint.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A match needs the drug name to start with the constraint, with both compared in
            // upper case. Typed "ins" matches "Insulin" but not "Glargine insulin". A null or
            // empty constraint takes the else branch.
            if (constraint != null && constraint.length() > 0) {
                List<MARDetalis> filterList = new ArrayList<>();
                for (int i = 0; i < mStringFilterList.size(); i++) {
                    if ((mStringFilterList.get(i).getDrugName().toUpperCase())
                            .startsWith(constraint.toString().toUpperCase())) {

                        filterList.add(mStringFilterList.get(i));
                    }
                }
                results.count = filterList.size();
                results.values = filterList;
            } else {
                // With no constraint the source list itself is returned, so mData becomes the same
                // object as mStringFilterList again.
                results.count = mStringFilterList.size();
                results.values = mStringFilterList;
            }
            return results;
        }


        /**
         * Filter runs this on the UI thread. The cast holds because both branches of
         * performFiltering put an ArrayList in values, and notifyDataSetChanged rebinds every row,
         * header included.
         */
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            mData = (ArrayList<MARDetalis>) results.values;
            notifyDataSetChanged();


        }

    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }


}
