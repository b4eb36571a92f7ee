/*
 * Sends an admission form for the current patient to the InsertBirthRegister SOAP operation and
 * reports success through BooleanCallBack. The form covers floor, room, bed, date, time,
 * department, doctor in charge and referring doctor. The constructor stores the chosen items and
 * onPreExecute shows a blocking dialog. doInBackground turns the items into string-typed request
 * parameters, alongside values from MainActivity and shared preferences. onPostExecute compares
 * the reply text with a fixed success message, and any exception while building or calling leaves
 * result empty, which counts as failure.
 */
package apis;

import Fenrinia.BedDetails;
import Fenrinia.Birthregisterdetails;
import Fenrinia.DepaDetails;
import Fenrinia.DoctorDetailDepa;
import Fenrinia.FloorDetails;
import Fenrinia.RefDoctor;
import Fenrinia.RoomDetails;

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

public class InsertAdmitForm extends AsyncTask<Object,Object,String> {




    public final String SOAP_ACTION = "http://tempuri.org/InsertBirthRegister";
    public final String OPERATION_NAME = "InsertBirthRegister";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=InsertBirthRegister";
    /**
     * Stays "" unless the service replies; onPostExecute compares it against the success text.
     */
    String result = "";
    String para = "";
    private Context context;

    private ProgressDialog progressDialog = null;

    private BooleanCallBack booleanCallBack;

    /**
     * Sent unchanged as the Date and Time parameters; no formatting is applied here.
     */
    String date, time;

    FloorDetails floorDetailsitem;

    RefDoctor refDoctoritem;
    /**
     * Supplies only the Prequation flag; the other patient values come from the activity's
     * details, read in doInBackground.
     */
    PatientDetails details;
    private PatientDetails patientDetails;
    Birthregisterdetails birthregisterdetails;
    RoomDetails roomDetailsitem;
    BedDetails bedDetailsitem;
    DepaDetails depaDetailsitem;
    DoctorDetailDepa doctorDetailDepaitem;

