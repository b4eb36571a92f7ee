/*
 * Sends a SOAP query with the patient id and IPD number of MainActivity's selected patient, the
 * company id, the date range, the selected procedure's BPid and the saved user name. The JSON
 * array it returns is parsed into ApplayProceDetails rows, which collect in an instance list that
 * onPostExecute reads once the background work ends. A non-empty list goes to the callback. When
 * the list is empty, result is toasted instead: the raw reply, or a fixed message if the call
 * itself failed.
 */
package apis.procedure;

import Fenrinia.ApplayProceDetails;
import Fenrinia.ProcedureDetals;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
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
 * Fetches the assigned procedures of one procedure (BillPartId from the selected item) within a
 * date range for the current patient admission: FillProcedure13's request with FillProcedure12's
 * rows (ApplayProceDetails). A non-empty result goes to the callback; otherwise the raw reply is
 * toasted.
 */
public class FillProcedure14 extends AsyncTask<Void, Void, Void> {
    public final String SOAP_ACTION = "http://tempuri.org/FillProcedure14";
    public final String OPERATION_NAME = "FillProcedure14";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=FillProcedure14";

    String result = "";
    private ProgressDialog progressDialog = null;
    /**
     * Starts empty, and only rows that parsed fully are added to it.
     */
    private ArrayList<ApplayProceDetails> applayProceDetailses = new ArrayList<ApplayProceDetails>();
    private GetResultObject getResultObject;
    private Context mActivity;
    /**
     * Both dates are sent unchanged as FromDate and ToDate; their format is not checked here.
     */
    String todate, fromdate;
    private ProcedureDetals procedureDetals;

    /**
     * The activity must be the MainActivity: its selected patient is read in doInBackground.
     */
    public FillProcedure14(FragmentActivity activity, ProcedureDetals selectedItem, String fromdate, String todate, GetResultObject getResultObject) {
        this.mActivity = activity;
        this.getResultObject = getResultObject;
        this.todate = todate;
        this.fromdate = fromdate;
        this.procedureDetals = selectedItem;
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
        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        soapEnvelope.dotNet = true;
        soapEnvelope.setOutputSoapObject(request);

        HttpTransportSE transport = new HttpTransportSE(SOAP_ADDRESS);
        try {
            // The cast is inside the try block, so a context that is not MainActivity drops into
            // the outer catch and sets the fallback message.
            PatientDetails details = ((MainActivity) mActivity).details;
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mActivity);

            PropertyInfo patientid = new PropertyInfo();
            patientid.setName("PePatid");
            patientid.setValue(details.getPepatId());
            patientid.setType(String.class);
            request.addProperty(patientid);

            PropertyInfo companyid = new PropertyInfo();
            companyid.setName("companyid");
            companyid.setValue(MainActivity.companyId);
            companyid.setType(String.class);
            request.addProperty(companyid);

            PropertyInfo ipdNo = new PropertyInfo();
            ipdNo.setName("IpdNo");
            ipdNo.setValue(details.getIpdNo());
            ipdNo.setType(String.class);
            request.addProperty(ipdNo);

            PropertyInfo fromDate = new PropertyInfo();
            fromDate.setName("FromDate");
            fromDate.setValue(fromdate);
            fromDate.setType(String.class);
            request.addProperty(fromDate);

            PropertyInfo toDate = new PropertyInfo();
            toDate.setName("ToDate");
            toDate.setValue(todate);
            toDate.setType(String.class);
            request.addProperty(toDate);

            PropertyInfo billPartId = new PropertyInfo();
            billPartId.setName("BillPartId");
            billPartId.setValue(procedureDetals.getBPid());
            billPartId.setType(String.class);
            request.addProperty(billPartId);

            PropertyInfo userName = new PropertyInfo();
            userName.setName("UserName");
            // The "userName" key defaults to "", so if no login was saved an empty user name is
            // sent.
            userName.setValue(prefs.getString("userName", ""));
            userName.setType(String.class);
            request.addProperty(userName);

            transport.call(SOAP_ACTION, soapEnvelope);
            // getResponse returns the single result value, whose text is the JSON array.
            result = soapEnvelope.getResponse().toString();
            Log.i("#", "" + result);
            // This inner catch handles parse errors only, so a reply that is a plain sentence
            // rather than an array leaves the list empty and result unchanged. onPostExecute then
            // toasts that sentence.
            try {
                // The ten keys of FillProcedure12. A missing key ends the loop; the rows read
                // before it are kept.
                JSONArray jsonMainNode = new JSONArray(result);
                for (int i = 0; i < jsonMainNode.length(); i++) {
                    JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);
                    ApplayProceDetails applayProceDetails = new ApplayProceDetails();
                    applayProceDetails.setType(jsonChildNode.getString("Type"));
                    applayProceDetails.setProId(jsonChildNode.getString("ProId"));
                    applayProceDetails.setBpId(jsonChildNode.getString("BpId"));
                    applayProceDetails.setAssignDateTime(jsonChildNode.getString("AssignDateTime"));
                    applayProceDetails.setAssignBy(jsonChildNode.getString("AssignBy"));
                    applayProceDetails.setApplyDateTime(jsonChildNode.getString("ApplyDateTime"));
                    applayProceDetails.setApplyBy(jsonChildNode.getString("ApplyBy"));
                    applayProceDetails.setStatus(jsonChildNode.getString("Status"));
                    applayProceDetails.setIsNurse(jsonChildNode.getString("IsNurse"));
                    applayProceDetails.setParticular(jsonChildNode.getString("Particular"));
                    applayProceDetailses.add(applayProceDetails);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Reached on transport failures, SOAP faults and a failed cast. The fixed text
            // replaces whatever result held.
            result = "Unable to load applied procedures";
        } finally {
            progressDialog.dismiss();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        try {
            // The callback runs only when there is at least one row; an empty result shows only a
            // toast and leaves the caller without a call.
            if (applayProceDetailses.size() > 0) {
                getResultObject.getResult(applayProceDetailses);
            } else {
                Toast.makeText(mActivity, "" + result, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // An exception thrown by the callback is printed here and not passed on.
            e.printStackTrace();
        } finally {
            progressDialog.dismiss();
        }
    }
}
