/*
 * Saves and restores app state in Android SharedPreferences: drug stock values, user and
 * workstation details, birth-register and front-desk form fields, rate values, parallel arrays and
 * a server address. Most methods share the default preferences file, so a key written by one
 * method is read back by another; for example, "userId" is written by setUserDetails and setUserId
 * and read by getUserDetails and getUserId. Login status and user type go to their own named files
 * instead. Every write ends with a synchronous commit, and each getter builds a new object whose
 * fields fall back to "" or "0" when a key was never saved.
 */
package prefrence;

import Fenrinia.Birthregisterdetails;
import Fenrinia.DrugListDetails;
import Fenrinia.FrontDataDetails;
import Fenrinia.RateDetails;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;

import helper.GridItemDetails;
import helper.UserDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no fields, so its instance methods keep no state of their own; they need an instance only
 * to be called.
 */
public class Prefrences {

	public static void setDrugdata(Context context,DrugListDetails book) {

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor;
		editor = prefs.edit();

		editor.putString("CurrentStock",book.getCurrentStock());
		editor.putString("CasepackRate",book.getCasepackRate());
		
		// commit writes to disk before returning and reports success as a boolean, which is
		// dropped here.
		editor.commit();
	}

	public static DrugListDetails getDrugDetails(FragmentActivity fragmentActivity) {

		DrugListDetails book = new DrugListDetails();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(fragmentActivity);

		// Missing keys come back as "", not null, so callers get a non-null object even before the
		// first setDrugdata.
		book.setCurrentStock(prefs.getString("CurrentStock", ""));
		book.setCasepackRate(prefs.getString("CasepackRate", ""));
		
		return book;	
		}

	
	public static void setUserDetails(Context context, UserDetails book) {

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor;
		editor = prefs.edit();

		editor.putString("userType",book.getUserType());
		editor.putString("userName", book.getUserName());
		editor.putString("companyId",book.getCompanyId());
		editor.putString("userId",book.getUserId());
	
		editor.commit();
	}

	public static UserDetails getUserDetails(Context context) {

		UserDetails book = new UserDetails();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

		book.setUserType(prefs.getString("userType", ""));
		book.setUserName(prefs.getString("userName", ""));
		// companyId and userId default to "0" here, while getUserId returns "" for the same
		// "userId" key when it is absent.
		book.setCompanyId(prefs.getString("companyId", "0"));
		book.setUserId(prefs.getString("userId", "0"));
		
		return book;	
		}
	
	

	public static void setWorkStationDetails(Context context, String workStationNo, String workStationName) {

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor;
		editor = prefs.edit();

		editor.putString("workStationNo",workStationNo);
		editor.putString("workStationName", workStationName);

		editor.commit();
	}

	public static String getWorkStationNo(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

		// Returns "0" when no workstation has been saved, which matches the default of the
		// companyId and userId fields.
		return prefs.getString("workStationNo", "0");
	} 

	public static String getWorkStationName(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

		return prefs.getString("workStationName", "");
	} 

	/**
	 * The count comes from name.length, so Id must be at least that long or the loop throws
	 * ArrayIndexOutOfBoundsException. For arrayName "menu" with two entries, the keys are
	 * menu_size=2, menu_id0, menu_id1, menu_name0 and menu_name1.
	 */
	public static boolean saveArray(int[] Id, int[] name, String arrayName, Context context) {  
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor;
		editor = prefs.edit();
		// Keys past a new, smaller size stay in the file, but loadArray stops at the stored size
		// and never reads them.
		editor.putInt(arrayName + "_size", name.length);  
		for(int i=0;i<name.length;i++)  
			editor.putInt(arrayName + "_id" + i, Id[i]);
		for(int i=0;i<name.length;i++)  
			editor.putInt(arrayName + "_name" + i, name[i]);
		return editor.commit();  
	}  

