/*
 * Shows checklist records in a RecyclerView, with a fixed header row at position 0 and one row per
 * record after it. getItemCount adds one for the header, getItemViewType picks header or item by
 * position, onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it. A data
 * row maps to list index position minus one. Each row's delete control runs DeleteDilysisMachine
 * with the record's M_Id, and when the result reports success it removes the record from the
 * shared list and redraws.
 */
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

import interfaces.StringCallback;

import java.util.ArrayList;

public class MachinechecklistRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;  // Declaring Variable to Understand which View is being worked on
    // IF the view under inflation and population is header or Item
    private static final int TYPE_ITEM = 1;
    /**
     * The list passed to the constructor is stored by reference, so deletions here also change the
     * caller's list, and changes the caller makes appear after a notify call.
     */
    private ArrayList<Machinechecklistpojo> getmachinecheklistpojos;
    /**
     * Used by the delete task and for its result toasts.
     */
    private Context context;
    public MachinechecklistRecyclerAdapter(Context context, ArrayList<Machinechecklistpojo> getmachinecheklistpojos) {
        this.context = context;
        this.getmachinecheklistpojos=getmachinecheklistpojos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Both view types inflate the same layout. The header differs only by its dark grey
        // background, its holder class and the fixed titles set in onBindViewHolder.
        if (viewType == TYPE_ITEM) {
            //Inflating recycle view item layout
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.machine_checklistheader, parent, false);
            return new Machinechecklistviewholder(itemView);

        }  else if (viewType == TYPE_HEADER) {
            //Inflating header view

            View itemView = LayoutInflater.
                    from(parent.getContext()).
                    inflate(R.layout.machine_checklistheader, parent, false);
            itemView.setBackgroundColor(Color.DKGRAY);
            return new MachinechecklistviewholderHeader(itemView);
        }
        // getItemViewType returns only 0 or 1, so this null is reached only if some other view
        // type is passed in.
        return null;
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MachinechecklistviewholderHeader) {
            //Header Hold
            MachinechecklistviewholderHeader MachinechecklistviewholderHeader = (MachinechecklistviewholderHeader) holder;
            MachinechecklistviewholderHeader.txt_add.setText("Add/Edit");
            MachinechecklistviewholderHeader.txt_autotest.setText("Autotest");
            MachinechecklistviewholderHeader.txt_alarmtest.setText("Alarmtest");
            MachinechecklistviewholderHeader.txt_nscclamped.setText("Clamp");// nsc clmped not heparin pump open
            MachinechecklistviewholderHeader.txt_heappumpopen.setText("Heappump");
            MachinechecklistviewholderHeader.txt_alarmindicator.setText("Alarm Indicator");
            MachinechecklistviewholderHeader.txt_meaterreadingcondition.setText("Meterreading");
            MachinechecklistviewholderHeader.txt_temprature.setText("Temp");
            MachinechecklistviewholderHeader.txt_delete.setText("Delete");

            MachinechecklistviewholderHeader.txt_add.setTextColor(Color.WHITE);
            MachinechecklistviewholderHeader.txt_autotest.setTextColor(Color.WHITE);
            MachinechecklistviewholderHeader.txt_alarmtest.setTextColor(Color.WHITE);
            MachinechecklistviewholderHeader.txt_nscclamped.setTextColor(Color.WHITE);
            MachinechecklistviewholderHeader.txt_heappumpopen.setTextColor(Color.WHITE);
            MachinechecklistviewholderHeader.txt_meaterreadingcondition.setTextColor(Color.WHITE);
            MachinechecklistviewholderHeader.txt_temprature.setTextColor(Color.WHITE);
            MachinechecklistviewholderHeader.txt_delete.setTextColor(Color.WHITE);
            MachinechecklistviewholderHeader.txt_alarmindicator.setTextColor(Color.WHITE);


        } else if (holder instanceof Machinechecklistviewholder) {
            Machinechecklistviewholder machinechecklistviewholder = (Machinechecklistviewholder) holder;
            // getItem subtracts one for the header: position 1 reads index 0, and position 3 reads
            // index 2.
            final Machinechecklistpojo current = getItem(position);

            // The click runs DeleteDilysisMachine on the thread pool executor, so it need not wait
            // behind other AsyncTasks started with the default serial execute().
            machinechecklistviewholder.txt_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new DeleteDilysisMachine(context, new StringCallback() {
                        @Override
                        public void getStringCallback(String result) {
                            // Only this exact text, ignoring case, removes the row. Any other
                            // result is shown in the toast and the list stays as it was.
                            if (result.equalsIgnoreCase("Record Deleted Successfully")){
                                // Removes the object captured when the row was bound.
                                // notifyDataSetChanged then rebinds the visible rows, so later
                                // rows shift up and their stripes and positions are recomputed.
                                getmachinecheklistpojos.remove(current);
                                notifyDataSetChanged();
                            }
                            Toast toast= Toast.makeText(context, result, Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();

                        }
                    },getmachinecheklistpojos.get(position-1).getM_Id()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                }
            });
            // The header takes position 0, so the first data row at position 1 is white and the
            // second at position 2 is light blue, alternating from there.
            if(position % 2 == 0){
                (machinechecklistviewholder).linearLayout.setBackgroundColor(Color.rgb(192, 214, 235));
            }
            else {
                (machinechecklistviewholder).linearLayout.setBackgroundColor(Color.WHITE);
            }

            // Each checklist field must be non-null here, because equalsIgnoreCase is called on it
            // directly; an empty string is shown as "-".
            if (current.getAutotest().equalsIgnoreCase("")) {
                machinechecklistviewholder.txt_autotest.setText("-");


            } else {
                machinechecklistviewholder.txt_autotest.setText(current.getAutotest());
            }

            if (current.getAlarmtest().equalsIgnoreCase("")) {
                machinechecklistviewholder.txt_alarmtest.setText("-");


            } else {
                machinechecklistviewholder.txt_alarmtest.setText(current.getAlarmtest());
            }
            if (current.getClampset().equalsIgnoreCase("")) {
                machinechecklistviewholder.txt_nscclamped.setText("-");


            } else {
                machinechecklistviewholder.txt_nscclamped.setText(current.getClampset());
            }

            if (current.getHeappumpopen().equalsIgnoreCase("")) {
                machinechecklistviewholder.txt_heappumpopen.setText("-");


            } else {
                machinechecklistviewholder.txt_heappumpopen.setText(current.getHeappumpopen());
            }
            if (current.getAlarmindicator().equalsIgnoreCase("")) {
                machinechecklistviewholder.txt_alarmindicator.setText("-");


            } else {
                machinechecklistviewholder.txt_alarmindicator.setText(current.getAlarmindicator());
            }
            if (current.getMeterreadingcondition().equalsIgnoreCase("")) {
                machinechecklistviewholder.txt_meaterreadingcondition.setText("-");


            } else {
                machinechecklistviewholder.txt_meaterreadingcondition.setText(current.getMeterreadingcondition());
            }


            if (current.getTemperature().equalsIgnoreCase("")) {
                machinechecklistviewholder.txt_temprature.setText("-");


            } else {
                machinechecklistviewholder.txt_temprature.setText(current.getTemperature());
            }
        }
    }


    @Override
    public int getItemCount() {

        // One extra slot for the header: an empty list gives 1, which shows only the header, and
        // three records give 4.
        return getmachinecheklistpojos.size() + 1;

    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_HEADER;

        return TYPE_ITEM;
    }


    private Machinechecklistpojo getItem(int position) {

        return getmachinecheklistpojos.get(position-1);
    }

    /**
     * Only position 0 is the header; every other position is a data row.
     */
    private boolean isPositionHeader(int position) {
        return position == 0;

    }

}
