/*
 * Collects the fourth nursing-assessment page as a fragment. onCreateView inflates the layout,
 * looks up its inputs and wires the three buttons to onClick. On save, onClick copies checkbox
 * states, five text fields and four yes-buttons into a new PagefourDetails, and passes it with the
 * stored Context and a BooleanCallBack to InsertNursingAssesment4, which runs on AsyncTask's
 * serial executor. When the callback reports success, the text fields and checkboxes are reset.
 * The close button hands control to the host activity's back handling.
 */
package bms.nursemodule;

import Fenrinia.PagefourDetails;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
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

import apis.NursingAssessmentFour.InsertNursingAssesment4;

import interfaces.BooleanCallBack;

public class PatientPagefour extends Fragment implements View.OnClickListener {


    /**
     * Set in onAttach, which runs before onCreateView, so it is already present when a button is
     * clicked; it is passed to the insert task.
     */
    private Context context;

    /**
     * Free-text inputs whose contents are always copied on save, even when blank, and are emptied
     * after a successful insert.
     */
    private EditText et_name, et_relationship, et_phone,
            et_emphoneno, et_emname;

    /**
     * Each box maps to one boolean setter on PagefourDetails; all thirteen are read on save and
     * cleared after a successful insert.
     */
    private CheckBox cb_bathing, cb_toiletry, cb_dressing, cb_stairs,
            cb_householdactivity, cb_walking, cb_grooming, cb_feeding,
            cb_bed, cb_chair, cb_cane, cb_walker, cb_other;

    private Button id_savebtn_pagefour, id_reportbtn_pagefour, id_closebtn_pagefour;

    private RadioGroup radio_group_sleeping, radio_group_midica, radio_group_activity,
            radio_group_recentcharge;

    /**
     * Only radioButton2, rcyes, actiyes and sleepmyes are read on save; each of them sets two
     * flags on PagefourDetails.
     */
    private RadioButton radioButton2, radioButton, sleepmyes, sleepmno, actiyes, rcyes, rcno, activityno;


