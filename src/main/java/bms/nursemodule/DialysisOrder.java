/*
 * Lists dialysis orders and opens a DialysisOrderForm to add or edit one. onCreateView creates the
 * adapter and starts GetDialysisOrder on the thread-pool executor. When the task returns, its
 * callback copies the orders into a fresh list, hands that list to the adapter and attaches the
 * adapter to the RecyclerView. Tapping a row stores the order, opens the form with it and, when
 * the form reports back, drops an edited order's old entry and redraws. Every form opened through
 * loadDialysisForm also gets a callback that puts a new order at the head of the shared list.
 */
package bms.nursemodule;

import Fenrinia.DialysisOrderDetails;

import adapter.DialysisorderRecyclerAdapter;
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

import apis.DialysisOrder.GetDialysisOrder;

import interfaces.BooleanCallBack;
import interfaces.GetFragmentData;
import interfaces.GetResultObject;

import java.util.ArrayList;

public class DialysisOrder extends Fragment implements View.OnClickListener
{
    /**
     * Set in onAttach and used to build the adapter, so onCreateView relies on the fragment being
     * attached first.
     */
    private Context context;
    private DialysisorderRecyclerAdapter dialysisorderRecyclerAdapter;

        Button addbtn;
        private RecyclerView recyclerView;
        private MainViewPagerAdapter mainViewPagerAdapter;
        private DialysisOrderDetails orderDetails;
        /**
         * Starts empty rather than null, so an order added before the load finishes is still
         * prepended without error. The load callback replaces it with a fresh list.
         */
        ArrayList<DialysisOrderDetails> dialysisOrderDetailses = new ArrayList<>();
        /**
         * Scratch list reused on every add. It is cleared before each copy so that earlier
         * contents do not leak in.
         */
        private ArrayList<DialysisOrderDetails> tempList = new ArrayList<>();


    public void setPagerAdapter(MainViewPagerAdapter mainViewPagerAdapter)
    {
        this.mainViewPagerAdapter = mainViewPagerAdapter;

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

              View view = inflater.inflate(R.layout.fragment_dialysis_order, container, false);

            addbtn = (Button) view.findViewById(R.id.btn_dialysisorder);





            // Created before the task starts so that the load callback can fill it and attach it.
            dialysisorderRecyclerAdapter= new DialysisorderRecyclerAdapter(context);

            GetDialysisOrder getDialysisOrder = new GetDialysisOrder(DialysisOrder.this.getActivity(), new GetResultObject()
            {
                @Override
                public void getResult(ArrayList<?> result)
                {
                    // A new list is built, so the adapter and this field share it from here on.
                    // Each element is cast; one of another type throws ClassCastException in this
                    // loop.
                    DialysisOrder.this.dialysisOrderDetailses = new ArrayList<DialysisOrderDetails>();

                    for(DialysisOrderDetails details : (ArrayList<DialysisOrderDetails>)result)
                    {
                        DialysisOrder.this.dialysisOrderDetailses.add(details);
                    }

                    DialysisOrder.this.dialysisorderRecyclerAdapter.setDialysisOrderDetails(DialysisOrder.this.dialysisOrderDetailses);

                    DialysisOrder.this.dialysisorderRecyclerAdapter.setGetFragmentData(new GetFragmentData()
                    {
                        // Holds the tapped order between getResult and isTrueResult. It starts as
                        // an empty object, so the null check below passes even before any row is
                        // tapped.
                        DialysisOrderDetails orderDetails = new DialysisOrderDetails();

                        @Override
                        public void getResult(ArrayList<?> result)
                        {
                            // An empty result keeps the previously stored order.
                            if(result.size() > 0)
                                orderDetails = (DialysisOrderDetails) result.get(0);

                            
                        }

                        @Override
                        public void isTrueResult(boolean isTrue)
                        {
                            if(isTrue && orderDetails !=null)
                            {
                                // The form opened here gets both the prepend callback from
                                // loadDialysisForm and the BooleanCallBack below.
                                DialysisOrderForm orderForm = loadDialysisForm();
                                orderForm.setDialysisOrderDetails(orderDetails, new BooleanCallBack() {
                                    @Override
                                    public void isTrueResult(boolean isTrue) {

                                        // An edited order's old entry is removed using the
                                        // position stored on the record. For example, position 1
                                        // in [A, B, C] leaves [A, C].
                                        if (orderDetails != null && orderDetails.isEdited())
                                        {
                                            DialysisOrder.this.dialysisOrderDetailses.remove(orderDetails.getEditedItemPosition());
                                        }

                                        // The list is handed back and redrawn in full, because
                                        // entries may have moved or been removed.
                                        DialysisOrder.this.dialysisorderRecyclerAdapter.setDialysisOrderDetails(DialysisOrder.this.dialysisOrderDetailses);
                                        DialysisOrder.this.dialysisorderRecyclerAdapter.notifyDataSetChanged();

                                    }
                                });

                            }
                        }
                    });

                    recyclerView.setAdapter(DialysisOrder.this.dialysisorderRecyclerAdapter);


                }
            });

            // Runs on the thread-pool executor so that this task does not wait behind other
            // AsyncTasks.
            getDialysisOrder.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);



            // Looked up after the task has started. The load callback reads this field when it
            // runs.
            recyclerView = (RecyclerView)view.findViewById(R.id.recyclerViewidalysisorder);
            recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
            recyclerView.setItemAnimator(new DefaultItemAnimator());


            addbtn.setOnClickListener(this);

            return view;
        }


    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // The add button opens an empty form, and its result arrives only through the prepend
            // callback.
            case R.id.btn_dialysisorder:

                DialysisOrderForm orderForm =loadDialysisForm();

                break;
        }

    }

   /**
    * Builds the form, gives it the prepend callback and swaps it into the sub-fragment frame. The
    * form is returned so that callers can pass it a record.
    */
   private DialysisOrderForm loadDialysisForm()
    {

        DialysisOrderForm form = new DialysisOrderForm();
        form.setGetFragmentData(new GetFragmentData() {
            @Override
            public void getResult(ArrayList<?> result)
            {
                // put the new order first, followed by the existing ones
                DialysisOrder.this.tempList.clear();
                DialysisOrder.this.tempList.addAll(DialysisOrder.this.dialysisOrderDetailses);
                DialysisOrder.this.dialysisOrderDetailses.clear();
                // With [A, B] stored and N returned, tempList holds [A, B], the list becomes [N],
                // and then [N, A, B]. Only result.get(0) is used.
                DialysisOrder.this.dialysisOrderDetailses.add(0, (DialysisOrderDetails) result.get(0));
                DialysisOrder.this.dialysisOrderDetailses.addAll(tempList);
                DialysisOrder.this.dialysisorderRecyclerAdapter.setDialysisOrderDetails(DialysisOrder.this.dialysisOrderDetailses);
            }
            @Override
            public void isTrueResult(boolean isTrue)
            {
                // Redraws after getResult has rebuilt the list that the adapter holds.
                DialysisOrder.this.dialysisorderRecyclerAdapter.notifyDataSetChanged();
            }
        });
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // replace removes whatever fragment currently fills the sub-fragment frame before the form
        // is shown.
        transaction.replace(R.id.subFragmentFrameLAyout,form);
        transaction.commit();
        this.isDetached();

        return form;

    }

}
