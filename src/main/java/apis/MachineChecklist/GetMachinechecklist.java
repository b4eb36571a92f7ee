/*
 * Calls GetMachinechecklist for the patient held by MainActivity and parses the JSON array reply
 * into Machinechecklistpojo rows. doInBackground fills the list field and keeps either the reply
 * or an error text in result. onPostExecute then either gives the list to the callback or shows
 * result in a toast, never both. The progress dialog shown in onPreExecute is dismissed at the end
 * of both doInBackground and onPostExecute.
 */
package apis.MachineChecklist;

import Fenrinia.Machinechecklistpojo;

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

/**
 * Fetches the current patient's machine checklists (Pepatid, companyid) through the
 * GetMachinechecklist operation and hands them to the caller as Machinechecklistpojo rows. Each
 * row's keys are M_Id and the names InsertMachinechecklist sends (AutoTest, AlarmTest, NSClamped,
 * HepPumpOpen, AlarmIndicatorGreen, COND, Temp). The Context must be a MainActivity.
 */
public class GetMachinechecklist extends AsyncTask<Void, Void, Void> {

    private ProgressDialog progressDialog = null;
    public final String SOAP_ACTION = "http://tempuri.org/GetMachinechecklist";
    public final String OPERATION_NAME = "GetMachinechecklist";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=GetMachinechecklist";
    /**
     * Holds the raw reply text after a call that returns, or an error message when the call
     * throws. It is shown only when no rows were parsed.
     */
    String result = "";
    private GetResultObject getResultObject;
    private Context mActivity;
    private ArrayList<Machinechecklistpojo> machinechecklistpojos = new ArrayList<>();

    public GetMachinechecklist(Context activity, GetResultObject getResultObject) {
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
        // Here the company id comes from the default SharedPreferences under "companyId", falling
        // back to "0" when the key is absent, rather than from MainActivity.companyId.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
        PatientDetails details = ((MainActivity) mActivity).details;

        PropertyInfo pep_id = new PropertyInfo();
        pep_id.setName("Pepatid");
        pep_id.setValue(details.getPepatId());
        pep_id.setType(String.class);
        request.addProperty(pep_id);

        PropertyInfo companyid = new PropertyInfo();
        companyid.setName("companyid");
        companyid.setValue(sharedPreferences.getString("companyId", "0"));
        companyid.setType(String.class);
        request.addProperty(companyid);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
        try {
            androidHttpTransport.call(SOAP_ACTION, envelope);
            Object response = envelope.getResponse();
            result = response.toString();
            Log.i("#", response.toString());
            try {
                // Parses the same text kept in result, so a reply that is not a JSON array is
                // later shown in the toast as it came.
                JSONArray detailArry = new JSONArray(result);
                for (int i = 0; i < detailArry.length(); i++) {
                    JSONObject item = detailArry.getJSONObject(i);
                    Machinechecklistpojo machinechecklistpojo = new Machinechecklistpojo();
                    // Each row needs all eight keys. getString throws on a missing key, the
                    // JSONException catch ends the loop, and rows already added stay in the list.
                    machinechecklistpojo.setM_Id(item.getString("M_Id"));
                    machinechecklistpojo.setAutotest(item.getString("AutoTest"));
                    machinechecklistpojo.setAlarmtest(item.getString("AlarmTest"));
                    machinechecklistpojo.setClampset(item.getString("NSClamped"));
                    machinechecklistpojo.setHeappumpopen(item.getString("HepPumpOpen"));
                    machinechecklistpojo.setAlarmindicator(item.getString("AlarmIndicatorGreen"));
                    machinechecklistpojo.setMeterreadingcondition(item.getString("COND"));
                    machinechecklistpojo.setTemperature(item.getString("Temp"));
                    machinechecklistpojos.add(machinechecklistpojo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            // Replaces any stored reply so the toast explains the failure. This runs when the
            // call, the response or its toString fails, but not when only the JSON parse fails.
            result = "Unable to load machine checklist";
        } finally {
            progressDialog.dismiss();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        try {
            // The caller gets the list only when it has rows; otherwise the raw reply is shown.
            if (machinechecklistpojos.size() > 0) {
                getResultObject.getResult(machinechecklistpojos);
            } else {
                // For example, a reply of "[]" parses to zero rows, so the toast shows "[]" and
                // the callback is not called. A reply whose third row lacks Temp gives two rows,
                // which go to the callback with no toast.
                Toast.makeText(mActivity, "" + result, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            progressDialog.dismiss();
        }
    }
}
