/*
 * Holds the six TextViews of one pain-assessment row, looked up once when the row is created, so a
 * RecyclerView adapter can set their text and listeners on each bind.
 */
package helper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import bms.nursemodule.R;

public class PainassessmentViewHolderclass extends RecyclerView.ViewHolder {

    public TextView txt_edit, txt_date, txt_descreption, txt_pain_dedc, txt_medication_given, txt_delete;

    public PainassessmentViewHolderclass(View v) {
        super(v);

        // The cast assumes the layout defines this id as a TextView, or the row fails to build; a
        // missing id leaves the field null.
        txt_edit = (TextView) v.findViewById(R.id.txt_edit);
        txt_date = (TextView) v.findViewById(R.id.txt_date);
        txt_descreption = (TextView) v.findViewById(R.id.txt_descreption);
        txt_pain_dedc = (TextView) v.findViewById(R.id.txt_pain_dedc);
        txt_medication_given = (TextView) v.findViewById(R.id.txt_medication_given);
        txt_delete = (TextView) v.findViewById(R.id.txt_delete);



    }
}
