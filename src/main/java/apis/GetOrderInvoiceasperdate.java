/*
 * Loads a patient's ordered investigations with their charges for one date from the SOAP service
 * in the background and passes them to a GetFragmentData callback. The request carries the patient
 * id and IPD number from the PatientDetails given to the constructor, the date, and the static
 * MainActivity.companyId. doInBackground parses the JSON array reply into
 * OrderinvestigationDetails rows kept in a field, and records in callFailed and result whether the
 * call itself failed. onPostExecute reads those fields to choose between delivering the list and
 * showing a toast. The progress dialog opened in onPreExecute is dismissed both after the
 * background work and in onPostExecute.
 */
package apis;

import Fenrinia.OrderinvestigationDetails;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.Toast;

import bms.nursemodule.MainActivity;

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

public class GetOrderInvoiceasperdate extends AsyncTask<Void, Void, Void> {

    public final String SOAP_ACTION = "http://tempuri.org/GetOrderInvoiceasperdate";
    public final String OPERATION_NAME = "GetOrderInvoiceasperdate";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=GetOrderInvoiceasperdate";
    /**
     * Holds the raw reply text, or the error message after a failed call; toasted when no rows
     * were parsed.
     */
    String result = "";
    String para = "";
    /**
     * Set only when an exception other than a JSONException escapes the call or the parsing; a
     * malformed reply alone leaves it false.
     */
    private boolean callFailed = false;
    private ProgressDialog progressDialog = null;
    private ArrayList<OrderinvestigationDetails> orderinvestigation = new ArrayList<>();
    private Activity mActivity;
    private String date;
    private PatientDetails patientDetails;
    private GetFragmentData getResultObject;

    /**
     * The activity hosts the dialog and toasts; patientDetails1 supplies the Pepatid and ipdno
     * values, and date is sent unchanged.
     */
    public GetOrderInvoiceasperdate(FragmentActivity activity, String date, PatientDetails patientDetails1, GetFragmentData getResultObject) {
        this.mActivity = activity;
        this.date = date;
        this.patientDetails = patientDetails1;
        this.getResultObject = getResultObject;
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

        PropertyInfo dateInfo = new PropertyInfo();
        // Set Name
        dateInfo.setName("date");
        // Set Value
        dateInfo.setValue(date);
        // Set dataType
        dateInfo.setType(String.class);
        // Add the property to request object
        request.addProperty(dateInfo);

        PropertyInfo ipdnoInfo = new PropertyInfo();
        // Set Name
        ipdnoInfo.setName("ipdno");
        // Set Value
        ipdnoInfo.setValue(patientDetails.getIpdNo());
        // Set dataType
        ipdnoInfo.setType(String.class);
        // Add the property to request object
        request.addProperty(ipdnoInfo);



        // Takes the company id from the static MainActivity.companyId field, whereas GetOBST1
        // reads it from the default preferences.
        PropertyInfo companyidInfo = new PropertyInfo();
        // Set Name
        companyidInfo.setName("companyid");
        // Set Value
        companyidInfo.setValue(MainActivity.companyId);
        // Set dataType
        companyidInfo.setType(String.class);
        // Add the property to request object
        request.addProperty(companyidInfo);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        // Makes ksoap2 shape the request the way .NET ASMX services expect.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        // Create HTTP call object
        HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
        try {
            // Invoke web service
            androidHttpTransport.call(SOAP_ACTION, envelope);
            // Get the response
            Object response = envelope.getResponse();
            // An empty array reply keeps callFailed false, so onPostExecute toasts the reply text
            // itself, e.g. "[]", and makes no callback at all.
            result = response.toString();
            Log.i("#", response.toString());
            try {
                // A JSONException stops at the failing row: earlier rows are kept and delivered as
                // a true result.
                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    OrderinvestigationDetails orderinvestigationDetails = new OrderinvestigationDetails();
                    orderinvestigationDetails.setC_Id(jsonObject.getString("c_id"));
                    orderinvestigationDetails.setTest(jsonObject.getString("tests"));
                    orderinvestigationDetails.setName(jsonObject.getString("Name"));
                    orderinvestigationDetails.setTestName(jsonObject.getString("TestName"));
                    orderinvestigationDetails.setTestcharges(jsonObject.getString("TestCharges"));
                    orderinvestigationDetails.setDate(jsonObject.getString("exam_date"));
                    orderinvestigationDetails.setRefredBy(jsonObject.getString("refdr"));
                    orderinvestigation.add(orderinvestigationDetails);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Marks the failure and replaces any reply text with the message onPostExecute will
            // toast.
            callFailed = true;
            result = "Unable to load order invoice";
        } finally {
            // Dialog.dismiss may be called from any thread; the second dismiss in onPostExecute
            // then has no further effect.
            progressDialog.dismiss();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        try {
            // Only a non-empty list reaches the caller. With zero rows the raw response text is
            // shown instead, or an error message if the call failed, which is also reported to the caller.
            if (orderinvestigation.size()>0) {
                getResultObject.getResult(orderinvestigation);
                getResultObject.isTrueResult(true);
            } else {
                Toast.makeText(mActivity, "" + result, Toast.LENGTH_SHORT).show();
                if (callFailed) {
                    getResultObject.isTrueResult(false);
                }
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
