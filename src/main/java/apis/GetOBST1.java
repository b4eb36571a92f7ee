/*
 * Fetches a patient's OBST rows for a date range from the NurseModuleWSCId SOAP service off the UI
 * thread and hands them to a GetFragmentData callback. onPreExecute shows a blocking progress
 * dialog. doInBackground builds the request from the patient held by MainActivity, the stored
 * company id and the two dates, then parses the JSON array reply into Obestbeen objects.
 * onPostExecute delivers the list and closes the dialog. doInBackground returns only the empty
 * para, so the reply text and the list travel to onPostExecute through fields.
 */
package apis;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import bms.nursemodule.MainActivity;
import bms.nursemodule.Obestbeen;

import helper.Constant;
import helper.PatientDetails;

import interfaces.GetFragmentData;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class GetOBST1 extends AsyncTask<String, Void, String> {

    /**
     * OPERATION_NAME becomes the request element under the tempuri.org namespace, and SOAP_ACTION
     * is sent as the action header, so both must name the same service operation.
     */
    public final String SOAP_ACTION = "http://tempuri.org/GetOBST1";
    public final String OPERATION_NAME = "GetOBST1";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=GetOBST1";
    /**
     * Filled on the worker thread and read in onPostExecute; AsyncTask makes those background
     * writes visible on the UI thread.
     */
    ArrayList<Obestbeen> obestbeens = new ArrayList<>();
    Obestbeen obestbeenes;
    /**
     * Stays empty unless a response arrives, and onPostExecute treats empty as failure.
     */
    String result = "";
    String para = "";
    private ProgressDialog progressDialog = null;
    private Context context;
    private String fromdate;
    private String dateto;
    private GetFragmentData getFragmentData;

    /**
     * The context is used for the dialog, the toast and the preferences, and doInBackground casts
     * it to MainActivity, so it must be one; fromdate and dateto are sent unchanged as fromdate
     * and todate.
     */
    public GetOBST1(Context context, String fromdate, String dateto, GetFragmentData getFragmentData) {
        this.context = context;
        this.fromdate = fromdate;
        this.dateto = dateto;
        this.getFragmentData = getFragmentData;
    }

    @Override
    protected String doInBackground(String... params) {
        // Create request
        SoapObject request = new SoapObject("http://tempuri.org/",
                OPERATION_NAME);

        // Falls back to "0" when no company id has been stored in the default preferences.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String company_id = sharedPreferences.getString("companyId", "0");

        // The patient is read from the activity on the worker thread; a Context that is not a
        // MainActivity throws ClassCastException here.
        PatientDetails patientDetails = ((MainActivity) context).details;
        // Property which holds input parameters
        PropertyInfo pepatidInfo = new PropertyInfo();
        // Set Name
        pepatidInfo.setName("Pepatid");
        // Set Value
        pepatidInfo.setValue(patientDetails.getPepatId());
        // Set dataType
        pepatidInfo.setType(String.class);
        // Add the property to request object
        request.addProperty(pepatidInfo);

        PropertyInfo companyidInfo = new PropertyInfo();
        // Set Name
        companyidInfo.setName("companyid");
        // Set Value
        companyidInfo.setValue(company_id);
        // Set dataType
        companyidInfo.setType(String.class);
        // Add the property to request object
        request.addProperty(companyidInfo);

        PropertyInfo fromdateInfo = new PropertyInfo();
        // Set Name
        fromdateInfo.setName("fromdate");
        // Set Value
        fromdateInfo.setValue(fromdate);
        // Set dataType
        fromdateInfo.setType(String.class);
        // Add the property to request object
        request.addProperty(fromdateInfo);
        PropertyInfo todateInfo = new PropertyInfo();
        // Set Name
        todateInfo.setName("todate");
        // Set Value
        todateInfo.setValue(dateto);
        // Set dataType
        todateInfo.setType(String.class);
        // Add the property to request object
        request.addProperty(todateInfo);


        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        // dotNet makes ksoap2 write the parameters in the form .NET ASMX services expect.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        // Create HTTP call object
        HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
        try {
            // Invoke web service
            androidHttpTransport.call(SOAP_ACTION, envelope);
            // Get the response
            Object response = envelope.getResponse();
            // Even a reply with zero rows, such as "[]", gives a non-empty result, so
            // onPostExecute reports success with an empty list.
            result = response.toString();
            Log.i("#", response.toString());
            try {
                // If the text is not a JSON array, or a row lacks one of the seven keys, parsing
                // stops there; rows read before it stay in the list and result keeps the text, so
                // the caller still gets true.
                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Obestbeen obestbeen = new Obestbeen();
                    obestbeen.setRegno(jsonObject.getString("pepatidold"));
                    obestbeen.setFathername(jsonObject.getString("FatherName"));
                    obestbeen.setChildname(jsonObject.getString("childName"));
                    obestbeen.setDateofbirth(jsonObject.getString("Birthdate"));
                    obestbeen.setDeliverymode(jsonObject.getString("deliveryMode"));
                    obestbeen.setGender(jsonObject.getString("Sex"));
                    obestbeen.setMothername(jsonObject.getString("motherName"));
                    obestbeens.add(obestbeen);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (SoapFault e) {
            // Transport and SOAP failures leave result empty, which onPostExecute turns into the
            // toast with no callback.
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Always the empty para; the real outcome is in the result and obestbeens fields.
        return para;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait");
        // The dialog cannot be closed by the user; it stays until onPostExecute dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);


        // Tests the field, not the parameter, which is always the empty string from
        // doInBackground. Example: a reply "[]" is non-empty, so the caller gets an empty list and
        // true; a network error leaves "" and only the toast appears.
        if (!this.result.equalsIgnoreCase("")) {
            getFragmentData.getResult(obestbeens);
            getFragmentData.isTrueResult(true);
        } else {
            Toast.makeText(context, "Unable to load OBST details", Toast.LENGTH_SHORT).show();
        }
        // Runs on both branches, after any callback.
        progressDialog.dismiss();
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        // doInBackground publishes no progress, so this is never reached with values.
        super.onProgressUpdate(values);
    }
}