    /**
     * Every item argument must be non-null, because doInBackground reads a getter from each; a
     * null one throws inside the try, and the insert is reported as failed.
     */
    public InsertAdmitForm(Context context,
                           String date,
                           String time,
                           PatientDetails details,
                           Birthregisterdetails birthregisterdetails,
                           FloorDetails floorDetailsitem,
                           RoomDetails roomDetailsitem,
                           BedDetails bedDetailsitem,
                           DepaDetails depaDetailsitem,
                           DoctorDetailDepa doctorDetailDepaitem,
                           RefDoctor refDoctoritem,
                           BooleanCallBack booleanCallBack) {
        this.context = context;
        this.date = date;
        this.time = time;
        this.floorDetailsitem = floorDetailsitem;
        this.refDoctoritem = refDoctoritem;
        this.details = details;
        this.birthregisterdetails = birthregisterdetails;
        this.roomDetailsitem = roomDetailsitem;
        this.bedDetailsitem = bedDetailsitem;
        this.depaDetailsitem = depaDetailsitem;
        this.doctorDetailDepaitem = doctorDetailDepaitem;
        this.booleanCallBack = booleanCallBack;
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
    protected String doInBackground(Object... strings) {
        SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAME);
        // This local details comes from the MainActivity that context must be, and it shadows the
        // field; IpdNo, PePatID and Financialyearid are read from it. The cast sits before the
        // try, so a context of any other type makes the task throw.
        PatientDetails details = ((MainActivity) context).details;
        SharedPreferences _prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Everything from parameter building to the call sits in one try, so a missing item and a
        // network error both end with result still "".
        try {




            PropertyInfo ipdnoTag = new PropertyInfo();
            ipdnoTag.setName("IpdNo");
            ipdnoTag.setValue(details.getIpdNo());

            ipdnoTag.setType(String.class);
            request.addProperty(ipdnoTag);

            PropertyInfo pePatidTag = new PropertyInfo();
            pePatidTag.setName("PePatID");
            pePatidTag.setValue(details.getPepatId());

            pePatidTag.setType(String.class);
            request.addProperty(pePatidTag);

            PropertyInfo floornoTag = new PropertyInfo();
            floornoTag.setName("floorno");
            // The floor is sent by its name.
            floornoTag.setValue(floorDetailsitem.getFloorname());

            floornoTag.setType(String.class);
            request.addProperty(floornoTag);

            PropertyInfo RoomNoTag = new PropertyInfo();
            RoomNoTag.setName("RoomNo");
            RoomNoTag.setValue(roomDetailsitem.getRoomNo());

            RoomNoTag.setType(String.class);
            request.addProperty(RoomNoTag);

            PropertyInfo BedNoTag = new PropertyInfo();
            BedNoTag.setName("BedNo");
            BedNoTag.setValue(bedDetailsitem.getBedno());

            BedNoTag.setType(String.class);
            request.addProperty(BedNoTag);

            PropertyInfo dateTag = new PropertyInfo();
            dateTag.setName("Date");
            dateTag.setValue(date);

            dateTag.setType(String.class);
            request.addProperty(dateTag);

            PropertyInfo timeTag = new PropertyInfo();
            timeTag.setName("Time");
            timeTag.setValue(time);

            timeTag.setType(String.class);
            request.addProperty(timeTag);

            PropertyInfo DoctorInchargeTag = new PropertyInfo();
            DoctorInchargeTag.setName("DoctorIncharge");
            // The doctor in charge is sent by name here and by Pno further down, both taken from
            // the same department doctor item.
            DoctorInchargeTag.setValue(doctorDetailDepaitem.getName());

            DoctorInchargeTag.setType(String.class);
            request.addProperty(DoctorInchargeTag);
            
            PropertyInfo deptcodeTag = new PropertyInfo();
            deptcodeTag.setName("Deptcode");
            deptcodeTag.setValue(depaDetailsitem.getDeptcode());

            deptcodeTag.setType(String.class);
            request.addProperty(deptcodeTag);

            PropertyInfo financialyearidTag = new PropertyInfo();
            financialyearidTag.setName("Financialyearid");
            financialyearidTag.setValue(details.getFinancialYearId());

            financialyearidTag.setType(String.class);
            request.addProperty(financialyearidTag);

            PropertyInfo usernameTag = new PropertyInfo();
            usernameTag.setName("username");
            // Empty string when no user name was saved.
            usernameTag.setValue(_prefs.getString("userName",""));

            usernameTag.setType(String.class);
            request.addProperty(usernameTag);

            PropertyInfo CompanyidTag = new PropertyInfo();
            CompanyidTag.setName("Companyid");
            // Static company id on MainActivity, sent as a string.
            CompanyidTag.setValue(MainActivity.companyId);

            CompanyidTag.setType(String.class);
            request.addProperty(CompanyidTag);

            PropertyInfo pnoTag = new PropertyInfo();
            pnoTag.setName("Pno");
            pnoTag.setValue(doctorDetailDepaitem.getPno());

            pnoTag.setType(String.class);
            request.addProperty(pnoTag);

            PropertyInfo opdnoTag = new PropertyInfo();
            opdnoTag.setName("opdno");
            // Fixed at "0" for every insert from this form.
            opdnoTag.setValue("0");

            opdnoTag.setType(String.class);
            request.addProperty(opdnoTag);

            PropertyInfo RefDocNameTag = new PropertyInfo();
            RefDocNameTag.setName("RefDocName");
            RefDocNameTag.setValue(refDoctoritem.getName());

            RefDocNameTag.setType(String.class);
            request.addProperty(RefDocNameTag);

            PropertyInfo RefDocIdTag = new PropertyInfo();
            RefDocIdTag.setName("RefDocId");
            // The referring doctor goes out both by name and by its Pno.
            RefDocIdTag.setValue(refDoctoritem.getPno());

            RefDocIdTag.setType(String.class);
            request.addProperty(RefDocIdTag);

            PropertyInfo RefDocregnoTag = new PropertyInfo();
            RefDocregnoTag.setName("regno");
            // The regno parameter takes the patient id held in the birth register item.
            RefDocregnoTag.setValue(birthregisterdetails.getPepatid());

            RefDocregnoTag.setType(String.class);
            request.addProperty(RefDocregnoTag);

            PropertyInfo PrequationTag = new PropertyInfo();
            PrequationTag.setName("Prequation");
            // Reads the constructor's details field, not the local one above; isCx_up true sends
            // "true", otherwise "false".
            if (this.details.isCx_up()) {
                PrequationTag.setValue("true");
            }else {
                PrequationTag.setValue("false");
            }

            PrequationTag.setType(String.class);
            request.addProperty(PrequationTag);


            SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // dotNet mode is ksoap2's setting for ASP.NET .asmx services.
            soapEnvelope.dotNet = true;
            soapEnvelope.setOutputSoapObject(request);
            HttpTransportSE transport = new HttpTransportSE(SOAP_ADDRESS);
            transport.call(SOAP_ACTION, soapEnvelope);
            // If the response were null, toString would throw into the catch and result would stay
            // "".
            Object response = soapEnvelope.getResponse();
            result = response.toString();
            Log.i("#", response.toString());


        } catch (Exception e) {
            e.printStackTrace();
        }
        // result cannot be null here, because it starts as "" and is only ever replaced by a
        // reply's text.
        return result.toString();
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // Success requires the exact text "Record inserted successfully", ignoring case; any other
        // reply, including "" after an exception, reports false with no toast.
        if (result.equalsIgnoreCase("Record inserted successfully")){
            Toast.makeText(context, "" + result, Toast.LENGTH_SHORT).show();
            booleanCallBack.isTrueResult(true);
        }else {
            booleanCallBack.isTrueResult(false);
        }
        // The dialog closes only after the callback returns.
        progressDialog.dismiss();
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }

    
}
