/*
 * Builds the second page of a nursing assessment form and saves it. The page inflates its layout
 * and binds the text fields, checkboxes, radio buttons and dropdowns. On Save, their state is
 * copied into a PatientPagetwoDetails object, which is handed to InsertNursingAssesment2 and run
 * on AsyncTask's serial executor. The four main dropdowns write their picked label into
 * result-string fields, and these strings are passed beside the details object rather than inside
 * it. Each pulse checkbox shows or hides a row holding its own Present/Absent dropdown, which is
 * read back by index at save time. When the task reports success through its boolean callback, the
 * form is cleared for the next entry.
 */
package bms.nursemodule;

import Fenrinia.PatientPagetwoDetails;

import adapter.MainViewPagerAdapter;

import android.content.Context;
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import apis.NursingAssessmentTwo.InsertNursingAssesment2;

import com.jaredrummler.materialspinner.MaterialSpinner;

import interfaces.BooleanCallBack;

/**
 * Handles clicks itself, so the three buttons share one listener and are told apart by view id in
 * onClick.
 */
public class PatientPagetwo extends Fragment implements View.OnClickListener {
    private EditText editText_height, editText_weight, id_location;
    /**
     * Set in onAttach and later passed to the save task, so it is null until the fragment is
     * attached; the dropdown touch handlers use getContext() instead.
     */
    private Context context;
    private Button id_closebtngenasse, id_reportbtngenasse, id_savebtngenasse;
    private MainViewPagerAdapter mainViewPagerAdapter;
    /**
     * These four dropdowns feed respiration_result, caugh_result, type_result and painscore_result
     * through their selection listeners.
     */
    private MaterialSpinner sp_repiration, sp_caugh, sp_type, sp_painscore;
    /**
     * Each checkbox maps to at most one boolean setter on the details object, and only a ticked
     * box calls its setter. The four pulse boxes (right/left radial and dorsalis) also toggle the
     * visibility of their dropdown rows.
     */
    private CheckBox id_pale, id_pink, id_Cyanotic, id_Jaundiced, id_Purpura, id_Right, id_Left,
            id_rightDorsalis, id_leftDorsalis, id_Seeing, id_Hearing, id_Walking, id_Othercardioasse,
            id_Glasses, id_contact_lenses, id_hearing_aids, id_walking_aids, id_other_assistivedeviceused,
            id_Present, id_absent;
    /**
     * Shared list for all four pulse dropdowns. Index 0 is "Select", so a dropdown index maps
     * straight to the saved label, e.g. index 2 gives "Absent".
     */
    private String[] autotest = new String[]{
                    "Select",
                    "Present",
                    "Absent",};
    /**
     * The rows holding the four pulse dropdowns, shown only while the matching pulse checkbox is
     * ticked.
     */
    private LinearLayout lirightR, lileftR, linrightD, lileftD;
    /**
     * Each array below starts with "Select" at index 0, so spinner positions index the array
     * directly in the selection listeners.
     */
    private String[] Repiration = new String[]{"Select",
            "Even",
            "Non Laboured",
            "Laboured",};
    private String[] Cough = new String[]{"Select",
                    "Present",
                    "Abesent",};
    private String[] Type = new String[]{"Select",
                    "Pain",
                    "Discomfort",};
    /**
     * Labels are stored as strings, not numbers: picking position 3 yields painscore_result "4".
     */
    private String[] Pain_Score = new String[]{"Select",
                    "0",
                    "2",
                    "4",
                    "6",
                    "8",
                    "10",};

    private boolean isselectedfasting;
    /**
     * Pulse dropdowns: rsp_* belong to the radial rows and dsp_* to the dorsalis rows. All of them
     * use the autotest labels.
     */
    private MaterialSpinner rsp_right, rsp_left, dsp_right, dsp_left;
    /**
     * Each checked radio button sets one boolean on the details object at save time.
     */
    private RadioButton rd_awake, rd_alert, rd_noresponsive, rd_good, rd_fair, rd_poor, rd_enabletoeat,
            rd_regular, rd_diabetic, rd_renal, rd_hepatic, rd_other, rd_lowfat, rd_cholesalesterol,
            rd_lowsodium, rd_Other, rd_obese, rd_wellbuilt, rd_avaragebuilt, rd_malnourished, rd_clear,
            id_cloudy, rd_incontinent, rd_Regular, rd_Constipation, rd_Diarthoea, rd_useLexatives, rd_anyother,
            rd_yes, rd_no;
    /**
     * Fields start as null and stay null until the matching dropdown reports a selection. A null
     * value is passed as-is to the save task.
     */
    private String caugh_result, type_result, painscore_result, respiration_result;

