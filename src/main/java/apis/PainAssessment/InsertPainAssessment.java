/*
 * Sends one pain assessment to the nurse-module SOAP service for saving. The request mixes three
 * sources: the current patient from the hosting MainActivity, the entered fields from the
 * PainAssesmentDetails passed in, and the user name from stored preferences plus the static
 * company id. doInBackground records the raw reply in result and, when it parses as a JSON object,
 * its SrNo and Message; onPostExecute then chooses a toast and callbacks from those fields and
 * closes the dialog opened in onPreExecute.
 */
package apis.PainAssessment;

import Fenrinia.PainAssesmentDetails;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import bms.nursemodule.MainActivity;

import helper.Constant;
import helper.PatientDetails;
import helper.UserDetails;

import interfaces.BooleanStringCallBack;

import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import prefrence.Prefrences;

/**
 * Saves a pain assessment; the same operation answers an insert with JSON SrNo and Message, an
 * update with its message. The callback reports true only for those two messages, ignoring case.
 */
public class InsertPainAssessment extends AsyncTask<Object, Object, String> {

    private final String SOAP_ACTION = "http://tempuri.org/InsertPainAssessment";
    private final String OPERATION_NAME = "InsertPainAssessment";
    private final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=InsertPainAssessment";
    private ProgressDialog progressDialog = null;
    private String result = "";
    /**
     * Serves twice: its empty start value is sent as SrNo when the detail has none, and afterwards
     * it holds the serial number read from the reply.
     */
    private String SrNo = "";
    /**
     * Message from a JSON reply; stays empty when the reply is plain text, as the update reply is.
     */
    private String message = "";

    Context context;
    private PainAssesmentDetails detail;
    private BooleanStringCallBack booleanCallBack;

    /**
     * context must be a MainActivity for the patient cast, and is also used to read the stored
     * user details.
     */
    public InsertPainAssessment(Context context, PainAssesmentDetails detail, BooleanStringCallBack booleanCallBack) {
        this.context = context;
        this.detail = detail;
        this.booleanCallBack = booleanCallBack;
    }

    @Override
    protected String doInBackground(Object... params) {

        SoapObject Request = new SoapObject("http://tempuri.org/", OPERATION_NAME);

        // Current patient from the hosting activity
        PatientDetails patientDetails = ((MainActivity) context).details;

        PropertyInfo fname = new PropertyInfo();
        fname.setName("patientname");
        fname.setValue(patientDetails.getPatientName());
        fname.setType(String.class);
        Request.addProperty(fname);

        PropertyInfo pepatidInfo = new PropertyInfo();
        pepatidInfo.setName("pepatid");
        pepatidInfo.setValue(patientDetails.getPepatId());
        pepatidInfo.setType(String.class);
        Request.addProperty(pepatidInfo);

        PropertyInfo ipdnoInfo = new PropertyInfo();
        ipdnoInfo.setName("ipdno");
        ipdnoInfo.setValue(patientDetails.getIpdNo());
        ipdnoInfo.setType(String.class);
        Request.addProperty(ipdnoInfo);

        PropertyInfo medicationGivenInfo = new PropertyInfo();
        medicationGivenInfo.setName("MedicationGiven");
        medicationGivenInfo.setValue(detail.getMedicationGiven());
        medicationGivenInfo.setType(String.class);
        Request.addProperty(medicationGivenInfo);

        PropertyInfo painDateInfo = new PropertyInfo();
        painDateInfo.setName("PainDate");
        painDateInfo.setValue(detail.getPainDate());
        painDateInfo.setType(String.class);
        Request.addProperty(painDateInfo);

        PropertyInfo descriptionSitePainInfo = new PropertyInfo();
        descriptionSitePainInfo.setName("DescriptionSitePain");
        descriptionSitePainInfo.setValue(detail.getDescriptionSitePain());
        descriptionSitePainInfo.setType(String.class);
        Request.addProperty(descriptionSitePainInfo);
        PropertyInfo painDesc = new PropertyInfo();
        painDesc.setName("PainDesc");
        painDesc.setValue(detail.getPainDesc());
        painDesc.setType(String.class);
        Request.addProperty(painDesc);

        PropertyInfo financialYearIdInfo = new PropertyInfo();
        financialYearIdInfo.setName("FinancialYearId");
        financialYearIdInfo.setValue(patientDetails.getFinancialYearId());
        financialYearIdInfo.setType(String.class);
        Request.addProperty(financialYearIdInfo);

        // The user name comes from saved preferences rather than from the patient or the detail.
        UserDetails userDetails = Prefrences.getUserDetails(context);
        PropertyInfo username = new PropertyInfo();
        username.setName("username");
        username.setValue(userDetails.getUserName());
        username.setType(String.class);
        Request.addProperty(username);

        PropertyInfo companyId = new PropertyInfo();
        companyId.setName("companyid");
        companyId.setValue(MainActivity.companyId);
        companyId.setType(String.class);
        Request.addProperty(companyId);

        PropertyInfo ss = new PropertyInfo();
        ss.setName("SrNo");
        // A detail without a serial number sends the empty SrNo; a detail with one sends it back
        // unchanged.
        if (detail.getSrno() !=null)
        ss.setValue(detail.getSrno());
        else ss.setValue(SrNo);
        ss.setType(String.class);
        Request.addProperty(ss);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        //Setting the SOAP request to envelope
        envelope.setOutputSoapObject(Request);
        //Create an HTTP request to the URL
        HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
        try {
            //Invoke the SOAP web service method
            androidHttpTransport.call(SOAP_ACTION, envelope);
            Object response = envelope.getResponse();
            result = response.toString();
            Log.i("#", response.toString());
            // Throws for a plain-text reply; the catch below then leaves SrNo and message empty
            // while result keeps the text, which the update branch relies on.
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.has("SrNo")) {
                SrNo = jsonObject.getString("SrNo");
            }
            if (jsonObject.has("Message")) {
                message = jsonObject.getString("Message");
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // The returned string becomes msg, but onPostExecute reads the fields instead.
        return result.toString();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        //Showing the progress dialog
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected void onPostExecute(String msg) {
        super.onPostExecute(msg);
        // Insert path, chosen by the parsed Message. A reply such as
        // {"SrNo":"12","Message":"Record inserted Successfully"} gives getString("12") and then
        // isTrueResult(true).
        if (message.equalsIgnoreCase("Record inserted Successfully")) {
            Toast toast = Toast.makeText(context, "Record Saved successfully", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

            // getString is called before isTrueResult, and only when the reply carried a serial
            // number.
            if (!SrNo.equals("")) {
                booleanCallBack.getString(SrNo);
            }
            booleanCallBack.isTrueResult(true);
        } else if (result.equalsIgnoreCase("Record Updated Successfully")) {
            // Update path: matched on the whole raw reply, so it holds only when the service
            // answers with exactly that text in any letter case; SrNo is then empty and only
            // isTrueResult(true) is sent.
            Toast toast = Toast.makeText(context, "Record Updated Successfully", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

            if (!SrNo.equals("")) {
                booleanCallBack.getString(SrNo);
            }
            booleanCallBack.isTrueResult(true);
        } else {
            // Any other reply, including the empty one left by a failed call, reports false with
            // no toast.
            booleanCallBack.isTrueResult(false);
        }
        //Dismissing the progress dialog
        progressDialog.dismiss();
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }
}
