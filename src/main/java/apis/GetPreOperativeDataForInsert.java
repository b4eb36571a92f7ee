/*
 * Loads the pre-operative checklist items for a company and financial year from the SOAP service
 * in the background and delivers them to a GetResultObject callback. The company id comes from the
 * static MainActivity.companyId and the financial year from the patient held by the MainActivity
 * passed as context, so the context must be that activity. Each JSON object in the reply becomes a
 * PreorerativeChecklistDetails whose fields are set only for keys that are present. Any failure is
 * recorded in the failure field for onPostExecute to show, and the progress dialog opened in
 * onPreExecute blocks the screen until the work ends.
 */
package apis;

import Fenrinia.PreorerativeChecklistDetails;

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

public class GetPreOperativeDataForInsert extends AsyncTask<Void, Void, Void> {
    public final String SOAP_ACTION = "http://tempuri.org/GetPreOperativeChkListDetails";
    public final String OPERATION_NAME = "GetPreOperativeChkListDetails";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=GetPreOperativeChkListDetails";
    private ProgressDialog progressDialog = null;
    /**
     * Filled on the worker thread and passed to the callback on every completion, empty or not.
     */
    private ArrayList<PreorerativeChecklistDetails> pretOerativechkLst = new ArrayList<>();
    Context context;
    private GetResultObject getResultObject;
    /**
     * Empty means success; both the call-failure and the bad-JSON paths set the same message.
     */
    String failure = "";

    /**
     * The context hosts the dialog and toast and is cast to MainActivity in doInBackground.
     */
    public GetPreOperativeDataForInsert(Context context, GetResultObject getResultObject1) {
        this.context = context;
        this.getResultObject = getResultObject1;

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
    protected Void doInBackground(Void... params) {
        // Create request
        SoapObject request = new SoapObject("http://tempuri.org/",
                OPERATION_NAME);
        // Throws ClassCastException if the context is not a MainActivity; only the financial year
        // id is read from the patient.
        PatientDetails patientDetails = ((MainActivity)context).details;
        PropertyInfo companyidInfo = new PropertyInfo();
        // Set Name
        companyidInfo.setName("companyid");
        // Set Value
        companyidInfo.setValue(MainActivity.companyId);
        // Set dataType
        companyidInfo.setType(String.class);
        // Add the property to request object
        request.addProperty(companyidInfo);
        // Together with companyid, this is the whole request; no patient id is sent.
        PropertyInfo financialyearidInfo = new PropertyInfo();
        // Set Name
        financialyearidInfo.setName("financialyearid");
        // Set Value
        financialyearidInfo.setValue(patientDetails.getFinancialYearId());
        // Set dataType
        financialyearidInfo.setType(String.class);
        // Add the property to request object
        request.addProperty(financialyearidInfo);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        // Create HTTP call object
        HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
        try {
            // Invoke web service
            androidHttpTransport.call(SOAP_ACTION, envelope);
            // Get the response
            Object response = envelope.getResponse();
            // Unlike the sibling tasks, the response text is local. onPostExecute never sees it
            // and shows only the failure message.
            String result = response.toString();
            Log.i("#", response.toString());
            try {
                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    PreorerativeChecklistDetails pdetails = new PreorerativeChecklistDetails();

                    // Each key is optional: a missing one leaves that field at the
                    // PreorerativeChecklistDetails default instead of throwing, so one incomplete
                    // row does not stop the loop.
                    if (jsonObject.has("PreOperativeChkListId")) {
                        pdetails.setPreOperativeChkListId(jsonObject.getString("PreOperativeChkListId"));
                    }
                    if (jsonObject.has("Description")) {
                        pdetails.setDescription(jsonObject.getString("Description"));
                    }
                    if (jsonObject.has("CompanyId")) {
                        pdetails.setCompanyId(jsonObject.getString("CompanyId"));
                    }
                    if (jsonObject.has("CreatedDate")) {
                        pdetails.setCreatedDate(jsonObject.getString("CreatedDate"));
                    }
                    if (jsonObject.has("Description")) {
                        pdetails.setDescription(jsonObject.getString("Description"));
                    }

                    if (jsonObject.has("FinancialYearId")) {
                        pdetails.setFinancialYearId(jsonObject.getString("FinancialYearId"));
                    }
                    if (jsonObject.has("Remark1")) {
                        pdetails.setRemark1(jsonObject.getString("Remark1"));
                    }
                    if (jsonObject.has("Type")) {
                        pdetails.setType(jsonObject.getString("Type"));
                    }
                    if (jsonObject.has("TypeFlag")) {
                        pdetails.setTypeFlag(jsonObject.getString("TypeFlag"));
                    }
                    if (jsonObject.has("UpdatedBy")) {
                        pdetails.setUpdatedBy(jsonObject.getString("UpdatedBy"));
                    }
                    if (jsonObject.has("UpdatedDate")) {
                        pdetails.setUpdatedDate(jsonObject.getString("UpdatedDate"));
                    }
                    if (jsonObject.has("CreatedBy")) {
                        pdetails.setCreatedBy(jsonObject.getString("CreatedBy"));
                    }
                    // Rows are added in reply order.
                    pretOerativechkLst.add(pdetails);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Only a reply that is not a JSON array of objects lands here; rows parsed before
                // the error stay in the list and are delivered along with the toast.
                failure = "Unable to load preoperative checklist";
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Covers failures of the call itself, of reading its response, or any other runtime
            // error in the parsing.
            failure = "Unable to load preoperative checklist";
        } finally {
            // Dismissed from the worker thread, which Dialog allows; the later dismiss in
            // onPostExecute is then a no-op.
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
            // The list is always handed over, even when empty. For the caller, an empty list
            // covers both "nothing found" and "call failed". A failure also shows a message.
            getResultObject.getResult(pretOerativechkLst);
            // Example: a timeout leaves the list empty and sets failure, so the caller gets an
            // empty list and the user sees the message.
            if (!failure.isEmpty())
                Toast.makeText(context, failure, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // If the callback throws, the failure toast is skipped, but the dialog is still
            // dismissed.
            e.printStackTrace();
        } finally {
            progressDialog.dismiss();
        }
    }


}
