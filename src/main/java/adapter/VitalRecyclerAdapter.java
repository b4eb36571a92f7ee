/*
 * Displays a table of vital-sign readings in a RecyclerView, with one dark header row at position
 * 0 followed by one row per VitalParameterDetails entry. getItemViewType marks position 0 as the
 * header, and onCreateViewHolder inflates the same vital_header layout for both kinds, wrapping it
 * in either a header holder or an item holder. onBindViewHolder then fills the header with fixed
 * column labels, or fills an item with values from the list. The list comes from
 * setParameterDetails, and every data position is shifted by one to make room for the header.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import apis.vitalParameter.VitalParameterDetails;
import apis.vitalParameter.VitalViewHeaderHolder;

import bms.nursemodule.R;

import helper.VitalViewHolder;

import java.util.ArrayList;

public class VitalRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private final int TYPE_HEADER = 0;
    private final int TYPE_ITEM = 1;
    /**
     * Readings shown below the header. It must be set through setParameterDetails before the
     * adapter is asked for its size, because getItemCount reads it without a null check.
     */
    ArrayList<VitalParameterDetails> parameterDetails;

    /**
     * Column captions for the header row. The supine and sitting systolic and diastolic columns
     * share the same caption and are told apart by the Supine and Sitting group labels set in
     * onBindViewHolder.
     */
    String pulse = "Pulse";
    String systolic_supine = "Systolic";
    String systo_sitting = "Systolic";
    String diasto_supine = "Diastolic";
    String diasto_sitting = "Diastolic";
    String temp = "Temp";
    String resp_rate = "Resp Rate";
    String bmi = "BMI";
    String date_time = "Date Time";

    public VitalRecyclerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list reference without notifying observers, so a caller changing the data on an
     * attached adapter has to trigger a refresh itself.
     */
    public void setParameterDetails(ArrayList<VitalParameterDetails> parameterDetails) {
        this.parameterDetails = parameterDetails;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types inflate the same layout. The header differs only by its dark gray
        // background and its holder class, which onBindViewHolder checks with instanceof to choose
        // how to bind.
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.vital_header, parent, false
            );
            return new VitalViewHolder(v);
        } else if (viewType == TYPE_HEADER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.vital_header, parent, false);
            v.setBackgroundColor(Color.DKGRAY);
            return new VitalViewHeaderHolder(v);
        }
        // getItemViewType yields only TYPE_HEADER or TYPE_ITEM, so this null is not reached for
        // view types produced by this adapter.
        return null;

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The header holder is checked first. The header row shows the Supine and Sitting group
        // labels and paints every caption white against its dark background.
        if (holder instanceof VitalViewHeaderHolder) {
            VitalViewHeaderHolder vitalViewHeaderHolder = (VitalViewHeaderHolder) holder;
            vitalViewHeaderHolder.linear_sitting_header.setVisibility(View.VISIBLE);
            vitalViewHeaderHolder.linear_supine_header.setVisibility(View.VISIBLE);
            vitalViewHeaderHolder.tx_date_time.setText(date_time);
            vitalViewHeaderHolder.txt_pulse.setText(pulse);
            vitalViewHeaderHolder.txt_systolic_supine.setText(systolic_supine);
            vitalViewHeaderHolder.txt_systo_sitting.setText(systo_sitting);
            vitalViewHeaderHolder.txt_diasto_supine.setText(diasto_supine);
            vitalViewHeaderHolder.txt_diasto_sitting.setText(diasto_sitting);
            vitalViewHeaderHolder.txt_temp.setText(temp);
            vitalViewHeaderHolder.txt_resp_rate.setText(resp_rate);
            vitalViewHeaderHolder.txt_headersupine.setText("Supine");
            vitalViewHeaderHolder.txt_headersitting.setText("Sitting");
            vitalViewHeaderHolder.tx_date_time.setTextColor(Color.WHITE);
            vitalViewHeaderHolder.txt_pulse.setTextColor(Color.WHITE);
            vitalViewHeaderHolder.txt_systolic_supine.setTextColor(Color.WHITE);
            vitalViewHeaderHolder.txt_systo_sitting.setTextColor(Color.WHITE);
            vitalViewHeaderHolder.txt_diasto_supine.setTextColor(Color.WHITE);
            vitalViewHeaderHolder.txt_diasto_sitting.setTextColor(Color.WHITE);
            vitalViewHeaderHolder.txt_temp.setTextColor(Color.WHITE);
            vitalViewHeaderHolder.txt_resp_rate.setTextColor(Color.WHITE);
            vitalViewHeaderHolder.txt_resp_rate.setTextColor(Color.WHITE);
            vitalViewHeaderHolder.txt_headersupine.setTextColor(Color.WHITE);
            vitalViewHeaderHolder.txt_headersitting.setTextColor(Color.WHITE);

        } else if (holder instanceof VitalViewHolder) {
            VitalViewHolder vitalViewHolder = (VitalViewHolder) holder;
            // getItem subtracts one, so adapter position 1 maps to list index 0, the first
            // reading.
            VitalParameterDetails vitalParameterDetails = getItem(position);
            // Rows alternate colors by adapter position. Position 1 (the first reading) is white,
            // position 2 is light blue, and position 3 is white again.
            if (position % 2 == 0) {
                vitalViewHolder.linearheader.setBackgroundColor(Color.rgb(192,214,235));
            } else {
                vitalViewHolder.linearheader.setBackgroundColor(Color.WHITE);
            }
            // The group labels are hidden in item rows, and GONE also frees the space they would
            // take.
            vitalViewHolder.linear_sitting_header.setVisibility(View.GONE);
            vitalViewHolder.linear_supine_header.setVisibility(View.GONE);
            vitalViewHolder.tx_date_time.setText(vitalParameterDetails.getDate());

            // An empty field is shown as "0" rather than left blank, and each vital below follows
            // the same rule; only the date is shown as given. A null value would throw here, since
            // equalsIgnoreCase is called on it.
            if (vitalParameterDetails.getPulse().equalsIgnoreCase("")) {
                vitalViewHolder.txt_pulse.setText("0");
            } else
                vitalViewHolder.txt_pulse.setText(vitalParameterDetails.getPulse());
            if (vitalParameterDetails.getSyssupine().equalsIgnoreCase("")) {
                vitalViewHolder.txt_systolic_supine.setText("0");
            } else {
                vitalViewHolder.txt_systolic_supine.setText(vitalParameterDetails.getSyssupine());
            }

            if (vitalParameterDetails.getSyssitting().equalsIgnoreCase("")) {
                vitalViewHolder.txt_systo_sitting.setText("0");
            } else {
                vitalViewHolder.txt_systo_sitting.setText(vitalParameterDetails.getSyssitting());
            }

            if (vitalParameterDetails.getDiasupine().equalsIgnoreCase("")) {
                vitalViewHolder.txt_diasto_supine.setText("0");
            } else {
                vitalViewHolder.txt_diasto_supine.setText(vitalParameterDetails.getDiasupine());
            }
            if (vitalParameterDetails.getDiasitting().equalsIgnoreCase("")) {
                vitalViewHolder.txt_diasto_sitting.setText("0");
            } else {
                vitalViewHolder.txt_diasto_sitting.setText(vitalParameterDetails.getDiasitting());
            }

            if (vitalParameterDetails.getTemp().equalsIgnoreCase("")) {
                vitalViewHolder.txt_temp.setText("0");
            } else {
                vitalViewHolder.txt_temp.setText(vitalParameterDetails.getTemp());
            }
            if (vitalParameterDetails.getResprate().equalsIgnoreCase("")) {
                vitalViewHolder.txt_resp_rate.setText("0");
            } else {
                vitalViewHolder.txt_resp_rate.setText(vitalParameterDetails.getResprate());
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra row holds the header, so an empty list still shows the header alone.
        return parameterDetails.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position)) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    /**
     * Converts an adapter position to a list index. It is valid only for positions 1 through size,
     * never for the header at 0.
     */
    private VitalParameterDetails getItem(int position) {
        return parameterDetails.get(position - 1);
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }
}
