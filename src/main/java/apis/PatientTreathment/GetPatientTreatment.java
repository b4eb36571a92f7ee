/*
 * Fetches the current patient's treatment rows from the GetPatientTreatment SOAP operation and
 * hands them to a GetResultObject callback. onPreExecute shows a progress dialog that cannot be
 * cancelled. doInBackground builds the request from the MainActivity's PatientDetails, the given
 * Patienttreatmentbeen and the stored company id, then parses the JSON array reply into
 * PatientTreatmentDetails objects. onPostExecute passes the collected list to the callback and
 * shows a toast when result holds an error message. The list and result fields are written in the
 * background and read afterwards, and an AsyncTask runs only once, so each instance serves a
 * single load.
 */
package apis.PatientTreathment;

import Fenrinia.Patienttreatmentbeen;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import apis.NonDrugAdvice.GridNonDrugDetails;

import bms.nursemodule.MainActivity;

import helper.Constant;
import helper.PatientDetails;

import interfaces.GetResultObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class GetPatientTreatment extends AsyncTask<Void, Void, Void> {

    private GridNonDrugDetails gridNonDrugDetails;
    public final String SOAP_ACTION = "http://tempuri.org/GetPatientTreatment";
    public final String OPERATION_NAME = "GetPatientTreatment";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS+"/NurseModuleWSCId.asmx?op=GetPatientTreatment";
    /**
     * result stays empty on success; either catch stores a message that onPostExecute shows as a
     * toast.
     */
    String result = "", para = "";
    private Context mActivity;
    private ProgressDialog progressDialog = null;
    private Patienttreatmentbeen patienttreatmentbeen;
    private GetResultObject getResultObject;
    /**
     * Filled in doInBackground and passed whole to the callback; because it starts empty, a failed
     * call still delivers an empty list rather than null.
     */
    private ArrayList<PatientTreatmentDetails> patientTreatmentDetailses=new ArrayList<>();



    public GetPatientTreatment(Context mActivity, Patienttreatmentbeen patienttreatmentbeen, GetResultObject getResultObject) {
        this.mActivity = mActivity;
        this.getResultObject=getResultObject;
        this.patienttreatmentbeen=patienttreatmentbeen;

    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(mActivity);
        progressDialog.setMessage("Please Wait");
        progressDialog.setCancelable(false);
        progressDialog.show();

    }
    @Override
    protected Void doInBackground(Void... params) {
        SoapObject objRequest = new SoapObject("http://tempuri.org/", OPERATION_NAME);
        SharedPreferences sharedPreferences= PreferenceManager.getDefaultSharedPreferences(mActivity);
        // The context must be a MainActivity, whose details field supplies the patient and IPD
        // numbers; the cast sits outside the try, so no catch here handles any other context type.
        PatientDetails details=((MainActivity)mActivity).details;

        PropertyInfo type = new PropertyInfo();
        type.setName("pepatid");
        type.setValue(details.getPepatId());
        type.setType(String.class);
        objRequest.addProperty(type);

        PropertyInfo type2 = new PropertyInfo();
        type2.setName("ipdno");
        type2.setValue(details.getIpdNo());
        type2.setType(String.class);
        objRequest.addProperty(type2);

        PropertyInfo type3 = new PropertyInfo();
        type3.setName("transactionid");
        type3.setValue(patienttreatmentbeen.getTransactionid());
        type3.setType(Integer.class);
        objRequest.addProperty(type3);

        PropertyInfo type4 = new PropertyInfo();
        type4.setName("companyid");
        // Falls back to the string "0" when no companyId is stored; the value is a String although
        // the declared property type is Integer.
        type4.setValue(sharedPreferences.getString("companyId","0"));
        type4.setType(Integer.class);
        objRequest.addProperty(type4);


        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
        // dotNet switches ksoap2 to the element encoding that .NET ASMX services expect.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(objRequest);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
        try {
            androidHttpTransport.call(SOAP_ACTION, envelope);
            Object response = envelope.getResponse();
            // The service returns its rows as JSON array text inside the SOAP response, so the
            // response is turned into a string before parsing.
            String responseString = response.toString();
            Log.i("#", response.toString());
            try {
                JSONArray jsonArray = new JSONArray(responseString);
                PatientTreatmentDetails patientTreatmentDetails;

                // Each array element becomes one PatientTreatmentDetails. getString throws on a
                // missing key, which ends the loop but keeps the rows added so far: a failure on
                // the third element leaves two rows and sets the error message.
                for(int i=0;i<jsonArray.length();i++){
                    JSONObject jsonObject=jsonArray.getJSONObject(i);
                    patientTreatmentDetails=new PatientTreatmentDetails();
                    patientTreatmentDetails.setTreatmentid(jsonObject.getString("Treatmentid"));
                    patientTreatmentDetails.setDrugid(jsonObject.getString("Drugid"));
                    patientTreatmentDetails.setDrugName(jsonObject.getString("DrugName"));
                    patientTreatmentDetails.setFrequency(jsonObject.getString("Frequency"));
                    patientTreatmentDetails.setDoctorName(jsonObject.getString("DoctorName"));
                    patientTreatmentDetails.setCurrentstock(jsonObject.getString("CurrentStock"));
                    patientTreatmentDetails.setDays(jsonObject.getString("Days"));
                    patientTreatmentDetails.setCurrentstock(jsonObject.getString("CurrentStock"));
                    patientTreatmentDetails.setQty(jsonObject.getString("Qty"));
                    patientTreatmentDetails.setNote(jsonObject.getString("Note"));
                    patientTreatmentDetailses.add(patientTreatmentDetails);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                result = "Unable to load patient treatment";
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = "Unable to load patient treatment";
        } finally {

            progressDialog.dismiss();
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        try {
            // The callback runs on the UI thread with whatever was parsed, before any error toast,
            // so the receiver has to cope with an empty list.
            getResultObject.getResult(patientTreatmentDetailses);
            if (!result.isEmpty())
                Toast.makeText(mActivity, result, Toast.LENGTH_SHORT).show();
        }catch (Exception e){
            e.printStackTrace();
        } finally {

            progressDialog.dismiss();
        }
        System.out.println("onPostExecute");
    }
}