    /**
     * Keeps the Context for later use by the save path.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing true would add it twice.
        View view = inflater.inflate(R.layout.fragment_patient_pagefour, container, false);

        radioButton2 = view.findViewById(R.id.radioButton2);
        radioButton = view.findViewById(R.id.radioButton);
        sleepmyes = view.findViewById(R.id.sleepmyes);
        sleepmno = view.findViewById(R.id.sleepmno);
        actiyes = view.findViewById(R.id.actiyes);
        activityno = view.findViewById(R.id.activityno);
        et_name = view.findViewById(R.id.et_name);
        et_relationship = view.findViewById(R.id.et_relationship);
        et_phone = view.findViewById(R.id.et_phone);
        et_emname = view.findViewById(R.id.et_emname);
        et_emphoneno = view.findViewById(R.id.et_emphoneno);
        cb_bathing = view.findViewById(R.id.cb_bathing);
        cb_toiletry = view.findViewById(R.id.cb_toiletry);
        cb_dressing = view.findViewById(R.id.cb_dressing);
        cb_stairs = view.findViewById(R.id.cb_stairs);
        cb_householdactivity = view.findViewById(R.id.cb_householdactivity);
        cb_walking = view.findViewById(R.id.cb_walking);
        cb_grooming = view.findViewById(R.id.cb_grooming);
        cb_feeding = view.findViewById(R.id.cb_feeding);
        cb_bed = view.findViewById(R.id.cb_bed);
        cb_chair = view.findViewById(R.id.cb_chair);

        rcyes = view.findViewById(R.id.rcyes);
        rcno = view.findViewById(R.id.rcno);
        cb_cane = view.findViewById(R.id.cb_cane);
        cb_walker = view.findViewById(R.id.cb_walker);
        cb_other= view.findViewById(R.id.cb_other);
        id_savebtn_pagefour = view.findViewById(R.id.id_savebtn_pagefour);
        id_reportbtn_pagefour = view.findViewById(R.id.id_reportbtn_pagefour);
        id_closebtn_pagefour = view.findViewById(R.id.id_closebtn_pagefour);
        radio_group_sleeping = view.findViewById(R.id.radio_group_sleeping);
        radio_group_midica = view.findViewById(R.id.radio_group_midica);
        radio_group_activity = view.findViewById(R.id.radio_group_activity);
        radio_group_recentcharge = view.findViewById(R.id.radio_group_recentcharge);

        // All three buttons share this fragment as listener, and onClick tells them apart by view
        // id.
        id_savebtn_pagefour.setOnClickListener(this);
        id_reportbtn_pagefour.setOnClickListener(this);
        id_closebtn_pagefour.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; an id not listed falls through the switch with no
        // effect.
        int value = view.getId();
        switch (value) {

            case R.id.id_closebtn_pagefour:
                // Closes the page by running the activity's normal back behaviour, which pops this
                // fragment if it is on the back stack.
                getActivity().onBackPressed();
                break;
            case R.id.id_savebtn_pagefour:
                // A new details object is built on each save, so nothing from an earlier save
                // carries over.
                PagefourDetails pagefourDetails = new PagefourDetails();
                // Setters are called only with true when a box is checked; an unchecked box leaves
                // the field at whatever default PagefourDetails starts with.
                if (cb_bathing.isChecked()) {
                    pagefourDetails.setBathing(true);
                }
                if (cb_toiletry.isChecked()) {
                    pagefourDetails.setToiletry(true);
                }
                if (cb_dressing.isChecked()) {
                    pagefourDetails.setDressing(true);
                }
                if (cb_stairs.isChecked()) {
                    pagefourDetails.setClimbingStairs(true);
                }
                if (cb_householdactivity.isChecked()) {
                    pagefourDetails.setHouseholdActivity(true);
                }
                if (cb_walking.isChecked()) {
                    pagefourDetails.setWalking(true);
                }
                if (cb_grooming.isChecked()) {
                    pagefourDetails.setGrooming(true);
                }
                if (cb_feeding.isChecked()) {
                    pagefourDetails.setFeeding(true);
                }
                if (cb_bed.isChecked()) {
                    pagefourDetails.setBed(true);
                }
                if (cb_chair.isChecked()) {
                    pagefourDetails.setChair(true);
                }
                if (cb_cane.isChecked()) {
                    pagefourDetails.setCane(true);
                }

                if (cb_walker.isChecked()) {
                    pagefourDetails.setWalker(true);
                }
                if (cb_other.isChecked()) {
                    pagefourDetails.setOther(true);
                }
                // Text is read as plain strings; an empty field yields an empty string rather than
                // being skipped.
                pagefourDetails.setInvolveName(et_name.getText().toString());
                pagefourDetails.setInvolveRelationship(et_relationship.getText().toString());
                pagefourDetails.setInvolvePhoneNo(et_phone.getText().toString());
                pagefourDetails.setEmergenciesName(et_emname.getText().toString());
                pagefourDetails.setEmergenciesPhoneNo(et_emphoneno.getText().toString());
                // Each checked yes-button sets a pair of flags, for example rcyes sets both RC_yes
                // and DifficultyRecentCharges; when it is unchecked, neither setter is called.
                if (radioButton2.isChecked()) {
                    pagefourDetails.setSliping_yes(true);
                    pagefourDetails.setRestDifficulty(true);
                }
                if (rcyes.isChecked()) {
                    pagefourDetails.setRC_yes(true);
                    pagefourDetails.setDifficultyRecentCharges(true);
                }
                if (actiyes.isChecked()) {
                    pagefourDetails.setActivity_yes(true);
                    pagefourDetails.setRestLimitActivity(true);
                }
                if (sleepmyes.isChecked()) {
                    pagefourDetails.setMedication_yes(true);
                    pagefourDetails.setRestSleepMedications(true);
                }

                // The callback clears the form only when isSuccess is true.
                InsertNursingAssesment4 insertNursingAssesment4 = new InsertNursingAssesment4(context, pagefourDetails, new BooleanCallBack() {
                    @Override
                    public void isTrueResult(boolean isSuccess) {
                        if (isSuccess) {
                            cleardata();
                        }
                    }

                    // Resets only the five text fields and the checkboxes; radio-button selections
                    // are left as they were, so they stay in place for the next entry.
                    private void cleardata() {
                        et_name.getText().clear();
                        et_relationship.getText().clear();
                        et_phone.getText().clear();
                        et_emname.getText().clear();
                        et_emphoneno.getText().clear();
                        if (cb_bathing.isChecked()) {
                            cb_bathing.setChecked(false);
                        }
                        if (cb_toiletry.isChecked()) {
                            cb_toiletry.setChecked(false);
                        }
                        if (cb_dressing.isChecked()) {
                            cb_dressing.setChecked(false);
                        }
                        if (cb_stairs.isChecked()) {
                            cb_stairs.setChecked(false);
                        }
                        if (cb_householdactivity.isChecked()) {
                            cb_householdactivity.setChecked(false);
                        }
                        if (cb_walking.isChecked()) {
                            cb_walking.setChecked(false);
                        }
                        if (cb_grooming.isChecked()) {
                            cb_grooming.setChecked(false);
                        }
                        if (cb_feeding.isChecked()) {
                            cb_feeding.setChecked(false);
                        }
                        if (cb_bed.isChecked()) {
                            cb_bed.setChecked(false);
                        }
                        if (cb_chair.isChecked()) {
                            cb_chair.setChecked(false);
                        }
                        if (cb_cane.isChecked()) {
                            cb_cane.setChecked(false);
                        }
                        if (cb_walker.isChecked()) {
                            cb_walker.setChecked(false);
                        }
                        if (cb_other.isChecked()) {
                            cb_other.setChecked(false);
                        }
                    }
                });
                // The serial executor runs tasks one at a time in submission order, so two quick
                // taps on save queue two inserts that run one after the other instead of in
                // parallel.
                insertNursingAssesment4.executeOnExecutor (AsyncTask.SERIAL_EXECUTOR);
                break;
            case R.id.id_reportbtn_pagefour:
                break;
        }
    }


}
