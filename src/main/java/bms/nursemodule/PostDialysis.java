/*
 * Shows the post-dialysis entries loaded in the background and opens PostDialysisForm in the
 * shared sub-frame, either empty from the add button or filled when an entry in the list is
 * chosen. postDialysisDetailses holds the list the adapter shows. The form reports a saved entry
 * back through the GetFragmentData built in loadPostDialysisForm, which puts it at the front. For
 * an edit, a BooleanCallBack first removes the old entry at its stored position, so list [A,B,C]
 * with B edited becomes [A,C] and then [B',A,C].
 */
package bms.nursemodule;

import Fenrinia.PostDialysisDetails;

import adapter.MainViewPagerAdapter;
import adapter.PostDialysisRecyclerAdapter;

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

import apis.PostDialyisis.GetPostDialysis;

import interfaces.BooleanCallBack;
import interfaces.GetFragmentData;
import interfaces.GetResultObject;

import java.util.ArrayList;

public class PostDialysis extends Fragment implements View.OnClickListener {
    Button addbtn;
    private RecyclerView recyclerView;
    private PostDialysisRecyclerAdapter postDialysisRecyclerAdapter;
    private Context context;
    /**
     * The list shown by the adapter. The load callback replaces it, and the form callbacks remove
     * or prepend entries in it.
     */
    private ArrayList<PostDialysisDetails> postDialysisDetailses = new ArrayList<>();
    /**
     * Scratch copy used only while prepending a new entry.
     */
    private ArrayList<PostDialysisDetails> tempList1 = new ArrayList<>();
    private MainViewPagerAdapter mainViewPagerAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public void setPagerAdapter(MainViewPagerAdapter mainViewPagerAdapterArray) {
        this.mainViewPagerAdapter = mainViewPagerAdapterArray;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_post_dialysis, container, false);
        addbtn = (Button) view.findViewById(R.id.btn_postdialysis);
        addbtn.setOnClickListener(this);
        postDialysisRecyclerAdapter = new PostDialysisRecyclerAdapter(context);


        // Runs when the load finishes. It copies the entries, hands them to the adapter and sets
        // the handler for entries chosen in the list.
        GetResultObject getResultObject = new GetResultObject() {
            @Override
            public void getResult(ArrayList<?> list) {
                postDialysisDetailses = new ArrayList<>();

                for (PostDialysisDetails dialysisDetails : (ArrayList<PostDialysisDetails>) list) {
                    postDialysisDetailses.add(dialysisDetails);

                }
                postDialysisRecyclerAdapter.setPostDialysisDetails(postDialysisDetailses);


                GetFragmentData getFragmentData = new GetFragmentData() {
                    PostDialysisDetails postDialysisDetails;

                    @Override
                    public void getResult(ArrayList<?> list) {
                        // An empty list leaves postDialysisDetails as it was, so isTrueResult
                        // opens nothing if no entry has been chosen yet.
                        if (list.size() > 0) {
                            postDialysisDetails = (PostDialysisDetails) list.get(0);

                        }
                    }

                    @Override
                    public void isTrueResult(boolean bool) {
                        if (bool) {
                            if (postDialysisDetails != null) {
                                BooleanCallBack booleanCallBack = new BooleanCallBack() {
                                    @Override
                                    public void isTrueResult(boolean bool) {

                                        // Runs when the form reports a successful save of this
                                        // entry, before the form passes the saved copy to
                                        // loadPostDialysisForm's callback. Removing the old entry
                                        // here is what stops the edit from appearing twice.
                                        if (postDialysisDetails.isEdited()) {
                                           postDialysisDetailses.remove(postDialysisDetails.getEditedItemPosition());
                                        }

                                        postDialysisRecyclerAdapter.setPostDialysisDetails(postDialysisDetailses);
                                        postDialysisRecyclerAdapter.notifyDataSetChanged();

                                    }
                                };

                                // The entry and callback are stored on the new form after its
                                // commit is scheduled, so they are in place when its view is built
                                // and the fields are filled.
                                loadPostDialysisForm().setPostDialysisDetails(postDialysisDetails, booleanCallBack);
                            }

                        }
                    }
                };
                postDialysisRecyclerAdapter.setGetFragmentData(getFragmentData);

                recyclerView.setAdapter(postDialysisRecyclerAdapter);
            }
        };
        GetPostDialysis getPostDialysis = new GetPostDialysis(context, getResultObject);
        getPostDialysis.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // The load has already started, and its callback sets the adapter on recyclerView, so it
        // relies on this assignment having happened by then.
        recyclerView = (RecyclerView) view.findViewById(R.id.idlvpostdialysis);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_postdialysis: {

                // Opens an empty form, since no entry is passed.
                loadPostDialysisForm();

            }
            break;
        }

    }

    /**
     * Every form opened from this fragment gets its save callback here. The form calls getResult
     * with the saved entry and then isTrueResult.
     */
    private PostDialysisForm loadPostDialysisForm() {
        PostDialysisForm postDialysisForm = new PostDialysisForm();

        GetFragmentData getFragmentData = new GetFragmentData() {
            @Override
            public void getResult(ArrayList<?> list) {
                // put the new entry in front of the existing ones
                tempList1.clear();
                // The same list object is refilled rather than replaced, so the field and the
                // adapter go on referring to one list.
                tempList1.addAll(postDialysisDetailses);
                postDialysisDetailses.clear();
                postDialysisDetailses.add(0, (PostDialysisDetails) list.get(0));
                postDialysisDetailses.addAll(tempList1);
                postDialysisRecyclerAdapter.setPostDialysisDetails(postDialysisDetailses);
            }

            @Override
            public void isTrueResult(boolean bool) {
                // Refreshes whatever the flag says, so a failed save redraws the unchanged list.
                postDialysisRecyclerAdapter.notifyDataSetChanged();
            }
        };
        postDialysisForm.setGetFragmentData(getFragmentData);


        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.subFragmentFrameLAyout, postDialysisForm);

        fragmentTransaction.commit();

        isDetached();


        return postDialysisForm;
    }
}
