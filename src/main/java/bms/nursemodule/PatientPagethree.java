/*
 * Drives the third assessment page, which covers a pain assessment and a scored response section.
 * Any change in the three registered radio groups calls score(), which rebuilds the total from
 * fifteen radio buttons and writes it into totalscore. On save, onClick reads the pain inputs and
 * the current text of totalscore into a PatientPageThreeDetails, then runs InsertNursingAssesment3
 * on AsyncTask's serial executor with a callback that either clears the text fields and the
 * checkbox or shows a failure toast. The saved score is therefore whatever score() last displayed.
 */
package bms.nursemodule;

import Fenrinia.PatientPageThreeDetails;

import adapter.MainViewPagerAdapter;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import apis.NursingAssessment3.InsertNursingAssesment3;

import interfaces.BooleanCallBack;

public class PatientPagethree extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {


    /**
     * Fifteen scored buttons, with point values assigned in score(): four eye-opening options
     * worth 1–4, six motor options worth 1–6 and five verbal options worth 1–5.
     */
    private RadioButton id_no_response_EyeOpening, id_to_pain_EyeOpening,
            id_to_speech_EyeOpening, id_absent_EyeOpening,
            id_no_response_BestMotorResponse, id_to_extensiontopain_BestMotorResponse,
            id_to_flexiontopain_BestMotorResponseh, id_withdrawsfrompain_BestMotorResponse,
            id_localize_BestMotorResponseh, id_obeyscommand_BestMotorResponse,
            id_no_response_BestVerbalResponse, id_to_Incomprehensible_BestVerbalResponse,
            id_to_Inapropriate_BestVerbalResponseh, id_cofused_BestVerbalResponse,
            id_Oriented_BestVerbalResponseh;

    private Button id_savebtnpainassessment, id_reportbtnpainassessment,
            id_closebtnpainassessment;
    private Context context;

    /**
     * Of these buttons, only id_yes_painassessment, id_Constant, id_Radiating, id_rest and the two
     * yes buttons for sleep and daily routine are read on save.
     */
    private RadioButton id_yes_painassessment, id_no_painassessment, id_Constant, id_Intermittent,
            id_Lacerating, id_Burning, id_Radiating, id_rest, id_Medication, id_Others, id_yes_painassessment_sleep, id_no_painassessment_sleep,
            id_yes_painassessment_dailyroutine, id_no_painassessment_dailyroutine;

    private EditText id_location_assessment, id_duration, id_mostlylikeofpain, id_planofaction;

    /**
     * Each group has this fragment as its change listener, so selecting in any of them recomputes
     * the total.
     */
    private RadioGroup raioseping, radio_group_Eye, raiseping;
    private MainViewPagerAdapter mainViewPagerAdapter;
    /**
     * Holds the score as text; it is read back verbatim as the saved total.
     */
    private TextView totalscore;
    private CheckBox id_nsf;

    public void setPagerAdapter(MainViewPagerAdapter mainViewPagerAdapter) {
        this.mainViewPagerAdapter = mainViewPagerAdapter;
    }

    public PatientPagethree() {
        // Required empty public constructor
    }

