/*
 * Takes the service operation name at construction, so one class serves both add and edit: the
 * action, the operation and the endpoint are all built from that name. doInBackground sends the
 * Complaint fields plus the saved user name and the company id, then stores either the reply text
 * or a fallback message in result. onPostExecute shows result as a toast and reports to the
 * BooleanCallBack whether it matched the success text. A non-cancelable progress dialog covers the
 * call.
 */
package apis.Workorder;

import Fenrinia.Complaint;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import bms.nursemodule.MainActivity;

import helper.Constant;
import helper.UserDetails;

import interfaces.BooleanCallBack;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import prefrence.Prefrences;

/**
 * Sends one work order (Complaint's fields) to the operation named by the calling page:
 * "AddNewWorkorder" adds one, "EditWorkorder" changes the one whose Complaintno is sent. The reply
 * is shown as a toast; only "Record Saved Successfully" counts as saved.
 */
public class SaveWorkorder extends AsyncTask<Void, Void, Void> {

    private final String SOAP_ACTION;
    private final String OPERATION_NAME;
    private final String SOAP_ADDRESS;
    String result = "";
    private ProgressDialog progressDialog = null;
    private Context context;
    private Complaint complaint;
    private BooleanCallBack booleanCallBack;

    public SaveWorkorder(Context context, String operation, Complaint complaint, BooleanCallBack booleanCallBack) {
        this.context = context;
        this.OPERATION_NAME = operation;
        // Example: operation "EditWorkorder" gives an action ending in /EditWorkorder and an
        // endpoint ending in ?op=EditWorkorder.
        this.SOAP_ACTION = "http://tempuri.org/" + operation;
        this.SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=" + operation;
        this.complaint = complaint;
        this.booleanCallBack = booleanCallBack;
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
        // The user name comes from the Prefrences helper, not straight from default shared
        // preferences as in the other tasks.
        UserDetails userDetails = Prefrences.getUserDetails(context);
        // Name and value pairs, sent in this order; adding a parameter means adding a row here.
        // Complaintno is sent for an add as well as for an edit.
        String[][] fields = {
            {"Complaintno", complaint.getComplaintno()},
            {"problemsubject", complaint.getProblemsubject()},
            {"complaint", complaint.getComplaint()},
            {"productname", complaint.getProductname()},
            {"LocationNo", complaint.getLocationNo()},
            {"Complaintpriority", complaint.getComplaintpriority()},
            {"RequestedDate", complaint.getRequestedDate()},
            {"username", userDetails.getUserName()},
            {"companyid", MainActivity.companyId}
        };
        for (String[] field : fields) {
            PropertyInfo propertyInfo = new PropertyInfo();
            propertyInfo.setName(field[0]);
            propertyInfo.setValue(field[1]);
            propertyInfo.setType(String.class);
            request.addProperty(propertyInfo);
        }

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE transport = new HttpTransportSE(SOAP_ADDRESS);
        try {
            transport.call(SOAP_ACTION, envelope);
            Object response = envelope.getResponse();
            result = response.toString();
            Log.i("#", result);
        } catch (Exception e) {
            e.printStackTrace();
            // The fallback text replaces the reply, so the user sees it in the toast, and because
            // it differs from the success text the callback receives false.
            result = "Work order could not be saved. Please try again.";
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        Toast.makeText(context, "" + result, Toast.LENGTH_SHORT).show();
        // The whole reply is compared, ignoring case only, so any other text, even with added
        // spaces, counts as a failure.
        booleanCallBack.isTrueResult(result.equalsIgnoreCase("Record Saved Successfully"));
        progressDialog.dismiss();
    }
}