    public void setPagerAdapter(MainViewPagerAdapter mainViewPagerAdapter) {
        this.mainViewPagerAdapter = mainViewPagerAdapter;
    }

    /**
     * Keeps the attaching context for the save task. The Android lifecycle runs this before
     * onCreateView, so the field is set by the time any button can be clicked.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container (false), because the Fragment framework adds
        // the returned view itself.
        View view = inflater.inflate(R.layout.fragment_patient_pagetwo, container, false);
        editText_height = (EditText) view.findViewById(R.id.editText_height);
        editText_weight = (EditText) view.findViewById(R.id.editText_weight);
        id_location = (EditText) view.findViewById(R.id.id_location);
        id_savebtngenasse = (Button) view.findViewById(R.id.id_savebtngenasse);
        id_reportbtngenasse = (Button) view.findViewById(R.id.id_reportbtngenasse);
        id_closebtngenasse = (Button) view.findViewById(R.id.id_closebtngenasse);
        sp_repiration = (MaterialSpinner) view.findViewById(R.id.sp_repiration);
        sp_caugh = (MaterialSpinner) view.findViewById(R.id.sp_caugh);
        sp_type = (MaterialSpinner) view.findViewById(R.id.sp_type);
        sp_painscore = (MaterialSpinner) view.findViewById(R.id.sp_painscore);
        id_pale = (CheckBox) view.findViewById(R.id.id_pale);
        id_pink = (CheckBox) view.findViewById(R.id.id_pink);
        id_Cyanotic = (CheckBox) view.findViewById(R.id.id_Cyanotic);
        id_Jaundiced = (CheckBox) view.findViewById(R.id.id_Jaundiced);
        id_Purpura = (CheckBox) view.findViewById(R.id.id_Purpura);
        id_Right = (CheckBox) view.findViewById(R.id.id_Right);
        id_Left = (CheckBox) view.findViewById(R.id.id_Left);
        id_rightDorsalis = (CheckBox) view.findViewById(R.id.id_rightDorsalis);
        id_leftDorsalis = (CheckBox) view.findViewById(R.id.id_leftDorsalis);
        id_Seeing = (CheckBox) view.findViewById(R.id.id_Seeing);
        id_Hearing = (CheckBox) view.findViewById(R.id.id_Hearing);
        id_Walking = (CheckBox) view.findViewById(R.id.id_Walking);
        id_Othercardioasse = (CheckBox) view.findViewById(R.id.id_Othercardioasse);
        id_Glasses = (CheckBox) view.findViewById(R.id.id_Glasses);
        id_contact_lenses = (CheckBox) view.findViewById(R.id.id_contact_lenses);
        id_hearing_aids = (CheckBox) view.findViewById(R.id.id_hearing_aids);
        id_walking_aids = (CheckBox) view.findViewById(R.id.id_walking_aids);
        id_other_assistivedeviceused = (CheckBox) view.findViewById(R.id.id_other_assistivedeviceused);
        id_Present = (CheckBox) view.findViewById(R.id.id_Present);
        id_absent = (CheckBox) view.findViewById(R.id.id_absent);
        rd_awake= (RadioButton) view.findViewById(R.id.rd_awake);
        rd_alert = (RadioButton) view.findViewById(R.id.rd_alert);
        rd_noresponsive = (RadioButton) view.findViewById(R.id.rd_noresponsive);
        rd_good = (RadioButton) view.findViewById(R.id.rd_good);
        rd_fair = (RadioButton) view.findViewById(R.id.rd_fair);
        rd_poor = (RadioButton) view.findViewById(R.id.rd_poor);
        rd_enabletoeat = (RadioButton) view.findViewById(R.id.rd_enabletoeat);
        rd_regular = (RadioButton) view.findViewById(R.id.rd_regular);
        rd_diabetic = (RadioButton) view.findViewById(R.id.rd_diabetic);
        rd_renal = (RadioButton) view.findViewById(R.id.rd_renal);
        rd_hepatic = (RadioButton) view.findViewById(R.id.rd_hepatic);
        rd_other = (RadioButton) view.findViewById(R.id.rd_other);
        rd_lowfat = (RadioButton) view.findViewById(R.id.rd_lowfat);
        rd_cholesalesterol = (RadioButton) view.findViewById(R.id.rd_cholesalesterol);
        rd_lowsodium = (RadioButton) view.findViewById(R.id.rd_lowsodium);
        rd_Other = (RadioButton) view.findViewById(R.id.rd_Other);
        rd_obese = (RadioButton) view.findViewById(R.id.rd_obese);
        rd_wellbuilt = (RadioButton) view.findViewById(R.id.rd_wellbuilt);
        rd_clear = (RadioButton) view.findViewById(R.id.rd_clear);
        id_cloudy = (RadioButton) view.findViewById(R.id.id_cloudy);
        rd_anyother = (RadioButton) view.findViewById(R.id.rd_anyother);
        rd_Regular = (RadioButton) view.findViewById(R.id.rd_Regular);
        rd_Constipation = (RadioButton) view.findViewById(R.id.rd_Constipation);
        rd_Diarthoea = (RadioButton) view.findViewById(R.id.rd_Diarthoea);
        rd_useLexatives = (RadioButton) view.findViewById(R.id.rd_useLexatives);
        rd_incontinent = (RadioButton) view.findViewById(R.id.rd_incontinent);
        rd_avaragebuilt = (RadioButton) view.findViewById(R.id.rd_avaragebuilt);
        rd_malnourished = (RadioButton) view.findViewById(R.id.rd_malnourished);
        rd_no = (RadioButton) view.findViewById(R.id.rd_no);
        rd_yes = (RadioButton) view.findViewById(R.id.rd_yes);
        // All three buttons route to this fragment's onClick, which switches on the view id.
        id_savebtngenasse.setOnClickListener(this);
        id_reportbtngenasse.setOnClickListener(this);
        id_closebtngenasse.setOnClickListener(this);
        // These placeholder texts are shown before any adapter is attached; the same strings are
        // restored by the clear-after-save routine.
        sp_repiration.setText("Select Repiration");
        sp_caugh.setText("Select Caugh");
        sp_type.setText("Select Type");
        sp_painscore.setText("Select Pain Score");
        // The adapter is built lazily on touch rather than at creation. Android calls onTouch for
        // every motion event of a gesture (down, move, up), so a single tap can rebuild the
        // adapter more than once.
        sp_repiration.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Uses getContext() at touch time, which is valid while the fragment is attached
                // and its view is on screen.
                ArrayAdapter<String> myAdapter = new ArrayAdapter<String>(getContext(),
                        android.R.layout.simple_spinner_dropdown_item,
                        Repiration);
                sp_repiration.setAdapter(myAdapter);
                // Re-applies the current index right after the adapter is replaced, so an earlier
                // pick stays shown instead of the new adapter's default.
                sp_repiration.setSelectedIndex(sp_repiration.getSelectedIndex());
                isselectedfasting= true;
                // Returning false leaves the event unconsumed, so the spinner still performs its
                // own touch handling and opens its dropdown.
                return false;
            }
        });

        // Position indexes Repiration directly; e.g. position 3 stores "Laboured".
        sp_repiration.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                respiration_result = Repiration[position];

            }
        });

        // Even with no new pick, the result is refreshed from the spinner's current index, so a
        // dismissed dropdown still leaves a label from Repiration.
        sp_repiration.setOnNothingSelectedListener(new MaterialSpinner.OnNothingSelectedListener() {
            @Override
            public void onNothingSelected(MaterialSpinner spinner) {
                respiration_result = Repiration[spinner.getSelectedIndex()];
            }
        });
        // Same pattern as the respiration dropdown: the adapter is built on touch, the index is
        // re-applied, and false is returned so the dropdown still opens.
        sp_caugh.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                ArrayAdapter<String> myAdapter = new ArrayAdapter<String>(getContext(),
                        android.R.layout.simple_spinner_dropdown_item,
                        Cough);
                sp_caugh.setAdapter(myAdapter);
                sp_caugh.setSelectedIndex(sp_caugh.getSelectedIndex());
                isselectedfasting= true;
                return false;
            }
        });

        // Position 1 stores "Present" in caugh_result. The label spelling in Cough is what gets
        // saved.
        sp_caugh.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                caugh_result = Cough[position];

            }
        });

        // The current index is mapped through Cough, so caugh_result tracks whatever the spinner
        // shows when the dropdown is dismissed.
        sp_caugh.setOnNothingSelectedListener(new MaterialSpinner.OnNothingSelectedListener() {
            @Override
            public void onNothingSelected(MaterialSpinner spinner) {
                caugh_result = Cough[spinner.getSelectedIndex()];
            }
        });
        // Same lazy-adapter pattern, here filled from the Type labels.
        sp_type.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                ArrayAdapter<String> myAdapter = new ArrayAdapter<String>(getContext(),
                        android.R.layout.simple_spinner_dropdown_item,
                        Type);
                sp_type.setAdapter(myAdapter);
                sp_type.setSelectedIndex(sp_type.getSelectedIndex());
                isselectedfasting= true;
                return false;
            }
        });

        // Position 2 stores "Discomfort" in type_result.
        sp_type.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                type_result = Type[position];

            }
        });

        sp_type.setOnNothingSelectedListener(new MaterialSpinner.OnNothingSelectedListener() {
            @Override
            public void onNothingSelected(MaterialSpinner spinner) {
                type_result = Type[spinner.getSelectedIndex()];
            }
        });
        // Same lazy-adapter pattern for the pain score, using the even-numbered labels in
        // Pain_Score.
        sp_painscore.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                ArrayAdapter<String> myAdapter = new ArrayAdapter<String>(getContext(),
                        android.R.layout.simple_spinner_dropdown_item,
                        Pain_Score);
                sp_painscore.setAdapter(myAdapter);
                sp_painscore.setSelectedIndex(sp_painscore.getSelectedIndex());
                isselectedfasting= true;
                return false;
            }
        });

        sp_painscore.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                painscore_result = Pain_Score[position];

            }
        });

        // The current index is mapped through Pain_Score. With nothing picked, that is index 0,
        // "Select".
        sp_painscore.setOnNothingSelectedListener(new MaterialSpinner.OnNothingSelectedListener() {
            @Override
            public void onNothingSelected(MaterialSpinner spinner) {
                painscore_result = Pain_Score[spinner.getSelectedIndex()];
            }
        });
        // The row starts INVISIBLE, which keeps its space in the layout. Once the checkbox is
        // unticked, it becomes GONE and no longer takes space.
        lirightR = (LinearLayout) view.findViewById(R.id.lirightR);
        lirightR.setVisibility(View.INVISIBLE);
        rsp_right = (MaterialSpinner) view.findViewById(R.id.rsp_right);
        // Pulse dropdowns share autotest and have no selection listener. Their value is read only
        // by index when Save is pressed.
        rsp_right.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                ArrayAdapter<String> myAdapter = new ArrayAdapter<String>(getContext(),
                        android.R.layout.simple_spinner_dropdown_item,
                        autotest);
                rsp_right.setAdapter(myAdapter);
                rsp_right.setSelectedIndex(rsp_right.getSelectedIndex());
                return false;
            }
        });

        // Ticking shows the radial-right row. Unticking collapses it, whether by the user or by
        // the clear-after-save routine.
        id_Right.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    lirightR.setVisibility(View.VISIBLE);
                } else {
                    lirightR.setVisibility(View.GONE);
                }
            }
        });
        // Left radial row follows the same INVISIBLE-then-VISIBLE/GONE cycle as the right one.
        lileftR = (LinearLayout) view.findViewById(R.id.lileftR);
        lileftR.setVisibility(View.INVISIBLE);
        rsp_left = (MaterialSpinner) view.findViewById(R.id.rsp_left);
        rsp_left.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                ArrayAdapter<String> myAdapter = new ArrayAdapter<String>(getContext(),
                        android.R.layout.simple_spinner_dropdown_item,
                        autotest);
                rsp_left.setAdapter(myAdapter);
                rsp_left.setSelectedIndex(rsp_left.getSelectedIndex());
                return false;
            }
        });

        // Drives the left radial row's visibility from the checkbox state.
        id_Left.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    lileftR.setVisibility(View.VISIBLE);
                } else {
                    lileftR.setVisibility(View.GONE);
                }
            }
        });
        // Right dorsalis row: starts INVISIBLE, then follows its checkbox.
        linrightD = (LinearLayout) view.findViewById(R.id.linrightD);
        linrightD.setVisibility(View.INVISIBLE);
        dsp_right = (MaterialSpinner) view.findViewById(R.id.dsp_right);
        dsp_right.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                ArrayAdapter<String> myAdapter = new ArrayAdapter<String>(getContext(),
                        android.R.layout.simple_spinner_dropdown_item,
                        autotest);
                dsp_right.setAdapter(myAdapter);
                dsp_right.setSelectedIndex(dsp_right.getSelectedIndex());
                return false;
            }
        });

        // Ticking shows the right dorsalis dropdown row; unticking sets it GONE.
        id_rightDorsalis.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    linrightD.setVisibility(View.VISIBLE);
                } else {
                    linrightD.setVisibility(View.GONE);
                }
            }
        });
        // Left dorsalis row: starts INVISIBLE, then follows its checkbox.
        lileftD = (LinearLayout) view.findViewById(R.id.lileftD);
        lileftD.setVisibility(View.INVISIBLE);
        dsp_left = (MaterialSpinner) view.findViewById(R.id.dsp_left);
        dsp_left.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                ArrayAdapter<String> myAdapter = new ArrayAdapter<String>(getContext(),
                        android.R.layout.simple_spinner_dropdown_item,
                        autotest);
                dsp_left.setAdapter(myAdapter);
                dsp_left.setSelectedIndex(dsp_left.getSelectedIndex());
                return false;
            }
        });

        // Ticking shows the left dorsalis dropdown row; unticking sets it GONE.
        id_leftDorsalis.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    lileftD.setVisibility(View.VISIBLE);
                } else {
                    lileftD.setVisibility(View.GONE);
                }
            }
        });

        // All listeners capture fields rather than locals, so they read whatever widgets are bound
        // when they fire.
        return view;
    }


    /**
     * Dispatches on the clicked view's id among the three buttons bound in onCreateView.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.id_reportbtngenasse:

                break;

            case R.id.id_savebtngenasse:
                // A fresh details object is built on every Save press, so nothing from an earlier
                // save carries over into it.
                PatientPagetwoDetails assesment1 = new PatientPagetwoDetails();
                // Text is copied as entered, with no parsing or range check. An empty field yields
                // an empty string.
                assesment1.setWeightactual(editText_weight.getText().toString());
                assesment1.setHeight(editText_height.getText().toString());
                assesment1.setPerRecentPainLocation(id_location.getText().toString());

                // Only checked buttons call a setter. Unchecked ones leave the details field at
                // whatever a new PatientPagetwoDetails holds.
                if (rd_awake.isChecked()) {
                    assesment1.setAwake(true);
                }
                if (rd_alert.isChecked()) {
                    assesment1.setAlert(true);
                }
                if (rd_noresponsive.isChecked()) {
                    assesment1.setGALOCNonResponsive(true);
                }
                if (rd_good.isChecked()) {
                    assesment1.setGANSGood(true);
                }
                if (rd_fair.isChecked()) {
                    assesment1.setGANSFair(true);
                }
                if (rd_poor.isChecked()) {
                    assesment1.setGANSPoor(true);
                }
                if (rd_enabletoeat.isChecked()) {
                    assesment1.setGANSUnableToEat(true);
                }
                // Each diet button is tested on its own, so every checked one in this block gets
                // its flag set.
                if (rd_regular.isChecked()) {
                    assesment1.setGADietRegular(true);
                }
                if (rd_diabetic.isChecked()) {
                    assesment1.setGADietDiabetic(true);
                }
                if (rd_renal.isChecked()) {
                    assesment1.setRenal(true);
                }
                if (rd_hepatic.isChecked()) {
                    assesment1.setHepatic(true);
                }
                if (rd_other.isChecked()) {
                    assesment1.setDiatother(true);
                }
                if (rd_lowfat.isChecked()) {
                    assesment1.setGASpecLowFat(true);
                }
                if (rd_cholesalesterol.isChecked()) {
                    assesment1.setGASpecLowCholesterol(true);
                }
                if (rd_lowsodium.isChecked()) {
                    assesment1.setGASpecLowSodium(true);
                }
                if (rd_Other.isChecked()) {
                    assesment1.setGASpecOther(true);
                }
                // Build category: each checked button sets its own flag.
                if (rd_obese.isChecked()) {
                    assesment1.setGABuiltObese(true);
                }
                if (rd_wellbuilt.isChecked()) {
                    assesment1.setGABuiltWellBuilt(true);
                }
                if (rd_avaragebuilt.isChecked()) {
                    assesment1.setGABuiltAverageBuilt(true);
                }
                if (rd_malnourished.isChecked()) {
                    assesment1.setGABuiltMalNourished(true);
                }
                // Urine and bowel buttons follow the same one-button-one-flag mapping.
                if (rd_clear.isChecked()) {
                    assesment1.setEUrineClear(true);
                }
                if (id_cloudy.isChecked()) {
                    assesment1.setEUrineCloudy(true);
                }
                if (rd_incontinent.isChecked()) {
                    assesment1.setEUrineIncontinent(true);
                }
                if (rd_Regular.isChecked()) {
                    assesment1.setEBowelsRegular(true);
                }
                if (rd_Constipation.isChecked()) {
                    assesment1.setEBowelsConstipation(true);
                }
                if (rd_Diarthoea.isChecked()) {
                    assesment1.setBowelsDiarthoea(true);
                }
                if (rd_useLexatives.isChecked()) {
                    assesment1.setBowelsUseLaxatives(true);
                }
                // Only the "yes" answer is recorded here; it sets PerRecentPain to true.
                if (rd_yes.isChecked()) {
                    assesment1.setPerRecentPain(true);
                }
                if (rd_anyother.isChecked()) {
                    assesment1.setEUrineAnyOther(true);
                }

                // Skin-colour checkboxes are independent, so several colours can be flagged on one
                // record.
                if (id_pale.isChecked()) {
                    assesment1.setCAColorPale(true);
                }
                if (id_pink.isChecked()) {
                    assesment1.setCAColorPink(true);
                }
                if (id_Cyanotic.isChecked()) {
                    assesment1.setCAColorCyanotic(true);
                }
                if (id_Jaundiced.isChecked()) {
                    assesment1.setCAColorJaundiced(true);
                }
                if (id_Purpura.isChecked()) {
                    assesment1.setCAColorPurpura(true);
                }
                // Edema absent and present are separate checkboxes, and both flags are set if both
                // are ticked.
                if (id_absent.isChecked()) {
                    assesment1.setCAEdemaAbsent(true);
                }
                if (id_Present.isChecked()) {
                    assesment1.setCAEdemaPresent(true);
                }

                // The ticked state of each pulse checkbox is saved, then each pulse dropdown's pick
                // ("Select" when none was made).
                if (id_Right.isChecked()) {
                    assesment1.setCAPeriPulsesRadialRight(true);
                }
                if (id_Left.isChecked()) {
                    assesment1.setCAPeriPulsesRadialLeft(true);
                }
                if (id_rightDorsalis.isChecked()) {
                    assesment1.setCAPeriPulsesDorsalisRight(true);
                }
                if (id_leftDorsalis.isChecked()) {
                    assesment1.setCAPeriPulsesDorsalisLeft(true);
                }
                // The spinner index is mapped through autotest, e.g. index 1 saves "Present".
                // These are read whether or not the matching checkbox, and so its row, is shown.
                assesment1.setRadialRight(autotest[rsp_right.getSelectedIndex()]);
                assesment1.setRadialLeft(autotest[rsp_left.getSelectedIndex()]);
                assesment1.setDorsalRight(autotest[dsp_right.getSelectedIndex()]);
                assesment1.setDorsalLeft(autotest[dsp_left.getSelectedIndex()]);
                // Problem and assistive-device checkboxes each map to one flag on the details
                // object.
                if (id_Seeing.isChecked()) {
                    assesment1.setPerProblemSeeing(true);
                }
                if (id_Hearing.isChecked()) {
                    assesment1.setPerProblemHearing(true);
                }
                if (id_Walking.isChecked()) {
                    assesment1.setPerProblemWalking(true);
                }
                if (id_Othercardioasse.isChecked()) {
                    assesment1.setPerProblemOther(true);
                }
                if (id_Glasses.isChecked()) {
                    assesment1.setPerAssistiveGlasses(true);
                }
                if (id_contact_lenses.isChecked()) {
                    assesment1.setPerAssistiveContactLenses(true);
                }
                if (id_hearing_aids.isChecked()) {
                    assesment1.setPerAssistiveHearingAids(true);
                }
                if (id_walking_aids.isChecked()) {
                    assesment1.setWalkingAids(true);
                }
                if (id_other_assistivedeviceused.isChecked()) {
                    assesment1.setOtherassitivedevice(true);
                }


                // The four dropdown labels are passed as separate arguments after the details
                // object, in the order respiration, type, pain score, cough. The context is the
                // one stored in onAttach.
                InsertNursingAssesment2 insertNursingAssesment2 = new InsertNursingAssesment2(
                        context, assesment1, respiration_result, type_result, painscore_result
                        , caugh_result, new BooleanCallBack() {
                    // The callback is invoked by the save task with its outcome. A false result
                    // leaves every field as the user entered it, so Save can be pressed again.
                    @Override
                    public void isTrueResult(boolean result) {
                        // The form is cleared only when the save succeeded.
                        if (result) {
                            cleardata();
                        }
                    }

                    // Resets the text fields, checkboxes and dropdown labels for the next entry.
                    // Radio buttons and the pulse dropdown indices are not touched here.
                    private void cleardata() {
                        // Clears the existing Editable in place rather than setting new text.
                        editText_height.getText().clear();
                        editText_weight.getText().clear();
                        id_location.getText().clear();
                        // Unticking fires the checkbox's change listener where one is registered.
                        if (id_pale.isChecked()) {
                            id_pale.setChecked(false);
                        }
                        if (id_pink.isChecked()) {
                            id_pink.setChecked(false);
                        }
                        if (id_Cyanotic.isChecked()) {
                            id_Cyanotic.setChecked(false);
                        }
                        if (id_Jaundiced.isChecked()) {
                            id_Jaundiced.setChecked(false);
                        }
                        if (id_Purpura.isChecked()) {
                            id_Purpura.setChecked(false);
                        }
                        // Unticking the four pulse boxes also runs their listeners, which set the
                        // pulse rows to GONE.
                        if (id_Right.isChecked()) {
                            id_Right.setChecked(false);
                        }
                        if (id_Left.isChecked()) {
                            id_Left.setChecked(false);
                        }
                        if (id_rightDorsalis.isChecked()) {
                            id_rightDorsalis.setChecked(false);
                        }
                        if (id_leftDorsalis.isChecked()) {
                            id_leftDorsalis.setChecked(false);
                        }
                        if (id_Seeing.isChecked()) {
                            id_Seeing.setChecked(false);
                        }
                        if (id_Hearing.isChecked()) {
                            id_Hearing.setChecked(false);
                        }
                        if (id_Walking.isChecked()) {
                            id_Walking.setChecked(false);
                        }
                        if (id_Othercardioasse.isChecked()) {
                            id_Othercardioasse.setChecked(false);
                        }
                        if (id_Glasses.isChecked()) {
                            id_Glasses.setChecked(false);
                        }
                        if (id_contact_lenses.isChecked()) {
                            id_contact_lenses.setChecked(false);
                        }
                        if (id_hearing_aids.isChecked()) {
                            id_hearing_aids.setChecked(false);
                        }
                        if (id_walking_aids.isChecked()) {
                            id_walking_aids.setChecked(false);
                        }
                        if (id_other_assistivedeviceused.isChecked()) {
                            id_other_assistivedeviceused.setChecked(false);
                        }

                        // The edema boxes are unticked the same way as the others.
                        if (id_absent.isChecked()) {
                            id_absent.setChecked(false);
                        }
                        if (id_Present.isChecked()) {
                            id_Present.setChecked(false);
                        }
                        // The shown labels are reset here, and the stored result strings go back
                        // to null until a new selection is made.
                        respiration_result = null;
                        caugh_result = null;
                        type_result = null;
                        painscore_result = null;
                        sp_repiration.setText("Select Repiration");
                        sp_caugh.setText("Select Caugh");
                        sp_type.setText("Select Type");
                        sp_painscore.setText("Select Pain Score");


                    }
                });
                // On the serial executor, save tasks run one at a time in submission order, so
                // repeated Save taps queue up rather than run at once.
                insertNursingAssesment2.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                break;

            case R.id.id_closebtngenasse:
                // Close leaves the page the same way the system Back action does on the hosting
                // activity.
                getActivity().onBackPressed();
                break;


        }


    }
}
