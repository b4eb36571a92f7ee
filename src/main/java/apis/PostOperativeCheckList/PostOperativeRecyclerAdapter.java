/*
 * Lists post-operative checklist entries in a RecyclerView, with a column-title row at adapter
 * position 0 and each entry one position after its list index. setGetPostOperativeChkLstPojos must
 * supply the list before the RecyclerView first asks for its count. Edit taps pass the entry to
 * the GetFragmentData host. Delete taps run DeletePostOperativeCheckListId on a background
 * executor; on its success message the entry is dropped from the shared list and all rows are
 * redrawn. Data rows alternate light blue and white, and empty fields show as "-".
 */
package apis.PostOperativeCheckList;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import bms.nursemodule.R;

import interfaces.GetFragmentData;
import interfaces.StringCallback;

import java.util.ArrayList;

public class PostOperativeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int TYPE_HEADER = 0;  // Declaring Variable to Understand which View is being worked on
    // IF the view under inflation and population is header or Item
    private final int TYPE_ITEM = 1;
    /**
     * This is the caller's own list, not a copy, so a delete here also removes the entry from the
     * list the caller holds. getItemCount reads its size, so it must be set before the first
     * layout.
     */
    private ArrayList<GetPostOperativeChkLstPojo> getPostOperativeChkLstPojos;
    private Context context;
    /**
     * Receives edit requests from row taps; both of its calls run on the main thread inside the
     * click handler.
     */
    private GetFragmentData getFragmentData;
    public PostOperativeRecyclerAdapter(Context context, GetFragmentData getFragmentData) {
        this.context = context;
        this.getFragmentData = getFragmentData;
    }

    /**
     * Stores the reference without notifying the RecyclerView, so after replacing the list the
     * rows only change once the dataset is marked as changed.
     */
    public void setGetPostOperativeChkLstPojos(ArrayList<GetPostOperativeChkLstPojo> getPostOperativeChkLstPojos) {
        this.getPostOperativeChkLstPojos = getPostOperativeChkLstPojos;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types inflate the same layout; only the header is painted dark gray and later
        // filled with column titles. getItemViewType yields only 0 or 1, so the trailing null
        // return is not reached.
        if (viewType == TYPE_ITEM) {
            //Inflating Post Operative Check List ROW Layout
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.post_operative_header, parent, false);
            PostOperativeViewHolder postOperativeViewHolder = new PostOperativeViewHolder(layoutView);
            return postOperativeViewHolder;
        } else if (viewType == TYPE_HEADER) {
            //Inflating Post Operative Check List HEADER Layout
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.post_operative_header, parent, false);
            layoutView.setBackgroundColor(Color.DKGRAY);
            PostOperativeViewHolderHeader viewHolderHeader = new PostOperativeViewHolderHeader(layoutView);
            return viewHolderHeader;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Dispatches on the holder class, which follows the view type that getItemViewType picked
        // for this position.
        if (holder instanceof PostOperativeViewHolderHeader) {
            PostOperativeViewHolderHeader postOperativeViewHolderHeader = (PostOperativeViewHolderHeader) holder;
           //Setting VALUES
            postOperativeViewHolderHeader.txt_descreption.setText("Description");
            postOperativeViewHolderHeader.txt_type.setText("Type");
            postOperativeViewHolderHeader.txt_remark.setText("Remark");
            postOperativeViewHolderHeader.txt_transdate.setText("Trans Date");
            postOperativeViewHolderHeader.txt_report.setText("Report");
            postOperativeViewHolderHeader.txt_edit.setText("Edit");
            postOperativeViewHolderHeader.txt_delete.setText("Delete");

            //Setting COLOR
            postOperativeViewHolderHeader.txt_descreption.setTextColor(Color.WHITE);
            postOperativeViewHolderHeader.txt_type.setTextColor(Color.WHITE);
            postOperativeViewHolderHeader.txt_remark.setTextColor(Color.WHITE);
            postOperativeViewHolderHeader.txt_transdate.setTextColor(Color.WHITE);
            postOperativeViewHolderHeader.txt_report.setTextColor(Color.WHITE);
            postOperativeViewHolderHeader.txt_edit.setTextColor(Color.WHITE);
            postOperativeViewHolderHeader.txt_delete.setTextColor(Color.WHITE);
        } else if (holder instanceof PostOperativeViewHolder) {
            PostOperativeViewHolder postOperativeViewHolder = (PostOperativeViewHolder) holder;
            // Adapter position minus one: position 1 maps to list index 0 because the header takes
            // position 0.
            final GetPostOperativeChkLstPojo details = getItem(position);

            postOperativeViewHolder.txt_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands the tapped entry to the host as a one-item list, marked as edited. The
                    // stored position is the list index, so the first entry reports 0. The list is
                    // delivered before the true flag is sent.
                    ArrayList<GetPostOperativeChkLstPojo> getPostOperativeCheck = new ArrayList<GetPostOperativeChkLstPojo>();
                    details.setEdited(true);
                    details.setEditedItemPosition(position - 1);
                    getPostOperativeCheck.add(details);
                    getFragmentData.getResult(getPostOperativeCheck);
                    getFragmentData.isTrueResult(true);
                }
            });
            postOperativeViewHolder.txt_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is read from the list when the tap happens, using the position
                    // captured at bind time. The callback removes the entry by object rather than
                    // by index.
                    DeletePostOperativeCheckListId deletePostOperativeCheckListId=new DeletePostOperativeCheckListId(context, new StringCallback() {
                        @Override
                        public void getStringCallback(String list) {
                            // Only this exact server message, ignoring case, counts as success;
                            // any other text is just shown in the toast and the list stays as it
                            // is.
                            if(list.equalsIgnoreCase("Record Deleted Successfully")){

                                getPostOperativeChkLstPojos.remove(details);
                                notifyDataSetChanged();
                            }
                            Toast toast=Toast.makeText(context,list,Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    },getPostOperativeChkLstPojos.get(position - 1).getPreOperativeChkListId());
                    // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead
                    // of waiting in the default serial queue.
                    deletePostOperativeCheckListId.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            });


            //SETTING ROWS ALTERNATELY COLORED
            if(position % 2 == 0)
            {
                // Position 0 is the header, so the first data row (position 1) is white and the
                // second (position 2) gets the light blue.
                postOperativeViewHolder.linearLayout.setBackgroundColor(Color.rgb(192,214,235));
            }
            else
            {
                postOperativeViewHolder.linearLayout.setBackgroundColor(Color.WHITE);
            }


            //Setting VALUES from the ArrayList
            if(details.getDescription().equalsIgnoreCase("")){
                // An empty field shows "-" so the cell is never blank; type, remark and date
                // follow the same rule below.
                postOperativeViewHolder.txt_descreption.setText("-");}
            else{
                postOperativeViewHolder.txt_descreption.setText(details.getDescription());}

            if(details.getType().equalsIgnoreCase("")){
                postOperativeViewHolder.txt_type.setText("-");}
            else{
                postOperativeViewHolder.txt_type.setText(details.getType());}

            if(details.getRemark1().equalsIgnoreCase("")){
                postOperativeViewHolder.txt_remark.setText("-");}
            else{
                postOperativeViewHolder.txt_remark.setText(details.getRemark1());}

            if(details.getTransDate().equalsIgnoreCase("")){
                postOperativeViewHolder.txt_transdate.setText("-");}
            else{
                postOperativeViewHolder.txt_transdate.setText(details.getTransDate());}

        }
    }

    @Override
    public int getItemCount() {
        // An empty list still yields 1, so the header always shows; for example, 3 entries give
        // positions 0 to 3.
        return getPostOperativeChkLstPojos.size() + 1;  // 1 for Header
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_HEADER;

        return TYPE_ITEM;
    }

    private GetPostOperativeChkLstPojo getItem(int position) {
        // Shifts by one for the header; only positions from 1 upward map to a list entry.
        return getPostOperativeChkLstPojos.get(position - 1);
    }



    private boolean isPositionHeader(int position) {
        return position == 0;
    }
}
