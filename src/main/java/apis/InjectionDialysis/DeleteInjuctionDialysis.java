/*
 * Deletes one injection dialysis record by id through the DeleteInjuctionDialysis SOAP operation
 * and passes the service's reply text to a StringCallback. The request carries the current
 * patient's pepatid and IPD number from MainActivity, the record id given to the constructor, and
 * the static company id. doInBackground stores the reply in result, and onPostExecute forwards it
 * unchanged, leaving its meaning to the caller.
 */
package apis.InjectionDialysis;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import bms.nursemodule.MainActivity;

import helper.Constant;
import helper.PatientDetails;

import interfaces.StringCallback;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class DeleteInjuctionDialysis extends AsyncTask<Object, Object, String> {

    public final String SOAP_ACTION = "http://tempuri.org/DeleteInjuctionDialysis";
    public final String OPERATION_NAME = "DeleteInjuctionDialysis";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=" + "DeleteInjuctionDialysis";

    /**
     * Stays "" if the call fails or the reply is null, because the catch does not assign it; the
     * callback then receives "".
     */
    String result = "";
    String para = "";
    private ProgressDialog progressDialog = null;
    private Context context;
    private String injuction_id;
    private StringCallback stringCallback;

    /**
     * injuction_id is sent exactly as given; context must be a MainActivity, since doInBackground
     * casts it to reach the patient details.
     */
    public DeleteInjuctionDialysis(Context context, StringCallback stringCallback, String injuction_id) {
        this.context = context;
        this.injuction_id = injuction_id;
        this.stringCallback = stringCallback;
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
    protected String doInBackground(Object... arg) {
        SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAME);

        //pepatid
        PatientDetails details = ((MainActivity) context).details;
        PropertyInfo pepatid = new PropertyInfo();
        pepatid.setName("pepatid");
        pepatid.setValue(details.getPepatId());
        pepatid.setType(String.class);
        request.addProperty(pepatid);

        // ipdno
        PropertyInfo ipdNo = new PropertyInfo();
        ipdNo.setName("ipdno");
        ipdNo.setValue(details.getIpdNo());
        ipdNo.setType(String.class);
        request.addProperty(ipdNo);

        // Injuction_Id
        PropertyInfo Injuction_Id = new PropertyInfo();
        Injuction_Id.setName("Injuction_Id");
        Injuction_Id.setValue(this.injuction_id);
        Injuction_Id.setType(String.class);
        request.addProperty(Injuction_Id);

        // companyid
        PropertyInfo companyid = new PropertyInfo();
        companyid.setName("companyid");
        companyid.setValue(MainActivity.companyId);
        companyid.setType(String.class);
        request.addProperty(companyid);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE transport = new HttpTransportSE(SOAP_ADDRESS);
        try {
            transport.call(SOAP_ACTION, envelope);
            Object response = envelope.getResponse();
            // A null reply throws here and is caught below, leaving result at "".
            result = response.toString();
            Log.i("#", response.toString());

        } catch (Exception exception) {
            exception.printStackTrace();

        }

        // para is always "", so onPostExecute relies on the result field rather than its argument.
        return para;
    }


    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // The callback gets the raw reply, or "" after any failure; no toast is shown here, so the
        // caller decides what to display.
        stringCallback.getStringCallback(result);
        progressDialog.dismiss();
    }
    @Override
    protected void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }
}
