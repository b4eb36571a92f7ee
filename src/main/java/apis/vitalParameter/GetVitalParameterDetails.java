/*
 * Loads the vital-parameter history of one patient from the GetVitalParameter SOAP operation and
 * hands the parsed rows to a GetResultObject callback. onPreExecute shows a non-cancelable
 * progress dialog. doInBackground sends the patient id, company id, financial year id and IPD
 * number, then parses the JSON array reply into VitalParameterDetails objects kept in a list
 * field. onPostExecute either passes that list to the callback or toasts the result text. The
 * background and UI steps share state through the list and result fields rather than the return
 * value, which is always null.
 */
package apis.vitalParameter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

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

public class GetVitalParameterDetails extends AsyncTask<String, Void, String> {

    public final String SOAP_ACTION = "http://tempuri.org/GetVitalParameter";
    public final String OPERATION_NAME = "GetVitalParameter";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS+"/NurseModuleWSCId.asmx?op=GetVitalParameter";
    String result = "";
    String para = "";
    private ProgressDialog progressDialog = null;
    private Activity mActivity;
    private PatientDetails patientDetails;
    private GetResultObject getResultObject;
    /**
     * Each task instance starts with an empty list, and AsyncTask lets an instance run only once,
     * so the list never mixes rows from two loads.
     */
    private ArrayList<VitalParameterDetails> vitalParameterDetailses=new ArrayList<VitalParameterDetails>();

    public GetVitalParameterDetails(Activity mActivity, PatientDetails patientDetails, GetResultObject getResultObject) {
        this.mActivity=mActivity;
        this.patientDetails=patientDetails;
        this.getResultObject=getResultObject;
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
    protected String doInBackground(String... strings) {
        SoapObject request = new SoapObject("http://tempuri.org/",OPERATION_NAME);
        PropertyInfo p1 = new PropertyInfo();
        p1.setName("PepatId");
        p1.setValue(patientDetails.getPepatId());
        p1.setType(String.class);
        request.addProperty(p1);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mActivity);



        PropertyInfo p6 = new PropertyInfo();
        p6.setName("companyid");
        // The company id comes from default shared preferences, with 0 as the fallback when none
        // is stored.
        p6.setValue(sp.getString("companyId", "0"));
        p6.setType(String.class);
        request.addProperty(p6);


        PropertyInfo p3 = new PropertyInfo();
        p3.setName("FinacialId");
        p3.setValue(patientDetails.getFinancialYearId());
        p3.setType(String.class);
        request.addProperty(p3);

        PropertyInfo p4 = new PropertyInfo();
        p4.setName("IpdNo");
        p4.setValue(patientDetails.getIpdNo());
        p4.setType(String.class);
        request.addProperty(p4);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
        try {
            // Invoke web service
            httpTransport.call(SOAP_ACTION, envelope);
            // Get the response
            Object response = envelope.getResponse();
            // A null response makes toString throw, which the outer catch turns into the failure
            // message.
            result = response.toString();
            Log.i("#", response.toString());

            try
            {
                // The reply is expected to be a JSON array of row objects; for example, [] parses
                // to no rows, the list stays empty and onPostExecute toasts the raw text [].
                JSONArray json_data = new JSONArray(result);
                for(int i=0;i<json_data.length();i++) {
                    JSONObject row_data = json_data.getJSONObject(i);

                    VitalParameterDetails vitalParameterDetails=new VitalParameterDetails();
                    // getString throws JSONException when a key is missing, which ends the loop;
                    // rows parsed before that stay in the list.
                    vitalParameterDetails.setPulse(row_data.getString("pulse"));
                    vitalParameterDetails.setSyssupine(row_data.getString("syssupine"));
                    vitalParameterDetails.setSyssitting(row_data.getString("syssitting"));
                    vitalParameterDetails.setDiasupine( row_data.getString("diasupine"));
                    vitalParameterDetails.setDiasitting(row_data.getString("diasitting"));
                    vitalParameterDetails.setResprate(row_data.getString("resprate"));
                    vitalParameterDetails.setHeight(row_data.getString("height"));
                    vitalParameterDetails.setWeight(row_data.getString("weight"));
                    vitalParameterDetails.setBmi(row_data.getString("bmi"));
                    vitalParameterDetails.setTemp(row_data.getString("temp"));
                    vitalParameterDetails.setDate(row_data.getString("date"));

                    vitalParameterDetailses.add(vitalParameterDetails);
                }


            }
            catch(JSONException e){
                // A parse failure is only printed: result keeps the raw server text, so if no rows
                // were parsed that text is what the toast shows.
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
            result = "Unable to load vital parameters";
        }
        finally
        {
            progressDialog.dismiss();
        }
        // The return value is unused; onPostExecute works from the list and result fields instead.
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        try{
            // Any parsed rows, even a partial set left by a parse error, go to the callback; only
            // an empty list leads to the toast.
            if(vitalParameterDetailses.size()>0){
                getResultObject.getResult(vitalParameterDetailses);
            }else{
                Toast.makeText(mActivity, ""+result, Toast.LENGTH_SHORT).show();
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally {
            progressDialog.dismiss();
        }
        System.out.println("onPostExecute");
    }
    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }
}
