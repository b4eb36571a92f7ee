/*
 * Holds the views of one refund-indent row without a header layout: the CheckBox, three TextViews
 * and the cancel-quantity EditText.
 */
package helper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import bms.nursemodule.R;

public class Refunindentviewholder extends RecyclerView.ViewHolder {
public CheckBox ckbox;
public  TextView drugname,reqqty,refundqty;
public EditText cancelqty;





    public Refunindentviewholder(View v)
    {
        super(v);

        ckbox=(CheckBox)v.findViewById(R.id.ckbox);
        drugname=(TextView)v.findViewById(R.id.drugname);
        reqqty=(TextView)v.findViewById(R.id.reqqty);
        refundqty=(TextView)v.findViewById(R.id.refundqty);
        // RecyclerView reuses holders across positions, so text typed into cancelqty stays with
        // this view and not with a data item unless the adapter saves it and restores it.
        cancelqty=(EditText) v.findViewById(R.id.cancelqty);


    }

}
