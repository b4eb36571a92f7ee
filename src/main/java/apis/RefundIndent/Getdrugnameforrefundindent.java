/*
 * Loads drug rows for a refund indent from a SOAP web service on a background thread, optionally
 * narrowed to one drug name. Each row carries batch, rate, stock, bill and ward fields. The
 * constructor keeps the activity, an optional RefundIndentDrugDetails whose name becomes the
 * drugname filter, and the result callback. doInBackground builds the request from the patient on
 * MainActivity and the static company id, then parses the returned JSON array into
 * RefundIndentDrugDetails objects. onPostExecute delivers the list or shows a toast.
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

public class Getdrugnameforrefundindent extends AsyncTask<Void, Void, Void> {

    public final String SOAP_ACTION = "http://tempuri.org/Getdrugnameforrefundindent";
    public final String OPERATION_NAME = "Getdrugnameforrefundindent";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS+ "/NurseModuleWSCId.asmx?op=Getdrugnameforrefundindent";
    private ProgressDialog progressDialog = null;
    private Context context;
    /**
     * Null means no filter: the request then sends an empty drugname.
     */
    private RefundIndentDrugDetails drugListDetailstitem;
    private ArrayList<RefundIndentDrugDetails> refundIndentDrugDetailses = new ArrayList<>();
    /**
     * result holds the raw response text after a successful call, or the failure message after an
     * exception, and is what the toast shows when no rows parse.
     */
    String result = "", para = "";
    private GetResultObject getResultObject;

    /**
     * The activity must be a MainActivity at run time, because doInBackground casts the context to
     * read the patient.
     */
    public Getdrugnameforrefundindent(FragmentActivity activity, RefundIndentDrugDetails drugListDetailstitem, GetResultObject getResultObjectClick) {
        this.context = activity;
        this.getResultObject = getResultObjectClick;
        this.drugListDetailstitem = drugListDetailstitem;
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

        // The patient is read from MainActivity's public details field on the background thread; a
        // null patient throws before the request is built.
        PatientDetails patientDetails = ((MainActivity) context).details;

        PropertyInfo ipdno = new PropertyInfo();
        ipdno.setName("ipdno");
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
        // The company id is the static value on MainActivity, sent as a string.
        companyid.setValue(MainActivity.companyId);
        companyid.setType(String.class);
        Request.addProperty(companyid);

        // The drugname property is always sent, so the service always gets the same four
        // parameters: an empty string when no item was given, otherwise the item's drug name.
        if (drugListDetailstitem == null) {
            PropertyInfo drugname = new PropertyInfo();
            drugname.setName("drugname");
            drugname.setValue("");
            drugname.setType(String.class);
            Request.addProperty(drugname);
        } else {
            PropertyInfo drugname = new PropertyInfo();
            drugname.setName("drugname");
            drugname.setValue(drugListDetailstitem.getDrugName());
            drugname.setType(String.class);
            Request.addProperty(drugname);
        }

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
        try {
            androidHttpTransport.call(SOAP_ACTION, envelope);
            envelope.getResponse().toString();
            Object response = envelope.getResponse();

            // Storing the response text in result means an empty answer such as "[]" yields no
            // rows, and the toast then shows "[]" itself.
            String jsonText = result = response.toString();
            Log.i("#", response.toString());

            JSONArray Jarray = null;
            try {
                Jarray = new JSONArray(jsonText);
                // Every key is required: getString throws JSONException for a missing key, which
                // ends the loop at that row and keeps the rows parsed before it. Key case varies
                // (amount, expdate and drugid are lower case) and must match the service exactly.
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
            // Any transport or SOAP failure, including a null response, replaces result with a
            // message the user sees in the toast.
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
            // The list reaches the callback only when at least one row parsed. With none, the
            // toast shows result, which is either the raw response text or the failure message.
            // Errors thrown by the callback are printed and not rethrown.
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
