/*
 * Shows a labour register as a table in a RecyclerView. Position 0 is a header row of fixed column
 * titles on dark gray, and each later position shows one LabourregisterDetails from the list,
 * shifted by one for the header. Both row kinds inflate the same layout: onCreateViewHolder marks
 * the header by giving it the Labourregisterviewholderclass subclass, and onBindViewHolder tells
 * the two kinds apart with instanceof. Tapping a data row sends that row's record to
 * GetFragmentData and then calls isTrueResult(true). The list must be set, by the constructor or
 * by setlabourdetails, before the RecyclerView asks for its count, and setGetFragmentData must run
 * before any row is tapped.
 */
package adapter;

import Fenrinia.Deathreasion;
import Fenrinia.LabourregisterDetails;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bms.nursemodule.R;

import interfaces.GetFragmentData;

import java.util.ArrayList;

public class Labourrecycleradapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Deathreasion deathreasionitem;
    private ArrayList<LabourregisterDetails> labourregister;
    private Context context;
    private MainViewPagerAdapter mainViewPagerAdapter;
    private GetFragmentData getFragmentData;


    public Labourrecycleradapter(ArrayList<LabourregisterDetails> labourregister) {
        this.labourregister = labourregister;
    }

    public Labourrecycleradapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the shown list without notifying the RecyclerView; call notifyDataSetChanged
     * afterwards so the rows are rebound from the new list.
     */
    public void setlabourdetails(ArrayList<LabourregisterDetails> labourregisterdetails) {
        labourregister = labourregisterdetails;
    }

    public void setGetFragmentData(GetFragmentData getFragmentData) {
        this.getFragmentData = getFragmentData;

    }

    public void setMainViewPagerAdapter(MainViewPagerAdapter mainViewPagerAdapter) {
        this.mainViewPagerAdapter = mainViewPagerAdapter;
    }


    /**
     * getItemViewType returns these codes and onCreateViewHolder switches on them, so the two must
     * agree.
     */
    private final int TYPE_HEADER = 0;
    private final int TYPE_ITEM = 1;

    /**
     * Both types inflate labour_registerheader. Only the header gets a dark gray background and
     * the Labourregisterviewholderclass holder, which is what onBindViewHolder checks for.
     */
    @Override
    public Labourregisterviewholder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Labourregisterviewholder vh = null;
        View view;
        switch (viewType) {
            case TYPE_ITEM:
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.labour_registerheader, viewGroup, false);

                vh = new Labourregisterviewholder(view);
                break;

            case TYPE_HEADER:

                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.labour_registerheader, viewGroup, false);
                view.setBackgroundColor(Color.DKGRAY);
                vh = new Labourregisterviewholderclass(view);
                break;


        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The subclass test must come first. Labourregisterviewholderclass extends
        // Labourregisterviewholder, so with the branches swapped the header would take the data
        // branch and getItem(0) would ask for index -1.
        if (viewHolder instanceof Labourregisterviewholderclass) {
            Labourregisterviewholderclass labourregisterviewholderclass = (Labourregisterviewholderclass) viewHolder;
            // The header's titles are set in white so they show on the dark gray background set in
            // onCreateViewHolder.
            labourregisterviewholderclass.txt_time.setText("Delivery Time");
            labourregisterviewholderclass.patientname.setText("PatientName");
            labourregisterviewholderclass.gravida.setText("Gravida");
            labourregisterviewholderclass.dateandtime.setText("Delivery Date ");
            labourregisterviewholderclass.babysex.setText("Babysex");
            labourregisterviewholderclass.weight.setText("Weight");
            labourregisterviewholderclass.stillbirth.setText("StillBirth");
            labourregisterviewholderclass.para.setText("Para");
            labourregisterviewholderclass.stillbirth.setText("StillBirth");
            labourregisterviewholderclass.living.setText("Living");
            labourregisterviewholderclass.abortion.setText("Abortion");
            labourregisterviewholderclass.maternaldeath.setText("Maternal Death Reason");
            labourregisterviewholderclass.txt_time.setTextColor(Color.WHITE);
            labourregisterviewholderclass.patientname.setTextColor(Color.WHITE);


            labourregisterviewholderclass.gravida.setTextColor(Color.WHITE);

            labourregisterviewholderclass.dateandtime.setTextColor(Color.WHITE);

            labourregisterviewholderclass.babysex.setTextColor(Color.WHITE);

            labourregisterviewholderclass.weight.setTextColor(Color.WHITE);

            labourregisterviewholderclass.stillbirth.setTextColor(Color.WHITE);

            labourregisterviewholderclass.living.setTextColor(Color.WHITE);

            labourregisterviewholderclass.abortion.setTextColor(Color.WHITE);

            labourregisterviewholderclass.para.setTextColor(Color.WHITE);

            labourregisterviewholderclass.maternaldeath.setTextColor(Color.WHITE);


        } else if (viewHolder instanceof Labourregisterviewholder) {
            Labourregisterviewholder labourregisterviewholder = (Labourregisterviewholder) viewHolder;
            // getItem subtracts one for the header, so position 3 reads list index 2.
            final LabourregisterDetails labourregisterDetails = getItem(position);
            // The shade follows the row's position, not the order of bind calls.
            if (position % 2 == 0) {
                // Position 0 is the header, so the first data row (position 1) is white and the
                // second (position 2) is light blue.
                labourregisterviewholder.linear.setBackgroundColor(Color.rgb(192, 214, 235));
            } else {
                labourregisterviewholder.linear.setBackgroundColor(Color.WHITE);
            }
            labourregisterviewholder.txt_time.setText(labourregisterDetails.getDeliveryTime());
            labourregisterviewholder.patientname.setText(labourregisterDetails.getPatientName());
            labourregisterviewholder.gravida.setText(labourregisterDetails.getGravida());
            labourregisterviewholder.dateandtime.setText(labourregisterDetails.getDeliveryDate());
            labourregisterviewholder.babysex.setText(labourregisterDetails.getBabySex());
            labourregisterviewholder.stillbirth.setText(labourregisterDetails.getStillBirth());
            labourregisterviewholder.para.setText(labourregisterDetails.getPara());
            labourregisterviewholder.living.setText(labourregisterDetails.getLiving());

            labourregisterviewholder.weight.setText(labourregisterDetails.getWeight());
            labourregisterviewholder.abortion.setText(labourregisterDetails.getAbortion());
            labourregisterviewholder.maternaldeath.setText(labourregisterDetails.getMaternaldeath_reason());
            // The listener captures the record bound here; a holder rebound for another row gets a
            // new listener with that row's record.
            labourregisterviewholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped record goes out in a fresh one-element list, and getResult is
                    // called before isTrueResult(true); getFragmentData must already be set.
                    ArrayList<LabourregisterDetails> tapped = new ArrayList<>();
                    tapped.add(labourregisterDetails);
                    getFragmentData.getResult(tapped);
                    getFragmentData.isTrueResult(true);
                }
            });


        }

    }

    /**
     * Adds one row for the header, so an empty list still shows the header alone, and 5 records
     * give a count of 6.
     */
    @Override
    public int getItemCount() {
        return labourregister.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_HEADER;
        return TYPE_ITEM;
    }

    /**
     * Only called for positions 1 and up, which map to list indexes 0 and up.
     */
    private LabourregisterDetails getItem(int position) {
        return labourregister.get(position - 1);
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

}
