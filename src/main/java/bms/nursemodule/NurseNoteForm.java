/*
 * Form for entering or editing one nurse note: a date and time prefilled with the current moment,
 * a note text, and a "Given By" line taken from the stored user name. Save checks the fields,
 * builds a NurseNoteDetails and sends it with InsertNurseNote on the thread pool. On success it
 * first reports an edit through the BooleanCallBack, then hands the saved note to the
 * GetFragmentData listener and clears the text. The owner must call setGetFragmentData. It may
 * also call one of the setNurseNoteDetailses overloads before the view is created, since
 * onCreateView reads noteDetails to prefill the text. The date and time pickers write back through
 * onDateSet and onTimeSet.
 */
package bms.nursemodule;

import Fenrinia.NurseNoteDetails;

import android.app.Activity;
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

import apis.NurseNote.InsertNurseNote;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import interfaces.BooleanCallBack;
import interfaces.BooleanStringCallBack;
import interfaces.GetFragmentData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class NurseNoteForm extends Fragment implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    private EditText et_datenursenote;
    private EditText et_timenursenote;
    private EditText id_notenusesenote;
    private ImageView img_date;
    private ImageView img_time;
    private Button id_clearbtnnusenote;
    private Button id_closebtnnursenote;
    private Button is_savebtnnusenote;
    private Context context;
    private Button id_reportbtnnursenote;
    /**
     * Owner's listener. getResult receives the saved note and isTrueResult receives the outcome.
     * It must be set before a save completes.
     */
    private GetFragmentData getFragmentData;
    /**
     * Note being edited, or null for a new note. It is cleared after a successful edited save, so
     * further saves on this form are treated as new entries.
     */
    private NurseNoteDetails noteDetails;
    private TextView tvgivenby;
    /**
     * Called only after a successful save of an edited note, before getFragmentData receives the
     * saved copy.
     */
    private BooleanCallBack booleanCallBack;

    /**
     * Sets the note to show without an edit callback.
     */
    public void setNurseNoteDetailses(NurseNoteDetails noteDetails) {
        this.noteDetails = noteDetails;
    }

    public void setGetFragmentData(GetFragmentData getFragmentData) {
        this.getFragmentData = getFragmentData;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Sets the note to edit and the callback to run when its save succeeds.
     */
    public void setNurseNoteDetailses(NurseNoteDetails noteDetails, BooleanCallBack callBack) {
        this.noteDetails = noteDetails;
        this.booleanCallBack = callBack;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nurse_note_form, container, false);

        // Default preferences hold the user name under "userName"; an empty string is used when it
        // is missing.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        et_datenursenote = (EditText) view.findViewById(R.id.et_datenursenote);
        et_timenursenote = (EditText) view.findViewById(R.id.et_timenursenote);
        id_notenusesenote = (EditText) view.findViewById(R.id.id_notenusesenote);
        img_date = (ImageView) view.findViewById(R.id.img_date);
        img_time = (ImageView) view.findViewById(R.id.img_time);

        is_savebtnnusenote = (Button) view.findViewById(R.id.is_savebtnnusenote);
        id_clearbtnnusenote = (Button) view.findViewById(R.id.id_clearbtnnusenote);
        id_reportbtnnursenote = (Button) view.findViewById(R.id.id_reportbtnnursenote);
        id_closebtnnursenote = (Button) view.findViewById(R.id.id_closebtnnursenote);

        tvgivenby = (TextView) view.findViewById(R.id.tv_nursegivenby);

        tvgivenby.setText("Given By-" + sharedPreferences.getString("userName", ""));
        //-----------------Empty check---------------
        id_notenusesenote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                id_notenusesenote.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Prefills today's date as dd/MM/yyyy and the current time as 24-hour HH:mm, the same
        // formats the pickers write.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        et_datenursenote.setText(simpleDateFormat.format(new Date().getTime()));

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        String time = sdf.format(new Date().getTime());
        et_timenursenote.setText(time);

        id_clearbtnnusenote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleardata();
            }
        });

        id_closebtnnursenote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close leaves the form the same way the back key does.
                getActivity().onBackPressed();
            }
        });

        is_savebtnnusenote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postnursenote();
            }

            private void postnursenote() {
                // An empty note stops the save with an error on the note field, and no request is
                // sent.
                if (id_notenusesenote.getText().toString().length() == 0) {
                    id_notenusesenote.setError("Please Enter Note ");
                    id_notenusesenote.requestFocus();
                } else {
                    NurseNoteDetails nurseNoteDetails = new NurseNoteDetails();
                    nurseNoteDetails.setNoteDate(et_datenursenote.getText().toString());
                    nurseNoteDetails.setNoteTime(et_timenursenote.getText().toString());
                    nurseNoteDetails.setDescription_Note(id_notenusesenote.getText().toString());

                    // For an edited note, the existing serial number is carried over to the new
                    // object.
                    if (noteDetails != null && noteDetails.isEdited()) {
                        nurseNoteDetails.setSrno(noteDetails.getSrno());
                    }

                    // A blank date field also stops the save, with the error shown on the date
                    // field.
                    if (et_datenursenote.getText().toString().length() == 0) {
                        et_datenursenote.setError("Please Enter Note ");
                        et_datenursenote.requestFocus();
                    } else {
                        new InsertNurseNote(context, nurseNoteDetails, new BooleanStringCallBack() {
                            // Holds a serial number delivered by getString, if any, for use when
                            // the success result arrives.
                            String srNo;

                            @Override
                            public void getString(String string) {
                                srNo = string;
                            }

                            @Override
                            public void isTrueResult(boolean isTrue) {
                                if (isTrue) {

                                    // Runs the edit callback first, so the owner drops the old row
                                    // before the saved note is prepended.
                                    if (noteDetails != null && noteDetails.isEdited()) {
                                        booleanCallBack.isTrueResult(true);
                                        noteDetails = null;
                                    }

                                    ArrayList<NurseNoteDetails> nurseNoteDetails1 = new ArrayList<>();

                                    // The fields are read again here, so the returned note
                                    // reflects the form when the result arrives. It also gets the
                                    // incharge name from preferences.
                                    nurseNoteDetails.setNoteDate(et_datenursenote.getText().toString());
                                    nurseNoteDetails.setNoteTime(et_timenursenote.getText().toString());
                                    nurseNoteDetails.setDescription_Note(id_notenusesenote.getText().toString());
                                    String userName = PreferenceManager.getDefaultSharedPreferences(context).getString("userName", "");
                                    nurseNoteDetails.setIncharge_Name(userName);

                                    // A serial number from the insert replaces the carried-over
                                    // one. Without one, the carried-over value, or none, stays.
                                    if (srNo != null) {
                                        nurseNoteDetails.setSrno(srNo);
                                    }
                                    nurseNoteDetails1.add(nurseNoteDetails);
                                    // The owner gets a one-element list, then the success flag,
                                    // and then the note text is cleared for another entry.
                                    getFragmentData.getResult(nurseNoteDetails1);
                                    getFragmentData.isTrueResult(true);
                                    cleardata();
                                } else {
                                    // On failure only the false flag is sent; the text stays so
                                    // the user can retry.
                                    getFragmentData.isTrueResult(false);
                                }
                            }
                        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }
            }

            // Only the note text is cleared; date and time keep their values.
            private void cleardata() {
                id_notenusesenote.getText().clear();
            }

        });
        img_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker on today's date. The chosen date comes back through onDateSet,
                // and the dialog is shown under the tag that onResume looks up.
                final Calendar calendar = Calendar.getInstance();

                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(NurseNoteForm.this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.vibrate(true);
                datePickerDialog.show(getActivity().getFragmentManager(), "Datepickerdialog");
            }
        });
        img_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar calendar = Calendar.getInstance();
                // Starts at the current time with a 12-hour dial (last argument false); onTimeSet
                // still writes 24-hour text.
                TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(NurseNoteForm.this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND), false);
                timePickerDialog.vibrate(true);
                timePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        Log.d("TimePicker", "Dialog was cancelled");
                    }
                });
                timePickerDialog.show(getActivity().getFragmentManager(), "TimePickerDialog");
            }
        });
        if (noteDetails != null) {
            setFormData(noteDetails);
        }
        return view;
    }

    /**
     * Dialogs restored by the activity's fragment manager, for example after rotation, are found
     * by the tags used in show(). They are pointed back at this form so picks still reach the
     * fields.
     */
    @Override
    public void onResume() {
        super.onResume();
        DatePickerDialog dpd = (DatePickerDialog) getActivity().getFragmentManager().findFragmentByTag("Datepickerdialog");
        TimePickerDialog tpd = (TimePickerDialog) getActivity().getFragmentManager().findFragmentByTag("TimePickerDialog");
        if (tpd != null) tpd.setOnTimeSetListener(this);
        if (dpd != null) dpd.setOnDateSetListener(this);
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, hence +1. A picked date is written as dd/MM/yyyy, like the
        // default date.
        et_datenursenote.setText(String.format("%02d/%02d/%d", dayOfMonth, monthOfYear + 1, year));

    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        // Seconds are dropped: hour 9 and minute 5 give "09:05".
        et_timenursenote.setText(String.format("%02d:%02d", hourOfDay, minute));
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Empties the note text when the form leaves its activity.
        cleardata();
    }

    /**
     * Only the description is copied into the form; date and time keep the current values set in
     * onCreateView.
     */
    private void setFormData(NurseNoteDetails noteDetails) {
        id_notenusesenote.setText(noteDetails.getDescription_Note());
    }

    private void cleardata() {
        id_notenusesenote.getText().clear();
    }
}
