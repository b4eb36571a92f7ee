/*
 * Shows nursing assessment records as a table in a RecyclerView. Adapter position 0 is a dark gray
 * header row of white column labels, and each later position n shows the list element at index
 * n-1. The record list and the GetFragmentData receiver come in through setters after
 * construction. The list starts empty, so until it is set only the header shows. Tapping a row's
 * add/edit cell marks that record as edited and hands it to the receiver. Tapping delete starts a
 * DeleteDialysisNurse task and removes the record locally only when the returned message reports
 * success.
 */
package adapter;

import Fenrinia.NursingaccessmentPojo;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import apis.DeleteDialysisNurse;
import apis.Nursingassesmentviewholder;
import apis.NursingassesmentviewholderHeader;

import bms.nursemodule.R;

import interfaces.GetFragmentData;
import interfaces.StringCallback;

import java.util.ArrayList;

public class NursingAssesmentRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * View type codes returned by getItemViewType and tested in onCreateViewHolder;
     * getItemViewType only ever produces these two values.
     */
    private final int TYPE_HEADER = 0;
    private final int TYPE_ITEM = 1;
    private Context context;
    private GetFragmentData getFragmentData;
    /**
     * Backing list, where index i is shown at adapter position i+1. setNursingaccessmentPojo
     * replaces this reference with the caller's own list.
     */
    private ArrayList<NursingaccessmentPojo> nursingassesmentpojo = new ArrayList<>();
    public NursingAssesmentRecyclerAdapter(Context context)
    {
        this.context=context;
    }

    public void setGetFragmentData(GetFragmentData getFragmentData)
    {
        this.getFragmentData=getFragmentData;
    }
    /**
     * Stores the caller's list as is and makes no notify call, so the caller must trigger a
     * refresh for the new rows to appear.
     */
    public void setNursingaccessmentPojo(ArrayList<NursingaccessmentPojo> nursingaccessmentPojo)
    {
            this.nursingassesmentpojo=nursingaccessmentPojo;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
            // Both view types inflate the same layout. Only the header is tinted dark gray and
            // wrapped in the header holder type, which onBindViewHolder later tests with
            // instanceof.
            if(viewType==TYPE_ITEM)
            {
                View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.nursingassesment_header,parent,false);
                return new Nursingassesmentviewholder(view);
            }
            else if(viewType==TYPE_HEADER)
            {
                View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.nursingassesment_header,parent,false);
                view.setBackgroundColor(Color.DKGRAY);
                return new NursingassesmentviewholderHeader(view);
            }
        // Reached only for a view type other than 0 or 1, which getItemViewType never returns.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {

        // Header cells get fixed label text in white so they read against the dark gray background
        // set in onCreateViewHolder.
        if(holder instanceof NursingassesmentviewholderHeader)
        {
            NursingassesmentviewholderHeader nursingassesmentviewholderHeader= (NursingassesmentviewholderHeader) holder;
            nursingassesmentviewholderHeader.txt_add.setText("Add/Edit");
            nursingassesmentviewholderHeader.txt_cardovascular.setText("Cardovascular");
            nursingassesmentviewholderHeader.txt_pulmonary.setText("Pulmonary");
            nursingassesmentviewholderHeader.txt_edema.setText("Edema");
            nursingassesmentviewholderHeader.txt_accesstype.setText("AccessType");
            nursingassesmentviewholderHeader.txt_delete.setText("Delete");

            nursingassesmentviewholderHeader.txt_add.setTextColor(Color.WHITE);
            nursingassesmentviewholderHeader.txt_cardovascular.setTextColor(Color.WHITE);
            nursingassesmentviewholderHeader.txt_pulmonary.setTextColor(Color.WHITE);
            nursingassesmentviewholderHeader.txt_edema.setTextColor(Color.WHITE);
            nursingassesmentviewholderHeader.txt_accesstype.setTextColor(Color.WHITE);
            nursingassesmentviewholderHeader.txt_delete.setTextColor(Color.WHITE);


        }
        else if(holder instanceof Nursingassesmentviewholder)
        {
            final Nursingassesmentviewholder nursingassesmentviewholder= (Nursingassesmentviewholder) holder;
            // Position n maps to list index n-1 through getItem; position 0 never reaches here
            // because it is the header type.
            final NursingaccessmentPojo item= getItem(position);

            nursingassesmentviewholder.txt_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    // Reads the record again at click time from the position this row was bound
                    // with. It then stores its list index, position - 1 (position 3 gives index
                    // 2), so the receiver can tell which element was edited. getResult gets the
                    // one-element list before isTrueResult(true) is called.
                    NursingaccessmentPojo item= getItem(position);
                    ArrayList<NursingaccessmentPojo> editedItems=new ArrayList<>();
                    item.setEdited(true);
                    item.setEditedItemPosition(position-1);
                    editedItems.add(item);
                    getFragmentData.getResult(editedItems);
                    getFragmentData.isTrueResult(true);
                }
            });
            nursingassesmentviewholder.txt_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    // Both the record and the NA_Id passed to the task are read from index
                    // position - 1 before the network task starts.
                    final NursingaccessmentPojo deletedItem = nursingassesmentpojo.get(position - 1);
                    DeleteDialysisNurse deleteDialysisNurse=new DeleteDialysisNurse(context, new StringCallback()
                    {
                        @Override
                        public void getStringCallback(String message)
                        {


                            // Only this exact text, ignoring case, counts as success. Any other
                            // message leaves the list untouched but is still shown in the toast
                            // below.
                            if (message.equalsIgnoreCase("Record Deleted Successfully"))
                            {
                                // Removes the element read at click time, wherever it now sits
                                // in the list.
                                nursingassesmentpojo.remove(deletedItem);
                                // A full refresh rebinds every row, so the rows after the removed
                                // one move up by one in position, stripe colour and the position
                                // their listeners capture.
                                notifyDataSetChanged();
                            }
                            Toast message1 = Toast.makeText(context, message, Toast.LENGTH_SHORT);
                            message1.setGravity(Gravity.CENTER,0,0);
                            message1.show();

                        }

                            }, nursingassesmentpojo.get(position-1).getNA_Id());
                    // Runs on the shared thread pool rather than AsyncTask's default serial
                    // executor, so several deletions may be in flight at once.
                    deleteDialysisNurse.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                }
            });
            // The stripe follows the adapter position. Position 1 is white, position 2 light
            // blue, and so on.
            if(position % 2 == 0)
            {
                nursingassesmentviewholder.linearLayout.setBackgroundColor(Color.rgb(192,214,235));
            }else
            {
                nursingassesmentviewholder.linearLayout.setBackgroundColor(Color.WHITE);
            }
            // An empty field is shown as a dash so the column keeps a visible placeholder; any
            // other value is shown as the getter returns it. The same rule applies to the three
            // fields below.
            if(item.getCardovascular().equalsIgnoreCase("")) {
                nursingassesmentviewholder.txt_cardovascular.setText("-");
            }
            else {
                nursingassesmentviewholder.txt_cardovascular.setText(item.getCardovascular());
            }
            if(item.getPulmonary().equalsIgnoreCase("")) {
                nursingassesmentviewholder.txt_pulmonary.setText("-");
            }
            else {
                nursingassesmentviewholder.txt_pulmonary.setText(item.getPulmonary());
            }
            if(item.getEdema().equalsIgnoreCase("")) {
                nursingassesmentviewholder.txt_edema.setText("-");
            }
            else {
                nursingassesmentviewholder.txt_edema.setText(item.getEdema());
            }
            if(item.getAccessmentconditiontype().equalsIgnoreCase("")) {
                nursingassesmentviewholder.txt_accesstype.setText("-");
            }
            else {
                nursingassesmentviewholder.txt_accesstype.setText(item.getAccessmentconditiontype());
            }

        }
    }

    @Override
    public int getItemCount()
    {
        // One extra slot for the header, so an empty list still gives a count of 1 and shows the
        // header alone.
        return nursingassesmentpojo.size()+1;
    }
    @Override
    public int getItemViewType(int position)
    {
        if (isPositionHeader(position))
        {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    /**
     * Offsets past the header, so position 1 gives element 0. Callers pass only item positions
     * here.
     */
    private NursingaccessmentPojo getItem(int position)
    {
        return nursingassesmentpojo.get(position-1);
    }

    /**
     * Only position 0 is the header; every other position is an item row.
     */
    private boolean isPositionHeader(int position)
    {
        return position == 0;
    }
}
