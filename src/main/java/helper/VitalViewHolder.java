package helper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import bms.nursemodule.R;

/**
 * Holds the views of one row of the vital-parameter table (layout vital_header), looked up once
 * per holder so the adapter can bind without repeated findViewById calls. The header row's holder,
 * apis.vitalParameter.VitalViewHeaderHolder, is this holder under its own type.
 */
public class VitalViewHolder extends RecyclerView.ViewHolder {

    /**
     * Several field names differ from their view ids, e.g. txt_systo_sitting binds
     * R.id.txt_systolic_sitting. findViewById returns null for any id missing from the inflated
     * layout.
     */
    public TextView txt_pulse,txt_systolic_supine,txt_systo_sitting,txt_diasto_supine,txt_diasto_sitting,txt_temp,txt_resp_rate,txt_headersupine,txt_headersitting,tx_date_time;
    public LinearLayout linear_supine_header,linear_sitting_header,linearheader;
    public VitalViewHolder(View itemView) {
        super(itemView);
        this.txt_pulse=(TextView)itemView.findViewById(R.id.txt_pulse);
        this.txt_systolic_supine=(TextView)itemView.findViewById(R.id.txt_systolic_supine);
        this.txt_systo_sitting=(TextView)itemView.findViewById(R.id.txt_systolic_sitting);
        this.txt_diasto_supine=(TextView)itemView.findViewById(R.id.txt_diastolic_supine);
        this.txt_diasto_sitting=(TextView)itemView.findViewById(R.id.txt_diastolic_sitting);
        this.txt_temp=(TextView)itemView.findViewById(R.id.txt_temp);
        this.txt_resp_rate=(TextView)itemView.findViewById(R.id.txt_resp_rate);
        this.txt_headersupine=(TextView)itemView.findViewById(R.id.txt_header_supine);
        this.txt_headersitting=(TextView)itemView.findViewById(R.id.txt_header_sitting);
        this.tx_date_time=(TextView)itemView.findViewById(R.id.tx_date_time);
        this.linear_supine_header=(LinearLayout)itemView.findViewById(R.id.linear_supine_header);
        this.linear_sitting_header=(LinearLayout)itemView.findViewById(R.id.linear_sitting_header);
        // The row's own container, whose background the adapter shades.
        this.linearheader=(LinearLayout)itemView.findViewById(R.id.linear_header);
    }
}
