/*
 * Holds the views of one refund-indent row: the refunheader layout, a selection CheckBox, three
 * TextViews and an editable cancel-quantity field.
 */
package helper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import bms.nursemodule.R;

public class Refunindentholder  extends RecyclerView.ViewHolder{
public LinearLayout refunheader;
public CheckBox ckbox;
public  TextView drugname,reqqty,refundqty;
public EditText cancelqty;

  private   String cancelqty1;
  public Refunindentholder(View v)
    {
        super(v);
        refunheader=(LinearLayout) v.findViewById(R.id.refunheader);
        ckbox=(CheckBox)v.findViewById(R.id.ckbox);
        drugname=(TextView)v.findViewById(R.id.drugname);
        reqqty=(TextView)v.findViewById(R.id.reqqty);
        refundqty=(TextView)v.findViewById(R.id.refundqty);
        cancelqty=(EditText) v.findViewById(R.id.cancelqty);
        // This reads the EditText once, at construction, so cancelqty1 keeps only the text present
        // when the row was created; later typing does not change it, and the current input must be
        // read from cancelqty.
        cancelqty1 = cancelqty.getText().toString();


    }

}
