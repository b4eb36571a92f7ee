/*
 * Shows a pain assessment form with a date, a description of the pain site, the medication given
 * and a pain scale chosen from options loaded in the background, and saves it as a
 * PainAssesmentDetails record. The options arrive through GetpainAssessmentDropDown1 into two
 * parallel lists. The spinner receives the description list when touched, and the chosen
 * description is kept in PAinaseement. Save checks the description, sends the record with
 * InsertPainAssessment and, on success, hands a one-element list to GetFragmentData and empties
 * the form. setPainAssesmentDetailses, called before the view is built, prefills the form for
 * editing.
 */
package bms.nursemodule;

import Fenrinia.PainAssesmentDetails;
import Fenrinia.PainscaleSpinnerDetals;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import apis.PainAssessment.GetpainAssessmentDropDown1;
import apis.PainAssessment.InsertPainAssessment;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import com.jaredrummler.materialspinner.MaterialSpinner;

import interfaces.BooleanCallBack;
import interfaces.BooleanStringCallBack;
import interfaces.GetFragmentData;
import interfaces.GetResultObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class PainAssessmentForm extends Fragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    private Button is_savebtnpainassessmentscale, id_clearbtnpainassessmentscale, is_reportbtnpainassessmentscale, id_closebtnpainassessmentscale;
    private EditText et_date, editText_descriptionsiteofpain,
            editText_medicationgiven;
    private ImageView img_date;
    private GetFragmentData getFragmentData;
    private MaterialSpinner sp_painscale;
    /**
     * Full option records, kept index-aligned with painsacleList, which holds only their
     * descriptions for the spinner; both are cleared and refilled together in the same loop on
     * each load.
     */
    ArrayList<PainscaleSpinnerDetals> painscaleSpinnerDetalses = new ArrayList<>();
    ArrayList<String> painsacleList = new ArrayList<>();
    private boolean isinpainscaleto;
    private BooleanCallBack booleanCallBack;
    private PainAssesmentDetails painAssesmentDetails;
    private String painscaleSpinnerDetals;
    /**
     * Pain scale description that gets saved: the last item picked, the value copied in by
     * setFormData, or null before any choice and after cleardata.
     */
    String PAinaseement;
    private Context context;

    /**
     * Stores a record to edit and the callback told once an edited record has been saved. The
     * record only fills the form if this runs before onCreateView; a null record means a new
     * entry.
     */
    public void setPainAssesmentDetailses(PainAssesmentDetails painAssesmentDetails, BooleanCallBack booleanCallBack) {
        this.painAssesmentDetails = painAssesmentDetails;
        this.booleanCallBack = booleanCallBack;
    }

    public void setGetFragmentData(GetFragmentData getFragmentData) {
        this.getFragmentData = getFragmentData;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the save call, which passes this context to InsertPainAssessment instead of
        // calling getActivity().
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pain_assessment_form, container, false);
        et_date = (EditText) view.findViewById(R.id.et_date);
        editText_descriptionsiteofpain = (EditText) view.findViewById(R.id.editText_descriptionsiteofpain);
        editText_medicationgiven = (EditText) view.findViewById(R.id.editText_medicationgiven);
        img_date = (ImageView) view.findViewById(R.id.img_date);
        is_savebtnpainassessmentscale = (Button) view.findViewById(R.id.is_savebtnpainassessmentscale);
        id_clearbtnpainassessmentscale = (Button) view.findViewById(R.id.id_clearbtnpainassessmentscale);
        is_reportbtnpainassessmentscale = (Button) view.findViewById(R.id.is_reportbtnpainassessmentscale);
        id_closebtnpainassessmentscale = (Button) view.findViewById(R.id.id_closebtnpainassessmentscale);
        sp_painscale = (MaterialSpinner) view.findViewById(R.id.sp_painscale);
        sp_painscale.setText(R.string.Seach_By_painscale);
        // Runs on the serial executor, so it queues behind other tasks on that executor. Each
        // result replaces both lists rather than appending, so a repeated load leaves no
        // duplicates.
        new GetpainAssessmentDropDown1(getActivity(), new GetResultObject() {
            @Override
            public void getResult(ArrayList<?> list) {
                // The cast assumes the loader returns PainscaleSpinnerDetals items; the loop below
                // reads each element as that type.
                ArrayList<PainscaleSpinnerDetals> painscaleSpinnerDetals = (ArrayList<PainscaleSpinnerDetals>) list;
                painsacleList.clear();
                painscaleSpinnerDetalses.clear();
                for (PainscaleSpinnerDetals painscaleSpinnerDetals1 : painscaleSpinnerDetals) {
                    painsacleList.add(painscaleSpinnerDetals1.getPainDesc());
                    painscaleSpinnerDetalses.add(painscaleSpinnerDetals1);

                }
            }
        }).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);

        // Items are set on finger-up rather than at creation because the load may still be running
        // when the view is built; with an empty list a toast is shown instead. Returning false
        // lets the spinner still handle the touch and open.
        sp_painscale.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (painsacleList.size() > 0) {
                        sp_painscale.setItems(painsacleList);
                    } else {
                        Toast.makeText(getActivity(), "No Pain Scale", Toast.LENGTH_SHORT).show();
                    }
                }
                isinpainscaleto = true;
                return false;

            }
        });
        // The lists are fields, so if a load finished before this view was built, for example when
        // the view is rebuilt, the items are set at once.
        if (painscaleSpinnerDetalses.size() > 0) {
            sp_painscale.setItems(painsacleList);
        }
        sp_painscale.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                PAinaseement = item;
            }
        });
        sp_painscale.setOnNothingSelectedListener(new MaterialSpinner.OnNothingSelectedListener() {
            @Override
            public void onNothingSelected(MaterialSpinner spinner) {

            }
        });

        // Clear gets this fragment as its listener here, but the anonymous listener set further
        // down replaces it; both routes end in cleardata.
        is_savebtnpainassessmentscale.setOnClickListener(this);
        id_clearbtnpainassessmentscale.setOnClickListener(this);
        is_reportbtnpainassessmentscale.setOnClickListener(this);
        id_closebtnpainassessmentscale.setOnClickListener(this);
        // The default date is today as yyyy/MM/dd. A date picked in the dialog is written in the
        // same format.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
        et_date.setText(simpleDateFormat.format(new Date()));
        img_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Calendar now = Calendar.getInstance();
                // The picker opens on today's date and reports the choice to onDateSet through
                // this fragment.
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(PainAssessmentForm.this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.vibrate(true);
                datePickerDialog.show(getActivity().getFragmentManager(), "Datepickerdialog");
            }
        });

        id_clearbtnpainassessmentscale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleardata();
            }
        });
        // Edit mode fills the text fields and the pain scale but keeps today's date, since
        // setFormData does not touch et_date.
        if (painAssesmentDetails != null) {
            setFormData(painAssesmentDetails);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.is_savebtnpainassessmentscale:
                // This local shadows the field, so the record being edited is reached through
                // this.painAssesmentDetails.
                final PainAssesmentDetails painAssesmentDetails = new PainAssesmentDetails();
                painAssesmentDetails.setPainDate(et_date.getText().toString());
                painAssesmentDetails.setDescriptionSitePain(editText_descriptionsiteofpain.getText().toString());
                painAssesmentDetails.setMedicationGiven(editText_medicationgiven.getText().toString());
                // The spinner text is set and then overwritten by PAinaseement, so the saved
                // description is the selected item, or null when nothing was chosen since the last
                // clear.
                painAssesmentDetails.setPainDesc(sp_painscale.getText().toString());
                painAssesmentDetails.setPainDesc(PAinaseement);
                // When a record flagged as edited is held, its Srno is carried onto the new record
                // so the insert refers to the same entry.
                if (this.painAssesmentDetails != null) {
                    if (this.painAssesmentDetails.isEdited()) {
                        painAssesmentDetails.setSrno(this.painAssesmentDetails.getSrno());
                    }
                }
                // Only the description is required; when it is empty, an error is shown on that
                // field and nothing is sent.
                if (editText_descriptionsiteofpain.getText().toString().length() == 0) {
                    editText_descriptionsiteofpain.setError("Please Enter Descriptionsiteofpain ");
                    editText_descriptionsiteofpain.requestFocus();
                } else {
                    // Runs on the thread pool. SrNo captures whatever id getString delivers so
                    // that the success branch can attach it.
                    new InsertPainAssessment(context, painAssesmentDetails, new BooleanStringCallBack() {
                        String SrNo;

                        @Override
                        public void getString(String id) {
                            SrNo = id;

                        }

                        @Override
                        public void isTrueResult(boolean result) {
                            if (result) {
                                // The edit callback fires only for a record flagged as edited. The
                                // held record is then dropped, so the next save counts as a new
                                // entry.
                                if (PainAssessmentForm.this.painAssesmentDetails != null) {
                                    if (PainAssessmentForm.this.painAssesmentDetails.isEdited()) {
                                        booleanCallBack.isTrueResult(true);
                                    }
                                    PainAssessmentForm.this.painAssesmentDetails = null;
                                }
                                // The fields are read from the form again when the request
                                // completes, so the reported record reflects the form at that
                                // moment.
                                ArrayList<PainAssesmentDetails> arrayList = new ArrayList<>();
                                painAssesmentDetails.setPainDate(et_date.getText().toString());
                                painAssesmentDetails.setDescriptionSitePain(editText_descriptionsiteofpain.getText().toString());
                                painAssesmentDetails.setMedicationGiven(editText_medicationgiven.getText().toString());
                                painAssesmentDetails.setPainDesc(PAinaseement);
                                // A null id keeps any Srno copied from the edited record.
                                if (SrNo != null) {
                                    painAssesmentDetails.setSrno(SrNo);
                                }
                                arrayList.add(painAssesmentDetails);
                                // The result list is reported first, then the success flag, and
                                // only then is the form emptied.
                                getFragmentData.getResult(arrayList);
                                getFragmentData.isTrueResult(true);
                                cleardata();
                            } else {
                                // On failure only the flag is reported, and the form keeps its
                                // contents.
                                getFragmentData.isTrueResult(false);
                            }
                        }
                    }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }

                break;
            case R.id.id_closebtnpainassessmentscale:
                getActivity().onBackPressed();
                break;
            case R.id.id_clearbtnpainassessmentscale:
                cleardata();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The picker lives in the activity's fragment manager under this tag. A picker still open
        // when the fragment resumes is pointed at this instance again, so a picked date reaches
        // onDateSet.
        DatePickerDialog datePickerDialog = (DatePickerDialog) getActivity().getFragmentManager().findFragmentByTag("Datepickerdialog");
        if (datePickerDialog != null) {
            datePickerDialog.setOnDateSetListener(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        cleardata();
    }

    /**
     * Only the description, the medication and the pain scale are copied; the date field keeps
     * whatever it holds.
     */
    private void setFormData(PainAssesmentDetails painAssesmentDetails) {
        editText_descriptionsiteofpain.setText(painAssesmentDetails.getDescriptionSitePain());
        editText_medicationgiven.setText(painAssesmentDetails.getMedicationGiven());
        sp_painscale.setText(painAssesmentDetails.getPainDesc());
        PAinaseement = painAssesmentDetails.getPainDesc();

    }

    /**
     * The date is emptied, not reset to today, so a save after a clear sends an empty date unless
     * one is picked. The spinner goes back to its prompt and the chosen description to null.
     */
    private void cleardata() {
        et_date.getText().clear();
        editText_descriptionsiteofpain.getText().clear();
        editText_medicationgiven.getText().clear();

        sp_painscale.setText(R.string.Seach_By_painscale);
        PAinaseement = null;
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based. Picking the third month passes 2 and writes 03.
        et_date.setText(String.format("%d/%02d/%02d", year, monthOfYear + 1, dayOfMonth));
    }
}