    /**
     * Stores the Context used by the insert task and by the failure toast.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_patient_pagethree, container, false);

        totalscore = view.findViewById(R.id.totalscore);
        radio_group_Eye = view.findViewById(R.id.radio_group_Eye);
        // Listeners are attached right after lookup; they call score(), which reads every scored
        // button, so the listeners must only fire once those buttons have been looked up.
        // Selections happen through user input after onCreateView returns, so this holds.
        radio_group_Eye.setOnCheckedChangeListener(this);
        raioseping = view.findViewById(R.id.raioseping);
        raioseping.setOnCheckedChangeListener(this);
        raiseping = view.findViewById(R.id.raiseping);
        raiseping.setOnCheckedChangeListener(this);

        id_location_assessment = view.findViewById(R.id.id_location_assessment);
        id_duration = view.findViewById(R.id.id_duration);
        id_mostlylikeofpain = view.findViewById(R.id.id_mostlylikeofpain);
        id_planofaction = view.findViewById(R.id.id_planofaction);
        id_nsf = view.findViewById(R.id.id_nsf);
        id_yes_painassessment = view.findViewById(R.id.id_yes_painassessment);
        id_no_painassessment = view.findViewById(R.id.id_no_painassessment);
        id_Constant = view.findViewById(R.id.id_Constant);
        id_Intermittent = view.findViewById(R.id.id_Intermittent);
        id_Lacerating = view.findViewById(R.id.id_Lacerating);
        id_Burning = view.findViewById(R.id.id_Burning);
        id_Radiating = view.findViewById(R.id.id_Radiating);
        id_rest = view.findViewById(R.id.id_rest);
        id_Medication = view.findViewById(R.id.id_Medication);
        id_Others = view.findViewById(R.id.id_Others);
        id_yes_painassessment_sleep = view.findViewById(R.id.id_yes_painassessment_sleep);
        id_no_painassessment_sleep = view.findViewById(R.id.id_no_painassessment_sleep);
        id_yes_painassessment_dailyroutine = view.findViewById(R.id.id_yes_painassessment_dailyroutine);
        id_no_painassessment_dailyroutine = view.findViewById(R.id.id_no_painassessment_dailyroutine);


        id_no_response_EyeOpening = view.findViewById(R.id.id_no_response_EyeOpening);
        id_to_pain_EyeOpening = view.findViewById(R.id.id_to_pain_EyeOpening);
        id_to_speech_EyeOpening = view.findViewById(R.id.id_to_speech_EyeOpening);
        id_absent_EyeOpening = view.findViewById(R.id.id_absent_EyeOpening);

        id_no_response_BestMotorResponse = view.findViewById(R.id.id_no_response_BestMotorResponse);
        id_to_extensiontopain_BestMotorResponse = view.findViewById(R.id.id_to_extensiontopain_BestMotorResponse);
        id_to_flexiontopain_BestMotorResponseh = view.findViewById(R.id.id_to_flexiontopain_BestMotorResponseh);
        id_withdrawsfrompain_BestMotorResponse = view.findViewById(R.id.id_withdrawsfrompain_BestMotorResponse);
        id_localize_BestMotorResponseh = view.findViewById(R.id.id_localize_BestMotorResponseh);
        id_obeyscommand_BestMotorResponse = view.findViewById(R.id.id_obeyscommand_BestMotorResponse);

        id_no_response_BestVerbalResponse = view.findViewById(R.id.id_no_response_BestVerbalResponse);
        id_to_Incomprehensible_BestVerbalResponse = view.findViewById(R.id.id_to_Incomprehensible_BestVerbalResponse);
        id_to_Inapropriate_BestVerbalResponseh = view.findViewById(R.id.id_to_Inapropriate_BestVerbalResponseh);
        id_cofused_BestVerbalResponse = view.findViewById(R.id.id_cofused_BestVerbalResponse);
        id_Oriented_BestVerbalResponseh = view.findViewById(R.id.id_Oriented_BestVerbalResponseh);

        id_savebtnpainassessment = view.findViewById(R.id.id_savebtnpainassessment);
        id_reportbtnpainassessment = view.findViewById(R.id.id_reportbtnpainassessment);
        id_closebtnpainassessment = view.findViewById(R.id.id_closebtnpainassessment);
        // The three buttons share this fragment as click listener and are told apart by id in
        // onClick.
        id_closebtnpainassessment.setOnClickListener(this);
        id_savebtnpainassessment.setOnClickListener(this);
        id_reportbtnpainassessment.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Unlisted ids fall through the switch with no effect.
        switch (view.getId()) {
            case R.id.id_closebtnpainassessment:
                getActivity().onBackPressed();
                break;
            case R.id.id_savebtnpainassessment:
                // A new details object is created for each save, so values from earlier saves
                // never leak in.
                PatientPageThreeDetails patientPageThreeDetails = new PatientPageThreeDetails();
                // Checked options set two flags each, for example id_nsf sets both Nsf and
                // PAINASSESSMENT. When an option is unchecked, nothing is set and
                // PatientPageThreeDetails keeps its own defaults.
                if (id_nsf.isChecked()) {
                    patientPageThreeDetails.setNsf(true);
                    patientPageThreeDetails.setPAINASSESSMENT(true);
                }
                if (id_yes_painassessment.isChecked()) {
                    patientPageThreeDetails.setYespain(true);
                    patientPageThreeDetails.setActionPlaninitiated(true);
                }
                // Free-text fields are copied as strings even when empty.
                patientPageThreeDetails.setLocation(id_location_assessment.getText().toString());
                patientPageThreeDetails.setDuration(id_duration.getText().toString());
                if (id_Constant.isChecked()) {
                    patientPageThreeDetails.setContant(true);
                    patientPageThreeDetails.setQuality(true);
                }
                if (id_Radiating.isChecked()) {
                    patientPageThreeDetails.setRadiating(true);
                    patientPageThreeDetails.setCharacter1(true);
                }
                if (id_rest.isChecked()) {
                    patientPageThreeDetails.setRest(true);
                    patientPageThreeDetails.setRelievingFactors(true);
                }
                if (id_yes_painassessment_dailyroutine.isChecked()) {
                    patientPageThreeDetails.setYesdailyraotine(true);
                    patientPageThreeDetails.setDoesitaffectyourdailyroutine(true);
                }
                if (id_yes_painassessment_sleep.isChecked()) {
                    patientPageThreeDetails.setSleepyes(true);
                    patientPageThreeDetails.setSleep(true);
                }
                patientPageThreeDetails.setMostlylikelycauseofpain(id_mostlylikeofpain.getText().toString());
                patientPageThreeDetails.setPlanofactionpain(id_planofaction.getText().toString());
                // Saves the displayed text, not a recomputed number. Before any radio change it
                // holds whatever the layout supplies, and after one it holds the digits of
                // score()'s total, such as "12".
                patientPageThreeDetails.setGCSTotalScore(totalscore.getText().toString());

                // The callback clears the form only when isSuccess is true, otherwise it shows an error.
                InsertNursingAssesment3 insertNursingAssesment3 = new InsertNursingAssesment3(context, patientPageThreeDetails, new BooleanCallBack() {
                    @Override
                    public void isTrueResult(boolean isSuccess) {
                        if (isSuccess) {
                            cleardata();
                        } else {
                            // On failure the inputs are left untouched, so the user can save again
                            // without retyping.
                            Toast.makeText(context, "Save failed, please try again", Toast.LENGTH_LONG).show();
                        }
                    }

                    // Resets only the four text fields and the checkbox; radio selections and the
                    // displayed score stay as they are.
                    private void cleardata() {
                        id_location_assessment.getText().clear();
                        id_duration.getText().clear();
                        id_mostlylikeofpain.getText().clear();
                        id_planofaction.getText().clear();
                        if (id_nsf.isChecked()) {
                            id_nsf.setChecked(false);
                        }
                    }
                });
                // The serial executor queues repeated saves and runs them one at a time in order.
                insertNursingAssesment3.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                break;
            case R.id.id_reportbtnpainassessment:
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
        score();

    }

    /**
     * Adds the fixed value of every checked scored button; when none is checked, the total is 0.
     * Example: id_to_speech_EyeOpening (3) + id_localize_BestMotorResponseh (5) +
     * id_cofused_BestVerbalResponse (4) gives 12.
     */
    private void score() {
        StringBuilder score = new StringBuilder();
        int total = 0;
        // Eye-opening options add 1 to 4, in the order no response, to pain, to speech, absent.
        if (id_no_response_EyeOpening.isChecked()) {
            total = total + 1;
        }
        if (id_to_pain_EyeOpening.isChecked()) {
            total = total + 2;
        }
        if (id_to_speech_EyeOpening.isChecked()) {
            total = total + 3;
        }
        if (id_absent_EyeOpening.isChecked()) {
            total = total + 4;
        }
        // Motor options add 1 to 6, from no response up to obeys command.
        if (id_no_response_BestMotorResponse.isChecked()) {
            total = total + 1;
        }
        if (id_to_extensiontopain_BestMotorResponse.isChecked()) {
            total = total + 2;
        }
        if (id_to_flexiontopain_BestMotorResponseh.isChecked()) {
            total = total + 3;
        }
        if (id_withdrawsfrompain_BestMotorResponse.isChecked()) {
            total = total + 4;
        }
        if (id_localize_BestMotorResponseh.isChecked()) {
            total = total + 5;
        }
        if (id_obeyscommand_BestMotorResponse.isChecked()) {
            total = total + 6;
        }
        // Verbal options add 1 to 5, from no response up to oriented.
        if (id_no_response_BestVerbalResponse.isChecked()) {
            total = total + 1;
        }
        if (id_to_Incomprehensible_BestVerbalResponse.isChecked()) {
            total = total + 2;
        }
        if (id_to_Inapropriate_BestVerbalResponseh.isChecked()) {
            total = total + 3;
        }
        if (id_cofused_BestVerbalResponse.isChecked()) {
            total = total + 4;
        }
        if (id_Oriented_BestVerbalResponseh.isChecked()) {
            total = total + 5;
        }
        // The int is appended to the builder to turn it into text, because passing an int straight
        // to setText would be treated as a string resource id.
        score.append(total);
        totalscore.setText(score);

    }
}
