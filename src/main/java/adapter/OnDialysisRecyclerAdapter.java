/*
 * Shows on-dialysis observation records as a table in a RecyclerView. Position 0 is a dark gray
 * header labelled from the adapter's string fields, and position n shows element n-1 of the list
 * set through setOnDialysisDetails. The list field starts unset, so setOnDialysisDetails must be
 * called before the RecyclerView asks for the item count. Edit taps flag the record and pass it to
 * the GetFragmentData receiver. Delete taps run a DeleteOnDialysis task, drop the record from the
 * list only when the reply reports success, and then refresh every row.
 */
package adapter;

import Fenrinia.OnDialysisDetails;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import apis.OnDialysis.DeleteOnDialysis;

import bms.nursemodule.R;

import helper.ondialysislViewHolder;
import helper.ondialysislViewHolderclass;

import interfaces.GetFragmentData;
import interfaces.StringCallback;

import java.util.ArrayList;

public class OnDialysisRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private final int TYPE_HEADER = 0;
    private final int TYPE_ITEM = 1;
    private GetFragmentData getFragmentData;
    private Context context;
    /**
     * Backing list, shared by reference with the caller, where index i appears at adapter position
     * i+1.
     */
    private ArrayList<OnDialysisDetails> onDialysisDetailses;
    /**
     * Header label texts, bound into the header row in onBindViewHolder.
     */
    String O_Time="O_Time",O_Bp="O_Bp", VP="VP",UFrate="UFrate",UFRemoved="UFRemoved",TMP="TMP",Remark="Remark";


    public OnDialysisRecyclerAdapter(Context context)
    {
        this.context=context;
    }

    public void setGetFragmentData(GetFragmentData getFragmentData)
    {
        this.getFragmentData=getFragmentData;
    }
    /**
     * Stores the caller's list itself, so removals after a successful delete change that same
     * list.
     */
    public void setOnDialysisDetails(ArrayList<OnDialysisDetails> onDialysisDetails)
    {
        this.onDialysisDetailses =onDialysisDetails;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Both view types inflate the same layout. The header gets a dark gray background and its
        // own holder class, which onBindViewHolder tells apart with instanceof.
        if(viewType==TYPE_ITEM)
        {
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.ondialysis_heder,parent,false);
            return new ondialysislViewHolder(view);
        }
        else if(viewType==TYPE_HEADER)
        {
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.ondialysis_heder,parent,false);
            view.setBackgroundColor(Color.DKGRAY);
            return new ondialysislViewHolderclass(view);
        }
        // Reached only for a view type that getItemViewType never returns.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {

        // Header cells take the label fields and the fixed action words, all in white to contrast
        // with the dark gray row.
        if(holder instanceof ondialysislViewHolderclass)
        {
            ondialysislViewHolderclass ondialysislViewHolderclass= (ondialysislViewHolderclass) holder;
            ondialysislViewHolderclass.txt_time.setText(O_Time);
            ondialysislViewHolderclass.txt_bp.setText(O_Bp);
            ondialysislViewHolderclass.txt_vp.setText(VP);
            ondialysislViewHolderclass.txt_tmp.setText(TMP);
            ondialysislViewHolderclass.txt_ufrate.setText(UFrate);
            ondialysislViewHolderclass.txt_ufremoved.setText(UFRemoved);
            ondialysislViewHolderclass.txt_remark.setText(Remark);
            ondialysislViewHolderclass.txt_add.setText("Add/Edit");
            ondialysislViewHolderclass.txt_delete.setText("Delete");

            ondialysislViewHolderclass.txt_time.setTextColor(Color.WHITE);
            ondialysislViewHolderclass.txt_bp.setTextColor(Color.WHITE);
            ondialysislViewHolderclass.txt_vp.setTextColor(Color.WHITE);
            ondialysislViewHolderclass.txt_tmp.setTextColor(Color.WHITE);
            ondialysislViewHolderclass.txt_ufrate.setTextColor(Color.WHITE);
            ondialysislViewHolderclass.txt_ufremoved.setTextColor(Color.WHITE);
            ondialysislViewHolderclass.txt_remark.setTextColor(Color.WHITE);
            ondialysislViewHolderclass.txt_add.setTextColor(Color.WHITE);
            ondialysislViewHolderclass.txt_delete.setTextColor(Color.WHITE);

            
        }
        else if(holder instanceof ondialysislViewHolder)
        {
            ondialysislViewHolder ondialysislViewHolder= (ondialysislViewHolder) holder;
            final OnDialysisDetails item= getItem(position);
            // The shade follows the position. Odd positions are white,
            // even positions light blue.
            if(position % 2 == 0)
            {
                ondialysislViewHolder.ondialysis_header.setBackgroundColor(Color.rgb(192,214,235));
            }else
            {
                ondialysislViewHolder.ondialysis_header.setBackgroundColor(Color.WHITE);
            }
            // Values are shown exactly as the getters return them, with no placeholder for empty
            // fields.
            ondialysislViewHolder.txt_time.setText(item.getO_Time());
            ondialysislViewHolder.txt_bp.setText(item.getO_Bp());
            ondialysislViewHolder.txt_vp.setText(item.getVP());
            ondialysislViewHolder.txt_ufrate.setText(item.getUFrate());
            ondialysislViewHolder.txt_tmp.setText(item.getTMP());
            ondialysislViewHolder.txt_ufremoved.setText(item.getUFRemoved());
            ondialysislViewHolder.txt_remark.setText(item.getRemark());

            ondialysislViewHolder.txt_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    // Reads the record again when clicked, marks it edited and stores its list
                    // index, position - 1 (position 4 gives index 3). The receiver gets the
                    // one-element list first and isTrueResult(true) second.
                    OnDialysisDetails item= getItem(position);
                    ArrayList<OnDialysisDetails> editedItems=new ArrayList<>();
                    item.setEdited(true);
                    item.setEditedItemPosition(position-1);
                    editedItems.add(item);
                    getFragmentData.getResult(editedItems);
                    getFragmentData.isTrueResult(true);
                }
            });
            ondialysislViewHolder.txt_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {

                    // The element and its OD_Id come from the same object before the task starts,
                    // so the callback removes exactly the record whose id was sent.
                    final OnDialysisDetails deletedItem = onDialysisDetailses.get(position-1);
                    DeleteOnDialysis deleteOnDialysis=new DeleteOnDialysis(context, new StringCallback() {
                        @Override
                        public void getStringCallback(String message)
                        {


                            // Case-insensitive match against the fixed success text; any other
                            // reply only shows its toast.
                            if (message.equalsIgnoreCase("Record Deleted Successfully"))
                            {
                                onDialysisDetailses.remove(deletedItem);
                                // Rebinds all rows so that stripes and the positions captured by
                                // later rows' listeners are recomputed after the list shrinks.
                                notifyDataSetChanged();
                            }
                            Toast message1 = Toast.makeText(context, message, Toast.LENGTH_SHORT);
                            message1.setGravity(Gravity.CENTER,0,0);
                            message1.show();

                        }
                    }, deletedItem.getOD_Id());

                    // Uses the shared thread pool, so this delete does not wait behind other
                    // AsyncTasks on the default serial executor.
                    deleteOnDialysis.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            });
        }
    }

    @Override
    public int getItemCount()
    {
        // Header plus one row per record; with an empty list only the header shows.
        return onDialysisDetailses.size()+1;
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
     * Position 1 maps to element 0; called only for item positions.
     */
    private OnDialysisDetails getItem(int position)
    {
        return onDialysisDetailses.get(position-1);
    }

    private boolean isPositionHeader(int position)
    {
        return position == 0;
    }
}
