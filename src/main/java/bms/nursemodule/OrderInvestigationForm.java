/*
 * Shows the invoice lines for one order investigation as a list. The host sets the
 * OrderinvestigationDetails with setOrderinvestigationDetails before the view is created.
 * onCreateView then starts a GetViewinvoice request for it on the thread pool and returns the
 * still-empty list at once. When the request delivers its results, they are cast to
 * OrderinvestigationViewDetails and shown through an InvoiceRecyclerAdapter.
 */
package bms.nursemodule;

import Fenrinia.DatewiseseachDetails;
import Fenrinia.OrderinvestigationDetails;
import Fenrinia.OrderinvestigationViewDetails;

import adapter.InvoiceRecyclerAdapter;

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

import apis.GetViewinvoice;

import interfaces.GetResultObject;

import java.util.ArrayList;

public class OrderInvestigationForm extends Fragment {


    private Context context;
    private DatewiseseachDetails datewiseseachDetails;
    private RecyclerView recyclerView;
    ArrayList<OrderinvestigationViewDetails> orderinvestigationViewDetailses;
    private OrderinvestigationDetails orderinvestigationViewDetails;

    public void setDatewiseseachDetails(DatewiseseachDetails datewiseseachDetails) {
        this.datewiseseachDetails = datewiseseachDetails;
    }
    public void setOrderinvestigationDetails(OrderinvestigationDetails orderinvestigationViewDetails) {
        this.orderinvestigationViewDetails = orderinvestigationViewDetails;
    }

    /**
     * Keeps the host context for the request and the adapter; onAttach runs before onCreateView,
     * so the context is set by the time either needs it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_invoice,container,false);
        recyclerView=(RecyclerView)view.findViewById(R.id.id_recyrviewinvoice);

        // Every creation of the view starts a fresh request with whatever details were set last.
        GetViewinvoice getViewinvoice = new GetViewinvoice(context, orderinvestigationViewDetails, new GetResultObject() {
            @Override
            public void getResult(ArrayList<?> object) {
                orderinvestigationViewDetailses=(ArrayList<OrderinvestigationViewDetails>) object;
                InvoiceRecyclerAdapter invoiceRecyclerAdapter=new InvoiceRecyclerAdapter(context,orderinvestigationViewDetailses);
                // The adapter, layout manager and animator are all set only when results arrive,
                // so the list has no layout manager until then.
                recyclerView.setAdapter(invoiceRecyclerAdapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                recyclerView.setItemAnimator(new DefaultItemAnimator());
            }
        });
        getViewinvoice.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return view;
    }

}
