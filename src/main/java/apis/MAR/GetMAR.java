/*
 * Loads MAR entries for the current patient from the GetMar SOAP operation. It passes them to a
 * GetResultObject only when at least one entry was parsed, and otherwise toasts the result text.
 * The request carries Pepatid and ipdno from MainActivity's details and companyid from default
 * shared preferences. doInBackground fills marDetalises and result, and onPostExecute chooses
 * between the callback and the toast.
 */
package apis.MAR;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.Toast;

import bms.nursemodule.MainActivity;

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

public class GetMAR extends AsyncTask<Void, Void, Void> {
	public final String SOAP_ACTION = "http://tempuri.org/GetMar";
	public final String OPERATION_NAME = "GetMar";
	public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS+"/NurseModuleWSCId.asmx?op=GetMar";
	String  result = "", para = "";
	private GetResultObject getResultObject;
    private ProgressDialog progressDialog = null;
    /**
     * Although typed as Activity, this must be a MainActivity, because doInBackground casts it to
     * read the patient details.
     */
    private Activity mActivity;
    
    private  ArrayList<MARDetalis> marDetalises = new ArrayList<>();
	
	public GetMAR (FragmentActivity mActivity, GetResultObject getResultObject) {
		super();
		this.mActivity =mActivity;
		this.getResultObject = getResultObject;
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
	protected Void doInBackground(Void... voids) {
		SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAME);
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mActivity);
		PatientDetails details = ((MainActivity)mActivity).details;

		PropertyInfo propertyInfo=new PropertyInfo();
		propertyInfo.setName("Pepatid");
		propertyInfo.setValue(details.getPepatId());
		propertyInfo.setType(String.class);
		request.addProperty(propertyInfo);

		PropertyInfo propertyInfo1=new PropertyInfo();
		propertyInfo1.setName("ipdno");
		propertyInfo1.setValue(details.getIpdNo());
		propertyInfo1.setType(String.class);
		request.addProperty(propertyInfo1);

		PropertyInfo propertyInfo22=new PropertyInfo();
		propertyInfo22.setName("companyid");
		propertyInfo22.setValue(sp.getString("companyId","0"));
		// The value sent is the preference string, defaulting to "0", even though the property is
		// declared with the Integer type.
		propertyInfo22.setType(Integer.class);
		request.addProperty(propertyInfo22);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);

		HttpTransportSE transport = new HttpTransportSE(SOAP_ADDRESS);

		try {

			transport.call(SOAP_ACTION, envelope);

			// On success, result holds the raw reply. That is what the toast shows when the array
			// is empty: a reply of "[]" parses to no entries and toasts "[]".
			result = envelope.getResponse().toString();
			Object sa;
			sa = envelope.getResponse();
			result = sa.toString();
			Log.i("#", ""+sa.toString());
			try {
				// Each object must carry all six keys. A missing key throws JSONException, which
				// stops the loop with earlier entries kept and leaves result as the raw reply.
				JSONArray jsonArray = new JSONArray(result);
				for (int i = 0; i < jsonArray.length(); i++) {

					JSONObject jsonObject = jsonArray.getJSONObject(i);

					MARDetalis MARDetailss = new MARDetalis();
					MARDetailss.setDrugName(jsonObject.getString("DrugName"));
					MARDetailss.setQty(jsonObject.getString("Qty"));
					MARDetailss.setGivenBy(jsonObject.getString("GivenBy"));
					MARDetailss.setGivenTime(jsonObject.getString("GivenTime"));
					MARDetailss.setTDate(jsonObject.getString("TDate"));
					MARDetailss.setDose(jsonObject.getString("Dose"));

					
					
					marDetalises.add(MARDetailss);
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			// After a network error, SOAP fault or null response, this text is what the user sees,
			// because the list stays empty.
			result = "Unable to load MAR";
		}finally {
			progressDialog.dismiss();
		}
		return null;
	}
	@Override
	protected void onPostExecute(Void aVoid) {
		super.onPostExecute(aVoid);
		try {
			// With no entries the callback is never called, so a caller waiting for getResult gets
			// no signal beyond the toast.
			if (marDetalises.size() > 0) {
				getResultObject.getResult(marDetalises);
			} else {
				Toast.makeText(mActivity, result + "", Toast.LENGTH_SHORT).show();
			}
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
