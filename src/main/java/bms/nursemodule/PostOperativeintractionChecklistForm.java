/*
 * Shows a fill-in instruction checklist, saves the checked rows and reports the outcome to the
 * screen that set its GetFragmentData callback. Rows come from setPostOerativechkLst, called
 * before the view is built, which also marks the save as an update. When no rows were given, they
 * come from GetPostOperativeDataForInsert instead. Save collects the rows whose radio is checked
 * and sends them, with isUpdate, through InsertPostoperativeInstruction. On the success message it
 * calls getResult, then isTrueResult(true), then clears the form. Clear unchecks every row and
 * redraws the list.
 */
package bms.nursemodule;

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

import apis.PostOperativeCheckList.GetPostOperativeChkLstPojo;
import apis.PostOperativeCheckList.GetPostOperativeDataForInsert;
import apis.PostOperativeInstructionChkList.InsertPostoperativeInstruction;
import apis.PostOperativeInstructionChkList.PostOperativeInstructionRecyclerAdapterForInsert;

import interfaces.GetFragmentData;
import interfaces.GetResultObject;
import interfaces.StringCallback;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PostOperativeintractionChecklistForm extends Fragment implements View.OnClickListener {

    private Context context;
    private RecyclerView recyclerView;
    /**
     * The form's rows. They are either preloaded by the list screen or replaced by the fetch
     * result, and ClearFrom resets the adapter back to them.
     */
    private ArrayList<GetPostOperativeChkLstPojo> postOerativechkLst = new ArrayList<>();
    private Button btn_close, btn_clear, btn_save;
    private PostOperativeInstructionRecyclerAdapterForInsert postOperativeInstructionRecyclerAdapterForInsert;
    private GetFragmentData getFragmentData;
    /**
     * False for a blank form. Only setPostOerativechkLst turns it on, and the value is passed as
     * it is to the insert request.
     */
    private boolean isUpdate = false;


    public void setPostOerativechkLst(ArrayList<GetPostOperativeChkLstPojo> postOerativechkLst) {
        this.postOerativechkLst = postOerativechkLst;
        isUpdate = true;
    }

    public void setGetFragmentData(GetFragmentData getFragmentData) {
        this.getFragmentData = getFragmentData;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_post_operativeintraction_checklist_form, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // A preloaded, non-empty list skips the fetch. A null or empty list falls through to
        // loading fresh rows from the service.
        if (postOerativechkLst != null && postOerativechkLst.size() > 0) {

            postOperativeInstructionRecyclerAdapterForInsert = new PostOperativeInstructionRecyclerAdapterForInsert(context, postOerativechkLst);
            recyclerView.setAdapter(postOperativeInstructionRecyclerAdapterForInsert);
            // Keeps as many off-screen row views as there are rows, so rows scrolled out of sight
            // keep their views instead of being recycled.
            recyclerView.setItemViewCacheSize(postOerativechkLst.size());

        } else {

            new GetPostOperativeDataForInsert(context, new GetResultObject() {
                @Override
                public void getResult(ArrayList<?> objects) {
                    postOerativechkLst = (ArrayList<GetPostOperativeChkLstPojo>) objects;
                    postOperativeInstructionRecyclerAdapterForInsert = new PostOperativeInstructionRecyclerAdapterForInsert(context, postOerativechkLst);
                    recyclerView.setAdapter(postOperativeInstructionRecyclerAdapterForInsert);
                    recyclerView.setItemViewCacheSize(postOerativechkLst.size());
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        }

        btn_close = (Button) view.findViewById(R.id.id_closebtnpoc);
        btn_close.setOnClickListener(this);
        btn_clear = (Button) view.findViewById(R.id.id_clearbtnpoc);
        btn_clear.setOnClickListener(this);
        btn_save = (Button) view.findViewById(R.id.id_savepoc);
        btn_save.setOnClickListener(this);

        return view;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_closebtnpoc:
                getActivity().onBackPressed();
                break;

            case R.id.id_clearbtnpoc:
                // Clear and save both need the adapter, which stays null until rows have been set,
                // either preloaded or fetched.
                if (postOperativeInstructionRecyclerAdapterForInsert != null) {
                    ClearFrom();
                }
                break;

            case R.id.id_savepoc:

                if (postOperativeInstructionRecyclerAdapterForInsert == null) {
                    break;
                }
                ArrayList<GetPostOperativeChkLstPojo> list = postOperativeInstructionRecyclerAdapterForInsert.getGetpreoperativechecklist();

                // An empty adapter list shows a warning. A non-empty list with no checked row
                // sends nothing and shows nothing.
                if (list.size() > 0) {
                    final ArrayList<GetPostOperativeChkLstPojo> postOperativeChkLstPojo = new ArrayList<>();
                    for (int index = 0; index < list.size(); index++) {


                        // Only checked rows are saved. For example, five rows with rows 0 and 3
                        // checked send a two-item list.
                        if (list.get(index).isRadioChecked()) {
                            postOperativeChkLstPojo.add(list.get(index));
                        }

                    }
                    if (postOperativeChkLstPojo.size() > 0) {
                        InsertPostoperativeInstruction instructionChkList = new InsertPostoperativeInstruction(context, isUpdate, postOperativeChkLstPojo, new StringCallback() {
                            @Override
                            public void getStringCallback(String s) {
                                String message = "";
                                try {

                                    JSONObject jsonObject = new JSONObject(s);
                                    // The returned SrNo is stored only on the first saved row.
                                    // That row is also the one whose isEdited flag the list screen
                                    // reads.
                                    if (jsonObject.has("SrNo")) {
                                        String SrNo = jsonObject.getString("SrNo");
                                        postOperativeChkLstPojo.get(0).setPreOperativeChkListId(SrNo);
                                    }
                                    if (jsonObject.has("Message")) {
                                        message = jsonObject.getString("Message");
                                        Toast toast = Toast.makeText(context, "" + message, Toast.LENGTH_SHORT);
                                        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER, 0, 0);
                                        toast.show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Success depends on the exact message text, ignoring case. A
                                // parse failure leaves message empty, and any other text also
                                // reports false. getFragmentData must have been set, or this
                                // callback fails.
                                if (message.equalsIgnoreCase("Record saved successfully")) {
                                    // getResult has to come before isTrueResult(true): the list
                                    // screen rebuilds its rows in the first call and refreshes the
                                    // view in the second.
                                    getFragmentData.getResult(postOperativeChkLstPojo);
                                    getFragmentData.isTrueResult(true);
                                    ClearFrom();
                                } else {
                                    getFragmentData.isTrueResult(false);
                                }
                            }
                        });

                        instructionChkList.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }

                } else {
                    Toast.makeText(context, "Enter Valid Details", Toast.LENGTH_SHORT).show();
                }

                break;

        }
    }

    /**
     * Points the adapter back at postOerativechkLst, unchecks every row in it and redraws all
     * rows. It needs a non-null adapter, which both callers ensure.
     */
    private void ClearFrom() {

        postOperativeInstructionRecyclerAdapterForInsert.setGetpreoperativechecklist(postOerativechkLst);
        for (int i = 0; i < postOerativechkLst.size(); i++) {
            if (postOerativechkLst.get(i).isRadioChecked()) {
                postOerativechkLst.get(i).setRadioChecked(false);
            }
            if (!postOerativechkLst.get(i).getRemark1().equalsIgnoreCase("")) {
                postOerativechkLst.get(i).setRemark1(postOerativechkLst.get(i).getRemark1());
            }
        }
        postOperativeInstructionRecyclerAdapterForInsert.notifyDataSetChanged();
    }


}
