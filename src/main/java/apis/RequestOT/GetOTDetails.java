/*
 * Loads the operation-theatre schedule for the current patient from the nurse-module SOAP service
 * and hands the parsed rows to a callback. doInBackground sends the patient's Pepatid and the
 * company id and expects a JSON array in reply. It turns each element into a RequestOtDetails and
 * adds it to a list field. onPostExecute passes that list on if it holds rows, or otherwise shows
 * a toast. The result and list fields carry the data from the background phase to the UI phase.
 */
package apis.RequestOT;

import Fenrinia.RequestOtDetails;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import bms.nursemodule.MainActivity;

import helper.Constant;
import helper.PatientDetails;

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

public class GetOTDetails extends AsyncTask<Void, Void, Void> {

    /*************** declaration ****************/
    private ProgressDialog progressDialog = null;
    private Context mActivity;
    /**
     * Created empty with the task and only ever appended to, so its size in onPostExecute equals
     * the number of rows parsed before any error.
     */
    private ArrayList<RequestOtDetails> requestOtDetailses = new ArrayList<>();
    private GetResultObject getResultObject;

    /***************** parameterized Constructore ****/
    public GetOTDetails(Context mActivity, GetResultObject getResultObject) {
        this.mActivity = mActivity;
        this.getResultObject = getResultObject;
    }

    /*************  Variable  *************/
    public final String SOAP_ACTION = "http://tempuri.org/GetOTDetails";
    public final String OPERATION_NAME = "GetOTDetails";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=GetOTDetails";
    /**
     * Holds the raw reply after a successful call, or the error text set in the outer catch;
     * onPostExecute shows it when no rows were parsed.
     */
    String result = "";
    String para = "";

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
        String SOAP_ACTION = "http://tempuri.org/" + OPERATION_NAME;
        SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAME);
        // Requires a MainActivity context; the cast is outside the try, so any other context makes
        // doInBackground throw.
        PatientDetails details = ((MainActivity) mActivity).details;

        PropertyInfo pepatid = new PropertyInfo();
        // The service matches parameters by name, and XML names are case-sensitive, so Pepatid
        // must be spelled exactly as the operation declares it.
        pepatid.setName("Pepatid");
        pepatid.setValue(details.getPepatId());
        pepatid.setType(String.class);
        request.addProperty(pepatid);

        PropertyInfo compid = new PropertyInfo();
        compid.setName("companyid");
        compid.setValue(MainActivity.companyId);
        compid.setType(String.class);
        request.addProperty(compid);
        SoapSerializationEnvelope envelop = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        envelop.dotNet = true;
        envelop.setOutputSoapObject(request);
        HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
        try {
            httpTransport.call(SOAP_ACTION, envelop);
            Object response = envelop.getResponse();
            result = response.toString();
            Log.i("#", response.toString());

            // Only parsing is caught here. A reply that is not a JSON array leaves the list empty,
            // and result keeps the reply text.
            try {
                JSONArray jsonArray = new JSONArray(result);

                for (int x = 0; x < jsonArray.length(); x++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(x);
                    RequestOtDetails otDetails = new RequestOtDetails();
                    // getString throws JSONException when a key is missing, which ends the loop;
                    // rows added before the failing element stay in the list. For example, if
                    // element 3 of 5 lacks SurgeonName, two rows reach the callback.
                    otDetails.setOTid(jsonObject.getString("OTid"));
                    otDetails.setSchedule_Date(jsonObject.getString("Schedule_Date"));
                    otDetails.setPePatID(jsonObject.getString("PePatID"));
                    otDetails.setSrno(jsonObject.getString("srno"));
                    otDetails.setOperationName(jsonObject.getString("OperationName"));
                    otDetails.setApproximateduration(jsonObject.getString("Approximateduration"));
                    otDetails.setSurgeonName(jsonObject.getString("SurgeonName"));
                    otDetails.setIsConfirm(jsonObject.getString("IsConfirm"));

                    // Each row is appended only after all eight fields are read, so no half-filled
                    // object enters the list.
                    requestOtDetailses.add(otDetails);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Set only when the call itself or reading the response fails, not when parsing fails.
            result = "Unable to load OT details";
        } finally {
            progressDialog.dismiss();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void v) {
        super.onPostExecute(v);
        try {
            // An empty list shows the raw reply instead. When the call itself failed, result holds
            // an error message, which the toast shows.
            if (requestOtDetailses.size() > 0) {
                getResultObject.getResult(requestOtDetailses);
            } else {
                Toast.makeText(mActivity, "" + result, Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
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
