/*
 * Holds the cells of one birth-register data row. It looks up by id the seven text views for
 * registration number, child, father, mother, birth date, birth time and admit, plus the row's
 * LinearLayout, once when the holder is created, so binding can set them directly.
 */
package adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import bms.nursemodule.R;

public class BirthregisterViewHolder extends RecyclerView.ViewHolder {
    public TextView regno,childname,fathername,mothername,birthdate,birthtime,admit;
    public LinearLayout linear;
    public BirthregisterViewHolder(View view) {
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
