/*
 * Sends a refund indent for the current patient to the nurse-module SOAP service and reports the
 * outcome through a boolean callback. onPreExecute shows a progress dialog that cannot be
 * cancelled. doInBackground builds one JSON string holding the user name, financial year, company
 * id and one object per drug row, and posts it as a single parameter. onPostExecute reads the
 * reply from the shared result field, not from the value doInBackground returns, and calls the
 * callback with true or false. The context must be a MainActivity, because the patient details are
 * read from it.
 */
package apis.RefundIndent;

import Fenrinia.RefundIndentDrugDetails;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.Toast;

import bms.nursemodule.MainActivity;

import helper.Constant;
import helper.PatientDetails;
import helper.UserDetails;

import interfaces.BooleanCallBack;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import prefrence.Prefrences;

public class Insertrefundindent extends AsyncTask<Object, Object, String> {

    /*************** declaration ****************/
    private ProgressDialog progressDialog = null;
    /**
     * Used for the dialog and the toast, and cast to MainActivity in doInBackground; inside the
     * try, a failed cast only leaves result empty, so the callback gets false.
     */
    private Context context;
    /**
     * Each element becomes one entry of the JSON array sent to the service; the list is read but
     * never changed here.
     */
    private ArrayList<RefundIndentDrugDetails> refundIndentDrugDetailses;
    private BooleanCallBack booleanCallBack;

    /***************** parameterized Constructore ****/
    public Insertrefundindent(FragmentActivity activity, ArrayList<RefundIndentDrugDetails> refundIndentDrugDetailses, BooleanCallBack booleanCallBack) {
        this.context = activity;
        this.refundIndentDrugDetailses = refundIndentDrugDetailses;
        this.booleanCallBack = booleanCallBack;
    }

    /*************  Variable  *************/
    public final String SOAP_ACTION = "http://tempuri.org/Insertrefundindent";
    public final String OPERATION_NAME = "Insertrefundindent";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=Insertrefundindent";
    /**
     * Stays "" unless the service answers, because every exception in doInBackground is caught
     * before result is assigned.
     */
    String result = "";
    String para = "";

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected String doInBackground(Object... params) {
        String SOAP_ACTION = "http://tempuri.org/" + OPERATION_NAME;
        SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAME);
        try {
            // Both lookups sit inside the try, so a missing user record or a context that is not a
            // MainActivity ends as a false callback rather than a crash.
            UserDetails userDetails = Prefrences.getUserDetails(context);
            PatientDetails details = ((MainActivity) context).details;
            RefundIndentDrugDetails drugDetails = new RefundIndentDrugDetails();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("username", userDetails.getUserName());
            jsonObject.put("financialyearid", details.getFinancialYearId());
            jsonObject.put("companyid", MainActivity.companyId);
            JSONArray jsonArray = new JSONArray();
            // Each row maps to {ItemId, treatmentno, BillNo}; for example, two rows give a
            // two-element array under refundIndentDrugDetailses. An empty list still sends an
            // empty array.
            for (int x = 0; x < refundIndentDrugDetailses.size(); x++) {
                drugDetails = refundIndentDrugDetailses.get(x);
                JSONObject obj = new JSONObject();
                obj.put("ItemId", drugDetails.getItemId());
                obj.put("treatmentno", drugDetails.getTreatmentNo());
                obj.put("BillNo", drugDetails.getBillno());
                jsonArray.put(obj);
            }
            jsonObject.put("refundIndentDrugDetailses", jsonArray);
            // The whole payload travels as one string parameter named EnterString, so the service
            // has to parse the JSON itself.
            PropertyInfo param = new PropertyInfo();
            param.setName("EnterString");
            param.setValue(jsonObject.toString());
            param.setType(String.class);
            request.addProperty(param);
            // SOAP 1.2 envelope; dotNet makes ksoap2 encode the request in the form .asmx services
            // expect.
            SoapSerializationEnvelope envelop = new SoapSerializationEnvelope(SoapEnvelope.VER12);
            envelop.dotNet = true;
            envelop.setOutputSoapObject(request);
            HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
            httpTransport.call(SOAP_ACTION, envelop);
            Object response = envelop.getResponse();
            result = response.toString();
            Log.i("#", response.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // Case-insensitive match on the service's success text. Any other reply, including ""
        // after an exception, gives false and shows no toast.
        if (result.equalsIgnoreCase("Record Inserted Successfully")) {
            Toast.makeText(context, "" + result, Toast.LENGTH_SHORT).show();
            booleanCallBack.isTrueResult(true);
        } else {
            booleanCallBack.isTrueResult(false);
        }
        // Dismissed only after the callback returns, so the dialog stays visible while the
        // callback runs.
        progressDialog.dismiss();

    }

    @Override
    protected void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }

}
