/*
 * Saves a delivery entry to the insertLabourRegistration SOAP operation on a background thread and
 * reports the outcome through a BooleanCallBack. onPreExecute shows a progress dialog that cannot
 * be cancelled. doInBackground builds the request from four sources: the current patient held by
 * MainActivity, the constructor arguments, the stored user details and the static company id. It
 * then keeps the service's reply text in the result field. onPostExecute shows that text as a
 * toast, calls back true only for the success reply, and dismisses the dialog, so the context must
 * be a MainActivity that is still showing.
 */
package apis.LabourRegistor;

import Fenrinia.Deathreasion;
import Fenrinia.LAbDoctorListDetails;
import Fenrinia.LabourregisterDetails;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import bms.nursemodule.MainActivity;

import helper.Constant;
import helper.PatientDetails;
import helper.UserDetails;

import interfaces.BooleanCallBack;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import prefrence.Prefrences;

public class insertLabourRegistration extends AsyncTask<Object, Object, String> {
	public final String SOAP_ACTION = "http://tempuri.org/insertLabourRegistration";
	public final String OPERATION_NAME = "insertLabourRegistration";
	/**
	 * The endpoint is the shared base address plus the nurse-module .asmx page. SOAP_ACTION and
	 * OPERATION_NAME must both match the service method name in the tempuri.org namespace used for
	 * the request.
	 */
	public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS+"/NurseModuleWSCId.asmx?op=insertLabourRegistration";
	/**
	 * result starts empty and is overwritten by doInBackground, either with the reply or with the
	 * failure text, before onPostExecute compares it.
	 */
	String result = "", para = "";
	private LabourregisterDetails labourregisterDetails;
	private LAbDoctorListDetails lAbDoctorListDetailsitem;
    private ProgressDialog progressDialog = null;
    private Context context;
    private BooleanCallBack booleanCallBack;
    private String modeofdeliveryitem;
    private Deathreasion deathreasionitem;
    /**
     * gender and noofbaby are passed in as ready strings and sent unchanged as Babysex and babyNo.
     */
    String gender,noofbaby;
	/**
	 * Every object argument but deathreasionitem is dereferenced in doInBackground before the
	 * network try block. A null argument therefore throws on the worker thread, and the callback is
	 * not called with false.
	 */
	public insertLabourRegistration(Context context, LAbDoctorListDetails lAbDoctorListDetailsitem, Deathreasion deathreasionitem,String modeofdeliveryitem,LabourregisterDetails labourregisterDetails,String gender,String noofbaby,BooleanCallBack booleanCallBack) {
		super();
		this.modeofdeliveryitem = modeofdeliveryitem;
		this.lAbDoctorListDetailsitem = lAbDoctorListDetailsitem;
		this.deathreasionitem = deathreasionitem;
		this.context =context;
    	this.labourregisterDetails = labourregisterDetails;
    	this.gender = gender;
    	this.noofbaby = noofbaby;
		this.booleanCallBack = booleanCallBack;
	}
	@Override
	protected String doInBackground(Object... arg0) {
		// Each PropertyInfo added below becomes a string child element of this request, named by
		// setName, in the order added.
		SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAME);

		PreferenceManager.getDefaultSharedPreferences(context);

		// Patient fields come from the details field of MainActivity, so a Context of any other
		// type throws ClassCastException here on the worker thread.
		PatientDetails details = ((MainActivity)context).details;
		PropertyInfo propertyInfo=new PropertyInfo();
		propertyInfo.setName("PePatID");
		propertyInfo.setValue(details.getPepatId());
		propertyInfo.setType(String.class);
		request.addProperty(propertyInfo);

		PropertyInfo propertyInfo11=new PropertyInfo();
		propertyInfo11.setName("PatientName");
		propertyInfo11.setValue(details.getPatientName());
		propertyInfo11.setType(String.class);
		request.addProperty(propertyInfo11);

		PropertyInfo propertyInfo14=new PropertyInfo();
		propertyInfo14.setName("Husbandname");
		propertyInfo14.setValue(labourregisterDetails.getHusbandName());
		propertyInfo14.setType(String.class);
		request.addProperty(propertyInfo14);

		// DoA and ToA are both sent as the patient's admission entry date and time. They are not
		// taken from labourregisterDetails.
		PropertyInfo propertyInfo15=new PropertyInfo();
		propertyInfo15.setName("DoA");
		propertyInfo15.setValue(details.getEntrydate());
		propertyInfo15.setType(String.class);
		request.addProperty(propertyInfo15);

