/*
 * Makes the same id lookups as BirthregisterViewHolder, but is a separate class because
 * Birthregisterrecycleradapter builds it for the header row. Its onBindViewHolder uses instanceof
 * to tell the header from data rows, so the fields match the data holder one for one while the
 * type stays distinct.
 */
package adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import bms.nursemodule.R;

public class BirthregisterViewHolderclass extends RecyclerView.ViewHolder {
    public TextView regno,childname,fathername,mothername,birthdate,birthtime,admit;
    public LinearLayout linear;
    public BirthregisterViewHolderclass(View view) {
        super(view);
        regno=view.findViewById(R.id.txt_reg_no);
        childname=view.findViewById(R.id.txt_childname);
        fathername=view.findViewById(R.id.txt_fathername);
        mothername=view.findViewById(R.id.txt_mothername);
        birthdate=view.findViewById(R.id.txt_birthdate);
        birthtime=view.findViewById(R.id.txt_birthtime);
        admit=view.findViewById(R.id.txt_admit);
        linear=view.findViewById(R.id.linear_header);

    }
}
