/*
 * Confirms one scheduled operation-theatre entry by sending its srno and the company id to the
 * nurse-module SOAP service. onPreExecute shows a blocking progress dialog. doInBackground makes
 * the call and stores the reply text in the result field. onPostExecute reads that field to choose
 * between a success toast with the string callback and a failure toast. The context must be a
 * MainActivity, because doInBackground casts it before building the request.
 */
package apis.RequestOT;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import bms.nursemodule.MainActivity;

import helper.Constant;
import helper.PatientDetails;

import interfaces.StringCallback;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ConfirmOT extends AsyncTask<Object, Object, String> {

    /*************** declaration ****************/
    private ProgressDialog progressDialog = null;
    private Context context;
    /**
     * Serial number of the OT row to confirm, sent unchanged as the srno parameter.
     */
    private String srno;
    private StringCallback stringCallback;

    /***************** parameterized Constructore ****/
    public ConfirmOT(Context activity, StringCallback stringCallback, String srno) {
        this.context = activity;
        this.srno = srno;
        this.stringCallback = stringCallback;

    }

    /*************  Variable  *************/
    public final String SOAP_ACTION = "http://tempuri.org/ConfirmOT";
    public final String OPERATION_NAME = "ConfirmOT";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=ConfirmOT";
    /**
     * Shared between the background and UI phases; onPostExecute reads this rather than the value
     * doInBackground returns.
     */
    String result = "";
    String para = "";

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected String doInBackground(Object... params) {
        String SOAP_ACTION = "http://tempuri.org/" + OPERATION_NAME;
        SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAME);
        // The cast sits outside the try block, so an exception here propagates out of
        // doInBackground instead of reaching the failure toast.
        PatientDetails details = ((MainActivity) context).details;
        // This local PropertyInfo hides the srno field, so the field has to be read as this.srno.
        PropertyInfo srno = new PropertyInfo();
        srno.setName("srno");
        srno.setValue(this.srno);
        srno.setType(String.class);
        request.addProperty(srno);

        PropertyInfo compid = new PropertyInfo();
        compid.setName("companyid");
        // companyid comes from a static field on MainActivity, so it carries whatever value is
        // stored there when the task runs.
        compid.setValue(MainActivity.companyId);
        compid.setType(String.class);
        request.addProperty(compid);
        SoapSerializationEnvelope envelop = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        envelop.dotNet = true;
        envelop.setOutputSoapObject(request);
        HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
        // Only the network call and reading the reply are guarded; a fault here leaves result as
        // "".
        try {
            httpTransport.call(SOAP_ACTION, envelop);
            Object response = envelop.getResponse();
            result = response.toString();
            Log.i("#", response.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return para;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);

        // This is a case-sensitive match on the server's exact text. Any other reply, or "" after
        // an exception, leaves the callback uncalled and shows a failure message.
        if (result.equals("Record inserted succeessfully")) {
            // The callback receives the raw server text, not a flag, and runs before the success
            // toast is shown.
            stringCallback.getStringCallback(result);
            Toast toast = Toast.makeText(context, "OT Confirmed Successfully.", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

        } else {
            Toast toast = Toast.makeText(context, "Could not confirm OT. Please try again.", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
        progressDialog.dismiss();
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }

}