		PropertyInfo propertyInfo16=new PropertyInfo();
		propertyInfo16.setName("babyNo");
		propertyInfo16.setValue(noofbaby);
		propertyInfo16.setType(String.class);
		request.addProperty(propertyInfo16);

		PropertyInfo propertyInfo17=new PropertyInfo();
		propertyInfo17.setName("DeliveryDate");
		propertyInfo17.setValue(labourregisterDetails.getDeliveryDate());
		propertyInfo17.setType(String.class);
		request.addProperty(propertyInfo17);

		PropertyInfo propertyInfo18=new PropertyInfo();
		// The baby's sex comes from the constructor argument, not from labourregisterDetails.
		propertyInfo18.setName("Babysex");
		propertyInfo18.setValue(gender);
		propertyInfo18.setType(String.class);
		request.addProperty(propertyInfo18);

		PropertyInfo propertyInfo19=new PropertyInfo();
		propertyInfo19.setName("Maturity");
		propertyInfo19.setValue(labourregisterDetails.getMaturity());
		propertyInfo19.setType(String.class);
		request.addProperty(propertyInfo19);

		PropertyInfo propertyInfo20=new PropertyInfo();
		propertyInfo20.setName("Condition");
		propertyInfo20.setValue(labourregisterDetails.getCondition());
		propertyInfo20.setType(String.class);
		request.addProperty(propertyInfo20);

		PropertyInfo propertyInfo21=new PropertyInfo();
		propertyInfo21.setName("Otherdetails");
		propertyInfo21.setValue(labourregisterDetails.getOtherDetails());
		propertyInfo21.setType(String.class);
		request.addProperty(propertyInfo21);

		PropertyInfo propertyInfo22=new PropertyInfo();
		propertyInfo22.setName("ToA");
		propertyInfo22.setValue(details.getEntrydate());
		propertyInfo22.setType(String.class);
		request.addProperty(propertyInfo22);

		PropertyInfo propertyInfo23=new PropertyInfo();
		propertyInfo23.setName("Gravida");
		propertyInfo23.setValue(labourregisterDetails.getGravida());
		propertyInfo23.setType(String.class);
		request.addProperty(propertyInfo23);

		PropertyInfo propertyInfo24=new PropertyInfo();
		propertyInfo24.setName("DeliveryTime");
		propertyInfo24.setValue(labourregisterDetails.getDeliveryTime());
		propertyInfo24.setType(String.class);
		request.addProperty(propertyInfo24);

		PropertyInfo propertyInfo25=new PropertyInfo();
		propertyInfo25.setName("Weight");
		propertyInfo25.setValue(labourregisterDetails.getWeight());
		propertyInfo25.setType(String.class);
		request.addProperty(propertyInfo25);

		PropertyInfo propertyInfo26=new PropertyInfo();
		propertyInfo26.setName("Delmode");
		// The delivery mode is sent as the raw string chosen by the caller.
		propertyInfo26.setValue(modeofdeliveryitem);
		propertyInfo26.setType(String.class);
		request.addProperty(propertyInfo26);

		PropertyInfo propertyInfo27=new PropertyInfo();
		// The doctor is identified to the service by name, not by an id.
		propertyInfo27.setName("Doctor");
		propertyInfo27.setValue(lAbDoctorListDetailsitem.getName());
		propertyInfo27.setType(String.class);
		request.addProperty(propertyInfo27);

		PropertyInfo propertyInfo28=new PropertyInfo();
		propertyInfo28.setName("IpdNo");
		propertyInfo28.setValue(details.getIpdNo());
		propertyInfo28.setType(String.class);
		request.addProperty(propertyInfo28);

		PropertyInfo propertyInfo29=new PropertyInfo();
		propertyInfo29.setName("FinancialYearid");
		propertyInfo29.setValue(details.getFinancialYearId());
		propertyInfo29.setType(String.class);
		request.addProperty(propertyInfo29);

		// The user name comes from the user details saved through Prefrences, not from the default
		// preference key that GetDrugName reads.
		UserDetails userDetails = Prefrences.getUserDetails(context);
		PropertyInfo propertyInfo12=new PropertyInfo();
		propertyInfo12.setName("username");
		propertyInfo12.setValue(userDetails.getUserName());
		propertyInfo12.setType(String.class);
		request.addProperty(propertyInfo12);