	/**
	 * Uses the same key layout as saveArray but with String values under "_name" and "_no"; no
	 * must be at least as long as name.
	 */
	public static boolean saveWorkStationList(Context context, String[] name, String[] no, String arrayName) {  
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor;
		editor = prefs.edit();
		editor.putInt(arrayName + "_size", name.length);  
		for(int i=0;i<name.length;i++)  
			editor.putString(arrayName + "_name" + i, name[i]);
		for(int i=0;i<name.length;i++)  
			editor.putString(arrayName + "_no" + i, no[i]);
		return editor.commit();  
	}
	
	/**
	 * Writes the same int key layout as saveArray, taking resourceId into "_id" and itemNameId
	 * into "_name", so loadArray reads the result back.
	 */
	public static boolean swapArray(ArrayList<GridItemDetails> ITEMLIST, String arrayName, Context context) {  
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor;
		editor = prefs.edit();
		editor.putInt(arrayName + "_size", ITEMLIST.size());  
		for(int i=0;i<ITEMLIST.size();i++)  
			editor.putInt(arrayName + "_id" + i, ITEMLIST.get(i).getResourceId());
		for(int i=0;i<ITEMLIST.size();i++)  
			editor.putInt(arrayName + "_name" + i, ITEMLIST.get(i).getItemNameId());
		return editor.commit();  
	}

	// Returns a list of two lists: the station numbers first, then the station names
	public static List loadWorkStationList(Context context, String arrayName) {
		List list = new ArrayList();
		List name = new ArrayList();
		List no = new ArrayList();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Is 0 when nothing was saved under arrayName, and then the result is two empty lists. An
		// index key that is absent yields a null entry.
		int size = prefs.getInt(arrayName + "_size", 0);  
		for(int i=0;i<size;i++)  
			name.add(i,prefs.getString(arrayName + "_name" + i, null));
		for(int i=0;i<size;i++)  
			no.add(i,prefs.getString(arrayName + "_no" + i, null));
		list.add(no);
		list.add(name);
		return list;
	}  
	
