/*
 * Sends one nursing assessment record for the current patient to a SOAP web service on a
 * background thread, then tells a BooleanCallBack whether the server confirmed the save. The
 * constructor stores the context, the NSAssesmentOne form data and the callback. onPreExecute
 * shows a blocking dialog. doInBackground copies form fields and patient details from the hosting
 * MainActivity into named request parameters and makes the call. onPostExecute compares the reply
 * text to decide success. The reply passes between the background and UI phases through the result
 * field, and as an AsyncTask each instance can be executed only once.
 */
package apis;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import apis.nursingassesment.NursingAssessmentone.NSAssesmentOne;

import bms.nursemodule.MainActivity;

import helper.Constant;
import helper.PatientDetails;

import interfaces.BooleanCallBack;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class InsertNursingAssesment1 extends AsyncTask<Object, Object, String> {
    /**
     * SOAP_ACTION joins the same tempuri.org namespace given to the request SoapObject with
     * OPERATION_NAME, and SOAP_ADDRESS appends the service path and operation to the shared base
     * address from Constant.
     */
    public final String SOAP_ACTION = "http://tempuri.org/InsertNursingAssesment1";
    public final String OPERATION_NAME = "InsertNursingAssesment1";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=InsertNursingAssesment1";
    /**
     * Holds the server's reply text. It stays empty if anything in the call throws, and
     * onPostExecute then reports that as a failure.
     */
    String result = "";

    String para = "";
    private ProgressDialog progressDialog = null;
    private Context context;
    private NSAssesmentOne nsAssesmentOne;
    private BooleanCallBack booleanCallBack;

    public InsertNursingAssesment1(Context context, NSAssesmentOne nsAssesmentOne, BooleanCallBack booleanCallBack) {
        this.context = context;
        this.nsAssesmentOne = nsAssesmentOne;
        this.booleanCallBack = booleanCallBack;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog cannot be cancelled, so the screen stays blocked until onPostExecute
        // dismisses it, on success or failure alike.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected String doInBackground(Object... params) {

        SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAME);
        // The context must be a MainActivity whose details are already set. This cast runs before
        // the try block, so a wrong context type is not caught here.
        PatientDetails details = ((MainActivity) context).details;
        try {
            // Every parameter is added as a String-typed PropertyInfo, and the name given to
            // setName is the element name sent in the request.
            PropertyInfo info2 = new PropertyInfo();
            info2.setName("AdmittedDate");
            info2.setValue(nsAssesmentOne.getDate());
            info2.setType(String.class);
            request.addProperty(info2);

            PropertyInfo info3 = new PropertyInfo();
            info3.setName("Time1");
            info3.setValue(nsAssesmentOne.getTiem1());
            info3.setType(String.class);
            request.addProperty(info3);

            PropertyInfo info4 = new PropertyInfo();
            info4.setName("time");
            // Sent as the fixed text "6:15" on every call, whatever the form holds; the form's own
            // time goes in Time1 above.
            info4.setValue("6:15");
            info4.setType(String.class);
            request.addProperty(info4);

            PropertyInfo info8 = new PropertyInfo();
            info8.setName("pepatid");
            info8.setValue(details.getPepatId());
            info8.setType(String.class);
            request.addProperty(info8);

            PropertyInfo info10 = new PropertyInfo();
            info10.setName("LMPdate");
            info10.setValue(nsAssesmentOne.getLampdate());
            info10.setType(String.class);
            request.addProperty(info10);

            PropertyInfo info11 = new PropertyInfo();
            info11.setName("EDDdate");
            info11.setValue(nsAssesmentOne.getPregdddate());
            info11.setType(String.class);
            request.addProperty(info11);

            // Boolean form flags are sent as the lowercase strings "true" or "false", matching the
            // String type declared for every parameter. The same if/else pattern repeats for each
            // checkbox flag below.
            PropertyInfo info12 = new PropertyInfo();
            info12.setName("patient");
            if (nsAssesmentOne.isPatient()) {
                info12.setValue("true");
            } else {
                info12.setValue("false");
            }
            info12.setType(String.class);
            request.addProperty(info12);


            PropertyInfo info13 = new PropertyInfo();
            info13.setName("familymember");
            if (nsAssesmentOne.isFamilymember()) {
                info13.setValue("true");
            } else {
                info13.setValue("false");
            }
            info13.setType(String.class);
            request.addProperty(info13);

            PropertyInfo info14 = new PropertyInfo();
            info14.setName("freind");
            if (nsAssesmentOne.isFreind()) {
                info14.setValue("true");
            } else {
                info14.setValue("false");
            }
            info14.setType(String.class);
            request.addProperty(info14);

            PropertyInfo info15 = new PropertyInfo();
            info15.setName("physical");
            if (nsAssesmentOne.isPhysical()) {
                info15.setValue("true");
            } else {
                info15.setValue("false");
            }
            info15.setType(String.class);
            request.addProperty(info15);

            PropertyInfo info16 = new PropertyInfo();
            info16.setName("medicalrecord");
            if (nsAssesmentOne.isMedicalrecord()) {
                info16.setValue("true");
            } else {
                info16.setValue("false");
            }
            info16.setType(String.class);
            request.addProperty(info16);

            PropertyInfo info17 = new PropertyInfo();
            info17.setName("anyother");
            if (nsAssesmentOne.isAnyother()) {
                info17.setValue("true");
            } else {
                info17.setValue("false");
            }
            info17.setType(String.class);
            request.addProperty(info17);

            PropertyInfo info18 = new PropertyInfo();
            info18.setName("correctid");
            if (nsAssesmentOne.isCorrectid()) {
                info18.setValue("true");
            } else {
                info18.setValue("false");
            }
            info18.setType(String.class);
            request.addProperty(info18);

            PropertyInfo info19 = new PropertyInfo();
            info19.setName("roomequipment");
            if (nsAssesmentOne.isRoomequipment()) {
                info19.setValue("true");
            } else {
                info19.setValue("false");
            }
            info19.setType(String.class);
            request.addProperty(info19);

            PropertyInfo info20 = new PropertyInfo();
            info20.setName("Nursecallsystem");
            if (nsAssesmentOne.isNursecallsystem()) {
                info20.setValue("true");
            } else {
                info20.setValue("false");
            }
            info20.setType(String.class);
            request.addProperty(info20);

            PropertyInfo info21 = new PropertyInfo();
            info21.setName("visitors");
            if (nsAssesmentOne.isVisitors()) {
                info21.setValue("true");
            } else {
                info21.setValue("false");
            }
            info21.setType(String.class);
            request.addProperty(info21);

            PropertyInfo info22 = new PropertyInfo();
            info22.setName("HeadNurse");
            if (nsAssesmentOne.isHeadNurse()) {
                info22.setValue("true");
            } else {
                info22.setValue("false");
            }
            info22.setType(String.class);
            request.addProperty(info22);

            PropertyInfo info23 = new PropertyInfo();
            info23.setName("Rules");
            if (nsAssesmentOne.isRules()) {
                info23.setValue("true");
            } else {
                info23.setValue("false");
            }
            info23.setType(String.class);
            request.addProperty(info23);


            PropertyInfo info24 = new PropertyInfo();
            info24.setName("CardiacHowLong");
            info24.setValue(nsAssesmentOne.getCardiacHowLong());
            info24.setType(String.class);
            request.addProperty(info24);


            PropertyInfo info25 = new PropertyInfo();
            info25.setName("PreviousSurgery");
            info25.setValue(nsAssesmentOne.getPreviousSurgery());
            info25.setType(String.class);
            request.addProperty(info25);


            PropertyInfo info26 = new PropertyInfo();
            info26.setName("Noofchildrens");
            info26.setValue(nsAssesmentOne.getN0ofchildren());
            info26.setType(String.class);
            request.addProperty(info26);


            PropertyInfo info27 = new PropertyInfo();
            info27.setName("MajorIllness");
            info27.setValue(nsAssesmentOne.getHopanyotherillness());
            info27.setType(String.class);
            request.addProperty(info27);

            PropertyInfo info30 = new PropertyInfo();
            info30.setName("Pacemaker");
            if (nsAssesmentOne.isPacemaker()) {
                info30.setValue("true");
            } else {
                info30.setValue("false");
            }
            info30.setType(String.class);
            request.addProperty(info30);

            PropertyInfo info31 = new PropertyInfo();
            info31.setName("AnyAllergies");
            info31.setValue(nsAssesmentOne.getAnyAllergies());
            info31.setType(String.class);
            request.addProperty(info31);


            PropertyInfo info32 = new PropertyInfo();
            info32.setName("Ipdno");
            // Ipdno, pepatid and financialyearid come from the PatientDetails held by
            // MainActivity. companyid below comes from MainActivity's static companyId, so both
            // must be populated before the task runs.
            info32.setValue(details.getIpdNo());
            info32.setType(String.class);
            request.addProperty(info32);

            PropertyInfo info33 = new PropertyInfo();
            info33.setName("companyid");
            info33.setValue(MainActivity.companyId);
            info33.setType(String.class);
            request.addProperty(info33);

            PropertyInfo info34 = new PropertyInfo();
            info34.setName("financialyearid");
            info34.setValue(details.getFinancialYearId());
            info34.setType(String.class);
            request.addProperty(info34);

            PropertyInfo info35 = new PropertyInfo();
            info35.setName("pregnantEdd");
            // A fixed "11" is sent for every record, independent of the EDDdate value taken from
            // the form above.
            info35.setValue("11");
            info35.setType(String.class);
            request.addProperty(info35);

            PropertyInfo info36 = new PropertyInfo();
            info36.setName("casulity");
            // casulity, otherinstitution and clinic are always sent as "false"; only Emergency and
            // Opd below reflect the form's choices.
            info36.setValue("false");
            info36.setType(String.class);
            request.addProperty(info36);

            PropertyInfo info37 = new PropertyInfo();
            info37.setName("otherinstitution");
            info37.setValue("false");
            info37.setType(String.class);
            request.addProperty(info37);

            PropertyInfo info38 = new PropertyInfo();
            info38.setName("clinic");
            info38.setValue("false");
            info38.setType(String.class);
            request.addProperty(info38);

            PropertyInfo info39 = new PropertyInfo();
            info39.setName("Emergency");
            if (nsAssesmentOne.isEmergency()) {
                info39.setValue("true");
            } else {
                info39.setValue("false");
            }
            info39.setType(String.class);
            request.addProperty(info39);

            PropertyInfo info40 = new PropertyInfo();
            info40.setName("Opd");
            if (nsAssesmentOne.isOpd_rbtn()) {
                info40.setValue("true");
            } else {
                info40.setValue("false");
            }
            info40.setType(String.class);
            request.addProperty(info40);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // With dotNet set, ksoap2 encodes the parameters in the form an ASP.NET ASMX service
            // expects. VER11 selects SOAP 1.1 to go with the SOAPAction header passed to call().
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE aht = new HttpTransportSE(SOAP_ADDRESS);
            // This is a blocking network call, run on the background thread. Any IO error, SOAP
            // fault or parsing error jumps to the catch below and leaves result empty.
            aht.call(SOAP_ACTION, envelope);
            Object response = envelope.getResponse();
            // If getResponse returns null, toString throws, the catch swallows it, and result
            // stays "".
            result = response.toString();
            Log.i("#", response.toString());

        } catch (Exception e) {

            e.printStackTrace();
        }

        // Returns the same text as the result field; onPostExecute reads the field rather than its
        // parameter.
        return result.toString();
    }

    @Override
    protected void onPostExecute(String aVoid) {
        super.onPostExecute(aVoid);
        // Success only when the reply equals "Record updated successfully", ignoring case. For
        // example "RECORD UPDATED SUCCESSFULLY" gives true and a toast of the reply, while ""
        // after a failed call, or any other text, gives false with no toast.
        if(result.equalsIgnoreCase("Record updated successfully")){
            booleanCallBack.isTrueResult(true);
            Toast.makeText(context,""+result,Toast.LENGTH_SHORT).show();
        }
        else {
            booleanCallBack.isTrueResult(false);
        }
        // The dialog is dismissed only after the callback returns, so work the callback does still
        // happens behind the blocking dialog.
        progressDialog.dismiss();

    }

    @Override
    protected void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }
}
