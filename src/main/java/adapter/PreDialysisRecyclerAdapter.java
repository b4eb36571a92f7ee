/*
 * Lists pre-dialysis measurements under a dark header row in a RecyclerView, with adapter position
 * p showing list entry p - 1. The list and the GetFragmentData callback come from setters, and the
 * list must be set before the adapter is attached, because getItemCount reads its size. Tapping a
 * row's edit field marks that record as edited, stores its list index and passes it to the
 * callback. Tapping Delete starts DeletePreDialysis on the thread pool, and on the success message
 * the record is removed and every row is rebound.
 */
package adapter;

import Fenrinia.PreDialysisDetails;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import apis.PreDialysis.DeletePreDialysis;

import bms.nursemodule.R;

import helper.PredialysislViewHolder;
import helper.PredialysislViewHolderclass;

import interfaces.GetFragmentData;
import interfaces.StringCallback;

import java.util.ArrayList;

public class PreDialysisRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    String Weight = "Weight";
    String Bp = "Bp";
    /**
     * Captions for the four measurement columns, used only in the header row.
     */
    String treatment_Initiated = "treatment Initiated";
    String Weight_gain = "Weight gain";
    private Context context;
    private GetFragmentData getFragmentData;
    private ArrayList<PreDialysisDetails> preDialysisDetailses;

    public PreDialysisRecyclerAdapter(Context context){
        this.context=context;
    }

    public void setGetFragmentData(GetFragmentData getFragmentData) {
        this.getFragmentData = getFragmentData;
    }

    /**
     * Keeps the caller's list itself, so removals made after a delete also change the caller's
     * list.
     */
    public void setPreDialysisDetails(ArrayList<PreDialysisDetails> preDialysisDetailses) {
        this.preDialysisDetailses = preDialysisDetailses;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both types use predialysis_heder; the header copy gets a dark grey background and the
        // PredialysislViewHolderclass holder that onBindViewHolder checks first.
        if (viewType == TYPE_ITEM) {
            View itemslayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.predialysis_heder, parent, false);
            return new PredialysislViewHolder(itemslayoutView);
        } else if (viewType == TYPE_HEADER) {
            View itemslayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.predialysis_heder, parent, false);
            itemslayoutView.setBackgroundColor(Color.DKGRAY);
            return new PredialysislViewHolderclass(itemslayoutView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof PredialysislViewHolderclass) {
            PredialysislViewHolderclass viewHolderclass = (PredialysislViewHolderclass) holder;
            viewHolderclass.txt_add.setText("Add/Edit");
            viewHolderclass.txt_weight.setText(Weight);
            viewHolderclass.txt_bp.setText(Bp);
            viewHolderclass.txt_treat_initiated.setText(treatment_Initiated);
            viewHolderclass.txt_weightgain.setText(Weight_gain);
            viewHolderclass.txt_delete.setText("Delete");

            viewHolderclass.txt_add.setTextColor(Color.WHITE);
            viewHolderclass.txt_weight.setTextColor(Color.WHITE);
            viewHolderclass.txt_bp.setTextColor(Color.WHITE);
            viewHolderclass.txt_treat_initiated.setTextColor(Color.WHITE);
            viewHolderclass.txt_weightgain.setTextColor(Color.WHITE);
            viewHolderclass.txt_delete.setTextColor(Color.WHITE);

        } else if (holder instanceof PredialysislViewHolder) {
            PredialysislViewHolder viewHolderClass = (PredialysislViewHolder) holder;
            final PreDialysisDetails preDialysisDetail = getItem(position);

            // Shading follows the row position. Consecutive rows
            // alternate light blue and white.
            if (position % 2 == 0) {
                // The first record sits at position 1 and is white; the second, at position 2, is
                // light blue.
                viewHolderClass.predialysis_header.setBackgroundColor(Color.rgb(192, 214, 235));

            } else {
                viewHolderClass.predialysis_header.setBackgroundColor(Color.WHITE);
            }


            viewHolderClass.txt_weight.setText(preDialysisDetail.getWeight());
            viewHolderClass.txt_bp.setText(preDialysisDetail.getBp());
            viewHolderClass.txt_treat_initiated.setText(preDialysisDetail.getTreatmentInitiated());
            viewHolderClass.txt_weightgain.setText(preDialysisDetail.getWeightgain());
            // Row edits are wired to txt_edit, while the header's Add/Edit caption is set on
            // txt_add.
            viewHolderClass.txt_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For position 2 the edit position stored is 1, the record's index in
                    // preDialysisDetailses; getResult then gets a one-element list and
                    // isTrueResult(true) follows.
                    PreDialysisDetails preDialysisDetails = getItem(position);
                    ArrayList<Object> result = new ArrayList<>();
                    preDialysisDetails.setEdited(true);
                    preDialysisDetails.setEditedItemPosition(position - 1);
                    result.add(preDialysisDetails);
                    getFragmentData.getResult(result);
                    getFragmentData.isTrueResult(true);

                }
            });

            viewHolderClass.txt_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id sent is read by position at click time, while a successful result
                    // removes the record captured at bind time.
                    new DeletePreDialysis(context, new StringCallback() {
                        @Override
                        public void getStringCallback(String result) {
                            // Any reply other than this message, compared ignoring case, leaves
                            // the list unchanged; notifyDataSetChanged rebinds all rows so each
                            // listener captures its new position.
                            if(result.equalsIgnoreCase("Record Deleted Successfully")){
                                preDialysisDetailses.remove(preDialysisDetail);
                                notifyDataSetChanged();
                            }
                            // The server text is toasted at screen centre whether or not the
                            // delete succeeded.
                            Toast toast = Toast.makeText(context, result, Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    }, preDialysisDetailses.get(position - 1).getPD_Id()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                }
            });


        }


    }


    @Override
    public int getItemCount() {
        // Adds one for the header; preDialysisDetailses must already be set, or this throws.
        return preDialysisDetailses.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_HEADER;
        return TYPE_ITEM;
    }

    // Position 0 is the header row, so list items are offset by one
    private PreDialysisDetails getItem(int position) {
        return preDialysisDetailses.get(position - 1);
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }


}
