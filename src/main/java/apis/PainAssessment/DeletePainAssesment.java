/*
 * Asks the nurse-module SOAP service to delete one pain assessment, identified by the serial
 * number given to the constructor together with the current patient's pepatid and IPD number and
 * the company id. onPreExecute shows a non-cancelable dialog, doInBackground builds and sends the
 * request off the UI thread, and onPostExecute hands the reply text to the StringCallback before
 * closing the dialog. The reply travels through the result field, not through the task's return
 * value.
 */
package apis.PainAssessment;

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

public class DeletePainAssesment extends AsyncTask<Object, Object, String> {

    public final String SOAP_ACTION = "http://tempuri.org/DeletePainAssesment";
    public final String OPERATION_NAME = "DeletePainAssesment";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=DeletePainAssesment";
    /**
     * Reply text from the service; stays empty when the call or reading the response throws, so
     * the callback then receives an empty string.
     */
    String result = "";
    /**
     * Never assigned, so doInBackground returns it unchanged and the msg argument of onPostExecute
     * is always empty.
     */
    String para = "";

    private Context context;
    private ProgressDialog progressDialog = null;
    private String srno;
    private StringCallback stringCallback;

    /**
     * context must be a MainActivity, because doInBackground casts it to read the current patient;
     * id is sent as the SrNo parameter.
     */
    public DeletePainAssesment(Context context, StringCallback stringCallback, String id) {
        this.context = context;
        this.srno = id;
        this.stringCallback = stringCallback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        //Showing the progress dialog
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }


    @Override
    protected String doInBackground(Object... params) {

        SoapObject Request = new SoapObject("http://tempuri.org/", OPERATION_NAME);

        // Current patient from the hosting activity
        PatientDetails patientDetails=((MainActivity) context).details;

        PropertyInfo pepatidInfo = new PropertyInfo();
        pepatidInfo.setName("pepatid");
        pepatidInfo.setValue(patientDetails.getPepatId());
        pepatidInfo.setType(String.class);
        Request.addProperty(pepatidInfo);

        PropertyInfo ipdno = new PropertyInfo();
        ipdno.setName("ipdno");
        ipdno.setValue(patientDetails.getIpdNo());
        ipdno.setType(String.class);
        Request.addProperty(ipdno);

        PropertyInfo pser = new PropertyInfo();
        pser.setName("SrNo");
        pser.setValue(srno);
        pser.setType(String.class);
        Request.addProperty(pser);

        PropertyInfo cmp = new PropertyInfo();
        cmp.setName("companyid");
        cmp.setValue(MainActivity.companyId);
        cmp.setType(String.class);
        Request.addProperty(cmp);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // dotNet makes ksoap2 write the parameters in the namespace-qualified form that .asmx
        // services read.
        envelope.dotNet = true;
        //Setting the SOAP request to envelope
        envelope.setOutputSoapObject(Request);
        //Create an HTTP request to the URL
        HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
        try {
            //Invoke the SOAP web service method
            androidHttpTransport.call(SOAP_ACTION, envelope);
            Object response = envelope.getResponse();
            result = response.toString();
            Log.i("#", response.toString());
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return para;
    }

    @Override
    protected void onPostExecute(String msg) {
        super.onPostExecute(msg);
        // Passes the result field rather than msg, since msg carries the always-empty para.
        stringCallback.getStringCallback(result);
        //Dismissing the progress dialog
        progressDialog.dismiss();
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }
}
