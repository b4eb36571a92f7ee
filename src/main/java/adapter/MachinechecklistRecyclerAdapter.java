/*
 * Shows machine checklist records as a table with a header row at position 0 and one
 * Machinechecklistpojo at each later position, read at position minus one. Each data row has an
 * Add/Edit cell and a Delete cell. Add/Edit marks the record as edited, stores its list index and
 * hands it to GetFragmentData. Delete runs DeleteDilysisMachine on the thread pool with the
 * record's M_Id. When the callback string equals "Record Deleted Successfully", ignoring case, the
 * record is dropped from the list and the table is rebound. setMachinechecklistpojo must run
 * before the RecyclerView counts rows, and setGetFragmentData before any Add/Edit tap.
 */
package adapter;

import Fenrinia.Machinechecklistpojo;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import apis.MachineChecklist.DeleteDilysisMachine;
import apis.Machinechecklistviewholder;
import apis.MachinechecklistviewholderHeader;

import bms.nursemodule.R;

import interfaces.GetFragmentData;
import interfaces.StringCallback;

import java.util.ArrayList;

public class MachinechecklistRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<Machinechecklistpojo> getmachinecheklistpojos;
    private Context context;
    private GetFragmentData getFragmentData;

    public MachinechecklistRecyclerAdapter(Context context) {
        this.context = context;
    }
    private final int TYPE_HEADER = 0;
    private final int TYPE_ITEM = 1;


    public void setGetFragmentData(GetFragmentData getFragmentData) {
        this.getFragmentData = getFragmentData;
    }
    /**
     * Both types inflate machine_checklistheader. Only the header is painted dark gray and wrapped
     * in MachinechecklistviewholderHeader, which onBindViewHolder tests for first.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        View view;
        switch (viewType) {
            case TYPE_ITEM:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.machine_checklistheader, parent, false);
                vh = new Machinechecklistviewholder(view);
                break;

            case TYPE_HEADER:

                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.machine_checklistheader, parent, false);
                view.setBackgroundColor(Color.DKGRAY);
                vh = new MachinechecklistviewholderHeader(view);
                break;


        }


        return vh;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MachinechecklistviewholderHeader) {
            MachinechecklistviewholderHeader machinechecklistviewholderHeader = (MachinechecklistviewholderHeader) holder;
            // Fixed column titles, colored white so they show on the header's dark gray
            // background.
            machinechecklistviewholderHeader.txt_add.setText("Add/Edit");
            machinechecklistviewholderHeader.txt_autotest.setText("Autotest");
            machinechecklistviewholderHeader.txt_alarmtest.setText("Alarmtest");
            machinechecklistviewholderHeader.txt_nscclamped.setText("Clamp");
            machinechecklistviewholderHeader.txt_heappumpopen.setText("Heappump");
            machinechecklistviewholderHeader.txt_alarmindicator.setText("Alarm Indicator");
            machinechecklistviewholderHeader.txt_meaterreadingcondition.setText("Condition");
            machinechecklistviewholderHeader.txt_temprature.setText("Temp");
            machinechecklistviewholderHeader.txt_delete.setText("Delete");


            machinechecklistviewholderHeader.txt_add.setTextColor(Color.WHITE);
            machinechecklistviewholderHeader.txt_autotest.setTextColor(Color.WHITE);
            machinechecklistviewholderHeader.txt_alarmtest.setTextColor(Color.WHITE);
            machinechecklistviewholderHeader.txt_nscclamped.setTextColor(Color.WHITE);

            machinechecklistviewholderHeader.txt_heappumpopen.setTextColor(Color.WHITE);

            machinechecklistviewholderHeader.txt_meaterreadingcondition.setTextColor(Color.WHITE);

            machinechecklistviewholderHeader.txt_temprature.setTextColor(Color.WHITE);
            machinechecklistviewholderHeader.txt_delete.setTextColor(Color.WHITE);
            machinechecklistviewholderHeader.txt_alarmindicator.setTextColor(Color.WHITE);


        } else if (holder instanceof Machinechecklistviewholder) {
            Machinechecklistviewholder machinechecklistviewholder = (Machinechecklistviewholder) holder;
            // The header holds position 0, so position 1 reads list index 0.
            final Machinechecklistpojo machinechecklistpojo = getItem(position);
            // The shade depends on the adapter position, so rebound rows keep their colors.
            if (position % 2 == 0) {
                // With the header at 0, even positions are light blue and odd ones white; the
                // first data row, at position 1, is white.
                machinechecklistviewholder.linearLayout.setBackgroundColor(Color.rgb(192, 214, 235));

            } else {
                machinechecklistviewholder.linearLayout.setBackgroundColor(Color.WHITE);
            }

            // The record is read again at click time using the position captured at bind. After a
            // change, notifyDataSetChanged rebinds the visible rows, so their captured positions
            // are refreshed.
            machinechecklistviewholder.txt_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Machinechecklistpojo machinechecklistpojooffline = getItem(position);
                    ArrayList<Machinechecklistpojo> getmachinechecklist = new ArrayList<>();
                    // The flags are set on the list's own element, so they stay on the record the
                    // adapter keeps. The stored index is position minus one, for example 2 for the
                    // row at position 3.
                    machinechecklistpojooffline.setEdited(true);
                    machinechecklistpojooffline.setEditedItemPosition(position-1);
                    getmachinechecklist.add(machinechecklistpojooffline);
                    // getResult receives a one-element list and is followed by isTrueResult(true).
                    getFragmentData.getResult(getmachinechecklist);
                    getFragmentData.isTrueResult(true);
                }
            });

            machinechecklistviewholder.txt_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request carries only the record's M_Id and runs on AsyncTask's thread
                    // pool. executeOnExecutor returns at once, and the reply arrives later through
                    // the callback.
                    new DeleteDilysisMachine(context, new StringCallback() {
                        @Override
                        public void getStringCallback(String jsonString) {
                            // Only this reply, in any letter case, removes the record; any other
                            // text leaves the list unchanged.
                            if(jsonString.equalsIgnoreCase("Record Deleted Successfully")){
                                getmachinecheklistpojos.remove(machinechecklistpojo);
                                notifyDataSetChanged();
                            }
                            // The reply text is shown in a centered toast whether or not it
                            // reports a deletion.
                            Toast toast = Toast.makeText(context, jsonString, Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    }, machinechecklistpojo.getM_Id()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            });
            machinechecklistviewholder.txt_autotest.setText(machinechecklistpojo.getAutotest());
            machinechecklistviewholder.txt_alarmtest.setText(machinechecklistpojo.getAlarmtest());
            machinechecklistviewholder.txt_nscclamped.setText(machinechecklistpojo.getClampset());
            machinechecklistviewholder.txt_heappumpopen.setText(machinechecklistpojo.getHeappumpopen());
            machinechecklistviewholder.txt_alarmindicator.setText(machinechecklistpojo.getAlarmindicator());
            machinechecklistviewholder.txt_meaterreadingcondition.setText(machinechecklistpojo.getMeterreadingcondition());
            machinechecklistviewholder.txt_temprature.setText(machinechecklistpojo.getTemperature());

        }
    }

    /**
     * Adds one row for the header, so an empty list shows only the header.
     */
    @Override
    public int getItemCount() {
        return getmachinecheklistpojos.size() +1;
    }


    /**
     * Replaces the list reference without notifying; the caller must call notifyDataSetChanged for
     * the rows to redraw.
     */
    public void setMachinechecklistpojo (ArrayList<Machinechecklistpojo>getmachinecheklistpojos){
        this.getmachinecheklistpojos=getmachinecheklistpojos;
}
    @Override
    public int getItemViewType(int position) {

            if (isPositionHeader(position))
                return TYPE_HEADER;
            return TYPE_ITEM;

    }
    /**
     * Only reached for positions 1 and up, which map to list indexes 0 and up.
     */
    private Machinechecklistpojo getItem(int position) {
        return getmachinecheklistpojos.get(position-1);
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

}
