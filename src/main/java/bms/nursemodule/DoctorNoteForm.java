/*
 * Fragment form where the signed-in user enters or edits a doctor note with a date, a time and
 * text, then saves it through InsertDoctorNote. The date and time fields start at the current
 * moment in dd/MM/yyyy and HH:mm. If doctorNoteDetail was set before the view is built, its values
 * replace those defaults. The two picker dialogs write back through onDateSet and onTimeSet. A
 * successful save sends the note, stamped with the stored userName and any serial number the
 * server returned, to getFragmentData as a one-item list and then clears the note text.
 */
package bms.nursemodule;

import Fenrinia.DoctorNoteDetails;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import apis.Doctor.InsertDoctorNote;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import interfaces.BooleanCallBack;
import interfaces.BooleanStringCallBack;
import interfaces.GetFragmentData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DoctorNoteForm extends Fragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    private Context context;
    private EditText edt_date, edt_time, edt_note;
    private boolean isselectedfasting;
    private Button btn_save, btn_clear, btn_report, btn_close;
    private TextView tv_givenbydr;
    private GetFragmentData getFragmentData;
    private BooleanCallBack booleanCallBack;
    /**
     * Note being edited, or null for a new one. onCreateView reads it for prefill and the save
     * path reads it for its Srno; after a successful save it is set back to null.
     */
    private DoctorNoteDetails doctorNoteDetail;
    Fragment fragment=null;
    private ImageView img_date,img_time;

    public DoctorNoteForm() {

    }

    /**
     * The two-argument form also supplies booleanCallBack, which the save path calls with true
     * once an edited note is stored. Call it before the view is created so the fields are
     * prefilled.
     */
    public void setDoctorNoteDetail(DoctorNoteDetails doctorNoteDetail, BooleanCallBack booleanCallBack) {
        this.doctorNoteDetail = doctorNoteDetail;
        this.booleanCallBack = booleanCallBack;
    }

    public void setDoctorNoteDetail(DoctorNoteDetails doctorNoteDetail) {
        this.doctorNoteDetail = doctorNoteDetail;
    }

    /**
     * getFragmentData receives the saved-note list and the success flag from every save. It is
     * called without a null check, so it must be set before the first save.
     */
    public void setGetFragmentData(GetFragmentData getFragmentData) {
        this.getFragmentData = getFragmentData;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is kept for preferences and the save request; onCreateView and the save path
        // both rely on onAttach having run first.
        this.context = context;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable  ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_doctor_note_form, container, false);
        // userName comes from the default preferences. A missing key leaves only the "Given By-"
        // prefix.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        edt_note = (EditText) view.findViewById(R.id.edt_note);
        edt_date = (EditText) view.findViewById(R.id.et_date);
        edt_time = (EditText)view.findViewById(R.id.et_time);
        img_date=(ImageView) view.findViewById(R.id.img_date);
        btn_clear=(Button)view.findViewById(R.id.btn_clear);
        tv_givenbydr = (TextView)view.findViewById(R.id.tv_drgivenby);
        tv_givenbydr.setText("Given By-"+sharedPreferences.getString("userName", ""));

        // Defaults to today's date; onDateSet later writes the same day/month/year layout.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date da = new Date();
        edt_date.setText(dateFormat.format(da));

        edt_note.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears the error that an empty save set on this field.
                edt_note.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        img_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar now = Calendar.getInstance();
                // The picker opens on today rather than on the date already in the field. Its
                // choice reaches onDateSet because this fragment is the listener.
                DatePickerDialog dpd = DatePickerDialog.newInstance(
                        DoctorNoteForm.this,
                        now.get(Calendar.YEAR),
                        now.get(Calendar.MONTH),
                        now.get(Calendar.DAY_OF_MONTH)
                );
                dpd.vibrate(true);
                // Shown on the activity's framework FragmentManager under this tag, which onResume
                // uses to find the dialog again.
                dpd.show(getActivity().getFragmentManager(), "Datepickerdialog");
            }
        }
        );

        btn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleardata();
            }

            private void cleardata() {

            }
        });

        SimpleDateFormat dateFormat1 = new SimpleDateFormat("HH:mm");
        Date da1 = new Date();
        edt_time.setText(dateFormat1.format(da1));
        img_time=(ImageView)view.findViewById(R.id.img_time);

        /*set doctor detail*/
        if (doctorNoteDetail != null) {
            edt_date.setText(doctorNoteDetail.getNoteDate());
            edt_time.setText(doctorNoteDetail.getNoteTime());
            edt_note.setText(doctorNoteDetail.getDescription_Note());
            tv_givenbydr.setText(doctorNoteDetail.getRemarkBy());
        }

        img_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar now = Calendar.getInstance();
                // The final false asks for a 12-hour dial, yet onTimeSet still writes a 24-hour
                // HH:mm value.
                TimePickerDialog tpd = TimePickerDialog.newInstance(
                        DoctorNoteForm.this,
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
                tpd.show(getActivity().getFragmentManager(), "TimePickerDialog");
            }
        });


        btn_save = (Button) view.findViewById(R.id.btn_save);
        btn_report = (Button) view.findViewById(R.id.btn_report);
        btn_close = (Button) view.findViewById(R.id.btn_close);
        // From here on all four buttons route to this fragment's onClick.
        btn_clear = (Button) view.findViewById(R.id.btn_clear);



        btn_clear.setOnClickListener(this);
        btn_close.setOnClickListener(this);
        btn_report.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                // Builds a fresh DoctorNoteDetails from the current field values. When the held
                // note is marked as edited, the new detail carries that note's Srno.
                final DoctorNoteDetails detail=new DoctorNoteDetails();
                final String noteDate = edt_date.getText().toString();
                final String noteTime = edt_time.getText().toString();
                final String noteText = edt_note.getText().toString();

                detail.setNoteDate(noteDate);
                detail.setNoteTime(noteTime);
                detail.setDescription_Note(noteText);
                if(doctorNoteDetail!=null){
                    if(doctorNoteDetail.isEdited()){
                        detail.setSrno(doctorNoteDetail.getSrno());
                    }
                }

                // An empty note stops here with an inline error and focus, and nothing is sent.
                if (edt_note.getText().toString().length()==0) {
                    edt_note.setError("Please Enter Note ");
                    edt_note.requestFocus();
                    break;
                } else {

                    // The request runs on the thread pool. The callback stores the server's string
                    // from getString in srNo, and isTrueResult reports the outcome.
                    new InsertDoctorNote(context, detail, new BooleanStringCallBack() {
                        String srNo;

                        @Override
                        public void getString(String result) {
                            srNo=result;
                        }

                        @Override
                        public void isTrueResult(boolean booleanResult) {

                            // The values read before the request are reused here, rather than
                            // reading the fields again when the callback runs.
                            if (booleanResult) {
                                // Only an edited note triggers booleanCallBack, but any held note
                                // is dropped either way, so the next save starts a new note.
                                if (doctorNoteDetail != null) {
                                    if (doctorNoteDetail.isEdited())
                                    booleanCallBack.isTrueResult(true);
                                    doctorNoteDetail = null;
                                }

                                ArrayList<DoctorNoteDetails> arrayList=new ArrayList<>();
                                detail.setNoteDate(noteDate);
                                detail.setNoteTime(noteTime);
                                detail.setDescription_Note(noteText);

                                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                                String name = sharedPreferences.getString("userName", "");
                                detail.setRemarkBy(name);
                                // If getString has not set srNo, the detail keeps the Srno it
                                // already had.
                                if(srNo!=null)
                                    detail.setSrno(srNo);
                                arrayList.add(detail);
                                // The list and the true flag go out first, and the note text is
                                // cleared only after both calls.
                                getFragmentData.getResult(arrayList);
                                getFragmentData.isTrueResult(true);
                                cleardata();
                            }else
                            {
                                // On failure only the false flag is sent, and the note text stays
                                // for another try.
                                getFragmentData.isTrueResult(false);
                            }
                        }


                    }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                }
                break;
            case R.id.btn_close:
                // Close acts like the back button, so it leaves the form without saving.
                getActivity().onBackPressed();
                break;
            case R.id.btn_clear:
                cleardata();
                break;
        }
    }
    /**
     * Reattaches this fragment as the listener to any picker still showing under its tag, for
     * example after the fragment is rebuilt while a dialog is open.
     */
    public void onResume() {
        super.onResume();

        DatePickerDialog dpd = (DatePickerDialog) getActivity().getFragmentManager().findFragmentByTag("Datepickerdialog");
        TimePickerDialog tpd = (TimePickerDialog) getActivity().getFragmentManager().findFragmentByTag("TimePickerDialog");

        if (tpd != null) tpd.setOnTimeSetListener(this);
        if (dpd != null) dpd.setOnDateSetListener(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the note text as the fragment leaves its activity; this uses edt_note, so it
        // relies on the view having been created.
        cleardata();
    }

    /**
     * Only the note text is cleared; the date, the time and the author line stay as they are.
     */
    private void cleardata() {
        edt_note.getText().clear();
    }
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

        // monthOfYear is zero-based, hence the +1. Day 5 with monthOfYear 2 gives "05/03/"
        // followed by the year, like the initial "dd/MM/yyyy".
        edt_date.setText(String.format("%02d/%02d/%d", dayOfMonth, monthOfYear + 1, year));
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second
    ) {
        // Zero padded like the initial "HH:mm". Hour 9 and minute 5 give "09:05".
        edt_time.setText(String.format("%02d:%02d", hourOfDay, minute));
    }


}
