/*
 * Shows request-OT rows fetched from the server. When the view is built, the adapter is created
 * empty and the fetch is started. The fetch callback copies the result into a new list, gives it
 * to the adapter and attaches the adapter to the list view. Each view creation also resets the
 * confirm flag and enables the list.
 */
package bms.nursemodule;

import Fenrinia.RequestOtDetails;

import adapter.MainViewPagerAdapter;
import adapter.RequestOTRecyclerAdapter;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import apis.RequestOT.GetOTDetails;

import interfaces.GetResultObject;

import java.util.ArrayList;

public class RequestOt extends Fragment {
    private MainViewPagerAdapter mainViewPagerAdapter;
    private RecyclerView recyclerView;
    private Context context;
    private RequestOTRecyclerAdapter requestOTRecyclerAdapter;
    private boolean isconfirm=false;
    private CheckBox checkbox;
    Button button;

    public void setPagerAdapter(MainViewPagerAdapter mainViewPagerAdapter) {
        this.mainViewPagerAdapter = mainViewPagerAdapter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the adapter and the fetch, which are both created in onCreateView.
        this.context=context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_request_ot, container, false);

        requestOTRecyclerAdapter = new RequestOTRecyclerAdapter(context);

        new GetOTDetails(context, new GetResultObject() {
            @Override
            public void getResult(ArrayList<?> result) {

                ArrayList<RequestOtDetails> requestOtDetailses = new ArrayList<>();
                // Copies the result into a typed list; the cast is unchecked, so the fetch has to
                // return RequestOtDetails items.
                for (RequestOtDetails requestOtDetails : (ArrayList<RequestOtDetails>) result) {
                    requestOtDetailses.add(requestOtDetails);
                }
                requestOTRecyclerAdapter.setRequestOtDetailses(requestOtDetailses);


                // The adapter is attached only once data arrives, so the list shows nothing until
                // then.
                recyclerView.setAdapter(requestOTRecyclerAdapter);

            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


        recyclerView=(RecyclerView) view.findViewById(R.id.lvrequstot);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());


        // Each new view starts unconfirmed, even if an earlier view changed the flag.
        isconfirm=false;
        recyclerView.setEnabled(true);
        return view;
    }
}
