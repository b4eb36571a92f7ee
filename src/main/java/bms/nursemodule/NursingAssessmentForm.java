/*
 * Shows a form with four text fields for a nursing assessment and saves the entered values through
 * InsertNursingAccessment on a background executor. A record passed in with
 * setNursingaccessmentPojo before onCreateView pre-fills the fields, and if that record is flagged
 * as edited its id goes with the save. After a successful save, booleanCallBack is told when an
 * edit was saved and the stored record is dropped. The new record, carrying any id reported
 * through getString, then goes to getFragmentData as a one-item list and the fields are cleared.
 * getFragmentData is called on both success and failure, so setGetFragmentData has to be called
 * before any save finishes.
 */
package bms.nursemodule;

import Fenrinia.NursingaccessmentPojo;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import apis.nursingassesment.InsertNursingAccessment;

import interfaces.BooleanCallBack;
import interfaces.BooleanStringCallBack;
import interfaces.GetFragmentData;

import java.util.ArrayList;

public class NursingAssessmentForm  extends Fragment {

   /**
    * Set in onAttach and passed to the insert task, so a save needs the fragment to be attached.
    */
   private Context context;
    EditText etcardovascular,etpulmonary,etedema,etassesstypecondition;
    String cardovascular,pulmonary,edema,accesstypecondition;
    Button btnsave;
    /**
     * The record being edited; null means the form makes a new record. It is set back to null
     * after a successful save.
     */
    private NursingaccessmentPojo pojo;
    private GetFragmentData getFragmentData;
    /**
     * Invoked only when the saved record was an edited one, and always with true.
     */
    BooleanCallBack booleanCallBack;

    public void setGetFragmentData(GetFragmentData getFragmentData) {
        this.getFragmentData = getFragmentData;
    }

    public NursingAssessmentForm() {

    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context=context;
    }

     /**
      * Must be called before onCreateView for the fields to be pre-filled, because the pre-fill
      * happens only there.
      */
     public void setNursingaccessmentPojo(NursingaccessmentPojo pojo,BooleanCallBack booleanCallBack){
        this.pojo=pojo;
        this.booleanCallBack=booleanCallBack;
     }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_nursing_assessment_form,container,false);
        etcardovascular=(EditText) view.findViewById(R.id.cardovascular);
        etpulmonary=(EditText)view.findViewById(R.id.pulmonary);
        etedema=(EditText)view.findViewById(R.id.edema);
        etassesstypecondition=(EditText)view.findViewById(R.id.accesstypecondition);
        btnsave=(Button)view.findViewById(R.id.id_savenurasse);

if (pojo!=null) {
    etcardovascular.setText(pojo.getCardovascular());
    etpulmonary.setText(pojo.getPulmonary());
    etedema.setText(pojo.getEdema());
    etassesstypecondition.setText(pojo.getAccessmentconditiontype());
}
        btnsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new object is built on each click, so the record passed in for editing is
                // never changed by the form.
                final NursingaccessmentPojo nursingassessmentpojo=new NursingaccessmentPojo();
                cardovascular=etcardovascular.getText().toString();

                nursingassessmentpojo.setCardovascular(cardovascular);
                pulmonary=etpulmonary.getText().toString();
                nursingassessmentpojo.setPulmonary(pulmonary);
                edema=etedema.getText().toString();
                nursingassessmentpojo.setEdema(edema);
                accesstypecondition=etassesstypecondition.getText().toString();
                nursingassessmentpojo.setAccessmentconditiontype(accesstypecondition);
// The id is copied only for an edited record; for a new record no id is set before the request.
if (pojo!=null) {
    if (pojo.isEdited()) {
        nursingassessmentpojo.setNA_Id(pojo.getNA_Id());

    }
}
                    // Only the cardiovascular field is required; the other three may be saved
                    // empty.
                    if (etcardovascular.getText().toString().length() == 0) {
                        etcardovascular.setError("Please Enter  ");
                        etcardovascular.requestFocus();
                    } else {

                            // executeOnExecutor with THREAD_POOL_EXECUTOR runs this task in
                            // parallel with other AsyncTasks instead of queuing it behind them
                            // serially.
                            new InsertNursingAccessment(context, nursingassessmentpojo, new BooleanStringCallBack() {
                                // Holds the value passed to getString; it stays null if getString
                                // is not called before isTrueResult.
                                String srNo;
                                @Override
                                public void isTrueResult(boolean b) {
                                    if (b) {
                                        if (pojo != null) {

                                            if (pojo.isEdited())
                                                booleanCallBack.isTrueResult(true);
                                            // The edit is done: a further save is a new record.
                                            pojo = null;
                                        }
                                        ArrayList<Object> details = new ArrayList<>();
                                        // The fields are read again here because they are cleared
                                        // only after this step, so the record passed on matches
                                        // what is on screen at that moment.
                                        nursingassessmentpojo.setCardovascular(etcardovascular.getText().toString());
                                        nursingassessmentpojo.setPulmonary(etpulmonary.getText().toString());
                                        nursingassessmentpojo.setEdema(etedema.getText().toString());
                                        nursingassessmentpojo.setAccessmentconditiontype(etassesstypecondition.getText().toString());
                                        // An id from getString replaces the id copied from an
                                        // edited record.
                                        if (srNo != null) {
                                            nursingassessmentpojo.setNA_Id(srNo);
                                        }
                                        details.add(nursingassessmentpojo);

                                        // getResult comes before isTrueResult so that the receiver
                                        // already holds the record when it is told the save
                                        // succeeded.
                                        getFragmentData.getResult(details);
                                        getFragmentData.isTrueResult(true);
                                        cleardata();
                                    }
                                    else
                                        getFragmentData.isTrueResult(false);
                                }

                                @Override
                                public void getString(String value) {
                                    this.srNo=value;
                                }
                            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }

            }



            // Clears each of the four fields after a successful save so that the next entry starts
            // empty.
            private void cleardata() {
                etcardovascular.getText().clear();
                etpulmonary.getText().clear();
                etedema.getText().clear();
                etassesstypecondition.getText().clear();
            }
        });
        return view;


    }
}
