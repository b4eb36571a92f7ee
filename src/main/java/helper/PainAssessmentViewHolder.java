/*
 * Caches the views of one pain-assessment row for a RecyclerView adapter: edit and delete texts,
 * date, description, txt_pain_dedc and medication-given texts, and the painassessment_header
 * layout, each found once at construction.
 */
package helper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import bms.nursemodule.R;

public class PainAssessmentViewHolder extends RecyclerView.ViewHolder
{
public TextView txt_edit,txt_date,txt_descreption,txt_pain_dedc,txt_medication_given, txt_delete;
    public LinearLayout painassessment_header;
public PainAssessmentViewHolder(View view)
{
    super(view);
    // Lookups search only the row passed to super, so the same ids in other rows on screen do not
    // clash.
    txt_edit = (TextView) view.findViewById(R.id.txt_edit);
    txt_date = (TextView) view.findViewById(R.id.txt_date);
    txt_descreption = (TextView) view.findViewById(R.id.txt_descreption);
    txt_pain_dedc = (TextView) view.findViewById(R.id.txt_pain_dedc);
    txt_medication_given = (TextView) view.findViewById(R.id.txt_medication_given);
    txt_delete=(TextView) view.findViewById(R.id.txt_delete);
    painassessment_header=(LinearLayout) view.findViewById(R.id.painassessment_header);

}
}
