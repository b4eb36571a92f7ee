/*
 * Fetches the investigation results recorded for a patient between two dates from the SOAP service
 * and passes them to a GetFragmentData callback. The request sends the patient id from the given
 * PatientDetails with the from and to dates. The JSON array reply becomes
 * OrderinvestigationDetails rows carrying test name, tlcode, department and cid. The background
 * step leaves its outcome in the result text and list fields, which onPostExecute reads to choose
 * between delivering rows and showing a toast. onPreExecute opens a non-cancelable progress dialog
 * that is closed when the work ends.
 */
package apis;

import Fenrinia.OrderinvestigationDetails;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import helper.Constant;
import helper.PatientDetails;

import interfaces.GetFragmentData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class GetResult extends AsyncTask<Void, Void, Void> {

    public final String SOAP_ACTION = "http://tempuri.org/getresult";
    public final String OPERATION_NAME = "getresult";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=getresult";
    /**
     * Raw reply text, or the error message after a failed call; toasted when no rows were parsed.
     */
    String result = "";
    String para = "";
    private ProgressDialog progressDialog = null;
    private Activity mActivity;
    /**
     * Reaching onPostExecute non-empty is the only way the caller gets true.
     */
    private ArrayList<OrderinvestigationDetails> orderinvestigationdetailses = new ArrayList<>();
    private Context context;
    private String fromdate;
    private String dateto;
    private GetFragmentData getResultObject;
    private PatientDetails patientDetails;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Uses the context stored by the constructor, which AsyncTask always runs before
        // onPreExecute.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Only the patient id is read from patientDetails, when doInBackground runs; fromdate and
     * dateto are sent unchanged as fromdate and todate.
     */
    public GetResult(Context activity, String fromdate, String dateto, PatientDetails patientDetails, GetFragmentData getResultObject) {
        this.context = activity;
        this.fromdate = fromdate;
        this.dateto = dateto;
        this.getResultObject = getResultObject;
        this.patientDetails = patientDetails;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Create request
        SoapObject request = new SoapObject("http://tempuri.org/",
                OPERATION_NAME);
        // The parameter is named pepatid in lower case here, unlike Pepatid in GetOBST1; XML
        // element names are case-sensitive, so each must match its own operation.
        PropertyInfo pepatidInfo = new PropertyInfo();
        // Set Name
        pepatidInfo.setName("pepatid");
        // Set Value
        pepatidInfo.setValue(patientDetails.getPepatId());
        // Set dataType
        pepatidInfo.setType(String.class);
        // Add the property to request object
        request.addProperty(pepatidInfo);
        PropertyInfo fromdate1 = new PropertyInfo();
        // Set Name
        fromdate1.setName("fromdate");
        // Set Value
        fromdate1.setValue(fromdate);
        // Set dataType
        fromdate1.setType(String.class);
        // Add the property to request object
        request.addProperty(fromdate1);
        PropertyInfo todate = new PropertyInfo();
        // Set Name
        todate.setName("todate");
        // Set Value
        todate.setValue(dateto);
        // Set dataType
        todate.setType(String.class);
        // Add the property to request object
        request.addProperty(todate);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        // Create HTTP call object
        HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
        try {
            // Invoke web service
            androidHttpTransport.call(SOAP_ACTION, envelope);
            // Get the response
            Object response = envelope.getResponse();
            result = response.toString();
            Log.i("#", response.toString());
            try {
                // A row missing any of the four keys stops the loop with earlier rows kept.
                // Example: a reply "[]" yields no rows, so onPostExecute toasts "[]" and reports
                // false.
                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    OrderinvestigationDetails details = new OrderinvestigationDetails();
                    details.setTest(jsonObject.getString("testname"));
                    details.setTlcode(jsonObject.getString("tlcode"));
                    details.setDepartment(jsonObject.getString("department"));
                    details.setC_Id(jsonObject.getString("cid"));
                    orderinvestigationdetailses.add(details);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Overwrites any reply text, so the toast shows this message instead.
            result = "Unable to load investigation results";
        } finally {
            // Dialog.dismiss may run on the worker thread; the dismiss in onPostExecute then does
            // nothing more.
            progressDialog.dismiss();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        try {
            // Only a non-empty list reaches the caller. Otherwise the raw response text is shown,
            // or an error message if no response arrived, and the caller gets false.
            if (orderinvestigationdetailses.size() > 0) {
                getResultObject.getResult(orderinvestigationdetailses);
                getResultObject.isTrueResult(true);
            } else {
                Toast.makeText(context, "" + result, Toast.LENGTH_SHORT).show();
                getResultObject.isTrueResult(false);
            }
        } catch (Exception e) {
            // Keeps an exception thrown by the callback from crashing the UI thread; the dialog is
            // still dismissed in finally.
            e.printStackTrace();
        } finally {
            progressDialog.dismiss();
        }
        System.out.println("onPostExecute");
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }
}
