/*
 * Submits a nursing assessment page of four flags plus fall-risk and Braden scale scores to a SOAP
 * service on a background thread. It reports success or failure to a callback. The flow matches
 * its sibling task: a progress dialog that cannot be closed is shown first, then the request is
 * built from the page data, the MainActivity patient details and the stored user name. Finally the
 * reply text decides the boolean passed to the callback, and the dialog is closed.
 */
package apis.NursingAssessment5;

import Fenrinia.PatientPagefiveDetails;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import bms.nursemodule.MainActivity;

import helper.Constant;
import helper.PatientDetails;

import interfaces.BooleanCallBack;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class InsertNursingAssesment5 extends AsyncTask<Object, Object, String> {

    public final String SOAP_ACTION = "http://tempuri.org/InsertNursingAssesment5";

    public final String OPERATION_NAME = "InsertNursingAssesment5";

    /**
     * The endpoint names the InsertNursingAssesment5 operation and must stay consistent with
     * SOAP_ACTION and OPERATION_NAME.
     */
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=InsertNursingAssesment5";
    private Context context;
    private BooleanCallBack booleanCallBack;
    /**
     * Stays empty unless a response is received, which makes onPostExecute report false after any
     * failure.
     */
    String result = "";
    String para = "";
    private ProgressDialog progressDialog = null;

    private PatientPagefiveDetails napagefiveDetails;


    /**
     * The context must be a MainActivity, because doInBackground casts it for patient details; a
     * new instance is needed for every submission.
     */
    public InsertNursingAssesment5(Context context, PatientPagefiveDetails napagefiveDetails, BooleanCallBack booleanCallBack) {
        this.context = context;
        this.booleanCallBack = booleanCallBack;
        this.napagefiveDetails = napagefiveDetails;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected String doInBackground(Object... objects) {
        SoapObject soapObject = new SoapObject("http://tempuri.org/", OPERATION_NAME);
        // The cast happens before the try block, so a context of the wrong type is not caught by
        // the handler below.
        PatientDetails patientDetails = ((MainActivity) context).details;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        try {

            PropertyInfo idPropertyInfo = new PropertyInfo();
            idPropertyInfo.setName("pepatid");
            idPropertyInfo.setValue(patientDetails.getPepatId());
            idPropertyInfo.setType(String.class);
            soapObject.addProperty(idPropertyInfo);

            PropertyInfo ipdnoPropertyInfo = new PropertyInfo();
            ipdnoPropertyInfo.setName("ipdno");
            ipdnoPropertyInfo.setValue(patientDetails.getIpdNo());
            ipdnoPropertyInfo.setType(String.class);
            soapObject.addProperty(ipdnoPropertyInfo);


            PropertyInfo companyidPropertyInfo = new PropertyInfo();
            companyidPropertyInfo.setName("companyid");
            companyidPropertyInfo.setValue(MainActivity.companyId);
            companyidPropertyInfo.setType(String.class);
            soapObject.addProperty(companyidPropertyInfo);


            PropertyInfo usernamePropertyInfo = new PropertyInfo();
            usernamePropertyInfo.setName("username");
            // A missing stored user name is sent as an empty string.
            usernamePropertyInfo.setValue(preferences.getString("userName",""));
            usernamePropertyInfo.setType(String.class);
            soapObject.addProperty(usernamePropertyInfo);


            PropertyInfo financialyearidPropertyInfo = new PropertyInfo();
            financialyearidPropertyInfo.setName("financialyearid");
            financialyearidPropertyInfo.setValue(patientDetails.getFinancialYearId());
            financialyearidPropertyInfo.setType(String.class);
            soapObject.addProperty(financialyearidPropertyInfo);


            // Each flag is sent as the String "true" or "false", not as a SOAP boolean. For
            // example, isCallBellinreach() returning false yields CallBellinreach containing
            // false.
            PropertyInfo orientedToPatientUnitPropertyInfo = new PropertyInfo();
            orientedToPatientUnitPropertyInfo.setName("OrientedToPatientUnit");
            if(napagefiveDetails.isOrientedToPatientUnit()){
                orientedToPatientUnitPropertyInfo.setValue("true");
            }else {
                orientedToPatientUnitPropertyInfo.setValue("false");

            }

            orientedToPatientUnitPropertyInfo.setType(String.class);
            soapObject.addProperty(orientedToPatientUnitPropertyInfo);

            PropertyInfo CallBellinreachPropertyInfo = new PropertyInfo();
            CallBellinreachPropertyInfo.setName("CallBellinreach");
            if(napagefiveDetails.isCallBellinreach()){
                CallBellinreachPropertyInfo.setValue("true");
            }else {
                CallBellinreachPropertyInfo.setValue("false");

            }
            CallBellinreachPropertyInfo.setType(String.class);
            soapObject.addProperty(CallBellinreachPropertyInfo);

            PropertyInfo PlanofactionPropertyInfo = new PropertyInfo();
            PlanofactionPropertyInfo.setName("Planofaction");
            if(napagefiveDetails.isPlanofaction()){
                PlanofactionPropertyInfo.setValue("true");
            }else {
                PlanofactionPropertyInfo.setValue("false");

            }
            PlanofactionPropertyInfo.setType(String.class);
            soapObject.addProperty(PlanofactionPropertyInfo);


            PropertyInfo ActionPlaninitiatedPropertyInfo = new PropertyInfo();
            ActionPlaninitiatedPropertyInfo.setName("ActionPlaninitiated");
            if(napagefiveDetails.isActionPlaninitiated()){
                ActionPlaninitiatedPropertyInfo.setValue("true");
            }else {
                ActionPlaninitiatedPropertyInfo.setValue("false");

            }
            ActionPlaninitiatedPropertyInfo.setType(String.class);
            soapObject.addProperty(ActionPlaninitiatedPropertyInfo);


            // Both scores are passed as their getters return them and are declared with String
            // type.
            PropertyInfo FallRiskAssessmentScorePropertyInfo = new PropertyInfo();
            FallRiskAssessmentScorePropertyInfo.setName("FallRiskAssessmentScore");
            FallRiskAssessmentScorePropertyInfo.setValue(napagefiveDetails.getFallRiskAssessmentScore());
            FallRiskAssessmentScorePropertyInfo.setType(String.class);
            soapObject.addProperty(FallRiskAssessmentScorePropertyInfo);

            PropertyInfo BRADENSCALETOTALSCOREPropertyInfo = new PropertyInfo();
            BRADENSCALETOTALSCOREPropertyInfo.setName("BRADENSCALETOTALSCORE");
            BRADENSCALETOTALSCOREPropertyInfo.setValue(napagefiveDetails.getBRADENSCALETOTALSCORE());
            BRADENSCALETOTALSCOREPropertyInfo.setType(String.class);
            soapObject.addProperty(BRADENSCALETOTALSCOREPropertyInfo);

            // A SOAP 1.1 envelope in .NET-compatible mode, built the same way as in the other
            // assessment tasks.
            SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            soapEnvelope.dotNet = true;
            soapEnvelope.setOutputSoapObject(soapObject);

            HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
            httpTransport.call(SOAP_ACTION, soapEnvelope);

            // A null response makes the toString below throw inside the try block, so result stays
            // empty.
            Object response = soapEnvelope.getResponse();


            result = response.toString();
            Log.i("#", response.toString());

        } catch (Exception e1) {
            e1.printStackTrace();
        }

        return result.toString();
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Only an exact case-insensitive match of "Record updated successfully" counts as success.
        // That case shows the reply in a toast and passes true; every other reply passes false
        // silently.
        if (this.result.equalsIgnoreCase("Record updated successfully")) {
            Toast.makeText(context, "" + this.result, Toast.LENGTH_SHORT).show();
            booleanCallBack.isTrueResult(true);
        } else {
            booleanCallBack.isTrueResult(false);
        }
        // The dialog closes after the callback returns.
        progressDialog.dismiss();
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }
}
