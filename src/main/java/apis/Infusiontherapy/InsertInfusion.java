/*
 * Sends one infusion therapy entry for the current patient to the InsertInfusion SOAP operation
 * and reports the outcome through a BooleanCallBack. onPreExecute shows a progress dialog that the
 * user cannot cancel. doInBackground builds the request from MainActivity's patient details, the
 * stored user name, the static company id and the passed detail objects, then stores the service
 * reply in the result field. onPostExecute reads that field, not its String argument, to choose
 * success or failure. It then calls the callback, shows a toast and closes the dialog; like any
 * AsyncTask, each instance can be executed only once.
 */
package apis.Infusiontherapy;

import Fenrinia.DrugListDetailst;
import Fenrinia.IVFluidDetails;
import Fenrinia.InfusionTheropyDetails;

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

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class InsertInfusion extends AsyncTask<Object, Object, String> {
    public final String SOAP_ACTION = "http://tempuri.org/InsertInfusion";
    public final String OPERATION_NAME = "InsertInfusion";
    /**
     * The operation name is appended as a query parameter to the service base address, so
     * SOAP_ACTION, OPERATION_NAME and this address all name the same operation.
     */
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=" + "InsertInfusion";

    /**
     * Written by doInBackground and read by onPostExecute; after the call it holds either the
     * reply text or the failure message set in the catch.
     */
    String result = "";
    /**
     * Returned unchanged by doInBackground, so the argument onPostExecute receives is always ""
     * and the outcome travels through result instead.
     */
    String para = "";
    private ProgressDialog progressDialog = null;
    private Context context;
    private InfusionTheropyDetails infusionpojo;
    private DrugListDetailst drugname;
    private IVFluidDetails ivfluidname;
    private BooleanCallBack booleanCallBack;

    /**
     * context must be a MainActivity because doInBackground casts it to read the patient details;
     * drugname and ivfluidname may be null, which the request building tolerates.
     */
    public InsertInfusion(Context context, InfusionTheropyDetails infusionpojo, DrugListDetailst drugname, IVFluidDetails ivfluidname, BooleanCallBack booleanCallBack) {
        this.context = context;
        this.infusionpojo = infusionpojo;
        this.drugname = drugname;
        this.ivfluidname = ivfluidname;
        this.booleanCallBack = booleanCallBack;
    }

    @Override
    protected String doInBackground(Object... arg) {
        SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAME);
        SharedPreferences mSharedPreference = PreferenceManager.getDefaultSharedPreferences(context);

        // A context that is not a MainActivity throws ClassCastException here, outside any try
        // block, before any request is sent.
        PatientDetails details = ((MainActivity) context).details;
        PropertyInfo pepatid = new PropertyInfo();
        pepatid.setName("pepatid");
        pepatid.setValue(details.getPepatId());
        pepatid.setType(String.class);
        request.addProperty(pepatid);

        // ipdno
        PropertyInfo ipdNo = new PropertyInfo();
        ipdNo.setName("ipdno");
        ipdNo.setValue(details.getIpdNo());
        ipdNo.setType(String.class);
        request.addProperty(ipdNo);

        // nurse
        PropertyInfo nurse = new PropertyInfo();
        nurse.setName("nurse");
        // The nurse and username parameters both carry the same "userName" preference value, or ""
        // when none is stored.
        nurse.setValue(mSharedPreference.getString("userName", ""));
        nurse.setType(String.class);
        request.addProperty(nurse);

        // InfThdate
        PropertyInfo InfThdate = new PropertyInfo();
        InfThdate.setName("InfThdate");
        InfThdate.setValue(infusionpojo.getInfThDate());
        InfThdate.setType(String.class);
        request.addProperty(InfThdate);

        // starttime
        PropertyInfo starttime = new PropertyInfo();
        starttime.setName("starttime");
        starttime.setValue(infusionpojo.getStarttime());
        starttime.setType(String.class);
        request.addProperty(starttime);

        // stoptime
        PropertyInfo stoptime = new PropertyInfo();
        stoptime.setName("stoptime");
        stoptime.setValue(infusionpojo.getStoptime());
        stoptime.setType(String.class);
        request.addProperty(stoptime);

        // financialyearid
        PropertyInfo financialyearid = new PropertyInfo();
        financialyearid.setName("Financialyearid");
        financialyearid.setValue(details.getFinancialYearId());
        financialyearid.setType(String.class);
        request.addProperty(financialyearid);
        //username
        PropertyInfo username = new PropertyInfo();
        username.setName("username");
        username.setValue(mSharedPreference.getString("userName", ""));
        username.setType(String.class);
        request.addProperty(username);

        //company id
        PropertyInfo companyid = new PropertyInfo();
        companyid.setName("companyid");
        // The company id comes from MainActivity's static field rather than from shared
        // preferences.
        companyid.setValue(MainActivity.companyId);
        companyid.setType(String.class);
        request.addProperty(companyid);

        // drug name
        PropertyInfo drugnameInfo = new PropertyInfo();
        drugnameInfo.setName("drugname");
        // A null drugname throws NullPointerException inside this try; it is printed and the
        // property is still added, only without a value set here. The IV fluid parameter below is
        // handled the same way.
        try {
            drugnameInfo.setValue(this.drugname.getDrugName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        drugnameInfo.setType(String.class);
        request.addProperty(drugnameInfo);
        // iv fluids

        PropertyInfo ivfluid = new PropertyInfo();
        ivfluid.setName("ivfluidname");
        try {
            ivfluid.setValue(this.ivfluidname.getIVDrugName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ivfluid.setType(String.class);
        request.addProperty(ivfluid);


        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
        // dotNet set to true makes ksoap2 write the parameters in the form an ASP.NET .asmx
        // service reads.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE transport = new HttpTransportSE(SOAP_ADDRESS);
        try {
            transport.call(SOAP_ACTION, envelope);
            Object response = envelope.getResponse();
            // If the call or getResponse throws, the catch puts a failure message in result.
            // onPostExecute then takes that as a failed insert.
            result = response.toString();
            // Reached only when the reply is non-null; a null reply throws on the toString above
            // and lands in the catch.
            Log.i("#", response.toString());
        } catch (Exception exception) {
            exception.printStackTrace();
            result = "Infusion could not be saved. Please try again.";
        }

        return para;
    }

    /**
     * Runs on the UI thread before doInBackground; the dialog is not cancelable, so it stays up
     * until onPostExecute dismisses it.
     */
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // Success is recognised only by this exact reply text, ignoring case. Any other reply is
        // shown as is and reported false. A failed call shows the catch's failure message.
        if (result.equalsIgnoreCase("Record inserted successfully")) {
            if (result.equalsIgnoreCase("Record inserted successfully")) {
                booleanCallBack.isTrueResult(true);
                Toast.makeText(context, "Record Saved successfully", Toast.LENGTH_SHORT).show();
            } else {
                booleanCallBack.isTrueResult(false);
                Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
            }
        } else {
            booleanCallBack.isTrueResult(false);
            Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
        }
        // The dialog is closed only after the callback has run and the toast has been shown.
        progressDialog.dismiss();
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }
}
