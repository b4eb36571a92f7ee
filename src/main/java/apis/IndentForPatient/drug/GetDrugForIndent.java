/*
 * Fetches drug rows for the current patient from the GetDrug SOAP operation and hands them to a
 * GetResultObject callback as a list of DrugListDetailst. doInBackground sends ipdno, pepatid and
 * companyid as separate string parameters and parses the reply as a JSON array. It stamps each row
 * with today's date, the current time and the saved user name. onPostExecute passes the
 * accumulated list, which is empty if the call failed before any row parsed, and closes the
 * progress dialog opened in onPreExecute. The context must be a MainActivity, since patient
 * details are read from it by cast.
 */
package apis.IndentForPatient.drug;

import Fenrinia.DrugListDetailst;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;

import bms.nursemodule.MainActivity;

import helper.Constant;
import helper.PatientDetails;

import interfaces.GetResultObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class GetDrugForIndent extends AsyncTask<Void, Void, Void> {
    public final String SOAP_ACTION = "http://tempuri.org/GetDrug";
    public final String OPERATION_NAME = "GetDrug";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=GetDrug";
    private ProgressDialog progressDialog = null;
    private Context context;
    /**
     * Filled only on the background thread and read in onPostExecute once it finishes. Rows parsed
     * before a failing row stay in the list.
     */
    private ArrayList<DrugListDetailst> drugListDetailsts = new ArrayList<>();
    private GetResultObject getResultObject;

    public GetDrugForIndent(Context context, GetResultObject getResultObject) {
        this.context = context;
        this.getResultObject = getResultObject;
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

        SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAME);

        // Patient details come from the hosting MainActivity and are read once per run.
        PatientDetails details = ((MainActivity) context).details;



        // ksoap2 sends each property name as an element name, so these three names must match the
        // GetDrug operation's arguments.
        PropertyInfo ipdno = new PropertyInfo();
        ipdno.setName("ipdno");
        ipdno.setValue(details.getIpdNo());
        ipdno.setType(String.class);
        request.addProperty(ipdno);

        PropertyInfo pepatid = new PropertyInfo();
        pepatid.setName("pepatid");
        pepatid.setValue(details.getPepatId());
        pepatid.setType(String.class);
        request.addProperty(pepatid);

        PropertyInfo companyId = new PropertyInfo();
        companyId.setName("companyid");
        companyId.setValue(MainActivity.companyId);
        companyId.setType(String.class);
        request.addProperty(companyId);


        SoapSerializationEnvelope soapSerializationEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        soapSerializationEnvelope.dotNet = true;

        // set output soap object
        soapSerializationEnvelope.setOutputSoapObject(request);

        HttpTransportSE httpTransportSE = new HttpTransportSE(SOAP_ADDRESS);

        try {
            httpTransportSE.call(SOAP_ACTION, soapSerializationEnvelope);
            Object response = soapSerializationEnvelope.getResponse();

            String result = response.toString();
            Log.i("#", response.toString());
            try {
                // The reply text must be a JSON array. getString throws on any missing key, so a
                // row lacking one of the nine keys ends the loop and that row and all later ones
                // are dropped.
                JSONArray jsonArray=new JSONArray(result);
                for (int i=0;i<jsonArray.length();i++){

                    JSONObject jsonObject=jsonArray.getJSONObject(i);

                    DrugListDetailst drugDetailst = new DrugListDetailst();
                    drugDetailst.setDrugName(jsonObject.getString("DrugName"));
                    drugDetailst.setBillTransDetailId(jsonObject.getString("BillTransDetailId"));
                    drugDetailst.setDoseQty(jsonObject.getString("DoseQty"));
                    drugDetailst.setIssueQty(jsonObject.getString("IssueQty"));
                    drugDetailst.setDrugId(jsonObject.getString("DrugId"));
                    drugDetailst.setDays(jsonObject.getString("Days"));
                    drugDetailst.setIpdno(jsonObject.getString("ipdno"));
                    drugDetailst.setTreatmentNo(jsonObject.getString("TreatmentNo"));
                    drugDetailst.setNotes(jsonObject.getString("Notes"));

                    // Date and time are taken fresh for each row, so rows parsed across a minute
                    // boundary can carry different times. yyyy-MM-dd gives a four-digit year and
                    // two-digit month and day.
                    Calendar calendar = Calendar.getInstance();
                    SimpleDateFormat df_date = new SimpleDateFormat("yyyy-MM-dd");
                    // hh is the 12-hour hour and a adds the marker, so 2:05 in the afternoon gives
                    // 02:05 PM.
                    SimpleDateFormat df_time = new SimpleDateFormat("hh:mm a");
                    String date = df_date.format(calendar.getTime());
                    String time = df_time.format(calendar.getTime());
                    drugDetailst.setDate(date);
                    drugDetailst.setTime(time);
                    // Given-by comes from the userName preference, or is empty if none is stored.
                    // InsertIndentForPatient instead reads the user through
                    // Prefrences.getUserDetails.
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                    String username = prefs.getString("userName", "");
                    drugDetailst.setGivenBy(username);
                    drugListDetailsts.add(drugDetailst);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs whether the call succeeds or throws, so the dialog is closed here as well as in
            // onPostExecute.
            progressDialog.dismiss();
        }
        return null;
    }


    @Override
    protected void onPostExecute(Void vaid) {
        super.onPostExecute(vaid);
        try {
            // The callback receives the list object even when it is empty. Any exception the
            // callback throws is printed and not passed on.
            getResultObject.getResult(drugListDetailsts);
        } catch (Exception ex) {
            ex.printStackTrace();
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
