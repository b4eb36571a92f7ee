/*
 * Form fragment that collects post-dialysis weight, blood pressure, two pressure readings, a
 * catheter-clamped choice and the treatment-end time, and sends them through InsertPostDialysis.
 * If setPostDialysisDetails was called before the view is built, the fields are filled from that
 * entry, and an entry flagged as edited keeps its id so the save updates it. On success it tells
 * the edit callback first, then passes the saved entry to the GetFragmentData set by
 * setGetFragmentData, then clears the form. Weight is the only field that must be filled.
 */
package bms.nursemodule;

import Fenrinia.PostDialysisDetails;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import apis.PostDialyisis.InsertPostDialysis;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import com.jaredrummler.materialspinner.MaterialSpinner;

import interfaces.BooleanCallBack;
import interfaces.BooleanStringCallBack;
import interfaces.GetFragmentData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class PostDialysisForm extends Fragment implements TimePickerDialog.OnTimeSetListener {
    private EditText editText_bppostdialysis;
    private EditText editText_heparinpostdialysis;
    private EditText editText_venpostdialysis;
    private EditText editText_weightpostdialysis;
   private EditText et_Treatmentended;
    private Context context;
    private ImageView img_time;
    /**
     * Set by PostDialysis.loadPostDialysisForm; the save callback calls it on both success and
     * failure.
     */
    private GetFragmentData getFragmentData;
    /**
     * Only called when an edited entry is saved, so it may stay null for a new entry.
     */
    private BooleanCallBack booleanCallBack;
    private Button id_savepostdialysis;
    private MaterialSpinner sp_catheterclamped;
    /**
     * Index 0 is the prompt, so the spinner position maps straight onto this array.
     */
    private String[] catheterclamped={"Select Catheter Clamped","Yes","No"};
    /**
     * Stays null until the spinner reports a selection or an edited entry is shown, and is sent
     * as null in that case.
     */
    private String catheterclamped_result;
    /**
     * The entry being edited. It is cleared after a successful edit so that later saves from the
     * same form add new rows.
     */
    private PostDialysisDetails dialysisDetails;

    /**
     * Has to be called before onCreateView to prefill the fields, since the check there runs once.
     */
    public void setPostDialysisDetails(PostDialysisDetails postDialysisDetails, BooleanCallBack booleanCallBack) {
        this.dialysisDetails = postDialysisDetails;
        this.booleanCallBack = booleanCallBack;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public void setGetFragmentData(GetFragmentData getFragmentData) {
        this.getFragmentData = getFragmentData;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_post_dialysis_form, container, false);
        editText_weightpostdialysis = (EditText) view.findViewById(R.id.editText_weightpostdialysis);
        editText_bppostdialysis = (EditText) view.findViewById(R.id.editText_bppostdialysis);
        editText_heparinpostdialysis = (EditText) view.findViewById(R.id.editText_heparinpostdialysis);
        editText_venpostdialysis = (EditText) view.findViewById(R.id.editText_venpostdialysis);
        et_Treatmentended = (EditText) view.findViewById(R.id.et_Treatmentended);

        // The default end time is the current time as 24-hour HH:mm, for example 14:07.
        SimpleDateFormat timeformat = new SimpleDateFormat("HH:mm");
        Date currentTime = new Date();
        String dateText = timeformat.format(currentTime);
        et_Treatmentended.setText(dateText);

        img_time = (ImageView) view.findViewById(R.id.img_time);
        img_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar now = Calendar.getInstance();
                // The picker opens at the current time with the 24-hour flag false, and its result
                // goes to onTimeSet on this fragment.
                TimePickerDialog tpd = TimePickerDialog.newInstance(
                        PostDialysisForm.this,
                        now.get(Calendar.HOUR_OF_DAY),
                        now.get(Calendar.MINUTE),
                        now.get(Calendar.SECOND),
                        false
                );
                tpd.vibrate(true);
                tpd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        Log.d("TimePicker", "Dialog was cancelled");
                    }
                });
                // The tag matches the lookup in onResume, which reattaches the listener after
                // recreation.
                tpd.show(getActivity().getFragmentManager(), "TimePickerDialog");
            }
        });


        id_savepostdialysis = (Button) view.findViewById(R.id.id_savepostdialysis);
        id_savepostdialysis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                postdialysis();
            }

            private void postdialysis() {

                // A new object is built on each save, so the entry being edited is not changed.
                // Its id is copied only when it is flagged as edited.
                PostDialysisDetails postDialysisDetails = new PostDialysisDetails();

                postDialysisDetails.setDP_Weight(editText_weightpostdialysis.getText().toString());
                postDialysisDetails.setDP_BP(editText_bppostdialysis.getText().toString());
                postDialysisDetails.setArt(editText_heparinpostdialysis.getText().toString());
                postDialysisDetails.setVEN(editText_venpostdialysis.getText().toString());
                postDialysisDetails.setTratmentEnded(et_Treatmentended.getText().toString());

                if (dialysisDetails != null) {
                    if (dialysisDetails.isEdited()) {
                        postDialysisDetails.setDp_Id(dialysisDetails.getDp_Id());
                    }
                }
                // An empty weight blocks the save and marks the field; every other field may be
                // sent empty.
                if (editText_weightpostdialysis.getText().toString().length() != 0) {

                    final String sentCatheterclamped = catheterclamped_result;
                    BooleanStringCallBack stringCallBack = new BooleanStringCallBack() {
                        // Filled by getString before isTrueResult; if it stays null the entry
                        // keeps any id it already had.
                        String srNo;

                        @Override
                        public void getString(String string) {
                            srNo = string;
                        }

                        @Override
                        public void isTrueResult(boolean bool) {
                            if (bool) {
                                if (dialysisDetails != null) {
                                    if (dialysisDetails.isEdited()) {
                                        // Tells PostDialysis to drop the old copy before the new
                                        // one is prepended below.
                                        booleanCallBack.isTrueResult(true);
                                        dialysisDetails = null;
                                    }
                                }

                                ArrayList<PostDialysisDetails> arrayList = new ArrayList<>();

                                // The list entry keeps the values that were sent with the request.
                                postDialysisDetails.setCatheterClamped(sentCatheterclamped);
                                if (srNo != null) {
                                    postDialysisDetails.setDp_Id(srNo);
                                }

                                arrayList.add(postDialysisDetails);
                                getFragmentData.getResult(arrayList);
                                getFragmentData.isTrueResult(true);

                                // Runs after the entry has been passed on, since clearing resets
                                // catheterclamped_result to null.
                                cleardata();

                            } else {
                                getFragmentData.isTrueResult(false);
                            }


                        }
                    };
                    // The catheter choice is passed separately from the entry, which gets it only
                    // after a successful save.
                    InsertPostDialysis insertPostDialysis = new InsertPostDialysis(context, postDialysisDetails,sentCatheterclamped, stringCallBack);
                    insertPostDialysis.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


                } else {
                    editText_weightpostdialysis.setError("Please Enter Weight ");
                    editText_weightpostdialysis.requestFocus();
                }

            }
        });



        sp_catheterclamped = (MaterialSpinner) view.findViewById(R.id.sp_catheterclamped);
        sp_catheterclamped.setText("Select Catheter Clamped");

        sp_catheterclamped.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The three items are set again on every touch, and the current index is restored
                // so the shown choice does not change. Returning false lets the spinner still open
                // its list.
                ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_dropdown_item, catheterclamped);
                sp_catheterclamped.setAdapter(stringArrayAdapter);
                sp_catheterclamped.setSelectedIndex(sp_catheterclamped.getSelectedIndex());

                return false;
            }
        });

        sp_catheterclamped.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long         id, Object item) {

                // Picking index 0 stores the prompt text itself as the result.
                catheterclamped_result=catheterclamped[position];

            }
        });


        sp_catheterclamped.setOnNothingSelectedListener(new MaterialSpinner.OnNothingSelectedListener() {
            @Override
            public void onNothingSelected(MaterialSpinner materialSpinner) {

                // Takes the current index, so the result is the prompt if nothing was ever chosen.
                catheterclamped_result=catheterclamped[materialSpinner.getSelectedIndex()];


            }
        });



        // Only an entry passed in through setPostDialysisDetails before this point fills the form.
        if (dialysisDetails != null) {
            setFormData(dialysisDetails);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        //obtain a reference to the already created dialog
        TimePickerDialog tpd = (TimePickerDialog) getActivity().getFragmentManager().findFragmentByTag("TimePickerDialog");
        //if the dialog has been created  (i.e, the user has opened it at least once)
        //set the new callback
        if (tpd != null) {
            tpd.setOnTimeSetListener(this);
        }
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        // Padded like the start value: 9 and 5 give "09:05".
        et_Treatmentended.setText(String.format("%02d:%02d", hourOfDay, minute));
    }

    @Override
    public void onDetach() {
        // The views are cleared here, but dialysisDetails and the treatment-end time are kept.
        super.onDetach();
        cleardata();
    }

    private void setFormData(PostDialysisDetails dialysisDetails) {

        editText_bppostdialysis.setText(dialysisDetails.getDP_BP());
        editText_heparinpostdialysis.setText(dialysisDetails.getArt());
        editText_venpostdialysis.setText(dialysisDetails.getVEN());
        editText_weightpostdialysis.setText(dialysisDetails.getDP_Weight());
        // This sets only the shown text, not the selection, so the stored choice is kept as the
        // result unless the user picks again.
        sp_catheterclamped.setText(dialysisDetails.getCatheterClamped());
        catheterclamped_result = dialysisDetails.getCatheterClamped();
        et_Treatmentended.setText(dialysisDetails.getTratmentEnded());

    }

    /**
     * Resets the four readings and the catheter choice. The treatment-end field keeps its last
     * value.
     */
    private void cleardata() {

        editText_bppostdialysis.getText().clear();
        editText_heparinpostdialysis.getText().clear();
        editText_venpostdialysis.getText().clear();

        editText_weightpostdialysis.getText().clear();

        sp_catheterclamped.setText("Select Catheter Clamped");
        catheterclamped_result = null;
    }

}
