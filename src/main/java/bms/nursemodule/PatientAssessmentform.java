/*
 * Collects vital signs and a blood group for a patient's initial assessment and posts them in the
 * background. On save, the fifteen text fields and the selected blood group are copied into a
 * PatientIntialAssesmentPojo and sent with PostIntialassesmentAsync. On success, a
 * VitalParameterDetails holding the blood pressures, pulse, respiration, height, weight, BMI,
 * temperature and the current time is appended to a list that lasts as long as the fragment
 * instance. The whole list then goes to the GetFragmentData set through setGetResultObject, which
 * must be set before a save succeeds, and the text fields are emptied.
 */
package bms.nursemodule;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import apis.vitalParameter.VitalParameterDetails;

import asynctask.PostIntialassesmentAsync;

import com.jaredrummler.materialspinner.MaterialSpinner;

import interfaces.BooleanCallBack;
import interfaces.GetFragmentData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import pojo.PatientIntialAssesmentPojo;

public class PatientAssessmentform extends Fragment {

    /**
     * Blood group sent with the save: the last picked entry, the prompt text if the
     * nothing-selected callback saw index 0, or null if neither callback fired. cleardata does not
     * reset it, so it carries into the next save.
     */
    private String selectedBloodgroup;
    private EditText etsyssupine, etdiasupine, etsyssitting, etdiasitting, etpulse, etrespiration, ettemp, etweight, etheight, etrefertohospital, etbloodsugar, etbmi, eto2saturation, etrhesusfactor, etrbs;
    private MaterialSpinner spbloodgroup;
    String syssupine, diasupine;
    String syssitting, diasitting;
    /**
     * Copies of the values last read in postvital; only postvital writes them.
     */
    String pulse, respiration, temp, weight, height, bloodsugar, bmi, o2saturation, rhesusfactor, rbs, refertohospital;
    private Button btnsave_intialassesment;
    private GetFragmentData getResultObject;
    /**
     * Index 0 is the prompt text, so a real group has an index from 1 to 8.
     */
    private String[] bloodgroup = {"Select Bloodgroup", "A+", "A-", "B+", "B-", "AB+", "AB-", "O+", "O-"};
    private boolean isbloodgroupselected = false;
    /**
     * Grows by one entry for each successful save and is never cleared in this class, so the
     * second save passes a list of two.
     */
    private ArrayList<VitalParameterDetails> vitalParameterDetailses = new ArrayList<>();

    public void setGetResultObject(GetFragmentData getResultObject) {
        this.getResultObject = getResultObject;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_patient_assessmentform, container, false);
        etsyssupine = (EditText) view.findViewById(R.id.editText_spinesystolic);
        etdiasupine = (EditText) view.findViewById(R.id.editText_spinediastolic);
        etsyssitting = (EditText) view.findViewById(R.id.editText_sittingsystolic);
        etdiasitting = (EditText) view.findViewById(R.id.editText_sittingdiastolic);
        etpulse = (EditText) view.findViewById(R.id.editText_pulsesystolic);
        etrespiration = (EditText) view.findViewById(R.id.editText_respirationdiastolic);
        ettemp = (EditText) view.findViewById(R.id.editText_tempsystolic);
        etweight = (EditText) view.findViewById(R.id.editText_weightdiastolic);
        etheight = (EditText) view.findViewById(R.id.editText_heightsystolic);
        etrefertohospital = (EditText) view.findViewById(R.id.editText_refettohospitaldiastolic);
        etbloodsugar = (EditText) view.findViewById(R.id.editText_bloodsugarsystolic);
        etbmi = (EditText) view.findViewById(R.id.editText_bmidiastolic);
        eto2saturation = (EditText) view.findViewById(R.id.editText_o2saturationsystolic);
        etrhesusfactor = (EditText) view.findViewById(R.id.editText_rhesusfactordiastolic);
        etrbs = (EditText) view.findViewById(R.id.editText_rbssystolic);

