/*
 * Runs on a background thread between the blocking progress dialog shown in onPreExecute and the
 * callback in onPostExecute. doInBackground sends the MainActivity patient's PepatId and splits
 * the JSON array reply into JSONObject rows. Those rows are held in the rows field, which both
 * later steps share. Any failure is stored as text in result, to be shown as a toast.
 */
package bms.nursemodule;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import helper.Constant;
import helper.PatientDetails;

import interfaces.GetResultObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.util.ArrayList;

/**
 * Calls the GetPatientSummary SOAP operation for the current patient and hands the reply's rows to
 * the caller.
 */
public class GetPatientSummary extends AsyncTask<String,Void,String>{

    public final String SOAP_ACTION = "http://tempuri.org/GetPatientSummary";
    public final String OPERATION_NAME = "GetPatientSummary";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=GetPatientSummary";
    Context context;
    String result = "";
    String para = "";
    private ProgressDialog progressDialog = null;
    private GetResultObject getResultObject;
    /**
     * Filled only in doInBackground and read in onPostExecute. A parse error partway through
     * leaves the rows read before it.
     */
    private ArrayList<JSONObject> rows = new ArrayList<>();

    public GetPatientSummary(Context context,GetResultObject getResultObject){
            this.context=context;
        this.getResultObject=getResultObject;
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
    protected String doInBackground(String... params) {
        SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAME);
        // The context must be a MainActivity, and this cast sits outside the try.
        PatientDetails details=((MainActivity)context).details;

        PropertyInfo pinfo = new PropertyInfo();
        pinfo.setName("pepatid");
        pinfo.setValue(details.getPepatId());
        pinfo.setType(String.class);
        request.addProperty(pinfo);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
                        /*Set output SOAP object*/
        envelope.setOutputSoapObject(request);
        HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
        try {
                            /*Invoke web service*/
            httpTransport.call(SOAP_ACTION, envelope);
                            /*Get the response*/
            Object resultingObject = envelope.getResponse();
            final String response = resultingObject.toString();
            Log.i("#", resultingObject.toString());
            try {
                // A reply that is not a JSON array is logged and its error is kept in result.
                JSONArray array = new JSONArray(response);
                for (int i = 0; i < array.length(); i++) {
                    rows.add(array.getJSONObject(i));
                }
            } catch (JSONException e) {
                result = e.toString();
                e.printStackTrace();
            }
        } catch (Exception e) {
            result = e.toString();
            e.printStackTrace();
        } finally {

            progressDialog.dismiss();
        }
        // Returns null, since the outcome travels through rows and result instead.
        return null;
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);

    }

    @Override
    protected void onPostExecute(String integer) {
        try {
            // getResult is called in every case, so after a failure the caller still gets an empty
            // or partial list, followed by a toast of the error text.
            getResultObject.getResult(rows);
            if (!result.isEmpty())
                Toast.makeText(context, "" + result, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            progressDialog.dismiss();
        }
    }
}
