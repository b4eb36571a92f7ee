/*
 * Saves a pre-operative checklist for the current patient by packing it into one JSON string and
 * sending it as the single EnterString parameter of a SOAP call. The constructor takes the
 * checklist rows and an isUpdate flag. doInBackground builds a JSON object whose jsonHeader holds
 * company, user, financial year, patient, IPD number and SrNo, and whose jsonData array holds only
 * the rows whose radio is checked. It then calls the service and stores the reply in result.
 * onPostExecute hands that text, or "" after any failure, to a StringCallback and dismisses the
 * blocking dialog that onPreExecute shows.
 */
package apis;

import Fenrinia.PreorerativeChecklistDetails;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import bms.nursemodule.MainActivity;

import helper.Constant;
import helper.PatientDetails;
import helper.UserDetails;

import interfaces.StringCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import prefrence.Prefrences;

public class InsertPreoperative extends AsyncTask<Void, Void, Void> {
    public final String SOAP_ACTION = "http://tempuri.org/InsertPreoperative";
    public final String OPERATION_NAME = "InsertPreoperative";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=InsertPreoperative";
    String result = "";
    private ProgressDialog progressDialog = null;
    /**
     * When true, SrNo is taken from the first checklist row so the server can match an existing
     * record; when false it is sent empty.
     */
    private boolean isUpdate = false;
    Context context;
    private StringCallback stringCallback;
    /**
     * Rows to save. With isUpdate set the list must not be empty, because get(0) throws outside
     * the JSONException catch.
     */
    private ArrayList<PreorerativeChecklistDetails> checkdetails;

    public InsertPreoperative(Context context, boolean isUpdate, ArrayList<PreorerativeChecklistDetails> checkdetails, StringCallback stringCallback) {
        this.context = context;
        this.stringCallback = stringCallback;
        this.checkdetails = checkdetails;
        this.isUpdate = isUpdate;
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
        SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAME);
        // The context must be a MainActivity with details set. The user name comes from stored
        // preferences through Prefrences.getUserDetails.
        PatientDetails details = ((MainActivity) context).details;

        try {
            try {

                UserDetails userDetails = Prefrences.getUserDetails(context);
                JSONArray jsonArray1 = new JSONArray();
                JSONObject jsondata = new JSONObject();
                JSONObject jsonArray = new JSONObject();
                jsondata.put("CompanyId", MainActivity.companyId);
                jsondata.put("username", userDetails.getUserName());
                jsondata.put("FinancialYearId", details.getFinancialYearId());
                jsondata.put("Pepatid", details.getPepatId());
                jsondata.put("IPDNo", details.getIpdNo());

                if (isUpdate) {
                    jsondata.put("SrNo", checkdetails.get(0).getPreOperativeChkListId());
                } else {
                    jsondata.put("SrNo", "");
                }
                // Only radio-checked rows are sent. For example, with three rows where only the
                // second is checked, jsonData holds one object with that row's Description, id and
                // Remark. With none checked it is an empty array.
                for (int i = 0; i < checkdetails.size(); i++) {
                    if(checkdetails.get(i).isRadioChecked()) {
                        JSONObject json_data = new JSONObject();
                        json_data.put("Description", checkdetails.get(i).getDescription());
                        json_data.put("PreOperativeChkListId", checkdetails.get(i).getPreOperativeChkListId());
                        json_data.put("Remark", checkdetails.get(i).getRemark1());
                        jsonArray1.put(json_data);
                    }
                }


                // The resulting string looks like {"jsonHeader":{...},"jsonData":[...]} and is
                // sent whole as one String parameter.
                jsonArray.put("jsonHeader", jsondata);
                jsonArray.put("jsonData", jsonArray1);

                PropertyInfo info2 = new PropertyInfo();
                info2.setName("EnterString");
                info2.setValue(jsonArray.toString());
                info2.setType(String.class);
                request.addProperty(info2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } finally {
        }

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE aht = new HttpTransportSE(SOAP_ADDRESS);
        try {
            // A failed call or a null response leaves result as "", which reaches the callback
            // unchanged.
            aht.call(SOAP_ACTION, envelope);
            Object response = envelope.getResponse();
            result = response.toString();

        } catch (Exception e) {

            e.printStackTrace();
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

            // The callback gets the raw server text, or "" on any failure, and must tell success
            // from failure itself. A call that got no reply also says so.
            if (result.isEmpty())
                Toast.makeText(context, "Checklist could not be saved. Please try again.", Toast.LENGTH_SHORT).show();
            stringCallback.getStringCallback(result);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            // This dismiss runs whether or not the callback throws, so the dialog is always closed
            // on the UI thread.
            progressDialog.dismiss();
        }
    }
}