        spbloodgroup = (MaterialSpinner) view.findViewById(R.id.sp_bloodgroupinitialassessment);
        spbloodgroup.setText("Select Bloodgroup");
        // A new adapter over bloodgroup is set on every touch event. Returning false lets the
        // spinner still open its list.
        spbloodgroup.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ArrayAdapter ad = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, bloodgroup);
                spbloodgroup.setAdapter(ad);
                spbloodgroup.setSelectedIndex(spbloodgroup.getSelectedIndex());
                return false;
            }
        });

        spbloodgroup.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                // position indexes the same array the adapter was built from, so position 2 yields
                // "A-".
                selectedBloodgroup = bloodgroup[position];
            }
        });
        spbloodgroup.setOnNothingSelectedListener(new MaterialSpinner.OnNothingSelectedListener() {
            @Override
            public void onNothingSelected(MaterialSpinner spinner) {
                // Only when index 0, the prompt, is current does it show a toast and store the
                // prompt text as the blood group.
                if (spinner.getSelectedIndex() == 0) {
                    Toast.makeText(getActivity(), "Nothing selected" + spinner.getSelectedIndex(), Toast.LENGTH_SHORT).show();
                    selectedBloodgroup = bloodgroup[0];
                }
            }
        });

        btnsave_intialassesment = (Button) view.findViewById(R.id.id_assignbtnif);
        btnsave_intialassesment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                postvital();
            }

            // Each value is taken as raw text with no checks, so empty fields are sent as empty
            // strings.
            private void postvital() {
                final PatientIntialAssesmentPojo patientIntialAssesmentPojo = new PatientIntialAssesmentPojo();
                syssupine = etsyssupine.getText().toString();
                patientIntialAssesmentPojo.setSyssupine(syssupine);
                diasupine = etdiasupine.getText().toString();
                patientIntialAssesmentPojo.setDiasupine(diasupine);
                syssitting = etsyssitting.getText().toString();
                patientIntialAssesmentPojo.setSyssitting(syssitting);
                diasitting = etdiasitting.getText().toString();
                patientIntialAssesmentPojo.setDiasitting(diasitting);
                pulse = etpulse.getText().toString();
                patientIntialAssesmentPojo.setPulse(pulse);
                respiration = etrespiration.getText().toString();
                patientIntialAssesmentPojo.setRespiration(respiration);
                temp = ettemp.getText().toString();
                patientIntialAssesmentPojo.setTemp(temp);
                weight = etweight.getText().toString();
                patientIntialAssesmentPojo.setWeight(weight);
                height = etheight.getText().toString();
                patientIntialAssesmentPojo.setHeight(height);
                bloodsugar = etbloodsugar.getText().toString();
                patientIntialAssesmentPojo.setBloodsugar(bloodsugar);
                bmi = etbmi.getText().toString();
                patientIntialAssesmentPojo.setBmi(bmi);
                o2saturation = eto2saturation.getText().toString();
                patientIntialAssesmentPojo.setO2saturation(o2saturation);
                rhesusfactor = etrhesusfactor.getText().toString();
                patientIntialAssesmentPojo.setRhesusfactor(rhesusfactor);
                rbs = etrbs.getText().toString();
                refertohospital = etrefertohospital.getText().toString();
                patientIntialAssesmentPojo.setRefertohospital(refertohospital);
                patientIntialAssesmentPojo.setRbs(rbs);
                refertohospital = etrefertohospital.getText().toString();
                // selectedBloodgroup is still null here if the spinner was never used.
                patientIntialAssesmentPojo.setSelectedBloodgroup(selectedBloodgroup);
                // Only a true result is handled. On failure nothing is reported and the form keeps
                // its contents.
                new PostIntialassesmentAsync(getContext(), patientIntialAssesmentPojo, new BooleanCallBack() {
                    @Override
                    public void isTrueResult(boolean result) {
                        if (result) {
                            // Only part of the posted data is copied: blood sugar, O2 saturation,
                            // rhesus factor, RBS, the referral and the blood group do not reach
                            // this record.
                            VitalParameterDetails vitalParameterDetails = new VitalParameterDetails();
                            vitalParameterDetails.setPulse(patientIntialAssesmentPojo.getPulse());
                            vitalParameterDetails.setSyssupine(patientIntialAssesmentPojo.getSyssupine());
                            vitalParameterDetails.setSyssitting(patientIntialAssesmentPojo.getSyssitting());
                            vitalParameterDetails.setDiasupine(patientIntialAssesmentPojo.getDiasupine());
                            vitalParameterDetails.setDiasitting(patientIntialAssesmentPojo.getDiasitting());
                            vitalParameterDetails.setResprate(patientIntialAssesmentPojo.getRespiration());
                            vitalParameterDetails.setHeight(patientIntialAssesmentPojo.getHeight());
                            vitalParameterDetails.setWeight(patientIntialAssesmentPojo.getWeight());
                            vitalParameterDetails.setBmi(patientIntialAssesmentPojo.getBmi());
                            vitalParameterDetails.setTemp(patientIntialAssesmentPojo.getTemp());
                            // The timestamp is taken when the success callback runs on this
                            // device, not when the form was filled.
                            Calendar cal = Calendar.getInstance();
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            vitalParameterDetails.setDate(sdf.format(cal.getTime()));
                            vitalParameterDetailses.add(vitalParameterDetails);
                            // The accumulated list, not just the new entry, is passed, followed by
                            // the success flag.
                            getResultObject.getResult(vitalParameterDetailses);
                            getResultObject.isTrueResult(true);
                            // Only the text fields are emptied; the blood group spinner and
                            // selectedBloodgroup keep their values.
                            cleardata();
                        }
                    }
                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


            }
        });

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Empties the text fields when the fragment leaves its activity; the blood group choice is
        // kept.
        cleardata();
    }

    private void cleardata() {
        etsyssupine.getText().clear();
        etsyssitting.getText().clear();
        etdiasupine.getText().clear();
        etdiasitting.getText().clear();
        etpulse.getText().clear();
        etrespiration.getText().clear();
        ettemp.getText().clear();
        etweight.getText().clear();
        etheight.getText().clear();
        etrefertohospital.getText().clear();
        etbloodsugar.getText().clear();
        etbmi.getText().clear();
        eto2saturation.getText().clear();
        etrhesusfactor.getText().clear();
        etrbs.getText().clear();

    }
}
