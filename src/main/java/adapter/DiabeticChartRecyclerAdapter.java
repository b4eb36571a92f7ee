/*
 * Shows a patient's diabetic chart readings as a table: position 0 is a dark header row of fixed
 * column labels, and every later position is one DiabeticChartDetails record, read from the list
 * at position minus one. A caller must supply the list with setDiabeticChartDetails before the
 * rows are counted, and the GetFragmentData listener with setGetFragmentData before an Edit tap.
 * Tapping Edit on a row flags that record as edited with its list index and hands it to the
 * listener. Tapping Delete starts a DeleteDiabeticChart task and, on its success message, drops
 * the record from the shared list and redraws the table.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import apis.Diabeticchart.DeleteDiabeticChart;
import apis.Diabeticchart.DiabeticChartDetails;

import bms.nursemodule.R;

import helper.DiabeticChartViewHolder;
import helper.DiabeticChartViewHolderclass;

import interfaces.GetFragmentData;
import interfaces.StringCallback;

import java.util.ArrayList;

public class DiabeticChartRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder; only position
     * 0 gets TYPE_HEADER.
     */
    private final int TYPE_HEADER = 0;
    private final int TYPE_ITEM = 1;
    private Context context;
    /**
     * Held by reference, not copied, so a removal after a delete also changes the caller's list;
     * getItemCount reads its size, so it must be set before the adapter is queried.
     */
    private ArrayList<DiabeticChartDetails> diabeticChartDetails;
    private GetFragmentData getFragmentData;
    private boolean isselectedfasting,isinformedto;
    String Time="Time";
    /**
     * Header labels; those ending in a newline take a second line in their header cell.
     */
    String Fasting_Type="Fasting Type\n";
    String Checked_By="Checked By\n ";
    String Value="Value\n";
    String Informed_To="Informed To\n";
    String Action_Taken="Action Taken\n";
    String Remark="Remark";
    String EDit="Edit";
    String Delete="Delete";

    public DiabeticChartRecyclerAdapter(Context context) {
        this.context=context;
    }

    public void setGetFragmentData(GetFragmentData getFragmentData) {
        this.getFragmentData = getFragmentData;
    }

    public void setDiabeticChartDetails(ArrayList<DiabeticChartDetails> diabeticChartDetails) {
        this.diabeticChartDetails = diabeticChartDetails;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types inflate the same row layout; only the holder class and the dark
        // background set the header apart. getItemViewType yields only these two codes, so the
        // closing return null is not reached.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.diabeticchart_header, parent, false);
            return new DiabeticChartViewHolder(view);
        } else if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.diabeticchart_header, parent, false);
            view.setBackgroundColor(Color.DKGRAY);
            return new DiabeticChartViewHolderclass(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof DiabeticChartViewHolderclass) {
            DiabeticChartViewHolderclass headerHolder = (DiabeticChartViewHolderclass) holder;
            headerHolder.txt_time.setText(Time);
            headerHolder.txt_edit.setText(EDit);
            headerHolder.txt_checkby.setText(Checked_By);
            headerHolder.txt_value.setText(Value);
            headerHolder.txt_inforemto.setText(Informed_To);
            headerHolder.txt_actiontaken.setText(Action_Taken);
            headerHolder.txt_remark.setText(Remark);
            headerHolder.tx_fastingtype.setText(Fasting_Type);
            headerHolder.txt_delete.setText(Delete);
            headerHolder.txt_time.setTextColor(Color.WHITE);
            headerHolder.txt_checkby.setTextColor(Color.WHITE);
            headerHolder.txt_value.setTextColor(Color.WHITE);
            headerHolder.txt_inforemto.setTextColor(Color.WHITE);
            headerHolder.txt_actiontaken.setTextColor(Color.WHITE);
            headerHolder.txt_remark.setTextColor(Color.WHITE);
            headerHolder.tx_fastingtype.setTextColor(Color.WHITE);
            headerHolder.txt_edit.setTextColor(Color.WHITE);
            headerHolder.txt_delete.setTextColor(Color.WHITE);
        } else if (holder instanceof DiabeticChartViewHolder) {
            DiabeticChartViewHolder itemHolder = (DiabeticChartViewHolder) holder;
            final DiabeticChartDetails item = getItem(position);
            // Data rows start at position 1, so the stripes begin white: position 1 is odd and
            // white, position 2 is even and light blue, and so on.
            if(position % 2 == 0){
                itemHolder.linear.setBackgroundColor(Color.rgb(192, 214, 235));
            } else {
                itemHolder.linear.setBackgroundColor(Color.WHITE);
            }
            itemHolder.txt_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DiabeticChartDetails selecteditem = getItem(position);
                    ArrayList<Object> arrayList = new ArrayList<>();
                    // The listener gets a one-item list holding the record itself, with its edited
                    // flag set and its index in the backing list; adapter position 3, for example,
                    // becomes index 2.
                    selecteditem.setEdited(true);
                    selecteditem.setEditedItemPosition(position - 1);
                    arrayList.add(selecteditem);
                    getFragmentData.getResult(arrayList);

                    // isTrueResult is called only after getResult has delivered the record.
                    getFragmentData.isTrueResult(true);
                }
            });
            itemHolder.txt_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The delete key is the SrNo of the record at this row's list index; the task
                    // runs on the shared thread-pool executor, so several deletes can be in flight
                    // at once.
                    new DeleteDiabeticChart(context, new StringCallback() {
                        @Override
                        public void getStringCallback(String s) {
                            // Only a reply equal to the success message, ignoring case, removes
                            // the record; it is removed by object rather than index, and
                            // notifyDataSetChanged rebinds the rows so later rows get fresh
                            // positions and stripes.
                            if(s.equalsIgnoreCase("Record Deleted Successfully")){
                                diabeticChartDetails.remove(item);
                                notifyDataSetChanged();
                            }
                            // The reply text is shown centred on screen whether or not the delete
                            // succeeded.
                            Toast toast=Toast.makeText(context, s, Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL, 0, 0);
                            toast.show();

                        }
                    },diabeticChartDetails.get(position-1).getSrNo()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            });
            itemHolder.txt_time.setText(item.getTime());
            itemHolder.tx_fastingtype.setText(item.getFastingType());
            itemHolder.txt_checkby.setText(item.getCheckedBy());
            itemHolder.txt_value.setText(item.getValue());
            itemHolder.txt_inforemto.setText(item.getInformedTo());
            itemHolder.txt_actiontaken.setText(item.getActionTaken());
            itemHolder.txt_remark.setText(item.getRemark());
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header row; an empty list still shows the header alone.
        return diabeticChartDetails.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position)) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    private DiabeticChartDetails getItem(int position) {
        // Maps an adapter position to a list index by skipping the header; position 0 would give
        // index -1, so it is only used for data rows.
        return diabeticChartDetails.get(position - 1);
    }

}
