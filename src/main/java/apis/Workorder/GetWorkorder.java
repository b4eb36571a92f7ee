/*
 * Sends MainActivity's company id to the work-order status service in the background and parses
 * the JSON array it returns into Complaint objects held in an instance list. onPostExecute hands
 * that list to the GetResultObject callback on the UI thread. A failed flag set in doInBackground
 * makes onPostExecute show a toast before the callback runs. A non-cancelable progress dialog
 * covers the whole run and is closed in a finally block.
 */
package apis.Workorder;

import Fenrinia.Complaint;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.Toast;

import bms.nursemodule.MainActivity;

import helper.Constant;

import interfaces.GetResultObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Fetches the company's work orders through the ViewWorkorderstatus operation; each row's keys are
 * the ones SaveWorkorder sends. It always hands the list to the callback, empty when there is none.
 */
public class GetWorkorder extends AsyncTask<Void, Void, Void> {

    public final String SOAP_ACTION = "http://tempuri.org/ViewWorkorderstatus";
    public final String OPERATION_NAME = "ViewWorkorderstatus";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=ViewWorkorderstatus";

    String result = "";
    private ProgressDialog progressDialog = null;
    private FragmentActivity mActivity;
    private GetResultObject getResultObject;
    /**
     * Filled only in doInBackground and read in onPostExecute, which AsyncTask runs after the
     * background work has finished.
     */
    private ArrayList<Complaint> complaints = new ArrayList<>();
    private boolean failed = false;

    public GetWorkorder(FragmentActivity activity, GetResultObject getResultObject) {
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
        PropertyInfo companyid = new PropertyInfo();
        companyid.setName("companyid");
        companyid.setValue(MainActivity.companyId);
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
            Log.i("#", result);
            // Each element must have all seven keys. Example: if the third row lacks
            // "productname", getString throws, the two rows already parsed are cleared and failed
            // is set. A reply that is not a JSON array fails the same way.
            JSONArray array = new JSONArray(result);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                Complaint complaint = new Complaint();
                complaint.setComplaintno(item.getString("Complaintno"));
                complaint.setProblemsubject(item.getString("problemsubject"));
                complaint.setComplaint(item.getString("complaint"));
                complaint.setProductname(item.getString("productname"));
                complaint.setLocationNo(item.getString("LocationNo"));
                complaint.setComplaintpriority(item.getString("Complaintpriority"));
                complaint.setRequestedDate(item.getString("RequestedDate"));
                complaints.add(complaint);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Clearing means the caller gets either every row or none, never a partial list.
            complaints.clear();
            failed = true;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        try {
            if (failed) {
                Toast.makeText(mActivity, "Unable to load work orders", Toast.LENGTH_SHORT).show();
            }
            // Runs on failure too, with the empty list.
            getResultObject.getResult(complaints);
        } finally {
            // The finally block closes the dialog even if the toast or the callback throws.
            progressDialog.dismiss();
        }
    }
}
