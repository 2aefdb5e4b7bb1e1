/*
 * Reads and writes key-value settings in one private SharedPreferences file named by PREFS_NAME,
 * through static methods. All of these methods share a Context stored by the constructor, so an
 * instance must be created before any static call, or mContext is null. Each write commits
 * synchronously. Missing keys read as false, 0 or the text MISSING.
 */
package in.renvorix.patient_portal.android.utility;

import android.content.Context;
import android.content.SharedPreferences;

public class DataProcessor {

	public static final String PREFS_NAME = "renvorix_prefs";

	/**
	 * Static, so each new DataProcessor replaces the context used by every later call.
	 */
	private static Context mContext;


	public DataProcessor(Context context) {
		super();
		mContext = context;

	}
	public static void setInt(String key, int value)
	{
		SharedPreferences settings = mContext.getSharedPreferences(PREFS_NAME, 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public static void setBoolean(String key, boolean value)
	{
		SharedPreferences settings = mContext.getSharedPreferences(PREFS_NAME, 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public static boolean getBoolean(String key)
	{
		SharedPreferences settings = mContext.getSharedPreferences(PREFS_NAME, 0);
		return settings.getBoolean(key, false);
	}

	public static int getInt(String key)
	{
		SharedPreferences settings = mContext.getSharedPreferences(PREFS_NAME, 0);
		return settings.getInt(key, 0);
	}

	public static void setStr(String key, String value)
	{
		SharedPreferences settings = mContext.getSharedPreferences(PREFS_NAME, 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public static String getStr(String key)
	{
		SharedPreferences settings = mContext.getSharedPreferences(PREFS_NAME, 0);
		// Returns MISSING, not null, for an absent key, so callers test for that text.
		return  settings.getString(key, "MISSING");
	}

	public static boolean isDataContain(){
		SharedPreferences settings = mContext.getSharedPreferences(PREFS_NAME, 0);
		// Counts as stored login data only when both keys exist, whatever their values.
		if (settings.contains(Constants.USER_ID)&&settings.contains(Constants.USER_PASSWORD))
		{
			return true;
		}
        else
        {
            return false;
        }

	}
	String password,userId,userName;


	public static void clearSharedPreference()
	{
		SharedPreferences settings = mContext.getSharedPreferences(PREFS_NAME, 0);
		SharedPreferences.Editor editor = settings.edit();
		// Removes every key in this file, including the login keys, so isDataContain afterwards
		// returns false.
		editor.clear();
		editor.commit();
	}

}
