/*
 * Fetches the current patient's refund-indent drug rows from a SOAP web service without any drug
 * name filter. It works like Getdrugnameforrefundindent but sends only the IPD number, the patient
 * id and the company id. A blocking progress dialog is shown before the call. The background phase
 * turns the JSON array the service returns into RefundIndentDrugDetails objects. The UI phase
 * passes them to the GetResultObject callback or shows a toast with the result text.
 */
package apis.RefundIndent;

import Fenrinia.RefundIndentDrugDetails;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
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

public class Getdrugnameforrefundindent1 extends AsyncTask<Void, Void, Void> {

    /**
     * The three constants together select the Getdrugnameforrefundindent1 operation; changing one
     * without the others sends a mismatched request.
     */
    public final String SOAP_ACTION = "http://tempuri.org/Getdrugnameforrefundindent1";
    public final String OPERATION_NAME = "Getdrugnameforrefundindent1";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS+ "/NurseModuleWSCId.asmx?op=Getdrugnameforrefundindent1";
    /**
     * result is how doInBackground tells onPostExecute what to show when no rows were parsed.
     */
    String result = "", para = "";
    private ProgressDialog progressDialog = null;
    private Context context;
    private ArrayList<RefundIndentDrugDetails> refundIndentDrugDetailses = new ArrayList<>();
    private GetResultObject getResultObject;

    /**
     * Only activities are accepted, and at run time it must be a MainActivity because the patient
     * is read through a cast.
     */
    public Getdrugnameforrefundindent1(FragmentActivity activity, GetResultObject getResultObjectClick) {
        this.context = activity;
        this.getResultObject = getResultObjectClick;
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
    protected Void doInBackground(Void... voids) {
        SoapObject Request = new SoapObject("http://tempuri.org/", OPERATION_NAME);

        // Read on the background thread, so the request uses whichever patient MainActivity holds
        // when the task runs.
        PatientDetails patientDetails = ((MainActivity) context).details;

        PropertyInfo ipdno = new PropertyInfo();
        ipdno.setName("ipdno");
        // Both patient ids are declared as String, whatever type the getters return.
        ipdno.setValue(patientDetails.getIpdNo());
        ipdno.setType(String.class);
        Request.addProperty(ipdno);

        PropertyInfo pepatid = new PropertyInfo();
        pepatid.setName("pepatid");
        pepatid.setValue(patientDetails.getPepatId());
        pepatid.setType(String.class);
        Request.addProperty(pepatid);

        PropertyInfo companyid = new PropertyInfo();
        companyid.setName("companyid");
        companyid.setValue(MainActivity.companyId);
        companyid.setType(String.class);
        Request.addProperty(companyid);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // dotNet tells ksoap2 to build the envelope the way an ASP.NET .asmx endpoint expects.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
        try {
            androidHttpTransport.call(SOAP_ACTION, envelope);
            envelope.getResponse().toString();
            Object response = envelope.getResponse();

            // result takes the raw text before parsing, so if no rows come out, the toast shows
            // that text.
            String jsonText = result = response.toString();
            Log.i("#", response.toString());

            JSONArray Jarray = null;
            try {
                Jarray = new JSONArray(jsonText);
                // Each element must carry all sixteen keys read below; the first missing one
                // throws JSONException, ends the loop and keeps the rows already added.
                for (int j = 0; j < Jarray.length(); j++) {
                    JSONObject jsonDetails = Jarray.getJSONObject(j);
                    RefundIndentDrugDetails drugDetails = new RefundIndentDrugDetails();

                    drugDetails.setBatchNo(jsonDetails.getString("BatchNo"));
                    drugDetails.setRate(jsonDetails.getString("Rate"));
                    drugDetails.setUnits(jsonDetails.getString("Units"));
                    drugDetails.setAmount(jsonDetails.getString("amount"));
                    drugDetails.setCurrentstock(jsonDetails.getString("currentstock"));
                    drugDetails.setExpdate(jsonDetails.getString("expdate"));
                    drugDetails.setBillTransDetailId(jsonDetails.getString("BillTransDetailId"));
                    drugDetails.setWardno(jsonDetails.getString("wardno"));
                    drugDetails.setWardsourceno(jsonDetails.getString("wardsourceno"));
                    drugDetails.setItemRefund(jsonDetails.getString("ItemRefund"));
                    drugDetails.setItemId(jsonDetails.getString("ItemId"));
                    drugDetails.setDrugName(jsonDetails.getString("DrugName"));
                    drugDetails.setDrugid(jsonDetails.getString("drugid"));
                    drugDetails.setTreatmentNo(jsonDetails.getString("TreatmentNo"));
                    drugDetails.setBillno(jsonDetails.getString("Billno"));
                    drugDetails.setStoreFlag(jsonDetails.getString("StoreFlag"));
                    refundIndentDrugDetailses.add(drugDetails);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            // A failed call overwrites any stored response text with a retry message.
            e.printStackTrace();
            result = "Unable to load drug details. Please try again.";
        } finally {

            progressDialog.dismiss();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        try {
            // With at least one row the whole list goes to the callback; with none, a toast shows
            // result, for example "[]" for an empty answer. Exceptions from the callback are only
            // printed.
            if (refundIndentDrugDetailses.size() > 0) {
                getResultObject.getResult(refundIndentDrugDetailses);
            } else {
                Toast.makeText(context, result + "", Toast.LENGTH_SHORT).show();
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
