/*
 * Shows intake and output chart entries under a fixed header row, with edit and delete cells in
 * each row. getItemCount adds one for the header and getItem subtracts one, so entry index i sits
 * at position i+1. The edit cell flags the entry as edited, stores its list index and passes it to
 * the GetFragmentData callback in a one-item list. The delete cell sends the entry's getSrno value
 * through DeleteIntakeInputOutputChart on the thread pool, and removes the entry only when the
 * reply is the success message. setIntakeutputChartDetails must be called before the list is
 * shown, because the list field starts null and getItemCount reads its size.
 */
package adapter;

import Fenrinia.IntakeutputChartDetails;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import apis.IntakeOutputChart.DeleteIntakeInputOutputChart;

import bms.nursemodule.R;

import helper.IntakeoutputViewHolder;
import helper.IntakeoutputViewHolderclass;

import interfaces.GetFragmentData;
import interfaces.StringCallback;

import java.util.ArrayList;

public class IntakeoutputChartRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    String Intake = "Intake", Output = "Output", Remark = "Remark";
    private final int TYPE_HEADER = 0;
    private final int TYPE_ITEM = 1;
    private Context context;
    private ArrayList<IntakeutputChartDetails> intakeutputChartDetails;
    /**
     * Must be set before an edit cell is tapped, because the edit handler calls it without a null
     * check.
     */
    private GetFragmentData getFragmentData;

    public IntakeoutputChartRecyclerAdapter(Context context) {
        this.context = context;
    }

    public void setGetFragmentData(GetFragmentData getFragmentData) {
        this.getFragmentData = getFragmentData;
    }

    public void setIntakeutputChartDetails(ArrayList<IntakeutputChartDetails> intakeutputChartDetails) {
        // Keeps the caller's list object, so the delete handler later removes entries from that
        // same list.
        this.intakeutputChartDetails = intakeutputChartDetails;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType gives TYPE_HEADER only for position 0. Both types share one layout, and
        // the header gets a dark background and its own holder class.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.intakeoutchart_header, parent, false);
            return new IntakeoutputViewHolder(view);
        } else if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.intakeoutchart_header, parent, false);
            view.setBackgroundColor(Color.DKGRAY);
            return new IntakeoutputViewHolderclass(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof IntakeoutputViewHolderclass) {
            IntakeoutputViewHolderclass holderclass = (IntakeoutputViewHolderclass) holder;
            holderclass.txt_intake.setText(Intake);
            holderclass.txt_output.setText(Output);
            holderclass.txt_remark.setText(Remark);
            holderclass.txt_time.setText("Time");
            holderclass.txt_edit.setText("Edit");
            holderclass.txt_delete.setText("Delete");
            holderclass.txt_intake.setTextColor(Color.WHITE);
            holderclass.txt_output.setTextColor(Color.WHITE);
            holderclass.txt_remark.setTextColor(Color.WHITE);
            holderclass.txt_time.setTextColor(Color.WHITE);
            holderclass.txt_edit.setTextColor(Color.WHITE);
            holderclass.txt_delete.setTextColor(Color.WHITE);
        } else if (holder instanceof IntakeoutputViewHolder) {
            IntakeoutputViewHolder intakeoutputViewHolder = (IntakeoutputViewHolder) holder;
            // Used to fill the text cells. The edit handler fetches the entry again at click time.
            IntakeutputChartDetails intakeoutputChartDetails1 = getItem(position);

            // The stripe follows the row position, so rebinding keeps the alternation.
            if (position % 2 == 0) {
                intakeoutputViewHolder.intake_header.setBackgroundColor(Color.rgb(192,214,235));
            } else {
                intakeoutputViewHolder.intake_header.setBackgroundColor(Color.WHITE);
            }

            intakeoutputViewHolder.txt_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntakeutputChartDetails intakeutputChartDetails = getItem(position);
                    ArrayList<IntakeutputChartDetails> intakeutputChartDetails1 = new ArrayList<>();
                    intakeutputChartDetails.setEdited(true);
                    // Stores the list index, not the adapter position, so position 4 is saved as
                    // 3.
                    intakeutputChartDetails.setEditedItemPosition(position - 1);
                    intakeutputChartDetails1.add(intakeutputChartDetails);
                    getFragmentData.getResult(intakeutputChartDetails1);
                    getFragmentData.isTrueResult(true);
                }
            });
            intakeoutputViewHolder.txt_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taken as an object before the request, so the removal hits this entry even
                    // if the rows move in the meantime.
                    final IntakeutputChartDetails deletedItem = intakeutputChartDetails.get(position - 1);
                    // The request runs on AsyncTask's shared thread pool, so deletes started from
                    // different rows can run at the same time.
                    new DeleteIntakeInputOutputChart(context, new StringCallback() {
                        @Override
                        public void getStringCallback(String string) {
                            // The reply is compared to the success text with case ignored. Any
                            // other text leaves the list as it is.
                            if (string.equalsIgnoreCase("Record Deleted Successfully")) {
                                intakeutputChartDetails.remove(deletedItem);
                                // Redraws every row so that positions, stripes and captured click
                                // positions are set again.
                                notifyDataSetChanged();
                            }
                            // The toast shows every reply, whether or not the delete succeeded.
                            Toast toast = Toast.makeText(context, string, Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    }, deletedItem.getSrno()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            });
            intakeoutputViewHolder.txt_intake.setText(intakeoutputChartDetails1.getIntake());
            intakeoutputViewHolder.txt_output.setText(intakeoutputChartDetails1.getOutput());
            intakeoutputViewHolder.txt_remark.setText(intakeoutputChartDetails1.getRemark());
            // The time column takes its text from getTime1.
            intakeoutputViewHolder.txt_time.setText(intakeoutputChartDetails1.getTime1());
        }
    }

    @Override
    public int getItemCount() {
        // Entries plus the header row. An empty list gives 1.
        return intakeutputChartDetails.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_HEADER;

        return TYPE_ITEM;
    }

    private IntakeutputChartDetails getItem(int position) {
        // Only record rows call this, because position 0 would give index -1.
        return intakeutputChartDetails.get(position - 1);
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }


}
