/*
 * Shows a list of indent requests for one date. The date field starts at today, a calendar button
 * lets the nurse pick another date, and the search button sends the field's text to a background
 * request whose results fill a recycler list. The date text always has the dd/MM/yyyy form,
 * whether it is set at start or from the picker. The list and its adapter are set up at search
 * time. The context kept in onAttach is what the search uses to build the adapter and the request.
 */
package bms.nursemodule;

import Fenrinia.ViewIndentReqDetails;

import adapter.MainViewPagerAdapter;
import adapter.ViewIndentReqRecyclerAdapter;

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
import android.widget.EditText;
import android.widget.ImageView;

import apis.ViewIndentReq.GetIndentList;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import interfaces.GetResultObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ViewIndentReq extends Fragment implements DatePickerDialog.OnDateSetListener{
    private RecyclerView recyclerView;
    private EditText et_date;
    private ImageView img_date;
    Button id_addbtn_viewindentreq;
    private Button id_searchbtnviewindent,id_reportbtnviewindent;
    private ViewIndentReqRecyclerAdapter viewIndentReqRecyclerAdapter;
    private MainViewPagerAdapter mainViewPagerAdapter;
    /**
     * Kept from onAttach. The search handler passes it to the adapter, the request and the layout
     * manager, so the fragment must be attached before the button is clicked.
     */
    private Context context;
    public void setPagerAdapter(MainViewPagerAdapter mainViewPagerAdapter) {
        this.mainViewPagerAdapter = mainViewPagerAdapter;
    }

    public ViewIndentReq() {
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_view_indent_req, container, false);
        et_date=view.findViewById(R.id.et_date);
        img_date = view.findViewById(R.id.img_date);
        id_searchbtnviewindent = view.findViewById(R.id.id_searchbtnviewindent);
        id_searchbtnviewindent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewindent();

            }

            // Each search builds a fresh adapter and a query object that carries only the date
            // text, exactly as typed or picked, with no check that it parses.
            private void viewindent() {
                ViewIndentReqDetails viewIndentReqDetails = new ViewIndentReqDetails();
                viewIndentReqDetails.setTDate(et_date.getText().toString());
                viewIndentReqRecyclerAdapter = new ViewIndentReqRecyclerAdapter(ViewIndentReq.this.context);
                new GetIndentList(context, viewIndentReqDetails, new GetResultObject() {
                    @Override
                    public void getResult(ArrayList<?> obj2) {
                        ArrayList<ViewIndentReqDetails> viewIndentReqDetailsList = new ArrayList<>();
                        // The result list is copied item by item into a new list with an unchecked
                        // cast, so every element must be a ViewIndentReqDetails. An empty result
                        // gives an empty list and an empty screen.
                        for(int i=0;i<((ArrayList<ViewIndentReqDetails>)obj2).size();i++){
                            ViewIndentReqDetails details = ((ArrayList<ViewIndentReqDetails>)obj2).get(i);
                            viewIndentReqDetailsList.add(details);
                        }
                        viewIndentReqRecyclerAdapter.setViewIndentReqDetailses(viewIndentReqDetailsList);
                        recyclerView.setAdapter(viewIndentReqRecyclerAdapter);
                    }
                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                // The result callback reads this field, so it must be assigned before that
                // callback runs. It is looked up again on every search.
                recyclerView = view.findViewById(R.id.id_lvviewindent);
                recyclerView.setLayoutManager(new LinearLayoutManager(ViewIndentReq.this.context));
                recyclerView.setItemAnimator(new DefaultItemAnimator());
            }

        });
        // The default text is today's date; for example, day 5 of month 3 gives 05/03 followed by
        // a slash and the four-digit year.
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        String formattedDate2 = df.format(new Date());

        et_date.setText(formattedDate2);




        img_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar now = Calendar.getInstance();
                // The picker always opens on today's date, not on the date already in the field.
                // Picking a date calls back into onDateSet below.
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                        ViewIndentReq.this,
                        now.get(Calendar.YEAR),
                        now.get(Calendar.MONTH),
                        now.get(Calendar.DAY_OF_MONTH)
                );

                datePickerDialog.vibrate(true);
                datePickerDialog.show(getActivity().getFragmentManager(), "Datepickerdialog");
            }
        });

        return view;
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, as Calendar expects. The text uses the same zero-padded,
        // slash-separated form as the default text.
        Calendar picked = Calendar.getInstance();
        picked.set(year, monthOfYear, dayOfMonth);
        String date = new SimpleDateFormat("dd/MM/yyyy").format(picked.getTime());
        et_date.setText(date);
    }
}
