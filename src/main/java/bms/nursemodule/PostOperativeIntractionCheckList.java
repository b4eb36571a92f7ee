/*
 * Lists post-operative instruction checklist entries and opens
 * PostOperativeintractionChecklistForm in the shared sub-frame. The form opens blank from the add
 * button, or preloaded with one entry the user tapped. The entries come from
 * GetPatientPostoperativeinsttructionchecklist, and its callback is kept in listed so that saving
 * a new entry can fetch them again. Saved entries come back through the form's GetFragmentData
 * callback. Its getResult rebuilds postOerativechkLst around them, and its isTrueResult refreshes
 * the RecyclerView. setPagerAdapter must be called before a form is opened.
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
import apis.PostOperativeInstructionChkList.GetPatientPostoperativeinsttructionchecklist;
import apis.PostOperativeInstructionChkList.PostOperativeInstructionRecyclerAdapter;

import interfaces.GetFragmentData;
import interfaces.GetResultObject;

import java.util.ArrayList;

public class PostOperativeIntractionCheckList extends Fragment implements View.OnClickListener {

    private Context context;
    private MainViewPagerAdapter mainViewPagerAdapter;
    Button addbtn;
    private RecyclerView recyclerView;
    private PostOperativeInstructionRecyclerAdapter postOperativeInstructionRecyclerAdapter;
    /**
     * The rows the adapter shows. The fetch callback replaces the list whole, and the form
     * callback rebuilds it in place after a save.
     */
    private ArrayList<GetPostOperativeChkLstPojo> postOerativechkLst = new ArrayList<>();
    /**
     * Copy of the rows taken at the start of each save. isTrueResult later reads it to choose how
     * to refresh the view.
     */
    private ArrayList<GetPostOperativeChkLstPojo> tempList = new ArrayList<>();
    /**
     * The row the list adapter reported last. isTrueResult(true) opens the form only once
     * getResult has set it.
     */
    private GetPostOperativeChkLstPojo chkLstPojo;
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


        View view = inflater.inflate(R.layout.fragment_post_operative_intraction_check_list, container, false);

        // The RecyclerView is set up before the fetch starts, so the fetch callback finds it
        // assigned.
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        postOperativeInstructionRecyclerAdapter = new PostOperativeInstructionRecyclerAdapter(context, new GetFragmentData() {
            @Override
            public void getResult(ArrayList<?> particulars) {
                chkLstPojo = (GetPostOperativeChkLstPojo) particulars.get(0);
            }

            @Override
            public void isTrueResult(boolean flag) {

                if (flag && chkLstPojo != null) {
                    ArrayList<GetPostOperativeChkLstPojo> chkLstPojos = new ArrayList<>();
                    chkLstPojos.add(chkLstPojo);
                    // The row is handed to the form after the transaction is committed. This works
                    // because commit only schedules the transaction, so the form's view, which
                    // reads the list, is built later.
                    PostOperativeintractionChecklistForm checklistForm = loadPostOperativeCheckListINstructionForm();
                    checklistForm.setPostOerativechkLst(chkLstPojos);
                }
            }
        });

        // Assigning listed inside the call keeps this callback, so the form's save handler can
        // reuse it for a new fetch.
        new GetPatientPostoperativeinsttructionchecklist(context, listed = new GetResultObject() {
            @Override
            public void getResult(ArrayList<?> objects) {
                postOerativechkLst = (ArrayList<GetPostOperativeChkLstPojo>) objects;
                postOperativeInstructionRecyclerAdapter.setGetPostOperativeChkLstPojos(postOerativechkLst);
                recyclerView.setAdapter(postOperativeInstructionRecyclerAdapter);

            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        addbtn = (Button) view.findViewById(R.id.btn_postoperatiintractionvecheclist);
        addbtn.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_postoperatiintractionvecheclist:
                loadPostOperativeCheckListINstructionForm();
                break;
        }
    }

    /**
     * Creates a new form each time and wires its save result into this screen's list. It then
     * places the form in the sub-frame and returns it, so the edit path can preload rows.
     */
    private PostOperativeintractionChecklistForm loadPostOperativeCheckListINstructionForm() {

        PostOperativeintractionChecklistForm intractionChecklistForm = new PostOperativeintractionChecklistForm();
        intractionChecklistForm.setGetFragmentData(new GetFragmentData() {
            @Override
            public void getResult(ArrayList<?> particulars) {

                tempList = new ArrayList<>();
                tempList.addAll(postOerativechkLst);
                if (postOerativechkLst.size() > 0)
                    postOerativechkLst.clear();


                GetPostOperativeChkLstPojo chkLstPojo = (GetPostOperativeChkLstPojo) particulars.get(0);
                // Example: rows are [A, B, C] and B at position 1 is edited into B'. The snapshot
                // drops B, giving [A, C], and the list becomes [B', A, C]. A new row N gives [N,
                // A, B, C] until the new fetch's callback replaces the list.
                if (chkLstPojo.isEdited()) {
                    tempList.remove(chkLstPojo.getEditedItemPosition());
                } else // new rows take their ids from the service's list
                    new GetPatientPostoperativeinsttructionchecklist(context, listed).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                // The saved entries always go first, and the rest keep their order.
                postOerativechkLst.addAll((ArrayList<GetPostOperativeChkLstPojo>) particulars);
                postOerativechkLst.addAll(tempList);
                postOperativeInstructionRecyclerAdapter.setGetPostOperativeChkLstPojos(postOerativechkLst);
            }

            @Override
            public void isTrueResult(boolean flag) {
                // If the save failed (flag is false) or the snapshot was empty, the adapter is set
                // on the RecyclerView again, which rebinds every row. Otherwise only a change
                // notice is sent.
                if (flag && tempList.size() > 0)
                    postOperativeInstructionRecyclerAdapter.notifyDataSetChanged();
                else
                    recyclerView.setAdapter(postOperativeInstructionRecyclerAdapter);
            }
        });

        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.subFragmentFrameLAyout, intractionChecklistForm);
        fragmentTransaction.commit();
        isDetached();
        // This fails with a null adapter unless setPagerAdapter has been called.
        mainViewPagerAdapter.getSubFragmentFrameLAyout().setVisibility(View.VISIBLE);

        return intractionChecklistForm;


    }

}
