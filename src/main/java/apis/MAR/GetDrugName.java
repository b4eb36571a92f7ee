/*
 * Fetches the drug list for the current patient from the GetDrug SOAP operation and hands it to a
 * GetResultObject. onPreExecute shows a progress dialog. doInBackground sends ipdno, pepatid and
 * companyid, taken from MainActivity, then turns the JSON array reply into DrugListDetailst items.
 * Each item is stamped with the current date, time and stored user name and collected in
 * drugListDetailsts. onPostExecute passes that list to the callback whether or not anything was
 * parsed.
 */
package apis.MAR;

import Fenrinia.DrugListDetailst;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;

import bms.nursemodule.MainActivity;

import helper.Constant;
import helper.PatientDetails;

import interfaces.GetResultObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class GetDrugName extends AsyncTask<Void, Void, Void> {
	public final String SOAP_ACTION = "http://tempuri.org/GetDrug";
	public final String OPERATION_NAME = "GetDrug";
	public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS+"/NurseModuleWSCId.asmx?op=GetDrug";
	private GetResultObject getResultObject;
	private ProgressDialog progressDialog = null;
	private Context context;
	/**
	 * The list is filled on the worker thread and read in onPostExecute, which AsyncTask runs only
	 * after doInBackground has finished.
	 */
	private ArrayList<DrugListDetailst> drugListDetailsts = new ArrayList<>();
	
	public GetDrugName (Context context,
			GetResultObject getResultObject) {
		super();
		this.context=context;
		this.getResultObject = getResultObject;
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
	protected Void doInBackground(Void... voids) {
		SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAME);

		// The context must be a MainActivity, since the patient's ipd number and id are read from
		// its details field.
		PatientDetails details = ((MainActivity)context).details;

		PropertyInfo propertyInfo=new PropertyInfo();
		propertyInfo.setName("ipdno");
		propertyInfo.setValue(details.getIpdNo());
		propertyInfo.setType(String.class);
		request.addProperty(propertyInfo);

		PropertyInfo propertyInfo1=new PropertyInfo();
		propertyInfo1.setName("pepatid");
		propertyInfo1.setValue(details.getPepatId());
		propertyInfo1.setType(String.class);
		request.addProperty(propertyInfo1);

		PropertyInfo propertyInfo5=new PropertyInfo();
		propertyInfo5.setName("companyid");
		propertyInfo5.setValue(MainActivity.companyId);
		propertyInfo5.setType(String.class);
		request.addProperty(propertyInfo5);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);

		HttpTransportSE transport = new HttpTransportSE(SOAP_ADDRESS);

		try {

			transport.call(SOAP_ACTION, envelope);

			String result = envelope.getResponse().toString();
			Object sa;
			sa = envelope.getResponse();
			result = sa.toString();
			Log.i("#", ""+sa.toString());
			try {
				// The reply must be JSON array text. getString throws on any missing key, which
				// ends the loop but keeps the items already added; for example, if the third
				// object lacks "Notes", the list holds two items.
				JSONArray jsonArray = new JSONArray(result);
				for (int i = 0; i < jsonArray.length(); i++) {

					JSONObject jsonObject = jsonArray.getJSONObject(i);

					DrugListDetailst drugListDetails = new DrugListDetailst();
					drugListDetails.setDrugName(jsonObject.getString("DrugName"));
					drugListDetails.setBillTransDetailId(jsonObject.getString("BillTransDetailId"));
					drugListDetails.setDoseQty(jsonObject.getString("DoseQty"));
					drugListDetails.setIssueQty(jsonObject.getString("IssueQty"));
					drugListDetails.setDrugId(jsonObject.getString("DrugId"));
					drugListDetails.setDays(jsonObject.getString("Days"));
					drugListDetails.setIpdno(jsonObject.getString("ipdno"));
					drugListDetails.setTreatmentNo(jsonObject.getString("TreatmentNo"));
					drugListDetails.setNotes(jsonObject.getString("Notes"));


					// Date and time come from the device clock when the reply is parsed, as
					// yyyy-MM-dd and 24-hour HH:mm, so 2:05 pm becomes 14:05; every item in one
					// reply gets nearly the same stamp.
					Calendar c = Calendar.getInstance();
					SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
					SimpleDateFormat tf = new SimpleDateFormat("HH:mm");
					String date = df.format(c.getTime());
					String timee = tf.format(c.getTime());

					drugListDetails.setDate(date);
					drugListDetails.setTime(timee);

					// GivenBy is filled from the "userName" entry in default shared preferences,
					// or an empty string if it was never stored, rather than from the server
					// reply.
					SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
					drugListDetails.setGivenBy(sp.getString("userName",""));


					drugListDetailsts.add(drugListDetails);
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}


		}catch (Exception e) {
			e.printStackTrace();
		}finally {
			progressDialog.dismiss();
		}
		return null;
	}
	@Override
	protected void onPostExecute(Void aVoid) {
		super.onPostExecute(aVoid);
		try {
			// The callback receives the list even when it is empty, for example after a network
			// error. Exceptions thrown by the callback are caught and logged, so the dialog is
			// still dismissed.
			getResultObject.getResult(drugListDetailsts);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			progressDialog.dismiss();
		}
		System.out.println("onPostExecute");
	}
	
	@Override
	protected void onProgressUpdate(Void... values) {
		super.onProgressUpdate(values);

	}

}
