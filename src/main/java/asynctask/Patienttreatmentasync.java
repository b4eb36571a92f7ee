/*
 * Fetches a patient's treatment records for a date range from the GetTreatmentDetails SOAP
 * operation and returns them through a GetFragmentData callback. doInBackground reads the patient
 * from MainActivity's details field and the company id from default preferences, then sends them
 * with the two date strings given to the constructor. The JSON array reply becomes
 * Patienttreatmentbeen objects in a field list. onPostExecute treats a still non-empty result as
 * success, calls the callback, then dismisses the progress dialog shown in onPreExecute.
 */
package asynctask;

import Fenrinia.Patienttreatmentbeen;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;

import bms.nursemodule.MainActivity;

import helper.Constant;
import helper.PatientDetails;

import interfaces.GetFragmentData;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class Patienttreatmentasync extends AsyncTask<String,Void,String> {
    public final String SOAP_ACTION = "http://tempuri.org/GetTreatmentDetails";
    public final String OPERATION_NAME = "GetTreatmentDetails";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS+"/NurseModuleWSCId.asmx?op=GetTreatmentDetails";
    /**
     * This field holds the record currently being filled; a new instance is created for each array
     * element before it is added to the list.
     */
    Patienttreatmentbeen patienttreatmentbeen;
    String result = "";
    String para = "";
    /**
     * The list is built in doInBackground and passed whole to getResult.
     */
    ArrayList<Patienttreatmentbeen> patienttreatmentbeens = new ArrayList<>();
    private ProgressDialog progressDialog = null;
    private Context context;
    private String fromdate,dateto;
    private GetFragmentData getFragmentData;

    public Patienttreatmentasync(Context context, String fromdate, String dateto,  GetFragmentData getFragmentData) {
        this.context = context;
        this.fromdate = fromdate;
        this.dateto = dateto;
        this.getFragmentData = getFragmentData;
    }

    @Override
    protected String doInBackground(String... params) {
        SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAME);
        PropertyInfo pi = null;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The context must be a MainActivity for this cast; the patient's pepatid becomes the
        // first request property.
        PatientDetails details = ((MainActivity)context).details;
        pi = new PropertyInfo();
        pi.setName("Pepatid");
        pi.setValue(details.getPepatId());
        pi.setType(String.class);
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.setName("companyid");
        // If no companyId preference is stored, the string "0" is sent.
        pi.setValue(preferences.getString("companyId","0"));
        pi.setType(String.class);
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.setName("fromdate");
        // Both dates are passed through as given strings; no format is checked here.
        pi.setValue(fromdate);
        pi.setType(String.class);
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.setName("todate");
        pi.setValue(dateto);
        pi.setType(String.class);
        request.addProperty(pi);


        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
        try {
            // If the call throws, result keeps its initial empty value, so onPostExecute reports
            // failure.
            httpTransport.call(SOAP_ACTION, envelope);
            Object response = envelope.getResponse();
            result = response.toString();
            Log.i("#", response.toString());

            try
            {


                // Each element must carry all eleven keys below. A missing key stops the loop and
                // the load is reported as failed.
                JSONArray jArray = new JSONArray(result);
                for(int i=0;i<jArray.length();i++) {
                    patienttreatmentbeen = new Patienttreatmentbeen();
                    JSONObject json_data = jArray.getJSONObject(i);
                    String name = json_data.getString("Name").toString();
                    patienttreatmentbeen.setName(name);

                    String pepatid = json_data.getString("PepatId").toString();
                    patienttreatmentbeen.setPepatid(pepatid);

                    String opd = json_data.getString("OPD").toString();
                    patienttreatmentbeen.setOpd(opd);

                    String ipd = json_data.getString("IPD").toString();
                    patienttreatmentbeen.setIpd(ipd);

                    String companyid = json_data.getString("companyid").toString();
                    patienttreatmentbeen.setComponyid(companyid);

                    String drugflag = json_data.getString("Drug_flag").toString();
                    patienttreatmentbeen.setDrugflag(drugflag);

                    String financialyearid = json_data.getString("FinancialYearId").toString();
                    patienttreatmentbeen.setFinincialyearid(financialyearid);

                    String transactionid = json_data.getString("TransactionId").toString();
                    patienttreatmentbeen.setTransactionid(transactionid);

                    String hivno = json_data.getString("HivNo").toString();
                    patienttreatmentbeen.setHivno(hivno);

                    String clinicno = json_data.getString("ClinicNo").toString();
                    patienttreatmentbeen.setClinicno(clinicno);

                    String nflag = json_data.getString("Nflag").toString();
                    patienttreatmentbeen.setNflag(nflag);
                    patienttreatmentbeens.add(patienttreatmentbeen);
                }
            }catch(Exception e)
            {
                e.printStackTrace();
                // Clearing result turns a parse failure into a failed load; records already added
                // stay in the list, but getResult is not called.
                result = "";
            }
        } catch (SoapFault soapFault) {
            // SOAP faults, XML parse errors and I/O errors are only printed; none of them changes
            // result, which therefore stays empty.
            soapFault.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // para is never assigned, so the return value is always empty; the outcome travels through
        // result and the list.
        return para;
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
    protected void onPostExecute(String lD) {
        super.onPostExecute(lD);

        // Success means any non-empty reply that parsed in full, even one with zero records.
        // getResult may therefore receive an empty list.
        if (!result.equalsIgnoreCase("")) {
            getFragmentData.getResult(patienttreatmentbeens);
            getFragmentData.isTrueResult(true);
        }
        else{
            getFragmentData.isTrueResult(false);
        }
        // The dialog is dismissed in both branches, after the callback has run.
        progressDialog.dismiss();
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }


}
