/*
 * Lists infusion therapy records under a fixed header row and lets the user narrow them by drug
 * name. Two list fields take part. mStringFilterList keeps the full list given to
 * setInfusionTheropyDetailses, and mData holds the rows on screen, which getItemCount and getItem
 * read with a header offset of one. getFilter returns one shared ValueFilter. Its performFiltering
 * builds the matching subset, and its publishResults swaps that subset into mData and redraws.
 * setInfusionTheropyDetailses must be called before the list is shown, because mData starts null
 * and getItemCount reads its size.
 */
package adapter;

import Fenrinia.InfusionTheropyDetails;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import bms.nursemodule.R;

import helper.InfusionTheropyViewHolder;
import helper.InfusionTheropyViewHolderclass;

import java.util.ArrayList;
import java.util.List;

public class InfusionTheropyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {


    /**
     * Caption strings for the header row's columns.
     */
    String InfThDate = "Infusion Theropy Date", Nurse = "Nurse", InfusionDrugName = "InfusionDrugName", DrugName = "DrugName", starttime = "Starttime", stoptime = "Stoptime";
    private final int TYPE_HEADER = 0;
    private final int TYPE_ITEM = 1;
    /**
     * Created on the first getFilter call and reused after that.
     */
    private ValueFilter valueFilter;
    private Context context;
    private ArrayList<InfusionTheropyDetails> mData;
    /**
     * The full list set by the caller. Every filter pass searches this list, never the narrowed
     * mData.
     */
    private ArrayList<InfusionTheropyDetails> mStringFilterList;

    public InfusionTheropyRecyclerAdapter(Context context) {
        this.context = context;
    }

    public void setInfusionTheropyDetailses(ArrayList<InfusionTheropyDetails> infusionTheropyDetails) {

        this.mStringFilterList = infusionTheropyDetails;
        // Both fields point at the same list until a filter publishes a narrowed one, so setting
        // new data also brings back the unfiltered view.
        mData = mStringFilterList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType gives TYPE_HEADER only for position 0. Both types inflate the same
        // layout, and the header is marked by its dark background and its own holder class.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.infusion_theropy_heder, parent, false);
            return new InfusionTheropyViewHolder(view);
        } else if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.infusion_theropy_heder, parent, false);
            view.setBackgroundColor(Color.DKGRAY);
            return new InfusionTheropyViewHolderclass(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof InfusionTheropyViewHolderclass) {
            InfusionTheropyViewHolderclass headerViewHolder = (InfusionTheropyViewHolderclass) holder;
            headerViewHolder.txt_date.setText("Infusion Theropy Date");
            headerViewHolder.txt_ivfluid.setText(InfusionDrugName);
            headerViewHolder.txt_Nurse.setText(Nurse);
            headerViewHolder.txt_drugadded.setText(DrugName);
            headerViewHolder.txt_starttime.setText(starttime);
            headerViewHolder.txt_stoptime.setText(stoptime);
            headerViewHolder.txt_date.setTextColor(Color.WHITE);
            headerViewHolder.txt_ivfluid.setTextColor(Color.WHITE);
            headerViewHolder.txt_Nurse.setTextColor(Color.WHITE);
            headerViewHolder.txt_drugadded.setTextColor(Color.WHITE);
            headerViewHolder.txt_starttime.setTextColor(Color.WHITE);
            headerViewHolder.txt_stoptime.setTextColor(Color.WHITE);

        } else if (holder instanceof InfusionTheropyViewHolder) {
            InfusionTheropyViewHolder itViewHolder = (InfusionTheropyViewHolder) holder;
            // Reads mData at position - 1, so the row shows an entry from the filtered list, not
            // the full one.
            InfusionTheropyDetails infusionTheropyDetails = getItem(position);
            // The stripe is derived from the adapter position, so the colour does not depend on
            // bind order.
            if (position % 2 == 0) {
                itViewHolder.linear.setBackgroundColor(Color.rgb(192, 214, 235));
            } else {
                itViewHolder.linear.setBackgroundColor(Color.WHITE);
            }

            itViewHolder.txt_date.setText(infusionTheropyDetails.getInfThDate());
            itViewHolder.txt_ivfluid.setText(infusionTheropyDetails.getInfusionDrugName());
            itViewHolder.txt_drugadded.setText(infusionTheropyDetails.getDrugName());
            itViewHolder.txt_starttime.setText(infusionTheropyDetails.getStarttime());
            itViewHolder.txt_stoptime.setText(infusionTheropyDetails.getStoptime());
            itViewHolder.txt_Nurse.setText(infusionTheropyDetails.getNurse());
        }
    }

    @Override
    public int getItemCount() {
        // Counts the rows now shown plus the header. A filter matching two records gives 3.
        return mData.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_HEADER;

        return TYPE_ITEM;
    }

    private InfusionTheropyDetails getItem(int position) {
        // Only record rows call this, because position 0 would give index -1.
        return mData.get(position - 1);
    }

    @Override
    public Filter getFilter() {
        if (valueFilter == null) {
            // Built once here and handed back on every later call.
            valueFilter = new ValueFilter();
        }
        return valueFilter;
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    private class ValueFilter extends Filter {

        //Invoked in a worker thread to filter the data according to the constraint.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null or empty constraint skips the search and brings back the whole list.
            if (constraint != null && constraint.length() > 0) {
                List<InfusionTheropyDetails> filterList = new ArrayList<>();
                for (int i = 0; i < mStringFilterList.size(); i++) {
                    // Matches the start of the drug name with case ignored. The constraint "sal"
                    // becomes "SAL" and matches "Saline" (upper-cased to "SALINE"), but not
                    // "Normal saline".
                    if ((mStringFilterList.get(i).getDrugName().toUpperCase())
                            .startsWith(constraint.toString().toUpperCase())) {
                        filterList.add(mStringFilterList.get(i));
                    }
                }
                results.count = filterList.size();
                results.values = filterList;
            } else {
                results.count = mStringFilterList.size();
                // Hands back the full list object itself, so after publishing, mData and
                // mStringFilterList are the same list again.
                results.values = mStringFilterList;
            }
            return results;
        }

        //Invoked in the UI thread to publish the filtering results in the user interface.
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The cast holds in both branches, since filterList is built as an ArrayList and the
            // full list is one too. notifyDataSetChanged then rebinds every row, including the
            // header.
            mData = (ArrayList<InfusionTheropyDetails>) results.values;
            notifyDataSetChanged();
        }


    }
}
