package apis.vitalParameter;

import android.view.View;

import helper.VitalViewHolder;

/**
 * Holds the views of the vital-parameter header row. Its views are those of a data row
 * (helper.VitalViewHolder); the separate type tells the adapter which row is the header.
 */
public class VitalViewHeaderHolder extends VitalViewHolder {

    public VitalViewHeaderHolder(View itemView) {
        super(itemView);
    }
}
