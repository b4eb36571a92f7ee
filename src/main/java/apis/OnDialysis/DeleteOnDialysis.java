/*
 * Sends DeleteOnDialysis with the company id, the reading's OD_Id and the current patient's IpdNo
 * and Pepatid, and passes back the reply text unparsed. onPreExecute shows a non-cancelable
 * dialog, doInBackground sends the request and stores the reply in result, and onPostExecute hands
 * result to the StringCallback. The dialog is dismissed at the end of both doInBackground and
 * onPostExecute. The patient is read from the MainActivity when the task runs, not when it was
 * created.
 */
package apis.OnDialysis;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import bms.nursemodule.MainActivity;

import helper.Constant;
import helper.PatientDetails;

import interfaces.StringCallback;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Deletes one on-dialysis reading by OD_Id through the DeleteOnDialysis operation and hands the raw
 * reply to the callback, like DeletePostDialysis. The Context must be a MainActivity.
 */
public class DeleteOnDialysis extends AsyncTask<Void, Void, Void> {

    private ProgressDialog progressDialog = null;
    public final String SOAP_ACTION = "http://tempuri.org/DeleteOnDialysis";
    public final String OPERATION_NAME = "DeleteOnDialysis";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=DeleteOnDialysis";

    /**
     * Only the success path assigns this, so it stays "" when the call throws.
     */
    private String result = "";
    private Context context;
    private StringCallback stringCallback;
    private String od_id;

    public DeleteOnDialysis(Context context, StringCallback stringCallback, String od_id) {
        this.context = context;
        this.stringCallback = stringCallback;
        this.od_id = od_id;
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
        // Precondition: the Context must be a MainActivity, because this cast runs outside the try
        // block.
        PatientDetails details = ((MainActivity) context).details;

        PropertyInfo companyid = new PropertyInfo();
        companyid.setName("companyid");
        companyid.setValue(MainActivity.companyId);
        companyid.setType(String.class);
        request.addProperty(companyid);

        // Only OD_Id picks the reading. Each name must match the service's parameter name exactly,
        // and the order of the addProperty calls is the order of the elements in the request body.
        PropertyInfo odId = new PropertyInfo();
        odId.setName("OD_Id");
        odId.setValue(od_id);
        odId.setType(String.class);
        request.addProperty(odId);

        PropertyInfo ipd_no = new PropertyInfo();
        ipd_no.setName("IpdNo");
        ipd_no.setValue(details.getIpdNo());
        ipd_no.setType(String.class);
        request.addProperty(ipd_no);

        PropertyInfo pep_id = new PropertyInfo();
        pep_id.setName("Pepatid");
        pep_id.setValue(details.getPepatId());
        pep_id.setType(String.class);
        request.addProperty(pep_id);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
        try {
            androidHttpTransport.call(SOAP_ACTION, envelope);
            Object response = envelope.getResponse();
            result = response.toString();
            Log.i("#", response.toString());
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            // The dialog is closed here whether the call succeeded or threw.
            progressDialog.dismiss();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        try {
            // The caller decides from the raw text ("" when the call failed) what counts as success.
            stringCallback.getStringCallback(result);
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            progressDialog.dismiss();
        }
    }
}
