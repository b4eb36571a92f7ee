/*
 * Shows a list of Obestbeen records as a table with one header row on top. Position 0 is the
 * header, and each later position maps to the record one index lower, so the row count is always
 * the list size plus one. onCreateViewHolder picks the holder class from getItemViewType, and
 * onBindViewHolder tells the holders apart by instanceof, writing titles into the header and
 * record fields into the other rows.
 */
package apis;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bms.nursemodule.Obestbeen;
import bms.nursemodule.R;

import interfaces.GetResultObject;

import java.util.ArrayList;

public class Obestrecycleradapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and tested in onCreateViewHolder; any other
     * value makes onCreateViewHolder return null.
     */
    private final int TYPE_HEADER = 0;
    private final int TYPE_ITEM = 1;
    private Context context;

    private GetResultObject getResultObject;
    private ArrayList<Obestbeen> obestbeens;

    /**
     * The list is stored by reference, so the caller's later changes appear only after the
     * RecyclerView is notified.
     */
    public Obestrecycleradapter(Context context,ArrayList<Obestbeen> obestbeens){
        this.context = context;
        this.obestbeens = obestbeens;
    }

    public void setGetResultObject(GetResultObject getResultObject){
        this.getResultObject = getResultObject;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            // Data rows and the header inflate the same layout; only the header gets a dark gray
            // background, and onBindViewHolder draws its titles in white against it.
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.obest_header, parent, false);
            return new ObestViewHolder(view);
        }else if (viewType == TYPE_HEADER) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.obest_header, parent, false);
            view.setBackgroundColor(Color.DKGRAY);
            return new ObestHeaderViewHolder(view);
        }

        return null;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        if(viewholder instanceof ObestHeaderViewHolder) {
            ObestHeaderViewHolder viewHolder = (ObestHeaderViewHolder) viewholder;
            viewHolder.regno.setText("RegNo");
            viewHolder.babyname.setText("BabyName");
            viewHolder.fathername.setText("FatherName");
            viewHolder.mothername.setText("MotherName");
            viewHolder.gender.setText("Gender");
            viewHolder.maturity.setText("Maturity");
            viewHolder.dateofbirth.setText("Birthdate");
            viewHolder.deliverymode.setText("Mode");
            viewHolder.delete.setText("Delete");

            viewHolder.regno.setTextColor(Color.WHITE);
            viewHolder.babyname.setTextColor(Color.WHITE);
            viewHolder.fathername.setTextColor(Color.WHITE);
            viewHolder.mothername.setTextColor(Color.WHITE);
            viewHolder.gender.setTextColor(Color.WHITE);
            viewHolder.maturity.setTextColor(Color.WHITE);
            viewHolder.dateofbirth.setTextColor(Color.WHITE);
            viewHolder.deliverymode.setTextColor(Color.WHITE);
            viewHolder.delete.setTextColor(Color.WHITE);

        }else {
            ObestViewHolder holder = (ObestViewHolder) viewholder;
            // getItem subtracts one for the header. Example: with three records, positions 1 to 3
            // map to indices 0 to 2.
            final Obestbeen obestbeen = getItem(position);
            holder.regno.setText(obestbeen.getRegno());
            holder.babyname.setText(obestbeen.getChildname());
            holder.fathername.setText(obestbeen.getFathername());
            holder.mothername.setText(obestbeen.getMothername());
            holder.gender.setText(obestbeen.getGender());
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            holder.regno.setText(obestbeen.getRegno());
            holder.deliverymode.setText(obestbeen.getDeliverymode());
            holder.dateofbirth.setText(obestbeen.getDateofbirth());
            holder.maturity.setText(obestbeen.getMaturity());
        }
    }

     @Override
    public int getItemCount() {
        // An empty list still yields one row, the header alone.
        return  obestbeens.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_HEADER;

        return TYPE_ITEM;
    }

    private Obestbeen getItem(int position) {
        // Reached only for positions above 0; position 0 would give index -1.
        return obestbeens.get(position - 1);
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }
}