	public static List loadArray(String arrayName, Context context) {  
		List list = new ArrayList();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);  
		List id = new ArrayList();
		List name = new ArrayList();
		// Returns [ids, names] as Integer lists; index keys that are absent read as 0.
		int size = prefs.getInt(arrayName + "_size", 0);  
		for(int i=0;i<size;i++)  
			id.add(i,prefs.getInt(arrayName + "_id" + i, 0));
		for(int i=0;i<size;i++)  
			name.add(i,prefs.getInt(arrayName + "_name" + i, 0));
		list.add(id);
		list.add(name);
		return list;  
	}  

	
	//SharedPreferences Login Success
	public void setloginStatus(String loginstatus, Context context) {
		// Uses its own "login_status" file, so writes to the default preferences never touch this
		// value.
		SharedPreferences settings = context.getSharedPreferences("login_status", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("login_status", loginstatus);

		editor.commit();
	}

	public String getloginStatus(Context context) {
		SharedPreferences settings = context.getSharedPreferences("login_status", Activity.MODE_PRIVATE);
		// Returns "" until setloginStatus has been called.
		return settings.getString("login_status","");
	}


	public void setUserType(String user_type, Context context) {
		// The "user_type" file and key are separate from the "userType" key that setUserDetails
		// writes to the default file; neither method updates the other.
		SharedPreferences settings = context.getSharedPreferences("user_type", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("user_type", user_type);

		editor.commit();
	}
	
	public String getUserId(Context context) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		// Reads the same "userId" key as getUserDetails, but its default is "" instead of "0".
		return settings.getString("userId","");
	}
	
	public void setUserId(String userId,Context context) {

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor;
		editor = prefs.edit();
		// Shares the key with setUserDetails, so whichever of the two runs last determines the
		// stored id.
		editor.putString("userId", userId);

		editor.commit();
	}
	
	public String getUserType(Context context) {
		SharedPreferences settings = context.getSharedPreferences("user_type", Activity.MODE_PRIVATE);
		return settings.getString("user_type","");
	}
	
	
	public static void setmaternityleave(Context context,Birthregisterdetails book) {

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor;
		editor = prefs.edit();

		// The father name is stored under "HusbandName" and getmaternityleave reads that key back
		// into setFathername, so the two key strings must stay identical.
		editor.putString("HusbandName",book.getFathername());
		editor.putString("Weight", book.getWeight());
		editor.putString("Birthtime",book.getBirthtime());
		editor.putString("DateofBirth",book.getBirthdate());
		editor.putString("Deliverymode",book.getDeliverymode());
		editor.putString("Mothername",book.getMothername());
		editor.commit();
	}

	public static Birthregisterdetails getmaternityleave(Context context) {

		Birthregisterdetails book = new Birthregisterdetails();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

		book.setFathername(prefs.getString("HusbandName", ""));
		// Weight, birth time and birth date default to "0"; the name and delivery-mode fields
		// default to "".
		book.setWeight(prefs.getString("Weight", "0"));
		book.setBirthtime(prefs.getString("Birthtime", "0"));
		book.setBirthdate(prefs.getString("DateofBirth", "0"));
		book.setDeliverymode(prefs.getString("Deliverymode", ""));
		book.setMothername(prefs.getString("Mothername", ""));
		return book;	}
	
	
	public static void setfrontdata(Context context,FrontDataDetails book) {

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor;
		editor = prefs.edit();

		// Each key string here must match the one in getFrontDataDetails exactly, or the getter
		// silently returns its default.
		editor.putString("Refrencedoctor",book.getReferencedoc());
		editor.putString("Hypersensitivity", book.getHyperSensitivity());
		editor.putString("ProbabletimeofDischarge",book.getProbabletimeofDischarge());
		editor.putString("Remarkfront",book.getRemark());
		editor.putString("ProvisionalDiagnosis",book.getProvDiagnosis());
		// "time" lives in the shared default file, so any other code that uses a "time" key there
		// reads and writes this same entry.
		editor.putString("time",book.getTime());
		editor.commit();
	}

	public static FrontDataDetails getFrontDataDetails(Context context) {

		FrontDataDetails book = new FrontDataDetails();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

		book.setReferencedoc(prefs.getString("Refrencedoctor", ""));
		// Discharge time and time default to "0"; the other front-desk fields default to "".
		book.setProbabletimeofDischarge(prefs.getString("ProbabletimeofDischarge", "0"));
		book.setProvDiagnosis(prefs.getString("ProvisionalDiagnosis", ""));
		book.setRemark(prefs.getString("Remarkfront", ""));
		book.setHyperSensitivity(prefs.getString("Hypersensitivity", ""));
		book.setTime(prefs.getString("time", "0"));
		
		return book;	
		}
	

	/**
	 * Takes an Activity, while getFrontRateDetails takes a FragmentActivity; both resolve to the
	 * same default preferences file, so the values round-trip.
	 */
	public static void setRatedata(Activity context,RateDetails book) {

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor;
		editor = prefs.edit();

		editor.putString("awardamt",book.getAwardamt());
		editor.putString("rate1", book.getRate1());
		editor.putString("shortfall",book.getShortfall());
		editor.commit();
	}

	public static RateDetails getFrontRateDetails(FragmentActivity fragmentActivity) {

		RateDetails book = new RateDetails();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(fragmentActivity);

		book.setAwardamt(prefs.getString("awardamt", ""));
		book.setRate1(prefs.getString("rate1", ""));
		book.setShortfall(prefs.getString("shortfall", ""));
		
		return book;	
		}

	
	
	public static  String getLocalIpAddress(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

		// Returns "" when no address has been saved with setLocalAddress.
		return prefs.getString("server_address", "");
	}
	
	public static boolean isLocalSet(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

		// Stays false until setLocalAddress stores true.
		return prefs.getBoolean("is_local_set", false);
	}
	
	public static void setLocalAddress(Context context,String serverAddress,boolean is_local_address) {

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor;
		editor = prefs.edit();

		// The address and the flag go into one editor and one commit, so they are saved together.
		editor.putString("server_address", serverAddress);
		editor.putBoolean("is_local_set", is_local_address);
		editor.commit();
	}
}
