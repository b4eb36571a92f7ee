/*
 * Shows a post-operative checklist as rows that a nurse marks, and saves the marked rows to a
 * service. The rows come from a list handed in before the view is built, which makes the save an
 * update, or from a background fetch that onCreateView starts when no list was given. Save keeps
 * only the adapter rows whose radio is checked, posts them in a background task and parses the
 * JSON reply. Only the reply message "Record saved successfully" (any case) passes the rows to the
 * GetFragmentData listener and resets the form. setGetFragmentData must be called before a save
 * reply arrives, because the reply handler uses the listener directly.
 */
package bms.nursemodule;

import android.app.Activity;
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
import apis.PostOperativeCheckList.InsertPostoperative;
import apis.PostOperativeCheckList.PostOperativeRecyclerAdapterForInsert;

import interfaces.GetFragmentData;
import interfaces.GetResultObject;
import interfaces.StringCallback;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PostOrerativeChecklistForm extends Fragment implements View.OnClickListener {


    /**
     * Rows that back the adapter. The list starts empty so that onCreateView fetches rows, and it
     * is replaced by setPostOerativechkLst or by the fetched list.
     */
    private ArrayList<GetPostOperativeChkLstPojo> postOerativechkLst = new ArrayList<>();
    private RecyclerView recyclerView;
    private PostOperativeRecyclerAdapterForInsert postOperativeRecyclerAdapter;
    private Button btn_clear, btn_save, btn_close;
    private Context context;
    private GetFragmentData getFragmentData;
    /**
     * Passed to InsertPostoperative. It becomes true only after setPostOerativechkLst is called.
     */
    private boolean isUpdate = false;

    public PostOrerativeChecklistForm() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = this.context;
    }

    /**
     * Call this before onCreateView so the given rows are shown instead of fetched. Any call, even
     * with an empty or null list, makes later saves updates, although an empty or null list still
     * makes onCreateView fetch.
     */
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
        View view = inflater.inflate(R.layout.fragment_post_orerative_checklist_form, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_data);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // A null or empty list takes the fetch branch. The adapter stays null until the fetch
        // answers, so Save and Clear do nothing before then.
        if (postOerativechkLst != null && postOerativechkLst.size() > 0) {
            postOperativeRecyclerAdapter = new PostOperativeRecyclerAdapterForInsert(context, postOerativechkLst);
            recyclerView.setAdapter(postOperativeRecyclerAdapter);
            // The cache is sized to the row count so each row's view can stay cached instead of
            // being rebound while scrolling.
            recyclerView.setItemViewCacheSize(postOerativechkLst.size());
        } else {
            GetPostOperativeDataForInsert postOperativeDataForInsert = new GetPostOperativeDataForInsert(context, new GetResultObject() {
                @Override
                public void getResult(ArrayList<?> arrayList_obj) {
                    // The cast is unchecked. The fetched list replaces the field, so later clears
                    // and detaches work on these rows.
                    postOerativechkLst = (ArrayList<GetPostOperativeChkLstPojo>) arrayList_obj;
                    postOperativeRecyclerAdapter = new PostOperativeRecyclerAdapterForInsert(context, postOerativechkLst);
                    recyclerView.setAdapter(postOperativeRecyclerAdapter);
                    recyclerView.setItemViewCacheSize(postOerativechkLst.size());
                }
            });
            // The thread-pool executor lets this task run alongside other AsyncTasks instead of
            // waiting in the default serial queue.
            postOperativeDataForInsert.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        btn_close = (Button) view.findViewById(R.id.btn_close);
        btn_close.setOnClickListener(this);
        btn_clear = (Button) view.findViewById(R.id.btn_clear);
        btn_clear.setOnClickListener(this);
        btn_save = (Button) view.findViewById(R.id.btn_save);
        btn_save.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_clear: {
                clearFrom();
            }
            break;
            case R.id.btn_close: {
                getActivity().onBackPressed();
            }
            break;
            case R.id.btn_save: {
                // There is nothing to save until some rows have been loaded.
                if (postOperativeRecyclerAdapter == null)
                    break;
                ArrayList<GetPostOperativeChkLstPojo> postOperativeChkLstPojo = postOperativeRecyclerAdapter.getGetPostOperativeChkLstPojos();
                if (postOperativeChkLstPojo.size() > 0) {
                    final ArrayList<GetPostOperativeChkLstPojo> postOperativeChkLstPojo1 = new ArrayList<>();
                    for (int i = 0; i < postOperativeChkLstPojo.size(); i++) {
                        if (postOperativeChkLstPojo.get(i).isRadioChecked()) {
                            postOperativeChkLstPojo1.add(postOperativeChkLstPojo.get(i));
                        }
                    }
                    // If rows exist but none is checked, no request is sent and no message is
                    // shown.
                    if (postOperativeChkLstPojo1.size() > 0) {
                        InsertPostoperative insertPostoperative = new InsertPostoperative(context, isUpdate, postOperativeChkLstPojo1, new StringCallback() {
                            @Override
                            public void getStringCallback(String string) {
                                String Message = "";
                                try {
                                    JSONObject jsonObject = new JSONObject(string);
                                    // The SrNo from the reply is stored on the first checked row
                                    // only. For example, with three checked rows, only the row at
                                    // index 0 receives the id.
                                    if (jsonObject.has("SrNo")) {
                                        String srno = jsonObject.getString("SrNo");
                                        postOperativeChkLstPojo1.get(0).setPreOperativeChkListId(srno);
                                    }
                                    if (jsonObject.has("Message")) {
                                        Message = jsonObject.getString("Message");
                                        Toast toast = Toast.makeText(context, Message, Toast.LENGTH_SHORT);
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                        toast.show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Message stays empty when the reply does not parse or has no
                                // Message key, so such replies report false to the listener.
                                if (Message.equalsIgnoreCase("Record saved successfully")) {
                                    getFragmentData.getResult(postOperativeChkLstPojo1);
                                    getFragmentData.isTrueResult(true);
                                    // The form is reset only after the listener has received the
                                    // saved rows.
                                    clearFrom();
                                } else {
                                    getFragmentData.isTrueResult(false);
                                }
                            }
                        });
                        insertPostoperative.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                } else
                    Toast.makeText(context, "Enter Valid Details", Toast.LENGTH_SHORT).show();
            }
            break;
        }
    }

    /**
     * Points the adapter back at the backing list, unchecks each checked row and redraws. Without
     * an adapter, before any rows are loaded, it does nothing.
     */
    private void clearFrom() {
        if (postOperativeRecyclerAdapter == null)
            return;
        postOperativeRecyclerAdapter.setGetPostOperativeChkLstPojos(postOerativechkLst);
        for (int i = 0; i < postOerativechkLst.size(); i++) {
            if (postOerativechkLst.get(i).isRadioChecked()) {
                postOerativechkLst.get(i).setRadioChecked(false);
            }
            if (!postOerativechkLst.get(i).getRemark1().equalsIgnoreCase("")) {
                postOerativechkLst.get(i).setRemark1(postOerativechkLst.get(i).getRemark1());
            }
        }
        postOperativeRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        clearFrom();
    }
}
