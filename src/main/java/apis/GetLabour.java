/*
 * Sends the current patient's Pepatid and the static MainActivity.companyId to the GetLabour SOAP
 * operation and turns each element of the JSON array reply into a LabourregisterDetails with 21
 * string fields. onPreExecute shows a progress dialog that cannot be cancelled. doInBackground
 * fills labourregisterDetailses and sets failure on any error. onPostExecute passes the list to
 * the callback and then shows failure as a toast if it was set. The list, result and failure
 * fields carry the outcome from the background thread to the UI thread, so each instance is built
 * for one run.
 */
package apis;

import Fenrinia.LabourregisterDetails;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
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

/**
 * Fetches the current patient's labour register entries (Pepatid, companyid) through the GetLabour
 * operation; each row's keys are LabourregisterDetails' field names. Like the other labour lists
 * (GetDeathReason, GetDoctorListLabour) it always hands the list to the callback, empty when there
 * is none. The activity must be a MainActivity.
 */
public class GetLabour extends AsyncTask<Void, Void, Void> {

    public final String SOAP_ACTION = "http://tempuri.org/GetLabour";
    public final String OPERATION_NAME = "GetLabour";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=GetLabour";

    /**
     * Raw reply text, kept as the string the JSON array is parsed from.
     */
    String result = "";
    /**
     * Stays empty on success. Any caught exception in doInBackground sets it to the same message,
     * which decides whether onPostExecute shows a toast.
     */
    String failure = "";
    private ProgressDialog progressDialog = null;
    private FragmentActivity mActivity;
    private GetResultObject getResultObject;
    /**
     * Filled only in doInBackground; the callback receives this list object itself.
     */
    private ArrayList<LabourregisterDetails> labourregisterDetailses = new ArrayList<>();

    public GetLabour(FragmentActivity activity, GetResultObject getResultObject) {
        this.mActivity = activity;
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
        SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAME);
        // The patient whose id is sent is read from MainActivity.details at the moment the task
        // runs, not when it is built.
        PatientDetails details = ((MainActivity) mActivity).details;

        PropertyInfo pep_id = new PropertyInfo();
        pep_id.setName("Pepatid");
        pep_id.setValue(details.getPepatId());
        pep_id.setType(String.class);
        request.addProperty(pep_id);

        PropertyInfo companyid = new PropertyInfo();
        companyid.setName("companyid");
        companyid.setValue(MainActivity.companyId);
        companyid.setType(String.class);
        request.addProperty(companyid);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // Set because the endpoint is an ASMX service, which ksoap2 handles through its .NET mode.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
        try {
            androidHttpTransport.call(SOAP_ACTION, envelope);
            Object response = envelope.getResponse();
            // A null response makes this line throw; the outer catch sets failure and the list
            // stays empty.
            result = response.toString();
            Log.i("#", response.toString());
            try {
                JSONArray array = new JSONArray(result);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    LabourregisterDetails details1 = new LabourregisterDetails();
                    // Each of the 21 keys must be present, and their case differs (maternaldeath
                    // and babyNo start lower case). A missing key throws JSONException, which
                    // stops the loop: with 3 entries and the second lacking Living, 1 entry is
                    // returned and failure is set.
                    details1.setDoctor(item.getString("Doctor"));
                    details1.setDelMode(item.getString("DelMode"));
                    details1.setWeight(item.getString("Weight"));
                    details1.setDeliveryTime(item.getString("DeliveryTime"));
                    details1.setGravida(item.getString("Gravida"));
                    details1.setToA(item.getString("ToA"));
                    details1.setOtherDetails(item.getString("OtherDetails"));
                    details1.setCondition(item.getString("Condition"));
                    details1.setMaturity(item.getString("Maturity"));
                    details1.setBabySex(item.getString("BabySex"));
                    details1.setPatientName(item.getString("PatientName"));
                    details1.setAbortion(item.getString("Abortion"));
                    details1.setStillBirth(item.getString("StillBirth"));
                    details1.setPara(item.getString("Para"));
                    details1.setHusbandName(item.getString("HusbandName"));
                    details1.setMaternaldeath(item.getString("maternaldeath"));
                    details1.setMaternaldeath_reason(item.getString("maternaldeath_reason"));
                    details1.setLiving(item.getString("Living"));
                    details1.setBabyNo(item.getString("babyNo"));
                    details1.setDoA(item.getString("DoA"));
                    details1.setDeliveryDate(item.getString("DeliveryDate"));
                    labourregisterDetailses.add(details1);
                }
            } catch (JSONException e) {
                // Set here as well, so a partly read list still reaches the callback together with
                // a failure toast.
                e.printStackTrace();
                failure = "Unable to load labour register";
            }
        } catch (Exception e) {
            e.printStackTrace();
            failure = "Unable to load labour register";
        } finally {
            progressDialog.dismiss();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        try {
            // Called before the toast, so the caller sees the list, possibly empty, even when
            // loading failed. If getResult throws, the catch below skips the toast.
            getResultObject.getResult(labourregisterDetailses);
            if (!failure.isEmpty())
                Toast.makeText(mActivity, failure, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs whether or not the callback threw; the dialog is also dismissed at the end of
            // doInBackground.
            progressDialog.dismiss();
        }
    }
}
