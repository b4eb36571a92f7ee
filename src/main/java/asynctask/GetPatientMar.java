/*
 * Holds the SOAP action, operation name and endpoint for the GetMar call on the nurse module
 * service, along with fields for a result string, a callback, a progress dialog and a treatment
 * list; it defines no request or response handling.
 */
package asynctask;

import android.app.Activity;
import android.app.ProgressDialog;
import android.support.v4.app.FragmentActivity;

import apis.PatientTreathment.PatientTreatmentDetails;

import helper.Constant;

import interfaces.GetResultObject;

import java.util.ArrayList;

public class GetPatientMar {

        public final String SOAP_ACTION = "http://tempuri.org/GetMar";
        public final String OPERATION_NAME = "GetMar";
        /**
         * The endpoint joins Constant.SOAP_BASE_ADDRESS with the service path and the GetMar op
         * query.
         */
        public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS+"/NurseModuleWSCId.asmx?op=GetMar";

        String result = "";
        String para = "";
        private GetResultObject getResultObject;
        private Activity mActivity;
        private ProgressDialog progressDialog = null;
        private ArrayList<PatientTreatmentDetails> patientTreatmentDetailses = new ArrayList<>();

        public GetPatientMar(FragmentActivity activity, GetResultObject getResultObject) {
            this.mActivity = activity;
        }

}
