/*
 * Loads every intake-output chart row for the current patient from a SOAP service in the
 * background and hands them as a list to a GetResultObject listener. A progress dialog that cannot
 * be cancelled shows from onPreExecute until the work ends. The patient id, IPD number and
 * financial year come from the MainActivity that the context must be. The reply is read as a JSON
 * array, each object becomes an IntakeutputChartDetails, and onPostExecute passes the collected
 * list on.
 */
package apis.IntakeOutputChart;

import Fenrinia.IntakeutputChartDetails;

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

public class GetIntakechart extends AsyncTask<Void, Void, Void> {

    public final String SOAP_ACTION = "http://tempuri.org/GetIntakechart";
    public final String OPERATION_NAME = "GetIntakechart";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=GetIntakechart";
    /**
     * result is set only when the call itself fails; para is not used.
     */
    String result = "", para = "";
    /**
     * Starts empty in the constructor, is filled in doInBackground and is handed over in
     * onPostExecute.
     */
    private ArrayList<IntakeutputChartDetails> intakeutputChartDetailses;
    private ProgressDialog progressDialog = null;

    private Context mActivity;

    private GetResultObject getResultObject;


    public GetIntakechart(Context mActivity, GetResultObject getResultObject) {
        intakeutputChartDetailses = new ArrayList<>();
        this.mActivity = mActivity;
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

        //to init request

        SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAME);

        PreferenceManager.getDefaultSharedPreferences(mActivity);

        PatientDetails details = ((MainActivity) mActivity).details;


        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("Pepatid");
        pi2.setValue(details.getPepatId());
        pi2.setType(String.class);
        request.addProperty(pi2);

        PropertyInfo pi3 = new PropertyInfo();
        pi3.setName("ipdno");
        pi3.setValue(details.getIpdNo());
        pi3.setType(String.class);
        request.addProperty(pi3);

        PropertyInfo pi4 = new PropertyInfo();
        pi4.setName("financialyearid");
        pi4.setValue(details.getFinancialYearId());
        // Unlike the other two parameters, the financial year is declared as an Integer.
        pi4.setType(Integer.class);
        request.addProperty(pi4);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);

        try {
            androidHttpTransport.call(SOAP_ACTION, envelope);
            Object response = envelope.getResponse();
            String responseText = response.toString();
            Log.i("#", response.toString());
            try {
                // The inner catch handles a reply that is not a JSON array, and also any object
                // that lacks one of the keys read below. Rows parsed before the failing one stay
                // in the list, and result stays empty.
                JSONArray jsonArray = new JSONArray(responseText);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    IntakeutputChartDetails iochd = new IntakeutputChartDetails();

                    iochd.setDTime(object.getString("DTime"));
                    iochd.setTime1(object.getString("Time1"));
                    iochd.setOralIntake(object.getString("OralIntake"));
                    iochd.setIntravenousIntake(object.getString("IntravenousIntake"));
                    iochd.setBloodIntake(object.getString("BloodIntake"));
                    iochd.setOtherIntake(object.getString("OtherIntake"));
                    // The server key OutputRT is stored through setRTF, which is what the edit
                    // form reads to fill its RTF field.
                    iochd.setRTF(object.getString("OutputRT"));
                    iochd.setVomitOutput(object.getString("VomitOutput"));
                    iochd.setUrineOutput(object.getString("UrineOutput"));
                    iochd.setRTAOutput(object.getString("RTAOutput"));
                    iochd.setOtherOutPut(object.getString("OtherOutPut"));
                    iochd.setBoweloutput(object.getString("Boweloutput"));
                    iochd.setSrno(object.getString("srno"));
                    iochd.setRemark(object.getString("Remark"));
                    iochd.setIntake(object.getString("Intake"));
                    iochd.setOutput(object.getString("Output"));
                    iochd.setBalance(object.getString("Balance"));
                    iochd.setUsername(object.getString("username"));

                    intakeutputChartDetailses.add(iochd);
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = "Unable to load intake output chart";
        } finally {
            // The dialog is dismissed here as soon as the work ends, whether or not it succeeded.
            progressDialog.dismiss();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        try {
            // Also an empty list is handed on, so the page attaches its adapter and a first entry
            // shows. An empty list means either no rows exist or the call or parsing failed. Both
            // cases also show a short toast: the reply, or an error message if the call failed.
            getResultObject.getResult(intakeutputChartDetailses);
            if (intakeutputChartDetailses.size() == 0) {
                Toast.makeText(mActivity, result + "", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The dialog is dismissed again whether or not the listener throws.
            progressDialog.dismiss();
        }
        System.out.println("onPostExecute");
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);

    }
}
