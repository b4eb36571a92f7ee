/*
 * Sends the values of one nursing assessment page to a SOAP web service on a background thread and
 * reports through a callback whether the server accepted them. The values are pain-related flags
 * and text plus a GCS total score. The constructor stores the page data and the callback.
 * onPreExecute shows a progress dialog the user cannot close. doInBackground builds the request
 * from the page data, patient identifiers held by the hosting MainActivity, and the stored user
 * name. onPostExecute checks the reply text, calls back with true or false, and closes the dialog.
 * The result field carries the reply from the background thread to the UI thread.
 */
package apis.NursingAssessment3;

import Fenrinia.PatientPageThreeDetails;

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

public class InsertNursingAssesment3 extends AsyncTask<Object, Object, String> {

    /**
     * Goes into the SOAPAction header and must agree with the namespace and operation name used to
     * build the request body in doInBackground.
     */
    public final String SOAP_ACTION = "http://tempuri.org/InsertNursingAssesment3";

    public final String OPERATION_NAME = "InsertNursingAssesment3";

    /**
     * Full endpoint URL: the shared base address plus the ASMX path, with the same operation named
     * in the query string.
     */
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=InsertNursingAssesment3";
    private Context context;
    private BooleanCallBack booleanCallBack;
    /**
     * Starts empty and is overwritten only when a response arrives, so after any failure it stays
     * empty and onPostExecute reports false.
     */
    String result = "";
    String para = "";
    /**
     * Created in onPreExecute and dismissed in onPostExecute; it stays null until the task is
     * executed.
     */
    private ProgressDialog progressDialog = null;

    private PatientPageThreeDetails patientPagefiveDetails;


