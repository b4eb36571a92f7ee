/*
 * Loads the patient's habit records from a SOAP service and returns them as HabitDetails objects
 * to a GetResultObject callback. The request carries the patient id, financial year id and IPD
 * number from MainActivity.details. The background step parses the JSON array reply into a list
 * field, and onPostExecute passes that list on or shows a toast with the text in result. A
 * non-cancelable progress dialog covers the call from onPreExecute until the task finishes.
 */
package apis.nursingassesment.NursingAssessmentone;

import Fenrinia.HabitDetails;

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

public class GetHabitNursingAssessment extends AsyncTask<Void, Void, Void> {
    private HabitDetails habitDetails;
    public final String SOAP_ACTION = "http://tempuri.org/GetHabitNursingAssessment";
    public final String OPERATION_NAME = "GetHabitNursingAssessment";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=GetHabitNursingAssessment";
    String result = "";
    String para = "";
    private ProgressDialog progressDialog = null;
    /**
     * Written only by doInBackground and read by onPostExecute; it is never cleared, so each load
     * needs a new task instance.
     */
    private ArrayList<HabitDetails> habitDetailsArrayList = new ArrayList<>();
    private GetResultObject getResultObject;
    private Context mActivity;

    public GetHabitNursingAssessment(Context context, GetResultObject resultObject) {
        mActivity = context;
        getResultObject = resultObject;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.progressDialog = new ProgressDialog(mActivity);
        this.progressDialog.setMessage("Please Wait");
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
    }

    @Override
    protected Void doInBackground(Void... params) {
        SoapObject Request = new SoapObject("http://tempuri.org/", OPERATION_NAME);
        PropertyInfo pname = new PropertyInfo();


        // The Context from the constructor must be a MainActivity, or this cast throws before the
        // request is sent.
        MainActivity mainActivity = (MainActivity) mActivity;
        PatientDetails patientDetails = mainActivity.details;

        pname.setName("Pepatid");
        pname.setValue(patientDetails.getPepatId());
        pname.setType(String.class);
        Request.addProperty(pname);


        PropertyInfo financialyearid = new PropertyInfo();
        financialyearid.setName("financialyearid");
        financialyearid.setValue(patientDetails.getFinancialYearId());
        financialyearid.setType(String.class);
        Request.addProperty(financialyearid);


        // Parameter names are sent exactly as written, case included.
        PropertyInfo ipdno = new PropertyInfo();
        ipdno.setName("ipdno");
        ipdno.setValue(patientDetails.getIpdNo());
        ipdno.setType(String.class);
        Request.addProperty(ipdno);


        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request);
        HttpTransportSE androidhttp = new HttpTransportSE(SOAP_ADDRESS);

        try {
            androidhttp.call(SOAP_ACTION, envelope);
            Object response = envelope.getResponse();
            // result takes the raw text before parsing, so an empty array "[]" leaves no rows and
            // the toast shows that text.
            result = response.toString();
            Log.i("#", response.toString());
            try {
                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    HabitDetails habitDetails = new HabitDetails();
                    // Unlike the nursing assessment parser, every key is required: getString
                    // throws JSONException on a missing key, ending the loop with only the earlier
                    // rows kept. If the second of three rows lacks Remarks, one habit is
                    // delivered.
                    habitDetails.setSrno(jsonObject.getString("srno"));
                    habitDetails.setHabitName(jsonObject.getString("HabitName"));
                    habitDetails.setHowMuch(jsonObject.getString("HowMuch"));
                    habitDetails.setHowLong(jsonObject.getString("HowLong"));
                    habitDetails.setRemarks(jsonObject.getString("Remarks"));


                    habitDetailsArrayList.add(habitDetails);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            // A thrown call or a null response lands here, and the fixed message overwrites
            // result.
            e.printStackTrace();
            result = "Unable to load habits";
        } finally {
            this.progressDialog.dismiss();
        }
        return null;
    }


    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        try {
            // With no rows the callback is not called. The toast then shows the raw reply, or an
            // error message if the call itself failed.
            if (habitDetailsArrayList.size() > 0) {
                getResultObject.getResult(habitDetailsArrayList);

            } else {
                Toast.makeText(mActivity, "" + result, Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();

        } finally
        {
            this.progressDialog.dismiss();
        }
        // Printed to standard output, which Android routes to logcat.
        System.out.println("onPostExecute");
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        // Only delegates to the superclass; doInBackground never publishes progress.
        super.onProgressUpdate(values);
    }

}
