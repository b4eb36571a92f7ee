/*
 * Shows procedure records as a RecyclerView table with one header row on top, and lets each record
 * be applied from its own row. The list is supplied through setApplayProceDetails. getItemCount
 * adds one for the header, getItemViewType marks position 0 as the header, and getItem shifts each
 * later position down by one into the list. Both row kinds are inflated from the same layout. The
 * header is painted dark grey with white captions, while data rows alternate shades and start a
 * ProcedureApply task when their Apply cell is tapped.
 */
package adapter;

import Fenrinia.ApplayProceDetails;
import Fenrinia.BillDetails;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import apis.procedure.ProcedureApply;

import bms.nursemodule.R;

import helper.ApplayProceViewHolder;
import helper.ApplayProceViewHolderclass;

import java.util.ArrayList;

public class ApplayProceAdapter extends RecyclerView.Adapter {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private Context context;
    /**
     * Captions written into the header row, one per column; the nurse caption begins with a tab
     * character.
     */
    String procedure ="Procedure",Assignby="Assign By",AssignDateTime="Assign DateTime",Applyby="Apply By",Applydatetime="Apply DateTime",Status="Status",Apply="Apply",Nurse ="\tIs Nurse";
    ArrayList<ApplayProceDetails> applayProceDetails;
    private ArrayList<BillDetails> billDetailses;
    public ApplayProceAdapter(Context context) {
        this.context=context;
    }
    public void setApplayProceDetails(ArrayList<ApplayProceDetails> applayProceDetails) {
        this.applayProceDetails = applayProceDetails;

    }

    /**
     * Both branches inflate applyproce_heder and the view type picks the holder class; the header
     * view gets its dark grey background here, once per created holder. getItemViewType yields 0
     * or 1, so this adapter's own types do not reach the final return.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.applyproce_heder, parent, false);
            return new ApplayProceViewHolder(view);
        } else if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.applyproce_heder, parent, false);
            view.setBackgroundColor(Color.DKGRAY);
            return new ApplayProceViewHolderclass(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder class chooses the branch, and ApplayProceViewHolderclass is created for
        // position 0 alone, so this branch fills the header captions.
        if (holder instanceof ApplayProceViewHolderclass) {
            ApplayProceViewHolderclass headerHolder = (ApplayProceViewHolderclass) holder;
            headerHolder.txt_proce.setText(procedure);
            headerHolder.txt_Assignby.setText(Assignby);
            headerHolder.txt_assigndatetime.setText(AssignDateTime);
            headerHolder.tet_applyby.setText(Applyby);
            headerHolder.txt_appltdatetime.setText(Applydatetime);
            headerHolder.txt_status.setText(Status);
            headerHolder.txt_apply.setText(Apply);
            headerHolder.txt_nurse.setText(Nurse);
            headerHolder.txt_proce.setTextColor(Color.WHITE);
            headerHolder.txt_Assignby.setTextColor(Color.WHITE);
            headerHolder.txt_assigndatetime.setTextColor(Color.WHITE);
            headerHolder.tet_applyby.setTextColor(Color.WHITE);
            headerHolder.txt_appltdatetime.setTextColor(Color.WHITE);
            headerHolder.txt_status.setTextColor(Color.WHITE);
            headerHolder.txt_apply.setTextColor(Color.WHITE);
            headerHolder.txt_nurse.setTextColor(Color.WHITE);

        } else if (holder instanceof ApplayProceViewHolder) {
            ApplayProceViewHolder applayProceViewHolder = (ApplayProceViewHolder) holder;
            // Position 0 is the header, so a data row at position p shows list entry p - 1; with
            // three details, positions 1, 2 and 3 read indices 0, 1 and 2.
            final ApplayProceDetails details = getItem(position);
            // The shade is taken from the row's position, so it stays the same on every rebind.
            if (position % 2 == 0) {
                applayProceViewHolder.linearLayout.setBackgroundColor(Color.rgb(192,214,235));
            } else {
                applayProceViewHolder.linearLayout.setBackgroundColor(Color.WHITE);
            }
            applayProceViewHolder.txt_proce.setText(details.getParticular());
            applayProceViewHolder.txt_Assignby.setText(details.getAssignBy());
            applayProceViewHolder.tet_applyby.setText(details.getApplyBy());
            applayProceViewHolder.txt_appltdatetime.setText(details.getApplyDateTime());
            applayProceViewHolder.txt_status.setText(details.getStatus());
            applayProceViewHolder.txt_apply.setText("Apply");
            applayProceViewHolder.txt_assigndatetime.setText(details.getAssignDateTime());
            applayProceViewHolder.txt_nurse.setText(details.getIsNurse());

            // The listener captures this row's details; each tap queues a new ProcedureApply task
            // on AsyncTask's serial executor, so taps run one after another in tap order rather
            // than in parallel.
            applayProceViewHolder.txt_apply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new ProcedureApply(context,details).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);

                }
            });

        }

    }

    /**
     * One extra row for the header: three details give a count of 4, and an empty list still gives
     * 1, so the header shows.
     */
    @Override
    public int getItemCount() {
        return applayProceDetails.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_HEADER;
        return TYPE_ITEM;
    }

    /**
     * Positions arrive from 1 upward; subtracting one skips the header slot.
     */
    private ApplayProceDetails getItem(int position) {
        return applayProceDetails.get(position - 1);
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }



}
