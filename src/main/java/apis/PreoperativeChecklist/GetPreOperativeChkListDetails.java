/*
 * Fetches the current patient's preoperative checklist entries from a SOAP web service on a
 * background thread and hands them to a GetResultObject callback. onPreExecute shows a blocking
 * progress dialog. doInBackground builds the request from the patient held by MainActivity and the
 * company id in the default preferences, then parses the JSON-array string the service returns
 * into PreorerativeChecklistDetails objects. onPostExecute either delivers the list or shows a
 * toast; the list and result fields carry the outcome from the background phase to the UI phase.
 */
package apis.PreoperativeChecklist;

import Fenrinia.PreorerativeChecklistDetails;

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

public class GetPreOperativeChkListDetails extends AsyncTask<Void, Void, Void> {

    /**
     * The action, the operation name and the address must all name the same operation; the address
     * adds it as the op query parameter on the shared base address.
     */
    public final String SOAP_ACTION = "http://tempuri.org/GetPatientPreoprativechklistid";
    public final String OPERATION_NAME = "GetPatientPreoprativechklistid";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS+ "/NurseModuleWSCId.asmx?op=GetPatientPreoprativechklistid";
    /**
     * result stays empty unless the call itself fails, so the toast in onPostExecute is blank when
     * the service answers with no usable rows.
     */
    String result = "", para = "";
    private ProgressDialog progressDialog = null;
    private Context mActivity;
    private ArrayList<PreorerativeChecklistDetails> preorerativeChecklistDetailses = new ArrayList<>();
    private GetResultObject getResultObject;
    private PreorerativeChecklistDetails checklistDetails;

    public GetPreOperativeChkListDetails(Context activity, GetResultObject getResultObjectClick) {
        mActivity = activity;
        this.getResultObject = getResultObjectClick;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(mActivity);
        progressDialog.setMessage("Please Wait");
        // The dialog is not cancelable, so the user cannot dismiss it before the request finishes.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        SoapObject Request = new SoapObject("http://tempuri.org/", OPERATION_NAME);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
        // The cast throws ClassCastException if the task was built with any other Context, and a
        // null patient makes the first getter throw before any request is sent.
        PatientDetails patientDetails = ((MainActivity) mActivity).details;

        PropertyInfo pepatid = new PropertyInfo();
        pepatid.setName("pepatid");
        pepatid.setValue(patientDetails.getPepatId());
        pepatid.setType(String.class);
        Request.addProperty(pepatid);

        PropertyInfo financialyearid = new PropertyInfo();
        financialyearid.setName("financialyearid");
        financialyearid.setValue(patientDetails.getFinancialYearId());
        financialyearid.setType(Integer.class);
        Request.addProperty(financialyearid);

        PropertyInfo companyid = new PropertyInfo();
        companyid.setName("companyid");
        // The company id is read from the default SharedPreferences as a string and falls back to
        // "0" when it was never stored, although the property is typed as Integer.
        companyid.setValue(preferences.getString("companyId", "0"));
        companyid.setType(Integer.class);
        Request.addProperty(companyid);

        PropertyInfo IPDNo = new PropertyInfo();
        IPDNo.setName("IPDNo");
        IPDNo.setValue(patientDetails.getIpdNo());
        IPDNo.setType(Integer.class);
        Request.addProperty(IPDNo);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // dotNet makes ksoap2 serialize the request in the form ASP.NET .asmx services expect.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
        try {
            androidHttpTransport.call(SOAP_ACTION, envelope);
            Object response = envelope.getResponse();

            // The service returns the rows as JSON array text inside the SOAP result; a null
            // response throws here and lands in the outer catch, which sets the failure message.
            String jsonText = response.toString();
            Log.i("#", response.toString());

            JSONArray Jarray = null;
            // A malformed array or an element that is not an object stops parsing at that point,
            // keeps the rows already added and leaves result empty.
            try {
                Jarray = new JSONArray(jsonText);
                for (int j = 0; j < Jarray.length(); j++) {
                    JSONObject jsonDetails = Jarray.getJSONObject(j);
                    PreorerativeChecklistDetails checklistDetails = new PreorerativeChecklistDetails();
                    // Each key is optional: a missing one leaves that field unset instead of
                    // failing the whole row.
                    if (jsonDetails.has("Description")) {
                        checklistDetails.setDescription(jsonDetails.getString("Description"));
                    }
                    if (jsonDetails.has("TransDate")) {
                        checklistDetails.setTransdate(jsonDetails.getString("TransDate"));
                    }
                    if (jsonDetails.has("TypeFlag")) {
                        checklistDetails.setTypeFlag(jsonDetails.getString("TypeFlag"));
                    }
                    if (jsonDetails.has("Remark1")) {
                        // Remark1 fills both remark fields; no key sets the second remark on its
                        // own.
                        checklistDetails.setRemark2(jsonDetails.getString("Remark1"));
                        checklistDetails.setRemark1(jsonDetails.getString("Remark1"));
                    }
                    if (jsonDetails.has("PreOperativeIPDId")) {
                        checklistDetails.setPreOperativeChkListId(jsonDetails.getString("PreOperativeIPDId"));
                    }
                    preorerativeChecklistDetailses.add(checklistDetails);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
            result = "Unable to load preoperative checklist";
        } finally {

            progressDialog.dismiss();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        try {
            // A non-empty list goes to the callback. Otherwise the user sees result, which is the
            // failure text after a transport error and empty for an empty array or a parse
            // failure. Any exception from the callback is printed and swallowed.
            if (preorerativeChecklistDetailses.size() > 0) {
                getResultObject.getResult(preorerativeChecklistDetailses);
            } else {
                Toast.makeText(mActivity, result + "", Toast.LENGTH_SHORT).show();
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
