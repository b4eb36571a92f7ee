/*
 * Loads the order invoice lines of one admission from a SOAP service and reports them through
 * GetFragmentData. The request carries the patient id and IPD number from the PatientDetails given
 * to the constructor, plus MainActivity's static company id. The JSON array reply is parsed into
 * OrderinvestigationDetails objects that are appended to the caller's list. onPostExecute then
 * calls getResult and isTrueResult(true) when the list has entries. Otherwise it toasts result and
 * signals false only if the call itself failed.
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

public class GetorderInvoice extends AsyncTask<Void,Void,Void>{
    private ProgressDialog progressDialog = null;
    public final String SOAP_ACTION = "http://tempuri.org/GetOrderInvoice";
    public final String OPERATION_NAME = "GetOrderInvoice";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=GetOrderInvoice";
    /**
     * Raw reply on success, or the failure message set in the outer catch.
     */
    String result = "";
    String para = "";
    /**
     * Set only when the SOAP call or reading its response throws; a reply that parses to no rows
     * leaves it false, and then the callback hears nothing.
     */
    private boolean failed = false;
    private Context context;
    private Activity mActivity;
    private GetFragmentData getResultObject;
    private PatientDetails patientDetails;
    /**
     * The caller's list; parsed rows are appended to it, so the caller sees them through its own
     * reference as well as through getResult.
     */
    private ArrayList<OrderinvestigationDetails> orderinvestigationdetailses;



    public GetorderInvoice(FragmentActivity mActivity,ArrayList<OrderinvestigationDetails> orderinvestigationdetailses,PatientDetails patientDetails,GetFragmentData getResultObject) {
        this.mActivity = mActivity;
        this.orderinvestigationdetailses = orderinvestigationdetailses;
        this.patientDetails = patientDetails;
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
    protected Void doInBackground(Void... voids) {


        SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAME);

        PropertyInfo pePatidTag = new PropertyInfo();
        pePatidTag.setName("Pepatid");
        pePatidTag.setValue(patientDetails.getPepatId());

        pePatidTag.setType(String.class);
        request.addProperty(pePatidTag);


        PropertyInfo ipdnoTag = new PropertyInfo();
        ipdnoTag.setName("ipdno");
        ipdnoTag.setValue(patientDetails.getIpdNo());

        ipdnoTag.setType(String.class);
        request.addProperty(ipdnoTag);

        PropertyInfo compIdTag = new PropertyInfo();
        compIdTag.setName("companyid");
        // Read from a static field on MainActivity, so that field must be set before this task
        // runs.
        compIdTag.setValue(MainActivity.companyId);
        compIdTag.setType(String.class);

        request.addProperty(compIdTag);

        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // dotNet mode is ksoap2's setting for ASP.NET .asmx services.
        soapEnvelope.dotNet = true;
        soapEnvelope.setOutputSoapObject(request);
        HttpTransportSE transport = new HttpTransportSE(SOAP_ADDRESS);

        try {

            transport.call(SOAP_ACTION, soapEnvelope);

            Object response = soapEnvelope.getResponse();
            result = response.toString();
            Log.i("#", response.toString());

            try {
                // The reply must be a JSON array of row objects; a JSONException is only logged,
                // leaving the rows parsed so far in the list and failed still false.
                JSONArray jsonArray = new JSONArray(result);

                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject json_data = jsonArray.getJSONObject(i);
                    // A fresh object per row, so each list entry is a distinct instance.
                    OrderinvestigationDetails orderinvestigationDetails = new OrderinvestigationDetails();


                    // Each of the six keys must be present, or getString throws and parsing stops
                    // at this row.
                    String test = json_data.getString("TestName");
                    orderinvestigationDetails.setTest(test);

                    String name = json_data.getString("Name");
                    orderinvestigationDetails.setName(name);

                    String TestCharges = json_data.getString("TestCharges");
                    orderinvestigationDetails.setTestcharges(TestCharges);

                    String date = json_data.getString("exam_date");
                    orderinvestigationDetails.setDate(date);

                    String refby = json_data.getString("refdr");
                    orderinvestigationDetails.setRefredBy(refby);

                    String C_Id = json_data.getString("c_id");
                    orderinvestigationDetails.setC_Id(C_Id);


                    orderinvestigationdetailses.add(orderinvestigationDetails);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Marks a hard failure: a network error, for example, gives result = this message and
            // failed = true, so onPostExecute toasts it and reports false.
            result = "Unable to load order invoice";
            failed = true;
        } finally {
            progressDialog.dismiss();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        try {
            // The size test counts every entry in the list, including any the caller added before
            // this task ran.
            if (orderinvestigationdetailses.size() > 0) {
                getResultObject.getResult(orderinvestigationdetailses);
                getResultObject.isTrueResult(true);

            } else {
                // With an empty list the toast shows result, which is the raw reply (such as "[]")
                // when the call itself succeeded.
                Toast.makeText(mActivity, "" + result, Toast.LENGTH_SHORT).show();
                if (failed) {
                    // isTrueResult(false) fires only for a thrown call; a successful but empty or
                    // unparseable reply triggers no callback at all.
                    getResultObject.isTrueResult(false);
                }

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
