/*
 * Shows the birth register records in a list and opens sub-forms in place of the pager. On view
 * creation it starts a background GetBirth1 task. That task's callback stores the returned list
 * and, when the result is flagged true, builds the adapter and attaches it to the RecyclerView.
 * Tapping a row opens an AdmitForm that is handed the chosen record. The register button opens a
 * BirthregisterForm, whose callback puts a newly returned record at the head of the same list.
 * Both forms hide the view pager and show the sub-fragment frame, so setPagerAdapter must be
 * called before either form can open.
 */
package bms.nursemodule;

import Fenrinia.Birthregisterdetails;

import adapter.Birthregisterrecycleradapter;
import adapter.MainViewPagerAdapter;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import interfaces.GetFragmentData;
import interfaces.GetResultObject;

import java.util.ArrayList;

public class Birthregister extends Fragment implements View.OnClickListener
{
    /**
     * Set in onAttach and used for the background task and the layout manager, so it is only valid
     * after the fragment is attached.
     */
    private Context context;

    private Birthregisterrecycleradapter birthregisterrecycleradapter;
    private RecyclerView recyclerView;
    private Birthregisterdetails birthregister;
    /**
     * Scratch copy of the list, used only while a new record is moved to the front.
     */
    private ArrayList<Birthregisterdetails> tempList;
    /**
     * The one list shared with the adapter. The load callback assigns it, and the form callback
     * reorders it in place and hands it back.
     */
    private ArrayList<Birthregisterdetails> birthregisterdetailses;
    private MainViewPagerAdapter mainViewPagerAdapter;
    private Button btn_birthregister;


    /**
     * The pager's view pager and sub-fragment frame are used without a null check when a form
     * opens, so this must be set first.
     */
    public void setPagerAdapter(MainViewPagerAdapter pagerAdapter)
    {
        this.mainViewPagerAdapter = pagerAdapter;
    }


    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        this.context = context;

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {

        View view = inflater.inflate(R.layout.fragment_birthregister, container, false);
        btn_birthregister= (Button) view.findViewById(R.id.btn_birthregister);
        btn_birthregister.setOnClickListener(this);

        // GetFragmentData delivers the list through getResult and then reports success through
        // isTrueResult. The adapter is built in the second call.
        GetBirth1 getBirthr_Form = new GetBirth1(this.context, new GetFragmentData() {
            @Override
            public void getResult(ArrayList<?> result) {

                // Unchecked cast. If the elements are not Birthregisterdetails, the error only
                // shows up later, when they are read.
                Birthregister.this.birthregisterdetailses = (ArrayList<Birthregisterdetails>) result;
            }

            @Override
            public void isTrueResult(boolean isTrue) {
                // Relies on getResult having stored the list before isTrueResult is called. An
                // adapter is attached even for an empty list, so records saved later can be added
                // to it.
                if (isTrue ) {

                    if(Birthregister.this.birthregisterdetailses != null)
                    {
                        Birthregister.this.birthregisterrecycleradapter = new Birthregisterrecycleradapter(Birthregister.this.getActivity(), birthregisterdetailses);
                        // The first element of the row callback's result is taken as the selected
                        // record.
                        Birthregister.this.birthregisterrecycleradapter.setGetResultObject(new GetResultObject() {
                            @Override
                            public void getResult(ArrayList<?> result) {

                                // commit only schedules the transaction, so the record is handed
                                // over before the AdmitForm's views are created.
                                AdmitForm form = loadAdmitForm();
                                form.setBirthregisterdetails((Birthregisterdetails) result.get(0));

                            }
                        });

                        recyclerView.setAdapter(Birthregister.this.birthregisterrecycleradapter);
                    }

                }


            }
        });
        // The thread-pool executor runs this task in parallel with other AsyncTasks instead of
        // queuing it on the default serial executor.
        getBirthr_Form.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // The RecyclerView is looked up only after the task has started. The callback reads the
        // field when it runs, not when it is created.
        recyclerView = (RecyclerView) view.findViewById(R.id.id_birthregisterrecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());







        return view;
    }

            /**
             * Swaps in a fresh AdmitForm and returns it so the caller can pass it the selected
             * record.
             */
            private AdmitForm loadAdmitForm()
            {
                AdmitForm form = new AdmitForm();

                FragmentManager manager = getFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                // replace removes whatever fragment currently fills the sub-fragment frame.
                transaction.replace(R.id.subFragmentFrameLAyout,form);
                transaction.commit();

                // Hides the pager and shows the frame so that the form takes the pager's place on
                // screen.
                mainViewPagerAdapter.getViewPager().setVisibility(View.GONE);
                mainViewPagerAdapter.getSubFragmentFrameLAyout().setVisibility(View.VISIBLE);

                return form;

            }

    // form load
    private BirthregisterForm loadBirthregisterform()
    {


        BirthregisterForm form = new BirthregisterForm();
        // The form calls getResult with the new record, then isTrueResult, which redraws the list.
        form.setGetFragmentData(new GetFragmentData() {
            @Override
            public void getResult(ArrayList<?> result)
            {
                // With [A, B] stored and N returned, tempList holds [A, B], the list becomes [N],
                // and then [N, A, B]. Only result.get(0) is used.
                tempList =  new ArrayList<>();
                tempList.addAll(Birthregister.this.birthregisterdetailses);
                Birthregister.this.birthregisterdetailses.clear();
                Birthregister.this.birthregisterdetailses.add(0, (Birthregisterdetails) result.get(0));
                Birthregister.this.birthregisterdetailses.addAll(tempList);
                Birthregister.this.birthregisterrecycleradapter.setbirthregister(Birthregister.this.birthregisterdetailses);
            }
            @Override
            public void isTrueResult(boolean isTrue)
            {
                // Redraws every row after getResult has rebuilt the list.
                Birthregister.this.birthregisterrecycleradapter.notifyDataSetChanged();
            }
        });
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.subFragmentFrameLAyout,form);
        transaction.commit();
        this.isDetached();

        mainViewPagerAdapter.getViewPager().setVisibility(View.GONE);
        mainViewPagerAdapter.getSubFragmentFrameLAyout().setVisibility(View.VISIBLE);

        return form;

    }

    @Override
    public void onClick(View v)
    {
        // Only the register button is given this listener, so any click here opens the form.
        loadBirthregisterform();
    }
}
