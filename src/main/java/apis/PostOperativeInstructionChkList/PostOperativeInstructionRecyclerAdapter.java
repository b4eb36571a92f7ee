/*
 * Shows a header row followed by one row per GetPostOperativeChkLstPojo in a RecyclerView table.
 * Adapter position 0 is the header, and position n shows list element n-1. getItem, getItemCount
 * and both click handlers rely on this offset. Tapping Edit passes the tapped row, marked as
 * edited, to the GetFragmentData listener. Tapping Delete runs DeletePostOperativeCheckListId and
 * removes the row from the list when the service returns its success text.
 * setGetPostOperativeChkLstPojos must be called before the adapter is used, since getItemCount
 * reads the list without a null check.
 */
package apis.PostOperativeInstructionChkList;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import apis.PostOperativeCheckList.DeletePostOperativeCheckListId;
import apis.PostOperativeCheckList.GetPostOperativeChkLstPojo;
import apis.PostOperativeCheckList.PostOperativeViewHolder;
import apis.PostOperativeCheckList.PostOperativeViewHolderHeader;

import bms.nursemodule.R;

import interfaces.GetFragmentData;
import interfaces.StringCallback;

import java.util.ArrayList;

public class PostOperativeInstructionRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private Context context;
    private GetFragmentData getFragmentData;
    /**
     * These are the only two values getItemViewType returns, and they decide which holder
     * onCreateViewHolder builds.
     */
    private final int TYPE_HEADER = 0;
    private final int TYPE_ITEM = 1;
    private ArrayList<GetPostOperativeChkLstPojo> getPostOperativeChkLstPojos;

    public PostOperativeInstructionRecyclerAdapter(
            Context context,
            GetFragmentData getFragmentData)
    {
        super();
        this.context = context;
        this.getFragmentData = getFragmentData;
    }

    public void setGetPostOperativeChkLstPojos(ArrayList<GetPostOperativeChkLstPojo> getPostOperativeChkLstPojos)
    {
        // Keeps a reference to the caller's list, so a deletion here also removes the row from
        // that list.
        this.getPostOperativeChkLstPojos = getPostOperativeChkLstPojos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Both row kinds inflate the same layout. The header differs only by its dark grey
        // background and its holder class, and onBindViewHolder uses that class to tell the two
        // apart.
        if (viewType == TYPE_ITEM)
        {
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.post_operative_header, parent, false);
            PostOperativeViewHolder vhItem = new PostOperativeViewHolder(itemView);
            return vhItem;
        }
        else if (viewType == TYPE_HEADER)
        {
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.post_operative_header, parent, false);
            itemView.setBackgroundColor(Color.DKGRAY);
            PostOperativeViewHolderHeader vhItem = new PostOperativeViewHolderHeader(itemView);
            return vhItem;
        }
        // Not reached in practice, since getItemViewType yields only TYPE_HEADER or TYPE_ITEM.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        if (holder instanceof PostOperativeViewHolderHeader)
        {
            PostOperativeViewHolderHeader vhHeader = (PostOperativeViewHolderHeader) holder;
            // The header gets fixed column titles in white, so they read against the dark grey
            // background.
            vhHeader.txt_descreption.setText("Description");
            vhHeader.txt_type.setText("Type");
            vhHeader.txt_remark.setText("Remark");
            vhHeader.txt_transdate.setText("Trans Date");
            vhHeader.txt_report.setText("Report");
            vhHeader.txt_edit.setText("Edit");
            vhHeader.txt_delete.setText("Delete");

            vhHeader.txt_descreption.setTextColor(Color.WHITE);
            vhHeader.txt_type.setTextColor(Color.WHITE);
            vhHeader.txt_remark.setTextColor(Color.WHITE);
            vhHeader.txt_transdate.setTextColor(Color.WHITE);
            vhHeader.txt_report.setTextColor(Color.WHITE);
            vhHeader.txt_edit.setTextColor(Color.WHITE);
            vhHeader.txt_delete.setTextColor(Color.WHITE);

        }

        else if (holder instanceof PostOperativeViewHolder)
        {
            PostOperativeViewHolder vhItem = (PostOperativeViewHolder) holder;
            // Reads the list at position-1; for example, adapter position 3 shows list element 2.
            final GetPostOperativeChkLstPojo details = getItem(position);

            vhItem.txt_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ArrayList<GetPostOperativeChkLstPojo> chkLstPojos = new ArrayList<>();
                    details.setEdited(true);
                    // The stored position is the list index: the adapter position less the
                    // header.
                    details.setEditedItemPosition(position-1);
                    chkLstPojos.add(details);

                    // The listener receives a one-element list, followed by the true flag. The
                    // element carries the edited flag and list index set just above.
                    getFragmentData.getResult(chkLstPojos);
                    getFragmentData.isTrueResult(true);

                }
            });

            vhItem.txt_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The id sent for deletion is read at bind time from element position-1, which
                    // is the same row as details at that moment.
                    new DeletePostOperativeCheckListId(context, new StringCallback() {
                        @Override
                        public void getStringCallback(String string) {
                            // A case-insensitive exact match of the service's success text decides
                            // removal. Any other reply is only shown as a centered toast.
                            if(string.equalsIgnoreCase("Record Deleted Successfully"))
                            {
                                // Removes the entry this row was bound to, wherever it now sits;
                                // the refresh then rebinds every row.
                                getPostOperativeChkLstPojos.remove(details);
                                notifyDataSetChanged();
                            }
                            Toast toast = Toast.makeText(context,string, Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER,0,0);
                            toast.show();
                        }
                    },getPostOperativeChkLstPojos.get(position-1).getPreOperativeChkListId())
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                }
            });

            // The stripe colour is derived from the adapter position, so even positions are
            // shaded and odd positions are white.
            if(position % 2 == 0)
            {
                vhItem.linearLayout.setBackgroundColor(Color.rgb(192,214,235));
            }

            else
            {
                vhItem.linearLayout.setBackgroundColor(Color.WHITE);
            }

            // An empty value is shown as "-", so blank fields still fill their column; the other
            // three columns follow the same rule.
            if(details.getDescription().equalsIgnoreCase(""))
                vhItem.txt_descreption.setText("-");
            else
                vhItem.txt_descreption.setText(details.getDescription());

            if(details.getType().equalsIgnoreCase(""))
                vhItem.txt_type.setText("-");
            else
                vhItem.txt_type.setText(details.getType());

            if(details.getRemark1().equalsIgnoreCase(""))
                vhItem.txt_remark.setText("-");
            else
                vhItem.txt_remark.setText(details.getRemark1());

            if(details.getTransDate().equalsIgnoreCase(""))
                vhItem.txt_transdate.setText("-");
            else
                vhItem.txt_transdate.setText(details.getTransDate());

        }
    }

    @Override
    public int getItemCount()
    {
        // One extra slot for the header: an empty list gives a count of 1, so only the header is
        // shown.
        return getPostOperativeChkLstPojos.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header, so every other position is an item row backed by list
        // element position-1.
        if (isPositionHeader(position))
            return TYPE_HEADER;

        return TYPE_ITEM;
    }


    // Position 0 is the header row, so list items are offset by one.
    private GetPostOperativeChkLstPojo getItem(int position) {
        return getPostOperativeChkLstPojos.get(position - 1);
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }
}
