/*
 * Runs one page of a nursing assessment form: onCreateView binds every view and makes this
 * fragment the listener for eighteen risk checkboxes, six radio groups and three buttons. Every
 * checkbox toggle calls getTotalSore and every radio-group change calls scoretotal. Both methods
 * rescan the full current state of their views and write the result into a TextView, so the totals
 * never depend on the order of taps. The save button copies the checked yes-options and checkboxes
 * into a PatientPagefiveDetails, reads the two totals back as text and hands the object to
 * InsertNursingAssesment5. When that callback reports true, the checkboxes are unchecked, which
 * fires the checkbox listener again and brings the fall-risk total back to 0.
 */
package bms.nursemodule;

import Fenrinia.PatientPagefiveDetails;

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
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import apis.NursingAssessment5.InsertNursingAssesment5;

import interfaces.BooleanCallBack;

/**
 * Page five of the nursing assessment. It shows a fall-risk checklist whose weighted sum goes into
 * totalsore, and six radio groups whose Braden sum goes into bradenTotal. Save sends both totals
 * as text, together with the checked flags.
 */
public class PatientPagefive extends Fragment implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,
        RadioGroup.OnCheckedChangeListener {

    /**
     * Only these six groups get this fragment as their RadioGroup listener, so only a change
     * inside them reaches scoretotal; the other radio buttons change no total.
     */
    private RadioGroup radiogroup_Sensory,radio_group_Moisture, radio_group_Activity,radio_group_Mobility,
            radio_group_Nutrition,radio_group_Friction;
    /**
     * totalsore holds the fall-risk total. Save reads both back as text, so they must show the
     * latest recompute.
     */
    private TextView bradenTotal,totalsore;
    /**
     * These buttons have no listener of their own and are read only through isChecked, either on
     * save or inside scoretotal.
     */
    private RadioButton id_yes_oriented,id_no_oriented,
            id_yes_callbell,id_no_callbell,id_na_callbell,
            id_yes_ActionPlaninitiated,id_no_ActionPlaninitiated,
            id_Completelylimited,id_VeryLimited,id_SlightlyLimited,id_No,
            id_Alwaysmoist,id_Verymoist,id_Occasionallymoist,id_Rarelymoist,
            id_Bedrest,id_Chairrest,id_Walksoccasionally,id_WalksFrequently,
            id_CompletelyImmobile,id_Very_Limited,id_Slightly_Limited,id_Nolimitation,
            id_VeryPoore,id_ProbablyInadequate,id_Adequate,id_Excellent,
            id_Problem,id_Potentialproblem,id_Noapparentproblem,
            cb_physicalrestrain,cb_chemicalrestrain,cb_others;
    /**
     * The fall-risk checklist: each box has this fragment as its CompoundButton listener, adds a
     * fixed weight in getTotalSore, maps to one flag on save and is unchecked by cleardata, so a
     * box added here needs a matching line in all four places.
     */
    private CheckBox id_ConfusedDisorientedHaullcating,
            id_PostOpConditionSeadted,id_Narcoticsdiureticsantihypertensive,
            id_UnstableGaitWeakness,id_DrugorAlcoholWithdrawal,
            id_BowlBladderurgencyincontience ,id_HxofsyncopeorSeizures,id_UseofWalkercaneCruthes,
            id_Age70ormore,id_RecentHxofFalls,id_PostrualHypotension,id_UncooprativeimpairedJudgement,
            id_Age12orYounger,id_PoorEyesight,id_LanguageBarrier,id_ParalysisHemeplegiaStroke,
            id_NewMedications,id_PoorHearing;
    private MainViewPagerAdapter mainViewPagerAdapter;
    private Button btn_savebtnpagefive,btn_closebtnpagefive,btn_reportbtnpagefive;
    /**
     * Set in onAttach and passed to InsertNursingAssesment5 on save; it is null until the fragment
     * has been attached.
     */
    private Context context;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context=context;
    }
    public void setPagerAdapter(MainViewPagerAdapter mainViewPagerAdapter) {
        this.mainViewPagerAdapter = mainViewPagerAdapter;
    }

    /**
     * All views are bound before this method returns, so by the time any listener can fire, every
     * field that getTotalSore and scoretotal read is already set and none of their isChecked calls
     * meets a null.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {  View rooView = inflater.inflate(R.layout.fragment_patient_pagefive, container, false);
        bradenTotal=(TextView) rooView.findViewById(R.id.time) ;
        radiogroup_Sensory=(RadioGroup)rooView.findViewById(R.id.radiogroup_Sensory);
        radiogroup_Sensory.setOnCheckedChangeListener(this);
        radio_group_Moisture=(RadioGroup)rooView.findViewById(R.id.radio_group_Moisture);
        radio_group_Moisture.setOnCheckedChangeListener(this);
        radio_group_Activity=(RadioGroup)rooView.findViewById(R.id.radio_group_Activity);
        radio_group_Activity.setOnCheckedChangeListener(this);
        radio_group_Mobility=(RadioGroup)rooView.findViewById(R.id.radio_group_Mobility);
        radio_group_Mobility.setOnCheckedChangeListener(this);
        radio_group_Nutrition=(RadioGroup)rooView.findViewById(R.id.radio_group_Nutrition);
        radio_group_Nutrition.setOnCheckedChangeListener(this);
        radio_group_Friction=(RadioGroup)rooView.findViewById(R.id.radio_group_Friction);
        radio_group_Friction.setOnCheckedChangeListener(this);

        // totalsore gets no listener; getTotalSore is the only code that writes it, and save reads
        // it back.
        totalsore=(TextView)rooView.findViewById(R.id.totalsore);

        // These radio buttons get no listener, so choosing them changes neither total; on save
        // only the yes options are read.
        id_yes_oriented=(RadioButton) rooView.findViewById(R.id.id_yes_oriented);
        id_no_oriented=(RadioButton) rooView.findViewById(R.id.id_no_oriented);
        id_yes_callbell=(RadioButton) rooView.findViewById(R.id.id_yes_callbell);
        id_no_callbell=(RadioButton) rooView.findViewById(R.id.id_no_callbell);
        id_na_callbell=(RadioButton) rooView.findViewById(R.id.id_na_callbell);


        // Each checkbox registers this fragment right after its lookup; its events arrive at the
        // CompoundButton overload of onCheckedChanged.
        id_ConfusedDisorientedHaullcating=(CheckBox) rooView.findViewById(R.id.id_ConfusedDisorientedHaullcating);
        id_ConfusedDisorientedHaullcating.setOnCheckedChangeListener(this);
        id_PostOpConditionSeadted=(CheckBox) rooView.findViewById(R.id.id_PostOpConditionSeadted);
        id_PostOpConditionSeadted.setOnCheckedChangeListener(this);
        id_Narcoticsdiureticsantihypertensive=(CheckBox) rooView.findViewById(R.id.id_Narcoticsdiureticsantihypertensive);
        id_Narcoticsdiureticsantihypertensive.setOnCheckedChangeListener(this);
        id_UnstableGaitWeakness=(CheckBox) rooView.findViewById(R.id.id_UnstableGaitWeakness);
        id_UnstableGaitWeakness.setOnCheckedChangeListener(this);
        id_DrugorAlcoholWithdrawal=(CheckBox) rooView.findViewById(R.id.id_DrugorAlcoholWithdrawal);
        id_DrugorAlcoholWithdrawal.setOnCheckedChangeListener(this);


        id_BowlBladderurgencyincontience=(CheckBox) rooView.findViewById(R.id.id_BowlBladderurgencyincontience);
        id_BowlBladderurgencyincontience.setOnCheckedChangeListener(this);
        id_HxofsyncopeorSeizures=(CheckBox) rooView.findViewById(R.id.id_HxofsyncopeorSeizures);
        id_HxofsyncopeorSeizures.setOnCheckedChangeListener(this);
        id_UseofWalkercaneCruthes=(CheckBox) rooView.findViewById(R.id.id_UseofWalkercaneCruthes);
        id_UseofWalkercaneCruthes.setOnCheckedChangeListener(this);
        id_Age70ormore=(CheckBox) rooView.findViewById(R.id.id_Age70ormore);
        id_Age70ormore.setOnCheckedChangeListener(this);


        id_RecentHxofFalls=(CheckBox) rooView.findViewById(R.id.id_RecentHxofFalls);
        id_RecentHxofFalls.setOnCheckedChangeListener(this);
        id_PostrualHypotension=(CheckBox) rooView.findViewById(R.id.id_PostrualHypotension);
        id_PostrualHypotension.setOnCheckedChangeListener(this);
        id_UncooprativeimpairedJudgement=(CheckBox) rooView.findViewById(R.id.id_UncooprativeimpairedJudgement);
        id_UncooprativeimpairedJudgement.setOnCheckedChangeListener(this);
        id_Age12orYounger=(CheckBox) rooView.findViewById(R.id.id_Age12orYounger);
        id_Age12orYounger.setOnCheckedChangeListener(this);
        id_PoorEyesight=(CheckBox) rooView.findViewById(R.id.id_PoorEyesight);
        id_PoorEyesight.setOnCheckedChangeListener(this);
        id_LanguageBarrier=(CheckBox) rooView.findViewById(R.id.id_LanguageBarrier);
        id_LanguageBarrier.setOnCheckedChangeListener(this);

        id_ParalysisHemeplegiaStroke=(CheckBox) rooView.findViewById(R.id.id_ParalysisHemeplegiaStroke);
        id_ParalysisHemeplegiaStroke.setOnCheckedChangeListener(this);
        id_NewMedications=(CheckBox) rooView.findViewById(R.id.id_NewMedications);
        id_NewMedications.setOnCheckedChangeListener(this);
        id_PoorHearing=(CheckBox) rooView.findViewById(R.id.id_PoorHearing);
        id_PoorHearing.setOnCheckedChangeListener(this);

        // Of these three buttons only cb_physicalrestrain is read, on save.
        cb_physicalrestrain=(RadioButton) rooView.findViewById(R.id.cb_physicalrestrain);
        cb_chemicalrestrain=(RadioButton) rooView.findViewById(R.id.cb_chemicalrestrain);
        cb_others=(RadioButton) rooView.findViewById(R.id.cb_others);


        // The buttons from here to the end of the lookups come in sets of four weighted 1 to 4 and
        // a final set of three weighted 1 to 3 in scoretotal; the action-plan pair at the end is
        // not scored, and only its yes option is read on save.
        id_Completelylimited=(RadioButton)rooView.findViewById(R.id.id_Completelylimited);
        id_VeryLimited=(RadioButton)rooView.findViewById(R.id.id_VeryLimited);
        id_SlightlyLimited=(RadioButton)rooView.findViewById(R.id.id_SlightlyLimited);
        id_No=(RadioButton)rooView.findViewById(R.id.id_No);

        id_Alwaysmoist=(RadioButton)rooView.findViewById(R.id.id_Alwaysmoist);
        id_Verymoist=(RadioButton)rooView.findViewById(R.id.id_Verymoist);
        id_Bedrest=(RadioButton)rooView.findViewById(R.id.id_Bedrest);

        id_Chairrest=(RadioButton)rooView.findViewById(R.id.id_Chairrest);
        id_Walksoccasionally=(RadioButton)rooView.findViewById(R.id.id_Walksoccasionally);

        id_WalksFrequently=(RadioButton)rooView.findViewById(R.id.id_WalksFrequently);
        id_Very_Limited=(RadioButton)rooView.findViewById(R.id.id_Very_Limited);
        id_Slightly_Limited=(RadioButton)rooView.findViewById(R.id.id_Slightly_Limited);
        id_Nolimitation=(RadioButton)rooView.findViewById(R.id.id_Nolimitation);

        id_VeryPoore=(RadioButton)rooView.findViewById(R.id.id_VeryPoore);
        id_ProbablyInadequate=(RadioButton)rooView.findViewById(R.id.id_ProbablyInadequate);
        id_Adequate=(RadioButton)rooView.findViewById(R.id.id_Adequate);
        id_Excellent=(RadioButton)rooView.findViewById(R.id.id_Excellent);

        id_Problem=(RadioButton)rooView.findViewById(R.id.id_Problem);
        id_Potentialproblem=(RadioButton)rooView.findViewById(R.id.id_Potentialproblem);
        id_Noapparentproblem=(RadioButton)rooView.findViewById(R.id.id_Noapparentproblem);

        id_yes_ActionPlaninitiated=(RadioButton)rooView.findViewById(R.id.id_yes_ActionPlaninitiated);
        id_no_ActionPlaninitiated=(RadioButton)rooView.findViewById(R.id.id_no_ActionPlaninitiated);
        id_CompletelyImmobile=(RadioButton)rooView.findViewById(R.id.id_CompletelyImmobile);
        id_Occasionallymoist=(RadioButton)rooView.findViewById(R.id.id_Occasionallymoist);

        id_Rarelymoist=(RadioButton)rooView.findViewById(R.id.id_Rarelymoist);


        // All three buttons share onClick, which tells them apart by view id.
        btn_savebtnpagefive=(Button)rooView.findViewById(R.id.btn_savebtnpagefive) ;
        btn_reportbtnpagefive=(Button)rooView.findViewById(R.id.btn_reportbtnpagefive) ;
        btn_closebtnpagefive=(Button)rooView.findViewById(R.id.btn_closebtnpagefive);
        btn_closebtnpagefive.setOnClickListener(this);
        btn_reportbtnpagefive.setOnClickListener(this);
        btn_savebtnpagefive.setOnClickListener(this);
        return rooView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_savebtnpagefive:{
                // A fresh details object is built per tap, and a setter is called only for a
                // checked item, so unchecked boxes and the unread options leave whatever defaults
                // PatientPagefiveDetails has.
                PatientPagefiveDetails pagefivedetails=new PatientPagefiveDetails();
                // A checked yes option sets two flags on the details object, not one.
                if (id_yes_oriented.isChecked()){
                    pagefivedetails.setYes_oriented(true);
                    pagefivedetails.setOrientedToPatientUnit(true);
                }if (id_yes_callbell.isChecked()){
                    pagefivedetails.setYes_callbell(true);
                    pagefivedetails.setCallBellinreach(true);
                }if (cb_physicalrestrain.isChecked()){
                    pagefivedetails.setPhysical_restraint(true);
                    pagefivedetails.setPlanofaction(true);
                }if (id_yes_ActionPlaninitiated.isChecked()){
                    pagefivedetails.setYes_ActionPlaninitiated(true);
                    pagefivedetails.setActionPlaninitiated(true);
                }if (id_ConfusedDisorientedHaullcating.isChecked()){
                    pagefivedetails.setConfusedDisorientedHaullcating(true);
                }if (id_PostOpConditionSeadted.isChecked()){
                    pagefivedetails.setPostOpConditionSeadted(true);
                }if (id_Narcoticsdiureticsantihypertensive.isChecked()){
                    pagefivedetails.setNarcoticsdiureticsantihypertensive(true);
                }if (id_UnstableGaitWeakness.isChecked()){
                    pagefivedetails.setUnstableGaitWeakness(true);
                }if (id_DrugorAlcoholWithdrawal.isChecked()){
                    pagefivedetails.setDrugorAlcoholWithdrawal(true);
                }if (id_BowlBladderurgencyincontience.isChecked()){
                    pagefivedetails.setBowlBladderurgencyincontience(true);
                }if (id_HxofsyncopeorSeizures.isChecked()){
                    pagefivedetails.setHxofsyncopeorSeizures(true);
                }if (id_UseofWalkercaneCruthes.isChecked()){
                    pagefivedetails.setUseofWalkercaneCruthes(true);
                }if (id_Age70ormore.isChecked()){
                    pagefivedetails.setAge70ormore(true);
                }if (id_RecentHxofFalls.isChecked()){
                    pagefivedetails.setRecentHxofFalls(true);
                }if (id_PostrualHypotension.isChecked()){
                    pagefivedetails.setPostrualHypotension(true);
                }if (id_UncooprativeimpairedJudgement.isChecked()){
                    pagefivedetails.setUncooprativeimpairedJudgement(true);
                }if (id_Age12orYounger.isChecked()){
                    pagefivedetails.setAge12orYounger(true);
                }if (id_PoorEyesight.isChecked()){
                    pagefivedetails.setPoorEyesight(true);
                }if (id_LanguageBarrier.isChecked()){
                    pagefivedetails.setLanguageBarrier(true);
                }if (id_ParalysisHemeplegiaStroke.isChecked()){
                    pagefivedetails.setParalysisHemeplegiaStroke(true);
                }if (id_NewMedications.isChecked()){
                    pagefivedetails.setNewMedications(true);
                }if (id_PoorHearing.isChecked()){
                    pagefivedetails.setPoorHearing(true);
                }


                // The totals are taken from the TextViews, not recomputed; if no checkbox or radio
                // group has changed since the view was created, this sends whatever text the
                // layout gave those views.
                pagefivedetails.setFallRiskAssessmentScore(totalsore.getText().toString());
                pagefivedetails.setBRADENSCALETOTALSCORE(bradenTotal.getText().toString());

                // SERIAL_EXECUTOR runs these tasks one at a time in submission order, so repeated
                // saves are sent in the order they were tapped. The callback clears the checklist
                // only when the save succeeds.
                new InsertNursingAssesment5(context, pagefivedetails, new BooleanCallBack() {
                    @Override
                    public void isTrueResult(boolean result) {
                        // Any result other than true leaves every box as it was, so the same
                        // entries can be saved again.
                        if (result){ cleardata(); }
                    }
                    // Each setChecked(false) on a checked box fires onCheckedChanged, so
                    // getTotalSore runs once per box and totalsore ends at 0; the radio buttons
                    // and bradenTotal keep their values.
                    private void cleardata() {
                        if (id_ConfusedDisorientedHaullcating.isChecked()){
                            id_ConfusedDisorientedHaullcating.setChecked(false);
                        }
                        if ( id_PostOpConditionSeadted.isChecked()){
                            id_PostOpConditionSeadted.setChecked(false);
                        }if (id_Narcoticsdiureticsantihypertensive.isChecked()){
                            id_Narcoticsdiureticsantihypertensive.setChecked(false);
                        }if (id_UnstableGaitWeakness.isChecked()){
                            id_UnstableGaitWeakness.setChecked(false);
                        }if (id_DrugorAlcoholWithdrawal.isChecked()){
                            id_DrugorAlcoholWithdrawal.setChecked(false);
                        }if (id_BowlBladderurgencyincontience.isChecked()){
                            id_BowlBladderurgencyincontience.setChecked(false);
                        }if (id_HxofsyncopeorSeizures.isChecked()){
                            id_HxofsyncopeorSeizures.setChecked(false);
                        }if (id_UseofWalkercaneCruthes.isChecked()){
                            id_UseofWalkercaneCruthes.setChecked(false);
                        }if (id_Age70ormore.isChecked()){
                            id_Age70ormore.setChecked(false);
                        }if (id_RecentHxofFalls.isChecked()){
                            id_RecentHxofFalls.setChecked(false);
                        }if (id_PostrualHypotension.isChecked()){
                            id_PostrualHypotension.setChecked(false);
                        }if (id_UncooprativeimpairedJudgement.isChecked()){
                            id_UncooprativeimpairedJudgement.setChecked(false);
                        }if (id_Age12orYounger.isChecked()){
                            id_Age12orYounger.setChecked(false);
                        }if (id_PoorEyesight.isChecked()){
                            id_PoorEyesight.setChecked(false);
                        }if ( id_LanguageBarrier.isChecked()){
                            id_LanguageBarrier.setChecked(false);
                        }if (id_ParalysisHemeplegiaStroke.isChecked()){
                            id_ParalysisHemeplegiaStroke.setChecked(false);
                        }if (id_NewMedications.isChecked()){
                            id_NewMedications.setChecked(false);
                        }if (id_PoorHearing.isChecked()){
                            id_PoorHearing.setChecked(false);
                        }
                    }
                }).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                // Ends the save case as soon as the task is queued; the result arrives later
                // through the callback.
                break;
            }
            case R.id.btn_closebtnpagefive:{
                // Closes the page through the activity's back handling, without clearing anything
                // on it.
                getActivity().onBackPressed();
                break;
            }
            case R.id.btn_reportbtnpagefive:{
                break;
            }
        }
    }

    /**
     * Runs on every checkbox toggle; which box changed and its new state are ignored because
     * getTotalSore rescans all eighteen boxes.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        getTotalSore();
    }

    // Fall risk score: sum of the weights of all checked risk factors
    private void getTotalSore() {
        // This local shadows the totalsore field, which is why the result is written back through
        // this.totalsore at the end.
        int totalsore=0;
        StringBuilder builder=new StringBuilder();
        // Weights are 5, 10, 15 or 20 per box; for example Confused (20) plus Age70ormore (5) plus
        // PoorHearing (5) gives 30, no box checked gives 0 and all eighteen checked give 205.
        if (id_ConfusedDisorientedHaullcating.isChecked()){
             totalsore =totalsore+ 20;
        }if ( id_PostOpConditionSeadted.isChecked()){
            totalsore =totalsore+ 10;
        } if (id_Narcoticsdiureticsantihypertensive.isChecked()){
            totalsore =totalsore+ 10;
        }if (id_UnstableGaitWeakness.isChecked()){
            totalsore =totalsore+ 20;
        }if (id_DrugorAlcoholWithdrawal.isChecked()){
            totalsore =totalsore+ 10;
        } if (id_BowlBladderurgencyincontience.isChecked()){
            totalsore =totalsore+ 10;
        } if (id_HxofsyncopeorSeizures.isChecked()){
            totalsore =totalsore+ 15;
        }if (id_UseofWalkercaneCruthes.isChecked()){
            totalsore =totalsore+ 10;
        }if (id_Age70ormore.isChecked()){
            totalsore =totalsore+ 5;
        }if (id_RecentHxofFalls.isChecked()){
            totalsore =totalsore+ 15;
        }if (id_PostrualHypotension.isChecked()){
            totalsore =totalsore+ 10;
        }if (id_UncooprativeimpairedJudgement.isChecked()){
            totalsore =totalsore+ 5;
        }if (id_Age12orYounger.isChecked()){
            totalsore =totalsore+ 15;
        }if (id_PoorEyesight.isChecked()){
            totalsore =totalsore+ 10;
        }if ( id_LanguageBarrier.isChecked()){
            totalsore =totalsore+ 5;
        }if (id_ParalysisHemeplegiaStroke.isChecked()){
            totalsore =totalsore+ 15;
        }if (id_NewMedications.isChecked()){
            totalsore =totalsore+ 15;
        }if (id_PoorHearing.isChecked()){
            totalsore =totalsore+ 5;
        }
        // The StringBuilder turns the int into the CharSequence that setText takes, so a sum of 30
        // shows as "30".
        this.totalsore.setText(builder.append(totalsore));
    }

    /**
     * Runs for any change in the six registered groups; group and checkedId are ignored because
     * scoretotal rescans every scored button.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        scoretotal();
    }

    // Braden scale score: sum of the selected option in each radio group, shown in bradenTotal
    private void scoretotal() {
        // sensorytotalscore starts with the first set's score and then collects every other set,
        // so it ends as the whole Braden total; each other local holds one set's score.
        int sensorytotalscore=0,moisturetotalscore=0,activitytotalscore=0,
                miblityetotalscore=0,Nutritiontotalscore=0;
        StringBuilder sensorybuilder=new StringBuilder();

        // Each set adds the weight of whichever of its buttons is checked, or 0 when none is, so a
        // page with unanswered sets shows a total below the full sum.
        if (id_Completelylimited.isChecked()){
           sensorytotalscore=sensorytotalscore + 1 ;
        }if (id_VeryLimited.isChecked()){
            sensorytotalscore =sensorytotalscore + 2 ;
        } if (id_SlightlyLimited.isChecked()){
            sensorytotalscore =sensorytotalscore + 3 ;
        } if (id_No.isChecked()){
            sensorytotalscore =sensorytotalscore + 4 ;
        }

        if (id_Alwaysmoist.isChecked()){
            moisturetotalscore=moisturetotalscore + 1;
        }if (id_Verymoist.isChecked()){
            moisturetotalscore=moisturetotalscore + 2 ;
        } if (id_Occasionallymoist.isChecked()){
            moisturetotalscore=moisturetotalscore + 3 ;
        } if (id_Rarelymoist.isChecked()){
            moisturetotalscore=moisturetotalscore + 4 ;
        }
        // Folds the second set into the running total before the next set is read.
        sensorytotalscore=sensorytotalscore+moisturetotalscore;


        if (id_Bedrest.isChecked()){
            activitytotalscore=activitytotalscore + 1;
        }if (id_Chairrest.isChecked()){
            activitytotalscore=activitytotalscore + 2;
        } if (id_Walksoccasionally.isChecked()){
            activitytotalscore=activitytotalscore + 3 ;
        } if (id_WalksFrequently.isChecked()){
            activitytotalscore=activitytotalscore + 4 ;
        }
        // Same fold for the third set.
        sensorytotalscore=sensorytotalscore+activitytotalscore;

        if (id_CompletelyImmobile.isChecked()){
            miblityetotalscore=miblityetotalscore + 1;
        }if (id_Very_Limited.isChecked()){
            miblityetotalscore=miblityetotalscore + 2;
        } if (id_Slightly_Limited.isChecked()){
            miblityetotalscore=miblityetotalscore + 3 ;
        } if (id_Nolimitation.isChecked()){
            miblityetotalscore=miblityetotalscore + 4 ;
        }
        // Same fold for the fourth set.
        sensorytotalscore=sensorytotalscore+miblityetotalscore;

        if (id_VeryPoore.isChecked()){
            Nutritiontotalscore=Nutritiontotalscore + 1;
        }if (id_ProbablyInadequate.isChecked()){
            Nutritiontotalscore=Nutritiontotalscore + 2;
        } if (id_Adequate.isChecked()){
            Nutritiontotalscore=Nutritiontotalscore + 3 ;
        } if (id_Excellent.isChecked()){
            Nutritiontotalscore=Nutritiontotalscore + 4 ;
        }
        // Same fold for the fifth set.
        sensorytotalscore=sensorytotalscore + Nutritiontotalscore;

        // The last set is added straight into the running total and tops out at 3, so with every
        // set answered the total runs from 6 to 23.
        if (id_Problem.isChecked()){
            sensorytotalscore=sensorytotalscore + 1;
        }if (id_Potentialproblem.isChecked()){
            sensorytotalscore=sensorytotalscore + 2;
        } if (id_Noapparentproblem.isChecked()){
            sensorytotalscore=sensorytotalscore + 3 ;
        }
        // For example VeryLimited 2, Occasionallymoist 3, Chairrest 2, Slightly_Limited 3,
        // Adequate 3 and Potentialproblem 2 add up to 15, shown as "15" and later read by save.
        this.bradenTotal.setText(sensorybuilder.append(sensorytotalscore));

    }
}