		PropertyInfo propertyInfo30=new PropertyInfo();
		propertyInfo30.setName("companyid");
		// The company id is the static MainActivity.companyId, while GetGivenBy and GetMAR read it
		// from default shared preferences.
		propertyInfo30.setValue(MainActivity.companyId);
		propertyInfo30.setType(String.class);
		request.addProperty(propertyInfo30);

		PropertyInfo propertyInfo31=new PropertyInfo();
		propertyInfo31.setName("Para");
		propertyInfo31.setValue(labourregisterDetails.getPara());
		propertyInfo31.setType(String.class);
		request.addProperty(propertyInfo31);

		PropertyInfo propertyInfo32=new PropertyInfo();
		propertyInfo32.setName("StillBirth");
		propertyInfo32.setValue(labourregisterDetails.getStillBirth());
		propertyInfo32.setType(String.class);
		request.addProperty(propertyInfo32);

		PropertyInfo propertyInfo33=new PropertyInfo();
		propertyInfo33.setName("Living");
		propertyInfo33.setValue(labourregisterDetails.getLiving());
		propertyInfo33.setType(String.class);
		request.addProperty(propertyInfo33);

		PropertyInfo propertyInfo34=new PropertyInfo();
		propertyInfo34.setName("Abortion");
		propertyInfo34.setValue(labourregisterDetails.getAbortion());
		propertyInfo34.setType(String.class);
		request.addProperty(propertyInfo34);

		// maternaldeath is "true" only when a death reason was picked; without one the reason id
		// below is sent empty.
		PropertyInfo propertyInfo35=new PropertyInfo();
		propertyInfo35.setName("maternaldeath");
		propertyInfo35.setValue(String.valueOf(deathreasionitem != null));
		propertyInfo35.setType(String.class);
		request.addProperty(propertyInfo35);

		PropertyInfo propertyInfo36=new PropertyInfo();
		propertyInfo36.setName("maternaldeath_reason");
		propertyInfo36.setValue(deathreasionitem != null ? deathreasionitem.getId() : "");
		propertyInfo36.setType(String.class);
		request.addProperty(propertyInfo36);

		// A SOAP 1.1 envelope with dotNet set makes ksoap2 encode the request in the form an
		// ASP.NET .asmx service expects.
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE transport = new HttpTransportSE(SOAP_ADDRESS);

		// Any failure here is only logged, including a network error, a SOAP fault or a null
		// response. result then holds a failure message, so onPostExecute reports false.
		try {
			transport.call(SOAP_ACTION, envelope);
			Object sa;
			// getResponse yields the first value of the reply body, and its text becomes result,
			// which onPostExecute compares exactly (ignoring case).
			sa = envelope.getResponse();
			this.result = sa.toString();
			Log.i("#", ""+sa.toString());
		} catch (Exception e) {
			e.printStackTrace();
			result = "Labour registration could not be saved. Please try again.";
		}

		// The returned value is not used for the outcome, because onPostExecute reads the result
		// field instead of its parameter.
		return para;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The dialog is created and shown on the UI thread before doInBackground starts. It is not
		// cancellable, so the user cannot leave it while the request runs.
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("Please Wait");
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	@Override
	protected void onPostExecute(String s) {
		super.onPostExecute(s);
		// The reply is always toasted first, so a failure shows either the service's own text or
		// the catch message.
		Toast.makeText(context,""+result,Toast.LENGTH_SHORT).show();
		// Success needs the reply to be exactly "Record Updated Successfully", ignoring case. In
		// that case a second toast with the same text follows; any other reply, such as an error
		// string, calls back false.
		if (result.equalsIgnoreCase("Record Updated Successfully")) {
		if (result.equalsIgnoreCase("Record Updated Successfully")) {
			Toast.makeText(context,""+result,Toast.LENGTH_SHORT).show();
			booleanCallBack.isTrueResult(true);
			
		} else {
			booleanCallBack.isTrueResult(false);
		}
		} else {
			booleanCallBack.isTrueResult(false);
		}
		// The dialog is dismissed only after the callback returns, so an exception thrown by the
		// callback leaves it showing.
		progressDialog.dismiss();
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		// publishProgress is never called in this class, so this override has nothing to handle.
		super.onProgressUpdate(values);
	}
}
