/*
 * Loads the result lines of one ordered investigation, keyed by its c_id, from the SOAP service in
 * the background and hands them to a GetResultObject callback. doInBackground sends the c_id taken
 * from the OrderinvestigationDetails given to the constructor. It turns each JSON object of the
 * reply into an OrderinvestigationViewDetails with test name, normal range and result, and sets
 * the failure message if the call or the parsing fails. onPostExecute delivers the list and shows
 * that message, and the progress dialog from onPreExecute is closed at the end.
 */
package apis;

import Fenrinia.OrderinvestigationDetails;
import Fenrinia.OrderinvestigationViewDetails;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import helper.Constant;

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

public class GetViewinvoice extends AsyncTask<Void, Void, Void> {

    public final String SOAP_ACTION = "http://tempuri.org/GetViewinvoice";
    public final String OPERATION_NAME = "GetViewinvoice";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=GetViewinvoice";
    String result = "";
    String para = "";
    /**
     * Stays empty on success; both error paths set the same message.
     */
    String failure = "";
    private ProgressDialog progressDialog = null;
    private ArrayList<OrderinvestigationViewDetails> orderinvestigationViewDetailses = new ArrayList<>();
    private Context mActivity;
    private OrderinvestigationDetails orderinvestigation;
    private GetResultObject getResultObject;

    /**
     * Only getC_Id() of orderinvestigation1 is read, and only when doInBackground runs, so changes
     * to that object before then reach the request.
     */
    public GetViewinvoice(Context mActivity, OrderinvestigationDetails orderinvestigation1, GetResultObject getResultObject1) {
        this.mActivity = mActivity;
        this.orderinvestigation = orderinvestigation1;
        this.getResultObject = getResultObject1;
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
        // Create request
        SoapObject request = new SoapObject("http://tempuri.org/",
                OPERATION_NAME);
        // The single request parameter; the service is asked for one order row's results.
        PropertyInfo cIdInfo = new PropertyInfo();
        // Set Name
        cIdInfo.setName("c_id");
        // Set Value
        cIdInfo.setValue(orderinvestigation.getC_Id());
        // Set dataType
        cIdInfo.setType(String.class);
        // Add the property to request object
        request.addProperty(cIdInfo);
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
            // Kept in result, but onPostExecute reads only the list and failure.
            result = response.toString();
            Log.i("#", response.toString());
            try {
                // A row missing testname, NormalRange or Result stops the loop there; earlier rows
                // are still delivered and the failure message is shown as well.
                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    OrderinvestigationViewDetails viewDetails = new OrderinvestigationViewDetails();
                    viewDetails.setTestname(jsonObject.getString("testname"));
                    viewDetails.setNormalRange(jsonObject.getString("NormalRange"));
                    viewDetails.setResult(jsonObject.getString("Result"));
                    orderinvestigationViewDetailses.add(viewDetails);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                failure = "Unable to load invoice";
            }
        } catch (Exception e) {
            e.printStackTrace();
            failure = "Unable to load invoice";
        } finally {
            // Dialog.dismiss is allowed off the UI thread; the dismiss in onPostExecute then has
            // no further effect.
            progressDialog.dismiss();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        try {
            // The list is always handed over, even when empty. The caller alone decides how to
            // present zero rows. A failed call or an unreadable reply also shows a message.
            getResultObject.getResult(orderinvestigationViewDetailses);
            if (!failure.isEmpty())
                Toast.makeText(mActivity, failure, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // If the callback throws, the failure toast is skipped, but the dialog is still
            // dismissed.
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
