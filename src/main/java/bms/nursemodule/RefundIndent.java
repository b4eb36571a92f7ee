/*
 * Lets the user pick a drug, fetch its refund-indent lines and post those lines. When the view is
 * created, the drug list is fetched into two parallel lists: names for the picker and objects for
 * lookup. Touching the picker fills it with the names, and choosing one stores the matching
 * object. The refund-indent button sends that object to fetch lines, which replace the list that
 * is shown and that Save posts. A successful post empties the list.
 */
package bms.nursemodule;

import Fenrinia.RefundIndentDrugDetails;

import adapter.MainViewPagerAdapter;
import adapter.RefundIndentRecyclerAdapter;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import apis.RefundIndent.Getdrugnameforrefundindent;
import apis.RefundIndent.Getdrugnameforrefundindent1;
import apis.RefundIndent.Insertrefundindent;

import com.jaredrummler.materialspinner.MaterialSpinner;

import interfaces.BooleanCallBack;
import interfaces.GetResultObject;

import java.util.ArrayList;

public class RefundIndent extends Fragment {
    private MainViewPagerAdapter mainViewPagerAdapter;
    private Button btn_refundindent;
    private RecyclerView recyclerView;

    Context context;
    /**
     * Lines shown in the list and posted by Save; the list starts empty, so Save does nothing
     * until a fetch returns rows.
     */
    ArrayList<RefundIndentDrugDetails> refundIndentDrugDetailses=new ArrayList<>();
    private RefundIndentRecyclerAdapter refundIndentRecyclerAdapter;
    Button btn_save;
    /**
     * Drug chosen in the picker and passed to the line fetch; it is null until a pick is made.
     */
    private RefundIndentDrugDetails drugListDetailstitem;
    ArrayList<String> druglist=new ArrayList<>();
    ArrayList<RefundIndentDrugDetails> drugnameDetailses=new ArrayList<>();
    private boolean isdrugselected=false;
    private MaterialSpinner sp_selctdrugname;



    public void setPagerAdapter(MainViewPagerAdapter mainViewPagerAdapter) {
        this.mainViewPagerAdapter = mainViewPagerAdapter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_refund_indent, container, false);
        btn_refundindent = (Button) v.findViewById(R.id.btn_refundindent);

        recyclerView=(RecyclerView) v.findViewById(R.id.id_lvreqrefundindent) ;

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        btn_save=v.findViewById(R.id.btn_save);

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty list means a fetch has already run, so refundIndentRecyclerAdapter
                // exists when the success branch uses it.
                if(refundIndentDrugDetailses.size()>0){
                    new Insertrefundindent(getActivity(), refundIndentDrugDetailses, new BooleanCallBack() {
                        @Override
                        public void isTrueResult(boolean result) {
                            if(result)
                            {
                                // Clears the same list object the adapter holds, then hands it
                                // back and redraws so the rows disappear.
                                refundIndentDrugDetailses.clear();
                                refundIndentRecyclerAdapter.setRefundIndentDrugDetails(refundIndentDrugDetailses);
                                refundIndentRecyclerAdapter.notifyDataSetChanged();
                            }

                        }
                    }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        });
        sp_selctdrugname=v.findViewById(R.id.sp_selctdrugname);
        // Placeholder text shown until the names are loaded into the picker.
        sp_selctdrugname.setText(R.string.Seach_by_DrugName);

        btn_refundindent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the currently picked drug; each press fetches again and builds a new
                // adapter over the result.
                new Getdrugnameforrefundindent(getActivity(), drugListDetailstitem, new GetResultObject() {
                    @Override
                    public void getResult(ArrayList<?> result) {
                        // The fetch result replaces the lines that Save posts.
                        refundIndentDrugDetailses=new ArrayList<>();
                        for (RefundIndentDrugDetails refundIndentDrugDetails: (ArrayList<RefundIndentDrugDetails>)result){
                            refundIndentDrugDetailses.add(refundIndentDrugDetails);
                        }
                        // A new adapter is attached each time, because the list object itself was
                        // replaced.
                        refundIndentRecyclerAdapter=new RefundIndentRecyclerAdapter(getActivity(),refundIndentDrugDetailses);
                        recyclerView.setAdapter(refundIndentRecyclerAdapter);

                    }
                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });



        // Loads the drugs when the view is created. Names are added to druglist in the same order
        // as the objects, so picker position n maps to index n of drugnameDetailses. Both are
        // emptied first, so a second view creation replaces the names.
        new Getdrugnameforrefundindent1(getActivity(), new GetResultObject() {
            @Override
            public void getResult(ArrayList<?> result) {
                drugnameDetailses.clear();
                druglist.clear();
                for (RefundIndentDrugDetails refundIndentDrugDetails: (ArrayList<RefundIndentDrugDetails>)result){
                    drugnameDetailses.add(refundIndentDrugDetails);
                    druglist.add(refundIndentDrugDetails.getDrugName());
                }
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // The names are loaded on release rather than when the fetch ends; a touch after the fetch
        // returns shows the full list, and a touch before it shows a toast.
        sp_selctdrugname.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (druglist.size()>0) {
                        sp_selctdrugname.setItems(druglist);

                    } else {
                        Toast.makeText(getActivity(), "No Drug Available", Toast.LENGTH_SHORT).show();
                    }
                }
                // Set on every touch event, not only on release.
                isdrugselected = true;
                // Returning false lets the picker still open on the same touch.
                return false;
            }
        });

        sp_selctdrugname.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                // Relies on druglist and drugnameDetailses having the same order, so picker
                // position n is object n.
                drugListDetailstitem=drugnameDetailses.get(position);

            }
        });
        sp_selctdrugname.setOnNothingSelectedListener(new MaterialSpinner.OnNothingSelectedListener() {
            @Override
            public void onNothingSelected(MaterialSpinner spinner) {
                // The guard avoids reading by index from an empty list before the names are
                // loaded.
                if (drugnameDetailses.size() > 0) {
                    drugListDetailstitem=drugnameDetailses.get(spinner.getSelectedIndex());
                }
            }
        });



        return v;
    }
}
