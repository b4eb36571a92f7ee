/*
 * Sends a delete request for one post-dialysis record to a SOAP web service on a background thread
 * and hands the raw reply string to a StringCallback. onPreExecute shows a non-cancelable progress
 * dialog on the UI thread. doInBackground builds the request from the record id given to the
 * constructor, the static company id, and the current patient's IpdNo and Pepatid read from
 * MainActivity. onPostExecute passes the stored result to the callback. The context must be a
 * MainActivity, because doInBackground casts it to read the patient details.
 */
package apis.PostDialyisis;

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

public class DeletePostDialysis extends AsyncTask<Void, Void, Void> {

    private ProgressDialog progressDialog = null;
    public final String SOAP_ACTION = "http://tempuri.org/DeletePostDialysis";
    public final String OPERATION_NAME = "DeletePostDialysis";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS+"/NurseModuleWSCId.asmx?op=DeletePostDialysis";

    /**
     * Holds the service reply as text; it stays empty if the call throws, so the callback then
     * receives an empty string.
     */
    private String result = "";
    private String para = "";
    Context context;
    private StringCallback stringCallback;
    private String dp_id;

    /**
     * dp_id_in is sent as the Dp_Id parameter and is the only per-record value; every other
     * parameter is read from MainActivity when the task runs.
     */
    public DeletePostDialysis(Context context, StringCallback stringCallback, String dp_id_in) {
        this.context = context;
        this.stringCallback = stringCallback;
        this.dp_id=dp_id_in;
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
        // The cast throws ClassCastException for any context that is not a MainActivity, and it
        // sits outside the try block below, so nothing here catches it.
        PatientDetails details = ((MainActivity)context).details;

        PropertyInfo companyidInfo = new PropertyInfo();
        companyidInfo.setName("companyid");
        companyidInfo.setValue(MainActivity.companyId);
        companyidInfo.setType(String.class);
        request.addProperty(companyidInfo);


        PropertyInfo dpIdInfo = new PropertyInfo();
        dpIdInfo.setName("Dp_Id");
        dpIdInfo.setValue(dp_id);
        dpIdInfo.setType(String.class);
        request.addProperty(dpIdInfo);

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
        // dotNet mode makes ksoap2 shape the envelope the way a .NET asmx service expects.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
        try {

            androidHttpTransport.call(SOAP_ACTION, envelope);
            // getResponse gives the first value in the reply body, and its toString is exactly
            // what reaches the callback.
            Object response = envelope.getResponse();
            result = response.toString();

            Log.i("#",response.toString());

        } catch (Exception exception) {
            exception.printStackTrace();
        }
        finally {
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
            // The callback runs on the UI thread; any exception it throws is caught and printed,
            // so the finally block still dismisses the dialog.
            stringCallback.getStringCallback(result);
        }
        catch (Exception exception){
            exception.printStackTrace();
        }
        finally {

            progressDialog.dismiss();

        }
    }
}
