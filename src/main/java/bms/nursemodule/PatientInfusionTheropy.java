/*
 * A list fragment: the adapter shares this fragment's list object. Each button tap builds a new
 * form whose callback puts the saved infusion at index 0, and a true result makes the adapter
 * redraw.
 */
package bms.nursemodule;

import Fenrinia.InfusionTheropyDetails;

import adapter.InfusionTheropyRecyclerAdapter;
import adapter.MainViewPagerAdapter;

import android.content.Context;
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

import java.util.ArrayList;

/**
 * The "Infusion Therapy" page: lists the infusions recorded here and opens InfusionTheropyForm in
 * the sub-fragment frame. The form hands each saved infusion back, and it is shown first. There is
 * no operation that lists earlier infusions, so the list starts empty.
 */
public class PatientInfusionTheropy extends Fragment {
    /**
     * setPagerAdapter must be called before the button is used, because the click handler reads
     * this without a null check.
     */
    private MainViewPagerAdapter mainViewPagerAdapter;
    private RecyclerView recyclerView;
    private Button btn_infusiontheropy;
    private InfusionTheropyRecyclerAdapter infusionTheropyRecyclerAdapter;
    /**
     * Lives as long as this fragment instance, so rows added earlier survive the view being
     * recreated.
     */
    private ArrayList<InfusionTheropyDetails> infusionTheropyDetailses = new ArrayList<>();
    private Context context;

    public void setPagerAdapter(MainViewPagerAdapter mainViewPagerAdapter) {
        this.mainViewPagerAdapter = mainViewPagerAdapter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_patient_infusion_theropy, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_infusiontheropy);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        infusionTheropyRecyclerAdapter = new InfusionTheropyRecyclerAdapter(context);
        // The adapter receives this same list object, so later inserts show up once it is
        // notified.
        infusionTheropyRecyclerAdapter.setInfusionTheropyDetailses(infusionTheropyDetailses);
        recyclerView.setAdapter(infusionTheropyRecyclerAdapter);

        btn_infusiontheropy = (Button) view.findViewById(R.id.btn_infusiontheropy);
        btn_infusiontheropy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new form for each tap, with its own callback wired to this list.
                InfusionTheropyForm infusionTheropyForm = new InfusionTheropyForm();
                infusionTheropyForm.setGetFragmentData(new GetFragmentData() {
                    @Override
                    public void getResult(ArrayList<?> result) {
                        // The form sends a one-item list: the saved infusion goes first.
                        infusionTheropyDetailses.add(0, (InfusionTheropyDetails) result.get(0));
                        // Passes the same list again; the rows are redrawn only when
                        // isTrueResult(true) arrives. Saving infusions A and then B leaves [B, A].
                        infusionTheropyRecyclerAdapter.setInfusionTheropyDetailses(infusionTheropyDetailses);
                    }

                    @Override
                    public void isTrueResult(boolean result) {
                        if (result) {
                            infusionTheropyRecyclerAdapter.notifyDataSetChanged();
                        }
                    }
                });

                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // Not added to the back stack, so this transaction is not reversed by the fragment
                // manager on Back.
                fragmentTransaction.replace(R.id.subFragmentFrameLAyout, infusionTheropyForm);
                fragmentTransaction.commit();
                mainViewPagerAdapter.getSubFragmentFrameLAyout().setVisibility(View.VISIBLE);
            }
        });
        return view;
    }
}
