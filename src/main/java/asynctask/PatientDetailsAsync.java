/*
 * Loads the patients assigned to a nurse at a workstation from the GetPatientDetails SOAP
 * operation and hands them to a PatientDetailsCallback. doInBackground sends the nurse, company
 * and workstation ids and parses the reply as a JSON array into PatientDetails objects collected
 * in a field list. onPostExecute checks that list: when it holds records, the callback gets them;
 * otherwise the text in result is shown in a centered toast. A progress dialog created in
 * onPreExecute stays up for the whole call.
 */
package asynctask;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import helper.Constant;
import helper.PatientDetails;

import interfaces.PatientDetailsCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class PatientDetailsAsync extends AsyncTask<Void, Void, Void> {

    private final String SOAP_ACTION = "http://tempuri.org/GetPatientDetails";
    private final String OPERATION_NAME = "GetPatientDetails";
    private final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=GetPatientDetails";
    String result = "";
    private Activity mActivity;
    private String companyId;
    private String workStationId;
    private String nurseId;
    private ProgressDialog progressDialog = null;
    private PatientDetailsCallback patientDetails;
    /**
     * The list is filled on the background thread and read in onPostExecute, which AsyncTask runs
     * only after doInBackground returns, so the list is complete when the callback gets it.
     */
    private ArrayList<PatientDetails> patientDetailses = new ArrayList<>();

    public PatientDetailsAsync(Activity mActivity, String companyId, String nurseId, String workStationid, PatientDetailsCallback patientDetails) {
        this.mActivity = mActivity;
        this.companyId = companyId;
        this.nurseId = nurseId;
        this.workStationId = workStationid;
        this.patientDetails = patientDetails;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Three properties are added in the order NurseId, CompanyId, WorkStationId, each under
        // the name the service operation reads.
        SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAME);
        PropertyInfo pi = null;
        pi = new PropertyInfo();
        pi.setName("NurseId");
        pi.setValue(nurseId);
        pi.setType(String.class);
        request.addProperty(pi);
        Log.i("UserId  ", "v = " + pi.getValue());

        pi = new PropertyInfo();
        pi.setName("CompanyId");
        pi.setValue(companyId);
        pi.setType(String.class);
        request.addProperty(pi);
        Log.i("Password  ", "v = " + pi.getValue());

        pi = new PropertyInfo();
        pi.setName("WorkStationId");
        pi.setValue(workStationId);
        pi.setType(Integer.class);
        request.addProperty(pi);


        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
        try {
            httpTransport.call(SOAP_ACTION, envelope);
            Object response = envelope.getResponse();
            result = response.toString();
            Object response2 = envelope.getResponse();
            result  = response2.toString();

            Log.i("#", response2.toString());
            try {

                // Each element must hold all thirteen keys read below; a missing key or a reply
                // that is not an array throws JSONException.
                JSONArray jArray = new JSONArray(result);
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject json_data = jArray.getJSONObject(i);
                    PatientDetails pd = new PatientDetails();

                    pd.setPepatId(json_data.getString("pepatid"));
                    pd.setIpdNo(json_data.getString("IpdNo"));
                    pd.setPatientName(json_data.getString("patientname"));
                    pd.setDoctorIncharge(json_data.getString("DoctorIncharge"));
                    pd.setEntrydate(json_data.getString("Entrydate"));
                    pd.setFinancialYearId(json_data.getString("FinancialYearId"));
                    pd.setDepartment(json_data.getString("Department"));
                    pd.setRCat_Name(json_data.getString("RCat_Name"));
                    pd.setBedNo(json_data.getString("Bedno"));
                    pd.setBedName(json_data.getString("Bedname"));
                    pd.setRoomNo(json_data.getString("RoomNo"));
                    pd.setAge(json_data.getString("age"));
                    pd.setSex(json_data.getString("sex"));

                    patientDetailses.add(pd);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                // Records parsed before the error are discarded, so onPostExecute sees an empty
                // list and falls into the toast branch, where result still holds the raw reply.
                patientDetailses.clear();
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // This text is set only when the call or reading the response fails; a JSON failure
            // instead leaves the server text in result.
            result = "Unable to load patient list";
            progressDialog.dismiss();
        }

        return null;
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
    protected void onPostExecute(Void aVoid) {

        // An empty array also takes the else branch, so the toast then shows the raw reply, for
        // example [].
        if (patientDetailses.size() > 0) {
            try {
                patientDetails.getPatientDetails(patientDetailses);
            } catch (Exception e) {
                e.printStackTrace();

            } finally {
                progressDialog.dismiss();
            }
        } else {
            progressDialog.dismiss();
            // result holds the raw server text, or an error message if no response arrived. It is
            // shown as-is.
            Toast toast = Toast.makeText(mActivity, "" + result, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

        }
        System.out.println("onPostExecute");
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }
}
