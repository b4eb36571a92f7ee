/*
 * Shows a pre-operative checklist as a list, lets the user tick rows and posts the ticked rows to
 * the server. The rows come from a list passed to setPreoperativechecklist, which also marks the
 * save as an update. When that list is null or empty, onCreateView starts a fetch instead. Save
 * reads the rows back from the adapter, keeps those whose radio is checked and sends them with the
 * update flag. The server's reply decides whether the listener from setGetFragmentData gets the
 * saved rows and true, or only false; Clear and a successful save untick every row and redraw the
 * list.
 */
package bms.nursemodule;

import Fenrinia.PreorerativeChecklistDetails;

import adapter.PreOperativeRecyclerAdapterForInsert;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import apis.GetPreOperativeDataForInsert;
import apis.InsertPreoperative;

import interfaces.GetFragmentData;
import interfaces.GetResultObject;
import interfaces.StringCallback;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PreOperativeChecklistForm extends Fragment implements View.OnClickListener {
    private Context context;
    private RecyclerView recyclerView;
    private PreOperativeRecyclerAdapterForInsert preOperativeRecyclerAdapter;
    /**
     * Rows shown in the list; replaced by the setter or by the fetch result, and the same list
     * that clearFrom resets.
     */
    private ArrayList<PreorerativeChecklistDetails> preoperativechecklist = new ArrayList<>();
    private Button btn_close, btn_clear, btn_save;
    private GetFragmentData getFragmentData;
    /**
     * True only after setPreoperativechecklist has been called; it stays false when the rows came
     * from the fetch, and is passed unchanged to InsertPreoperative on each save.
     */
    private boolean isUpdate = false;

    /**
     * Must be called before onCreateView for these rows to be shown, because a non-empty list
     * there skips the fetch.
     */
    public void setPreoperativechecklist(ArrayList<PreorerativeChecklistDetails> preoperativechecklist) {
        this.preoperativechecklist = preoperativechecklist;
        isUpdate = true;
    }

    /**
     * Receives the saved rows and the success flag after each save reply; the reply handler calls
     * it without a null check, so it must be set before Save is used.
     */
    public void setGetFragmentData(GetFragmentData getFragmentData) {
        this.getFragmentData = getFragmentData;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the adapter, the async calls and the toasts, which run from callbacks outside
        // the lifecycle methods.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pre_operative_checklist_form, container, false);
        recyclerView = view.findViewById(R.id.recycler_data);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Rows that were handed in are shown at once; otherwise the list has no adapter until the
        // fetch returns, and Save and Clear do nothing until then.
        if (preoperativechecklist != null && preoperativechecklist.size() > 0) {
            preOperativeRecyclerAdapter = new PreOperativeRecyclerAdapterForInsert(context, preoperativechecklist);
            recyclerView.setAdapter(preOperativeRecyclerAdapter);
            // A cache size equal to the row count keeps every row's view instead of rebinding
            // recycled ones as the user scrolls.
            recyclerView.setItemViewCacheSize(preoperativechecklist.size());
        } else {
            new GetPreOperativeDataForInsert(context, new GetResultObject() {
                @Override
                public void getResult(ArrayList<?> result) {
                    preoperativechecklist = new ArrayList<>();
                    // Replaces the field, so that clearFrom later resets the same row objects the
                    // adapter shows.
                    preoperativechecklist = (ArrayList<PreorerativeChecklistDetails>) result;
                    preOperativeRecyclerAdapter = new PreOperativeRecyclerAdapterForInsert(context, preoperativechecklist);
                    recyclerView.setAdapter(preOperativeRecyclerAdapter);
                    recyclerView.setItemViewCacheSize(preoperativechecklist.size());
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        btn_close = view.findViewById(R.id.id_closebtnpoc);
        btn_close.setOnClickListener(this);
        btn_clear = view.findViewById(R.id.id_clearbtnpoc);
        btn_clear.setOnClickListener(this);
        btn_save = view.findViewById(R.id.id_savepoc);
        btn_save.setOnClickListener(this);


        return view;
    }

    @Override
    public void onClick(View v) {
        int viewid = v.getId();
        switch (viewid) {
            case R.id.id_closebtnpoc:
                // Close leaves the screen through the activity's normal back handling.
                getActivity().onBackPressed();
                break;
            case R.id.id_clearbtnpoc:
                clearFrom();
                break;
            case R.id.id_savepoc:
                // With no adapter the fetch has not returned yet, so there is nothing to save.
                if (preOperativeRecyclerAdapter == null) {
                    break;
                }
                // Reads the rows from the adapter, which holds the user's edits, rather than from
                // the field.
                final ArrayList<PreorerativeChecklistDetails> getpreoperativechecklist = preOperativeRecyclerAdapter.getGetpreoperativechecklist();
                if (getpreoperativechecklist.size() > 0) {
                    final ArrayList<PreorerativeChecklistDetails> selectedDataForInsertList = new ArrayList<>();
                    for (int i = 0; i < getpreoperativechecklist.size(); i++) {
                        // Only rows with their radio checked are sent; if none are checked, no
                        // request is made.
                        if (getpreoperativechecklist.get(i).isRadioChecked()) {
                            selectedDataForInsertList.add(getpreoperativechecklist.get(i));
                        }
                    }
                    if (selectedDataForInsertList.size() > 0) {

                        new InsertPreoperative(context, isUpdate, selectedDataForInsertList, new StringCallback() {
                            @Override
                            public void getStringCallback(String result) {
                                String Message = "";
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    if (jsonObject.has("SrNo")) {
                                        String srno = jsonObject.getString("SrNo");
                                        // The returned serial number is stored on the first
                                        // selected row only; with three rows ticked, rows two and
                                        // three keep their old id.
                                        selectedDataForInsertList.get(0).setPreOperativeChkListId(srno);
                                    }
                                    if (jsonObject.has("Message")) {
                                        Message = jsonObject.getString("Message");
                                        Toast bmsvalidation = Toast.makeText(context, Message + "", Toast.LENGTH_SHORT);
                                        bmsvalidation.setGravity(Gravity.CENTER, 0, 0);
                                        bmsvalidation.show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                // Success depends on this exact text, case ignored; a reply that
                                // failed to parse leaves Message empty, so it takes the false
                                // branch.
                                if (Message.equalsIgnoreCase("Record saved successfully")) {
                                    getFragmentData.getResult(selectedDataForInsertList);
                                    getFragmentData.isTrueResult(true);

                                    // On success the form is reset, so the saved ticks are not
                                    // sent again by a second press.
                                    clearFrom();

                                } else {
                                    getFragmentData.isTrueResult(false);
                                }

                            }
                        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                    }
                }
                break;

        }


    }

    /**
     * clear the values
     */
    private void clearFrom() {
        // There is nothing to reset before the rows are loaded.
        if (preOperativeRecyclerAdapter == null) {
            return;
        }
        // Points the adapter back at the fragment's row list before unticking, so the adapter and
        // this loop work on the same objects.
        preOperativeRecyclerAdapter.setGetpreoperativechecklist(preoperativechecklist);
        for (int i = 0; i < preoperativechecklist.size(); i++) {
            if (preoperativechecklist.get(i).isRadioChecked()) {
                preoperativechecklist.get(i).setRadioChecked(false);
            }
            if (!preoperativechecklist.get(i).getRemark1().equalsIgnoreCase("")) {
                preoperativechecklist.get(i).setRemark1(preoperativechecklist.get(i).getRemark1());
            }

        }
        // Redraws every row so the cleared radios show.
        preOperativeRecyclerAdapter.notifyDataSetChanged();
    }
}
