/*
 * Sends one procedure entry for the current patient to the insertprocedure SOAP operation and
 * reports the outcome to the caller. The constructor takes the context, a pojo with quantity,
 * award, shortfall and nurse flag, the chosen doctor and procedure, and a BooleanCallBack. Once
 * the task is executed, onPreExecute shows a blocking progress dialog. doInBackground builds and
 * posts the request from MainActivity's patient details and the stored user name. onPostExecute
 * dismisses the dialog, calls the callback with true or false and shows a toast. The context
 * passed in must be a MainActivity.
 */
package apis.procedure;

import Fenrinia.Doctorlistprocedure;
import Fenrinia.Insertprocedurepojo;
import Fenrinia.ProcedureDetals;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import bms.nursemodule.MainActivity;

import helper.Constant;
import helper.PatientDetails;

import interfaces.BooleanCallBack;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class insertprocedure extends AsyncTask<Object, Object, String> {

    public final String SOAP_ACTION = "http://tempuri.org/insertprocedure";
    public final String OPERATION_NAME = "insertprocedure";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS+"/NurseModuleWSCId.asmx?op=insertprocedure";
    /**
     * Holds the server reply, or the failure message set in doInBackground; onPostExecute reads
     * this field rather than its parameter, though both carry the same text because doInBackground
     * returns it.
     */
    String result = "";
    String para = "";
    private ProgressDialog progressDialog= null;
    private String Syssupine;
    private BooleanCallBack booleanCallBack;
    private Insertprocedurepojo insertprocedurepojo;
    private Context context;
    private Doctorlistprocedure doctorlistprocedure;
    private ProcedureDetals procedureDetalsItem;

    /**
     * Only stores the references; nothing is read from them until doInBackground runs, so the
     * values the objects hold at that point are the ones that get sent.
     */
    public insertprocedure(Context context, Insertprocedurepojo insertprocedurepojo, Doctorlistprocedure doctorlistprocedure, ProcedureDetals procedureDetalsItem, BooleanCallBack booleanCallBack) {
        this.booleanCallBack=booleanCallBack;
        this.insertprocedurepojo=insertprocedurepojo;
        this.context=context;
        this.doctorlistprocedure=doctorlistprocedure;
        this.procedureDetalsItem=procedureDetalsItem;
    }

    @Override
    protected String doInBackground(Object... objects) {

        SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAME);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // The cast requires the context to be a MainActivity; it sits outside both try blocks, so
        // any other Context makes the background step throw ClassCastException.
        PatientDetails patientDetails = ((MainActivity) context).details;
        try
        {

            // If any getter here throws, for example on a null argument object, the catch only
            // prints it and the request is still sent with just the properties added before the
            // failure.
            try {
                PropertyInfo p1 = new PropertyInfo();
                p1.setName("Pepatid");
                p1.setValue(patientDetails.getPepatId());
                p1.setType(String.class);
                request.addProperty(p1);

                PropertyInfo p2 = new PropertyInfo();
                p2.setName("IpdNo");
                p2.setValue(patientDetails.getIpdNo());
                p2.setType(String.class);
                request.addProperty(p2);

                PropertyInfo p8 = new PropertyInfo();
                p8.setName("compnyid");
                p8.setValue(MainActivity.companyId);
                p8.setType(String.class);
                request.addProperty(p8);

                PropertyInfo p3 = new PropertyInfo();
                p3.setName("username");
                // Falls back to an empty user name when nothing is stored under userName.
                p3.setValue(sp.getString("userName", ""));
                p3.setType(String.class);
                request.addProperty(p3);

                PropertyInfo p4 = new PropertyInfo();
                p4.setName("financialid");
                p4.setValue(patientDetails.getFinancialYearId());
                p4.setType(String.class);
                request.addProperty(p4);

                PropertyInfo p5 = new PropertyInfo();
                p5.setName("procedureno");
                p5.setValue(procedureDetalsItem.getBPid());
                p5.setType(String.class);
                request.addProperty(p5);



                PropertyInfo p6 = new PropertyInfo();
                p6.setName("qty");
                p6.setValue(insertprocedurepojo.getQty());
                p6.setType(String.class);
                request.addProperty(p6);

                PropertyInfo p7 = new PropertyInfo();
                p7.setName("doctorno");
                p7.setValue(doctorlistprocedure.getPno());
                p7.setType(String.class);
                request.addProperty(p7);


                PropertyInfo p9 = new PropertyInfo();
                p9.setName("award");
                p9.setValue(insertprocedurepojo.getAward());
                p9.setType(String.class);
                request.addProperty(p9);


                PropertyInfo p10 = new PropertyInfo();
                p10.setName("shortfall");
                p10.setValue(insertprocedurepojo.getShortFall());
                p10.setType(String.class);
                request.addProperty(p10);

                PropertyInfo p11 = new PropertyInfo();
                p11.setName("isnurse");
                // The boolean is sent as the text true or false because every property in this
                // request is typed as String.
                if(insertprocedurepojo.isnurse()){
                    p11.setValue("true");
                }else{
                    p11.setValue("false");
                }
                p11.setType(String.class);
                request.addProperty(p11);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        finally
        {

        }

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        // dotNet makes ksoap2 serialise the request in the form expected by the ASMX (.NET)
        // endpoint at SOAP_ADDRESS.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
        try {
            // Invoke web service
            httpTransport.call(SOAP_ACTION, envelope);
            // Get the response
            Object response = envelope.getResponse();
            // On any transport failure or null response, the catch puts a failure message in
            // result. The caller gets that instead of an exception.
            result = response.toString();
            Log.i("#", response.toString());
        } catch (Exception e) {
            e.printStackTrace();
            result = "Procedure could not be saved. Please try again.";
        }
        return result.toString();
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread before doInBackground; the dialog cannot be cancelled, so it
        // blocks the screen until onPostExecute dismisses it.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait");
        progressDialog.setCancelable(false);
        progressDialog.show();

    }
    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        progressDialog.dismiss();
        // Success is recognised only by this exact server message, ignoring case. Any other text
        // counts as failure and is shown as the toast, including the failure message after a
        // failed call.
        if(result.equalsIgnoreCase("Record inserted successfully")){
            booleanCallBack.isTrueResult(true);
            // The toast wording is local and differs from the server's success message matched
            // above.
            Toast.makeText(context, "Record saved successfully", Toast.LENGTH_SHORT).show();
        }else{
            booleanCallBack.isTrueResult(false);
            // Shows the server's reply or the failure message unchanged, so the user sees whatever
            // text the service returned when it did not confirm the insert.
            Toast.makeText(context, ""+result, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }
}
