/*
 * Loads the current patient's pre-dialysis records from the nurse-module SOAP service, turns the
 * JSON array reply into PreDialysisDetails objects, and passes the list to a GetResultObject.
 * doInBackground sends the patient id and company id, parses each array element field by field,
 * and fills preDialysisDetailses. onPostExecute then either delivers that list or shows result as
 * a toast. The Context must be the MainActivity that holds the patient details, and a progress
 * dialog stays up from onPreExecute until the task ends.
 */
package apis.PreDialysis;

import Fenrinia.PreDialysisDetails;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import bms.nursemodule.MainActivity;

import helper.Constant;
import helper.PatientDetails;

import interfaces.GetResultObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class FillGrid_PreDialysis extends AsyncTask<Void, Void, Void> {
    public final String SOAP_ACTION = "http://tempuri.org/FillGrid_PreDialysis";
    public final String OPERATION_NAME = "FillGrid_PreDialysis";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=FillGrid_PreDialysis";
    private GetResultObject getResultObject;
    String result = "", para = "";
    private ProgressDialog progressDialog = null;
    /**
     * Filled on the background thread and read only in onPostExecute, which AsyncTask runs after
     * doInBackground has returned.
     */
    private ArrayList<PreDialysisDetails> preDialysisDetailses = new ArrayList<>();
    private Context mActivity;

    public FillGrid_PreDialysis(Context mActivity, GetResultObject getResultObject) {
        this.mActivity = mActivity;
        this.getResultObject = getResultObject;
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

        SoapObject soapObject = new SoapObject("http://tempuri.org/", OPERATION_NAME);
        // The cast requires the context to be MainActivity, whose details field supplies the
        // patient id.
        PatientDetails patientDetails = ((MainActivity) mActivity).details;

        PropertyInfo property3 = new PropertyInfo();
        property3.setName("Pepatid");
        property3.setValue(patientDetails.getPepatId());
        property3.setType(String.class);
        soapObject.addProperty(property3);

        PropertyInfo property4 = new PropertyInfo();
        property4.setName("companyid");
        property4.setValue(MainActivity.companyId);
        property4.setType(String.class);
        soapObject.addProperty(property4);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(soapObject);
        HttpTransportSE transportSE = new HttpTransportSE(SOAP_ADDRESS);
        try {
            transportSE.call(SOAP_ACTION, envelope);
            Object response = envelope.getResponse();
            result = response.toString();
            Log.i("#", response.toString());
            // A parse error is caught here, so result keeps the raw reply text for the toast, and
            // any elements parsed before the bad one stay in the list.
            try {
                JSONArray jsonArray = new JSONArray(result);

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    PreDialysisDetails predilysisDetails = new PreDialysisDetails();
                    // getString throws JSONException when a key is missing, which abandons the
                    // rest of the array.
                    predilysisDetails.setPD_Id(jsonObject.getString("PD_Id"));
                    predilysisDetails.setPePatId(jsonObject.getString("PePatId"));
                    predilysisDetails.setPatientName(jsonObject.getString("PatientName"));
                    predilysisDetails.setWardName(jsonObject.getString("WardName"));
                    predilysisDetails.setBedNo(jsonObject.getString("BedNo"));
                    predilysisDetails.setOPDno(jsonObject.getString("OPDno"));
                    predilysisDetails.setIpdNo(jsonObject.getString("IpdNo"));
                    predilysisDetails.setP_Date(jsonObject.getString("P_Date"));
                    predilysisDetails.setP_Time(jsonObject.getString("P_Time"));
                    predilysisDetails.setWeight(jsonObject.getString("Weight"));
                    predilysisDetails.setBp(jsonObject.getString("Bp"));
                    predilysisDetails.setTreatmentInitiated(jsonObject.getString("TreatmentInitiated"));
                    predilysisDetails.setWeightgain(jsonObject.getString("Weightgain"));
                    predilysisDetails.setCompanyid(jsonObject.getString("companyid"));
                    predilysisDetails.setUsername(jsonObject.getString("username"));
                    predilysisDetails.setFinancialyearid(jsonObject.getString("financialyearid"));
                    predilysisDetails.setDialysisPre_Date(jsonObject.getString("DialysisPre_Date"));
                    preDialysisDetailses.add(predilysisDetails);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = "Unable to load pre dialysis";
        } finally {
            progressDialog.dismiss();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        try {
            // An empty list covers both zero records and a failed call. After a failed call result
            // holds an error message, which the toast shows.
            if (preDialysisDetailses.size() > 0) {
                getResultObject.getResult(preDialysisDetailses);
            } else {
                Toast.makeText(mActivity, "" + result, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            progressDialog.dismiss();
        }
        System.out.println("onPostExecute");
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }
}
