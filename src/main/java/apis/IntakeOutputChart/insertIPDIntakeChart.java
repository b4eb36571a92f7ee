/*
 * Saves one intake and output chart entry for the current inpatient through a SOAP web service,
 * off the UI thread. onPreExecute shows a blocking progress dialog; doInBackground builds the
 * request from the patient held by the MainActivity context, the chart details object and the
 * bowel result, then stores the reply's response_msg and SrNo in fields. onPostExecute reads those
 * fields to pick a toast and to notify the callback. The fields carry state from the background
 * step to the UI step, so the task has to run through AsyncTask's own execute sequence.
 */
package apis.IntakeOutputChart;

import Fenrinia.IntakeutputChartDetails;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import bms.nursemodule.MainActivity;

import helper.Constant;
import helper.PatientDetails;

import interfaces.BooleanCallBack;
import interfaces.BooleanStringCallBack;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class insertIPDIntakeChart extends AsyncTask<Object, Object, String> {

    public final String SOAP_ACTION = "http://tempuri.org/insertIPDIntakeChart";
    public final String OPERATION_NAME = "insertIPDIntakeChart";
    /**
     * The endpoint is built from Constant.SOAP_BASE_ADDRESS when the task is constructed;
     * SOAP_ACTION has to match the operation the service exposes under that address.
     */
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=insertIPDIntakeChart";

    String result = "", para = "";
    private ProgressDialog progressDialog = null;
    private Context context;
    private String bowel_result;
    private IntakeutputChartDetails intakeutputChartDetails;
    private BooleanStringCallBack booleanCallBack;
    /**
     * Both start empty and are only overwritten when the reply parses, so after a failed call
     * onPostExecute still sees empty strings and takes the failure branch.
     */
    String response_msg = "", SrNo = "";

    public insertIPDIntakeChart(Context context, String bowel_result, IntakeutputChartDetails intakeutputChartDetails, BooleanCallBack booleanCallBack) {
    }

    /**
     * Keeps references only; nothing is sent until the task is executed, and the callback later
     * receives the serial number and the success flag.
     */
    public insertIPDIntakeChart(Context context, String bowel_result, IntakeutputChartDetails intakeutputChartDetails, BooleanStringCallBack booleanCallBack) {
        this.context = context;
        this.bowel_result = bowel_result;
        this.intakeutputChartDetails = intakeutputChartDetails;
        this.booleanCallBack = booleanCallBack;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is created on the UI thread before any work starts; being non-cancelable, it
        // stays up until onPostExecute dismisses it.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected String doInBackground(Object... arg0) {

        try {

            // The namespace and operation name must match the service, or the server will not
            // route the call.
            SoapObject request = new SoapObject("http://tempuri.org/", "insertIPDIntakeChart");

            // If the context is not a MainActivity, this cast throws. The catch below swallows it,
            // result gets a failure message and onPostExecute takes the failure branch.
            PatientDetails patientDetails = ((MainActivity) context).details;

            // Each parameter is added as a named String property in the order the addProperty
            // calls run; the names must match the service's parameter names exactly, and values
            // are passed as the getters return them.
            PropertyInfo pepatidInfo = new PropertyInfo();
            pepatidInfo.setName("pepatid");
            pepatidInfo.setValue(patientDetails.getPepatId()   );
            pepatidInfo.setType(String.class);
            request.addProperty(pepatidInfo);

            PropertyInfo ipdnoInfo = new PropertyInfo();
            ipdnoInfo.setName("ipdno");
            ipdnoInfo.setValue(patientDetails.getIpdNo()   );
            ipdnoInfo.setType(String.class);
            request.addProperty(ipdnoInfo);

            PropertyInfo nameInfo = new PropertyInfo();
            nameInfo.setName("name");
            nameInfo.setValue(patientDetails.getPatientName());
            nameInfo.setType(String.class);
            request.addProperty(nameInfo);

            PropertyInfo poraltotal = new PropertyInfo();
            poraltotal.setName("OralIntake");
            poraltotal.setValue(intakeutputChartDetails.getOralIntake() );
            poraltotal.setType(String.class);
            request.addProperty(poraltotal);

            PropertyInfo pintavenous = new PropertyInfo();
            pintavenous.setName("IntravenousIntake");
            pintavenous.setValue(intakeutputChartDetails.getIntravenousIntake());
            pintavenous.setType(String.class);
            request.addProperty(pintavenous);

            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            String currentTime1 = sdf.format(calendar.getTime());

            PropertyInfo time1Info = new PropertyInfo();
            time1Info.setName("Time1");
            time1Info.setValue(intakeutputChartDetails.getTime1());
            time1Info.setType(String.class);
            request.addProperty(time1Info);

            PropertyInfo bloodIntakeInfo = new PropertyInfo();
            bloodIntakeInfo.setName("BloodIntake");
            bloodIntakeInfo.setValue(intakeutputChartDetails.getBloodIntake());
            bloodIntakeInfo.setType(String.class);
            request.addProperty(bloodIntakeInfo);

            PropertyInfo urineOutputInfo = new PropertyInfo();
            urineOutputInfo.setName("UrineOutput");
            urineOutputInfo.setValue(intakeutputChartDetails.getUrineOutput());
            urineOutputInfo.setType(String.class);
            request.addProperty(urineOutputInfo);

            PropertyInfo pvomitoutput = new PropertyInfo();
            pvomitoutput.setName("VomitOutput");
            pvomitoutput.setValue(intakeutputChartDetails.getVomitOutput());
            pvomitoutput.setType(String.class);
            request.addProperty(pvomitoutput);

            PropertyInfo pFinancialYearId = new PropertyInfo();
            pFinancialYearId.setName("FinancialYearId");
            pFinancialYearId.setValue(patientDetails.getFinancialYearId());
            pFinancialYearId.setType(String.class);
            request.addProperty(pFinancialYearId);

            PropertyInfo pusername = new PropertyInfo();
            pusername.setName("username");
            pusername.setValue(intakeutputChartDetails.getUsername());
            pusername.setType(String.class);
            request.addProperty(pusername);

            PropertyInfo pOtherIntake = new PropertyInfo();
            pOtherIntake.setName("OtherIntake");
            pOtherIntake.setValue(intakeutputChartDetails.getOtherIntake());
            pOtherIntake.setType(String.class);
            request.addProperty(pOtherIntake);

            PropertyInfo companyidInfo = new PropertyInfo();
            companyidInfo.setName("companyid");
            // The company id comes from a static field on MainActivity, not from the patient or
            // chart objects.
            companyidInfo.setValue(MainActivity.companyId);
            companyidInfo.setType(String.class);
            request.addProperty(companyidInfo);

            PropertyInfo pOtherOutPut = new PropertyInfo();
            pOtherOutPut.setName("OtherOutput");
            pOtherOutPut.setValue(intakeutputChartDetails.getOtherOutPut());
            pOtherOutPut.setType(String.class);
            request.addProperty(pOtherOutPut);

            PropertyInfo poutputRT = new PropertyInfo();
            poutputRT.setName("outputRT");
            // The value of getRTF is sent under the parameter name outputRT.
            poutputRT.setValue(intakeutputChartDetails.getRTF());
            poutputRT.setType(String.class);
            request.addProperty(poutputRT);

            PropertyInfo prtaoutput = new PropertyInfo();
            prtaoutput.setName("RTAOutput");
            prtaoutput.setValue(intakeutputChartDetails.getRTAOutput());
            prtaoutput.setType(String.class);
            request.addProperty(prtaoutput);

            PropertyInfo pboweloutput = new PropertyInfo();
            pboweloutput.setName("Boweloutput");
            // The bowel value comes from the constructor argument rather than from the chart
            // details object.
            pboweloutput.setValue(bowel_result);
            pboweloutput.setType(String.class);
            request.addProperty(pboweloutput);

            PropertyInfo premark = new PropertyInfo();
            premark.setName("Remark");
            premark.setValue(intakeutputChartDetails.getRemark());
            premark.setType(String.class);
            request.addProperty(premark);

            PropertyInfo psrno = new PropertyInfo();
            psrno.setName("srno");
            // When the chart entry has no serial number, the SrNo field is sent instead; on a
            // fresh task that is the empty string, because SrNo is only assigned after the reply
            // arrives.
            psrno.setValue(intakeutputChartDetails.getSrno() != null ? intakeutputChartDetails.getSrno() : SrNo);
            psrno.setType(String.class);
            request.addProperty(psrno);


            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

            // With dotNet set, ksoap2 writes the parameters qualified with the request namespace,
            // which is the form ASMX services expect.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
            androidHttpTransport.call(SOAP_ACTION, envelope);

            // The reply text is expected to be a JSON object. If it holds response_msg but not
            // SrNo, getString throws after response_msg is already set. In that case the exception
            // is caught and onPostExecute still reports success, but with SrNo empty, so only
            // isTrueResult(true) is called.
            Object responseObject = envelope.getResponse();
            result = responseObject.toString();
            JSONObject jsonObj = new JSONObject(result);
            response_msg = jsonObj.getString("response_msg");

            SrNo = jsonObj.getString("SrNo");

            Log.i("#", responseObject.toString());

        } catch (Exception e) {
            e.printStackTrace();
            // The message replaces result only when no reply text was stored. If a reply arrived
            // but was not valid JSON, result keeps the raw text and the failure toast shows it.
            if (result.equals("")) result = "Intake chart could not be saved. Please try again.";
        }

        return result.toString();
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // The match is exact, so any other wording or casing from the server falls into the
        // failure branch.
        if (response_msg.equals("Record saved successfully")) {

            Toast toast = Toast.makeText(context, "Record saved successfully", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

            // The serial number is handed over before the success flag, so the caller already has
            // it when isTrueResult(true) arrives; an empty SrNo skips this call.
            if (!SrNo.equals(""))
                booleanCallBack.getString(SrNo);

            booleanCallBack.isTrueResult(true );
        } else if (response_msg.equals("Record updated successfully")) {
            Toast toast = Toast.makeText(context, "Record updated successfully", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

            if (!SrNo.equals(""))
                booleanCallBack.getString(SrNo);

            booleanCallBack.isTrueResult(true );
        } else {
            booleanCallBack.isTrueResult(false);
            // Shows the raw response text, or a failure message when the call itself failed.
            Toast.makeText(context, "" + result, Toast.LENGTH_SHORT).show();
        }
        // The dialog is dismissed only after the callbacks have run, on every branch.
        progressDialog.dismiss();
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }

}
