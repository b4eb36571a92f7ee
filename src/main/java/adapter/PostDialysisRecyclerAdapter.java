/*
 * Lists post-dialysis records under a header row in a RecyclerView, with adapter position p
 * showing list entry p - 1. setPostDialysisDetails must supply the list before the adapter is
 * attached, because getItemCount reads its size. setGetFragmentData must supply the callback
 * before Add/Edit is tapped. Add/Edit marks the record as edited with its list index and hands it
 * to that callback. Delete runs DeletePostDialysis on the thread pool and, on the success message,
 * drops the record and redraws the list.
 */
package adapter;

import Fenrinia.PostDialysisDetails;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import apis.PostDialyisis.DeletePostDialysis;

import bms.nursemodule.R;

import helper.PostdialysislViewHolder;
import helper.PostdialysislViewHolderclass;

import interfaces.GetFragmentData;
import interfaces.StringCallback;

import java.util.ArrayList;

public class PostDialysisRecyclerAdapter extends RecyclerView.Adapter {

    private final int TYPE_HEADER = 0;
    private final int TYPE_ITEM = 1;
    /**
     * Column captions, shown only in the header row.
     */
    String weight = "weight", BP = "BP", Treatment_ended = "Treatment ended", Catheter_Clamped = "Catheter Clamped", ART = "ART", VEN = "VEN";
    private Context context;
    private ArrayList<PostDialysisDetails> postDialysisDetailses;
    private GetFragmentData getFragmentData;

 public PostDialysisRecyclerAdapter(Context context){
        this.context=context;
    }

    public void setGetFragmentData(GetFragmentData getFragmentData) {
        this.getFragmentData = getFragmentData;
    }

    /**
     * Stores the caller's list itself; the delete callback removes entries from this same list, so
     * the caller sees deletions.
     */
    public void setPostDialysisDetails(ArrayList<PostDialysisDetails> postDialysisDetailses) {
        this.postDialysisDetailses = postDialysisDetailses;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both types inflate postdialysis_heder; onBindViewHolder relies on the holder class, with
        // PostdialysislViewHolderclass as the header, to choose what to fill.
        if (viewType == TYPE_ITEM) {
            View itemslayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.postdialysis_heder, parent, false);
            return new PostdialysislViewHolder(itemslayoutView);
        } else if (viewType == TYPE_HEADER) {
            View itemslayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.postdialysis_heder, parent, false);
            itemslayoutView.setBackgroundColor(Color.DKGRAY);
            return new PostdialysislViewHolderclass(itemslayoutView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof PostdialysislViewHolderclass) {
            PostdialysislViewHolderclass postdialysisheader =(PostdialysislViewHolderclass)holder;
            postdialysisheader.txt_add.setText("Add/Edit");
            postdialysisheader.txt_delete.setText("Delete");
            postdialysisheader.txt_weight.setText(weight);
            postdialysisheader.txt_bp.setText(BP);
            postdialysisheader.txt_treat_ended.setText(Treatment_ended);
            postdialysisheader.txt_catheter.setText(Catheter_Clamped);
            postdialysisheader.txt_art.setText(ART);
            postdialysisheader.txt_ven.setText(VEN);

            postdialysisheader.txt_weight.setTextColor(Color.WHITE);
            postdialysisheader.txt_bp.setTextColor(Color.WHITE);
            postdialysisheader.txt_treat_ended.setTextColor(Color.WHITE);
            postdialysisheader.txt_catheter.setTextColor(Color.WHITE);
            postdialysisheader.txt_art.setTextColor(Color.WHITE);
            postdialysisheader.txt_ven.setTextColor(Color.WHITE);
            postdialysisheader.txt_delete.setTextColor(Color.WHITE);
            postdialysisheader.txt_add.setTextColor(Color.WHITE);

        } else if (holder instanceof PostdialysislViewHolder) {
            PostdialysislViewHolder postdialysislViewHolder = (PostdialysislViewHolder) holder;
            final PostDialysisDetails postDialysisDetail = getItem(position);

            // The shade comes from the position parity, so even positions are light blue and odd
            // positions are white.
            if (position % 2 == 0) {
                // The header takes position 0, so the first record (position 1) is white and the
                // second (position 2) is light blue.
                postdialysislViewHolder.linear.setBackgroundColor(Color.rgb(192, 214, 235));

            } else {
                postdialysislViewHolder.linear.setBackgroundColor(Color.WHITE);
            }
            postdialysislViewHolder.txt_weight.setText(postDialysisDetail.getDP_Weight());
            postdialysislViewHolder.txt_bp.setText(postDialysisDetail.getDP_BP());
            postdialysislViewHolder.txt_treat_ended.setText(postDialysisDetail.getTratmentEnded());
            postdialysislViewHolder.txt_catheter.setText(postDialysisDetail.getCatheterClamped());
            postdialysislViewHolder.txt_art.setText(postDialysisDetail.getArt());
            postdialysislViewHolder.txt_ven.setText(postDialysisDetail.getVEN());

            postdialysislViewHolder.txt_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The record is read again at click time from the bound position. For position
                    // 3 the stored edit position is 2, its index in postDialysisDetailses.
                    PostDialysisDetails result = getItem(position);
                    ArrayList<Object> object = new ArrayList<>();
                    result.setEdited(true);
                    result.setEditedItemPosition(position - 1);
                    object.add(result);
                    // getResult receives a one-element list holding the record, then
                    // isTrueResult(true) follows; both calls need getFragmentData to have been
                    // set.
                    getFragmentData.getResult(object);
                    getFragmentData.isTrueResult(true);

                }
            });

            postdialysislViewHolder.txt_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delete runs as an AsyncTask on THREAD_POOL_EXECUTOR, keyed by the
                    // record's Dp_Id, and reports its outcome as a string.
                    new DeletePostDialysis(context, new StringCallback() {
                        @Override
                        public void getStringCallback(String result) {
                            // Only this message, compared ignoring case, removes the record; any
                            // other string is just shown. Removal is by the captured record rather
                            // than by index, and notifyDataSetChanged rebinds every row so the
                            // click listeners capture the shifted positions.
                            if(result.equalsIgnoreCase("Record Deleted Successfully")){
                                postDialysisDetailses.remove(postDialysisDetail);
                                notifyDataSetChanged();

                            }
                            // The returned text is toasted at screen centre for success and
                            // failure alike.
                            Toast toast = Toast.makeText(context, result, Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    }, postDialysisDetail.getDp_Id()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                }
            });


        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header; throws NullPointerException if setPostDialysisDetails has
        // not been called.
        return postDialysisDetailses.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_HEADER;
        return TYPE_ITEM;
    }

    // Position 0 is the header row, so list items are offset by one
    private PostDialysisDetails getItem(int position) {
        return postDialysisDetailses.get(position - 1);
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }


}
