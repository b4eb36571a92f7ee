/*
 * Loads the diabetic chart rows for the current patient from the SOAP service on a background
 * thread and parses the JSON array reply into DiabeticChartDetails objects. The resulting list
 * goes to a GetResultObject callback. onPreExecute shows a blocking progress dialog, and
 * doInBackground fills diabeticChartDetailses and sets failure on any error. onPostExecute hands
 * over the list and shows failure as a toast when it is not empty. The list and failure fields are
 * the state shared between the background and UI steps, and an AsyncTask instance runs only once,
 * so each load needs a new object.
 */
package apis.Diabeticchart;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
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

public class GetDiabeticChart extends AsyncTask<Void, Void, Void> {
    private Context mActivity;
    /**
     * Filled only in doInBackground and handed to the callback even after a failure, so the
     * callback may receive a partial or empty list.
     */
    private ArrayList<DiabeticChartDetails> diabeticChartDetailses;
    public final String SOAP_ACTION = "http://tempuri.org/FillGridDietChar";
    public final String OPERATION_NAME = "FillGridDietChar";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=FillGridDietChar";
    private ProgressDialog progressDialog = null;
    private GetResultObject getResultObject;
    /**
     * Empty means success; any other text is shown as a toast after the list is delivered.
     */
    String failure = "";

    /**
     * mActivity must be a MainActivity, because doInBackground casts it to read the patient.
     */
    public GetDiabeticChart(Context mActivity, GetResultObject getResultObject) {
        super();
        diabeticChartDetailses = new ArrayList<>();

        this.mActivity = mActivity;
        this.getResultObject = getResultObject;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.progressDialog = new ProgressDialog(mActivity);
        progressDialog.setMessage("Please Wait");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAME);
        PreferenceManager.getDefaultSharedPreferences(mActivity);
        PatientDetails details = ((MainActivity) mActivity).details;

        PropertyInfo pi_Pepatid = new PropertyInfo();
        pi_Pepatid.setName("Pepatid");
        pi_Pepatid.setValue(details.getPepatId());
        pi_Pepatid.setType(String.class);
        request.addProperty(pi_Pepatid);

        PropertyInfo pi_Ipdno = new PropertyInfo();
        pi_Ipdno.setName("ipdno");
        pi_Ipdno.setValue(details.getIpdNo());
        pi_Ipdno.setType(String.class);
        request.addProperty(pi_Ipdno);

        PropertyInfo finacialyearid = new PropertyInfo();
        finacialyearid.setName("financialyearid");
        finacialyearid.setValue(details.getFinancialYearId());
        // The financial year is declared as Integer here, while the patient id and IPD number are
        // declared as String.
        finacialyearid.setType(Integer.class);
        request.addProperty(finacialyearid);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
        try {
            androidHttpTransport.call(SOAP_ACTION, envelope);
            Object response = envelope.getResponse();
            String result = response.toString();
            Log.i("#", response.toString());
            try {
                // The reply is read as JSON array text; each element becomes one
                // DiabeticChartDetails, added in the order the server sends them.
                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    DiabeticChartDetails diabeticChartDetails = new DiabeticChartDetails();
                    // getString throws JSONException when a key is missing, which stops the loop
                    // while rows parsed earlier stay in the list. Example: a three-element array
                    // whose second object lacks Remark yields a one-row list plus the failure
                    // message.
                    diabeticChartDetails.setSrNo(object.getString("SrNo"));
                    diabeticChartDetails.setTime(object.getString("Time"));
                    diabeticChartDetails.setFastingType(object.getString("FastingType"));
                    diabeticChartDetails.setCheckedBy(object.getString("checkedBy"));
                    diabeticChartDetails.setValue(object.getString("Value"));
                    diabeticChartDetails.setInformedTo(object.getString("InformedTo"));
                    diabeticChartDetails.setActionTaken(object.getString("ActionTaken"));
                    diabeticChartDetails.setRemark(object.getString("Remark"));
                    diabeticChartDetails.setPatientName(object.getString("patientName"));
                    diabeticChartDetails.setDate(object.getString("date"));

                    diabeticChartDetailses.add(diabeticChartDetails);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                failure = "Unable to load diabetic chart";
            }

        } catch (Exception e) {
            // Also covers transport errors and a NullPointerException from a null response; the
            // list then stays empty.
            e.printStackTrace();
            failure = "Unable to load diabetic chart";
        } finally {
            progressDialog.dismiss();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        try {
            // The callback runs before the toast, and any exception it throws is caught and
            // logged, so the dialog is still dismissed in finally.
            getResultObject.getResult(diabeticChartDetailses);
            if (!failure.isEmpty())
                Toast.makeText(mActivity, failure, Toast.LENGTH_SHORT).show();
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
