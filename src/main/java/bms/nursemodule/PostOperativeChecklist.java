/*
 * Shows the patient's post-operative checklist entries in a list and opens
 * PostOrerativeChecklistForm in a shared sub-frame. The form opens blank from the add button, or
 * filled with one entry the user tapped. onCreateView fetches the entries through
 * GetPostOprativeCheckListDetails and keeps that fetch's callback in listed, so a later save can
 * fetch again through it. The form reports back through a GetFragmentData callback. Its getResult
 * merges the saved entries into postOerativechkLst, and its isTrueResult refreshes the
 * RecyclerView. setPagerAdapter must be called before any form is opened, because opening one
 * shows the pager adapter's sub-frame.
 */
package bms.nursemodule;

import adapter.MainViewPagerAdapter;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import apis.PostOperativeCheckList.GetPostOperativeChkLstPojo;
import apis.PostOperativeCheckList.GetPostOprativeCheckListDetails;
import apis.PostOperativeCheckList.PostOperativeRecyclerAdapter;

import interfaces.GetFragmentData;
import interfaces.GetResultObject;

import java.util.ArrayList;

public class PostOperativeChecklist extends Fragment implements View.OnClickListener{


    private Context context;
    private MainViewPagerAdapter mainViewPagerAdapter;
    Button addbtn;
    private RecyclerView recyclerView;
    /**
     * The rows the adapter shows. The list is replaced whole whenever the service answers, and
     * rebuilt in place after each save.
     */
    private ArrayList<GetPostOperativeChkLstPojo> postOerativechkLst = new ArrayList<>();
    /**
     * Snapshot of the rows taken before a save. It is used to rebuild the list, and later in
     * isTrueResult to choose between notifying the adapter and attaching it again.
     */
    private ArrayList<GetPostOperativeChkLstPojo> tempList = new ArrayList<>();
    private PostOperativeRecyclerAdapter postOperativeRecyclerAdapter;
    /**
     * The last row the list adapter reported. getResult sets it and isTrueResult(true) reads it,
     * so the adapter must make those two calls in that order.
     */
    private GetPostOperativeChkLstPojo getPostOperativeChkLstPojo;
    /**
     * Assigned where the first fetch starts, so saving a new entry can run the same fetch again
     * and let its rows replace the list.
     */
    private GetResultObject listed;

    public void setPagerAdapter(MainViewPagerAdapter pagerAdapter) {
        this.mainViewPagerAdapter = pagerAdapter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_post_operative_checklist, container, false);
        postOperativeRecyclerAdapter = new PostOperativeRecyclerAdapter(context, new GetFragmentData() {
            @Override
            public void getResult(ArrayList<?> particulars) {
                getPostOperativeChkLstPojo = (GetPostOperativeChkLstPojo) particulars.get(0);
            }

            @Override
            public void isTrueResult(boolean flag) {
                // Opens the form to edit this one row. The rows are handed over after commit,
                // which only schedules the transaction, so the form's onCreateView has not read
                // its list yet.
                if(flag && getPostOperativeChkLstPojo!=null){
                    ArrayList<GetPostOperativeChkLstPojo> datalist = new ArrayList<>();
                    datalist.add(getPostOperativeChkLstPojo);
                    PostOrerativeChecklistForm form = loadPostOperativeChekList();
                    form.setPostOerativechkLst(datalist);
                }
            }
        });

        new GetPostOprativeCheckListDetails(context, listed = new GetResultObject() {
            @Override
            public void getResult(ArrayList<?> objects) {

                postOerativechkLst = (ArrayList<GetPostOperativeChkLstPojo>) objects;
                postOperativeRecyclerAdapter.setGetPostOperativeChkLstPojos(postOerativechkLst);
                recyclerView.setAdapter(postOperativeRecyclerAdapter);

            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        addbtn = (Button) view.findViewById(R.id.btn_postoperativecheclist);
        addbtn.setOnClickListener(this);

        recyclerView = (RecyclerView)view.findViewById(R.id.recycler_data);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case  R.id.btn_postoperativecheclist :
                loadPostOperativeChekList();
                break;
        }
    }

    /**
     * Builds a new form and wires its save callback to this screen's list. It then swaps the form
     * into the sub-frame and returns it, so a caller can preload rows.
     */
    private PostOrerativeChecklistForm loadPostOperativeChekList() {

        PostOrerativeChecklistForm postOrerativeChecklistForm = new PostOrerativeChecklistForm();
        postOrerativeChecklistForm.setGetFragmentData(new GetFragmentData() {
            @Override
            public void getResult(ArrayList<?> particulars) {
                tempList = new ArrayList<>();
                tempList.addAll(postOerativechkLst);
                if(postOerativechkLst.size()>0)
                postOerativechkLst.clear();

                GetPostOperativeChkLstPojo chkLstPojo = (GetPostOperativeChkLstPojo) particulars.get(0);
                 // Example: rows are [A, B, C] and B at position 1 is edited into B'. tempList
                 // becomes [A, C] and the list becomes [B', A, C]. A new row N instead gives [N,
                 // A, B, C] until the new fetch replaces the list.
                 if(chkLstPojo.isEdited()){
                     tempList.remove(chkLstPojo.getEditedItemPosition());
                 } else // new rows take their ids from the service's list
                     new GetPostOprativeCheckListDetails(context, listed).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                // The saved entries always go first, and the earlier entries follow in their old
                // order.
                postOerativechkLst.addAll((ArrayList<GetPostOperativeChkLstPojo>) particulars);
                postOerativechkLst.addAll(tempList);
                postOperativeRecyclerAdapter.setGetPostOperativeChkLstPojos(postOerativechkLst);
            }

            @Override
            public void isTrueResult(boolean flag) {
                if(flag) {
                    // An empty snapshot means the adapter may never have been attached, so it is
                    // attached now. Otherwise a change notice is enough.
                    if(tempList.size()>0)
                        postOperativeRecyclerAdapter.notifyDataSetChanged();
                    else
                        recyclerView.setAdapter(postOperativeRecyclerAdapter);
                }
            }
        });

        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.subFragmentFrameLAyout, postOrerativeChecklistForm);
        fragmentTransaction.commit();
        isDetached();
        // This needs setPagerAdapter to have been called first; otherwise the call fails with a
        // null adapter.
        mainViewPagerAdapter.getSubFragmentFrameLAyout().setVisibility(View.VISIBLE);
        return postOrerativeChecklistForm;
    }
}