    /**
     * The context must be a MainActivity, because doInBackground casts it to read patient details.
     * It also hosts the dialog and the toast. An AsyncTask instance can run only once, so each
     * submission needs a new instance.
     */
    public InsertNursingAssesment3(Context context, PatientPageThreeDetails patientPagefiveDetails, BooleanCallBack booleanCallBack) {
        this.context = context;
        this.booleanCallBack = booleanCallBack;
        this.patientPagefiveDetails = patientPagefiveDetails;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait");
        // Because the dialog cannot be cancelled, a back press does not close it; only the dismiss
        // call in onPostExecute does.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected String doInBackground(Object... objects) {
        // The namespace and operation name become the request body element and must match
        // SOAP_ACTION.
        SoapObject soapObject = new SoapObject("http://tempuri.org/", OPERATION_NAME);
        // This cast sits outside the try block, so a context that is not a MainActivity throws a
        // ClassCastException that the catch below never sees.
        PatientDetails patientDetails = ((MainActivity) context).details;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        try {

            // The five identifiers go first, followed by the page values; ksoap2 writes the
            // elements in the order they are added.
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
            // If no user name has been stored, an empty string is sent instead of null.
            usernamePropertyInfo.setValue(preferences.getString("userName", ""));
            usernamePropertyInfo.setType(String.class);
            soapObject.addProperty(usernamePropertyInfo);


            PropertyInfo financialyearidPropertyInfo = new PropertyInfo();
            financialyearidPropertyInfo.setName("financialyearid");
            financialyearidPropertyInfo.setValue(patientDetails.getFinancialYearId());
            financialyearidPropertyInfo.setType(String.class);
            soapObject.addProperty(financialyearidPropertyInfo);


            // Each boolean is sent as the literal text "true" or "false" with String type, so
            // isPAINASSESSMENT() returning true yields an element PAINASSESSMENT containing true.
            PropertyInfo PAINASSESSMENTPropertyInfo = new PropertyInfo();
            PAINASSESSMENTPropertyInfo.setName("PAINASSESSMENT");
            if (patientPagefiveDetails.isPAINASSESSMENT()) {
                PAINASSESSMENTPropertyInfo.setValue("true");
            } else {
                PAINASSESSMENTPropertyInfo.setValue("false");

            }

            PAINASSESSMENTPropertyInfo.setType(String.class);
            soapObject.addProperty(PAINASSESSMENTPropertyInfo);

            PropertyInfo ActionPlaninitiatedPropertyInfo = new PropertyInfo();
            ActionPlaninitiatedPropertyInfo.setName("ActionPlaninitiated");
            if (patientPagefiveDetails.isActionPlaninitiated()) {
                ActionPlaninitiatedPropertyInfo.setValue("true");
            } else {
                ActionPlaninitiatedPropertyInfo.setValue("false");

            }
            ActionPlaninitiatedPropertyInfo.setType(String.class);
            soapObject.addProperty(ActionPlaninitiatedPropertyInfo);


            // Text fields such as Location and Duration are passed exactly as their getters return
            // them, with no conversion or trimming.
            PropertyInfo LocationPropertyInfo = new PropertyInfo();
            LocationPropertyInfo.setName("Location");
            LocationPropertyInfo.setValue(patientPagefiveDetails.getLocation());
            LocationPropertyInfo.setType(String.class);
            soapObject.addProperty(LocationPropertyInfo);

            PropertyInfo DurationPropertyInfo = new PropertyInfo();
            DurationPropertyInfo.setName("Duration");
            DurationPropertyInfo.setValue(patientPagefiveDetails.getDuration());
            DurationPropertyInfo.setType(String.class);
            soapObject.addProperty(DurationPropertyInfo);

            PropertyInfo QualityPropertyInfo = new PropertyInfo();
            QualityPropertyInfo.setName("Quality");
            if (patientPagefiveDetails.isQuality()) {
                QualityPropertyInfo.setValue("true");
            } else {
                QualityPropertyInfo.setValue("false");

            }
            QualityPropertyInfo.setType(String.class);
            soapObject.addProperty(QualityPropertyInfo);

            PropertyInfo Character1PropertyInfo = new PropertyInfo();
            Character1PropertyInfo.setName("Character1");
            if (patientPagefiveDetails.isCharacter1()) {
                Character1PropertyInfo.setValue("true");
            } else {
                Character1PropertyInfo.setValue("false");

            }
            Character1PropertyInfo.setType(String.class);
            soapObject.addProperty(Character1PropertyInfo);


            PropertyInfo RelievingFactorsPropertyInfo = new PropertyInfo();
            RelievingFactorsPropertyInfo.setName("RelievingFactors");
            if (patientPagefiveDetails.isRelievingFactors()) {
                RelievingFactorsPropertyInfo.setValue("true");
            } else {
                RelievingFactorsPropertyInfo.setValue("false");

            }
            RelievingFactorsPropertyInfo.setType(String.class);
            soapObject.addProperty(RelievingFactorsPropertyInfo);

            PropertyInfo DoesitaffectyourdailyroutinePropertyInfo = new PropertyInfo();
            DoesitaffectyourdailyroutinePropertyInfo.setName("Doesitaffectyourdailyroutine");
            if (patientPagefiveDetails.isDoesitaffectyourdailyroutine()) {
                DoesitaffectyourdailyroutinePropertyInfo.setValue("true");
            } else {
                DoesitaffectyourdailyroutinePropertyInfo.setValue("false");

            }
            DoesitaffectyourdailyroutinePropertyInfo.setType(String.class);
            soapObject.addProperty(DoesitaffectyourdailyroutinePropertyInfo);

            PropertyInfo SleepPropertyInfo = new PropertyInfo();
            SleepPropertyInfo.setName("Sleep");
            if (patientPagefiveDetails.isSleep()) {
                SleepPropertyInfo.setValue("true");
            } else {
                SleepPropertyInfo.setValue("false");

            }

            SleepPropertyInfo.setType(String.class);
            soapObject.addProperty(SleepPropertyInfo);


            PropertyInfo MostlylikelycauseofpainPropertyInfo = new PropertyInfo();
            MostlylikelycauseofpainPropertyInfo.setName("Mostlylikelycauseofpain");
            MostlylikelycauseofpainPropertyInfo.setValue(patientPagefiveDetails.getMostlylikelycauseofpain());
            MostlylikelycauseofpainPropertyInfo.setType(String.class);
            soapObject.addProperty(MostlylikelycauseofpainPropertyInfo);


            PropertyInfo PlanofactionpainPropertyInfo = new PropertyInfo();
            PlanofactionpainPropertyInfo.setName("Planofactionpain");
            PlanofactionpainPropertyInfo.setValue(patientPagefiveDetails.getPlanofactionpain());
            PlanofactionpainPropertyInfo.setType(String.class);
            soapObject.addProperty(PlanofactionpainPropertyInfo);

            // The score is declared as a String whatever the getter returns, so the service
            // receives it as text.
            PropertyInfo GCSTotalScorePropertyInfo = new PropertyInfo();
            GCSTotalScorePropertyInfo.setName("GCSTotalScore");
            GCSTotalScorePropertyInfo.setValue(patientPagefiveDetails.getGCSTotalScore());
            GCSTotalScorePropertyInfo.setType(String.class);
            soapObject.addProperty(GCSTotalScorePropertyInfo);

            // Builds a SOAP 1.1 envelope. Setting dotNet to true switches ksoap2 to the
            // serialization style that .NET ASMX services expect.
            SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            soapEnvelope.dotNet = true;
            soapEnvelope.setOutputSoapObject(soapObject);

            HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
            // This is a blocking network call, which is allowed here only because doInBackground
            // runs off the UI thread.
            httpTransport.call(SOAP_ACTION, soapEnvelope);

            // getResponse returns the main value of the reply body. If that value is null, the
            // toString below throws, the exception is caught, and result stays empty.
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
        // The save counts as successful only when the reply equals "Record updated successfully"
        // ignoring case. For example, "RECORD UPDATED SUCCESSFULLY" passes with a toast and true.
        // Any other wording, or an empty result after a failure, gives false and no toast.
        if (this.result.equalsIgnoreCase("Record updated successfully")) {
            Toast.makeText(context, "" + this.result, Toast.LENGTH_SHORT).show();
            booleanCallBack.isTrueResult(true);
        } else {
            booleanCallBack.isTrueResult(false);
        }
        // The dialog is dismissed only after the callback has run.
        progressDialog.dismiss();
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }
}
