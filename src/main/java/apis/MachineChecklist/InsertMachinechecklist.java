/*
 * Sends one dialysis machine checklist to a SOAP web service on a background thread and reports
 * whether the record was inserted or updated. onPreExecute shows a blocking progress dialog.
 * doInBackground builds the request from three sources: the current patient held by the hosting
 * MainActivity, the saved preferences and the checklist object. It then parses the JSON reply into
 * SrNo and Message. onPostExecute reads those two fields, shows a toast, passes any returned
 * serial number to the callback, signals success or failure and dismisses the dialog.
 */
package apis.MachineChecklist;

import Fenrinia.Machinechecklistpojo;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import bms.nursemodule.MainActivity;

import helper.Constant;
import helper.PatientDetails;

import interfaces.BooleanStringCallBack;

import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class InsertMachinechecklist extends AsyncTask<Object, Object, String> {


    /**
     * The action, operation name and address must all name the same service method; the address is
     * appended to the shared base address.
     */
    public final String SOAP_ACTION = "http://tempuri.org/InsertDialysisMachine";
    public final String OPERATION_NAME = "InsertDialysisMachine";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS+ "/NurseModuleWSCId.asmx?op=InsertDialysisMachine";
    /**
     * Raw reply text; it stays empty if the call fails before a reply arrives.
     */
    String result = "";
    String para = "";
    private ProgressDialog progressDialog = null;
    private Context context;
    private Machinechecklistpojo machinechecklistpojo;
    /**
     * Both are set only from reply keys that are present and otherwise stay empty, which
     * onPostExecute treats as failure.
     */
    private String SrNo = "",Message = "";
    private BooleanStringCallBack booleanCallBack;

    public InsertMachinechecklist(Context context, Machinechecklistpojo machinechecklistpojo, BooleanStringCallBack booleanCallBack) {
        this.context = context;
        this.machinechecklistpojo = machinechecklistpojo;
        this.booleanCallBack = booleanCallBack;
    }

    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog cannot be cancelled, so the screen stays blocked until onPostExecute
        // dismisses it.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait");
        progressDialog.setCancelable(false);
        progressDialog.show();

    }

    @Override
    protected String doInBackground(Object... params) {

        SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAME);


        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // This cast sits outside the try block, so a context that is not a MainActivity ends the
        // task with an exception rather than a failure callback.
        PatientDetails patientDetails = ((MainActivity)context).details;

        // Each value is sent as a string-typed named property, and each name must match a
        // parameter of the service method.
        PropertyInfo pepatid = new PropertyInfo();
        pepatid.setName("Pepatid");
        pepatid.setValue(patientDetails.getPepatId());
        pepatid.setType(String.class);
        request.addProperty(pepatid);

        PropertyInfo ipdno = new PropertyInfo();
        ipdno.setName("IpdNo");
        ipdno.setValue(patientDetails.getIpdNo());
        ipdno.setType(String.class);
        request.addProperty(ipdno);

        PropertyInfo autoTest = new PropertyInfo();
        autoTest.setName("AutoTest");
        autoTest.setValue(machinechecklistpojo.getAutotest());
        autoTest.setType(String.class);
        request.addProperty(autoTest);

        PropertyInfo alarmTest = new PropertyInfo();
        alarmTest.setName("AlarmTest");
        alarmTest.setValue(machinechecklistpojo.getAlarmtest());
        alarmTest.setType(String.class);
        request.addProperty(alarmTest);

        PropertyInfo NSClamped = new PropertyInfo();
        NSClamped.setName("NSClamped");
        NSClamped.setValue(machinechecklistpojo.getClampset());
        NSClamped.setType(String.class);
        request.addProperty(NSClamped);

        PropertyInfo HepPumpOpen = new PropertyInfo();
        HepPumpOpen.setName("HepPumpOpen");
        HepPumpOpen.setValue(machinechecklistpojo.getHeappumpopen());
        HepPumpOpen.setType(String.class);
        request.addProperty(HepPumpOpen);

        PropertyInfo AlarmIndicatorGreen = new PropertyInfo();
        AlarmIndicatorGreen.setName("AlarmIndicatorGreen");
        AlarmIndicatorGreen.setValue(machinechecklistpojo.getAlarmindicator());
        AlarmIndicatorGreen.setType(String.class);
        request.addProperty(AlarmIndicatorGreen);

        PropertyInfo COND = new PropertyInfo();
        COND.setName("COND");
        COND.setValue(machinechecklistpojo.getMeterreadingcondition());
        COND.setType(String.class);
        request.addProperty(COND);

        PropertyInfo TEMP = new PropertyInfo();
        TEMP.setName("Temp");
        TEMP.setValue(machinechecklistpojo.getTemperature());
        TEMP.setType(String.class);
        request.addProperty(TEMP);

        PropertyInfo compantid = new PropertyInfo();
        compantid.setName("companyid");
        // Missing preferences fall back to "0" for the company id and "" for the user name.
        compantid.setValue(sharedPreferences.getString("companyId","0"));
        compantid.setType(String.class);
        request.addProperty(compantid);

        PropertyInfo username = new PropertyInfo();
        username.setName("username");
        username.setValue(sharedPreferences.getString("userName",""));
        username.setType(String.class);
        request.addProperty(username);

        PropertyInfo financialid = new PropertyInfo();
        financialid.setName("financialid");
        financialid.setValue(patientDetails.getFinancialYearId());
        financialid.setType(String.class);
        request.addProperty(financialid);

        PropertyInfo srno = new PropertyInfo();
        srno.setName("srno");
        // A checklist with no M_Id sends an empty srno, and the reply's Message then says whether
        // the service inserted or updated the record.
        srno.setValue(machinechecklistpojo.getM_Id()!=null?machinechecklistpojo.getM_Id():"");
        srno.setType(String.class);
        request.addProperty(srno);


        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // With dotNet set, ksoap2 encodes the request in the form .NET web services expect.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE transportSE = new HttpTransportSE(SOAP_ADDRESS);
        try {
            transportSE.call(SOAP_ACTION, envelope);
            Object sa = envelope.getResponse();
            result = sa.toString();
            // A reply that is not a JSON object throws here and is caught below. In that case
            // result keeps the raw text while SrNo and Message stay empty.
            JSONObject jsonObject = new JSONObject(result);
            if(jsonObject.has("SrNo"))
                SrNo = jsonObject.getString("SrNo");
            if(jsonObject.has("Message"))
                Message = jsonObject.getString("Message");
            Log.i("#", sa.toString());
        } catch (Exception ex) {
            // Transport and parse errors are only logged; the callback still runs in onPostExecute
            // and reports false.
            ex.printStackTrace();
        }
        return result.toString();
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Worked case: the reply {"SrNo":"12","Message":"Record inserted successfully"} shows the
        // toast, calls getString("12") and then isTrueResult(true). The insert text must match
        // exactly, while the update text below ignores case. Any other Message, including an empty
        // one, gives false.
        if (Message.equals("Record inserted successfully"))
        {
            Toast toast = Toast.makeText(context, "Record Saved successfully", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            if(!SrNo.equals(""))
            {
                // The serial number is delivered before the success flag, so the caller already
                // holds it when it acts on success.
                booleanCallBack.getString(SrNo);
            }
            booleanCallBack.isTrueResult(true);
        }
        else if (Message.equalsIgnoreCase("Record updated successfully"))
        {
            Toast toast = Toast.makeText(context, "Record updated successfully", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            if(!SrNo.equals(""))
            {
                booleanCallBack.getString(SrNo);
            }
            booleanCallBack.isTrueResult(true);
        }
        else
        {
            booleanCallBack.isTrueResult(false);
        }

        // Dismissal comes after the callbacks, so the dialog stays up while they run.
        progressDialog.dismiss();
    }

    @Override
    protected void onProgressUpdate(Object... progress) {
        super.onProgressUpdate(progress);
    }

}
