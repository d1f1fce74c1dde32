package base;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * Allows to get and set persistent-data
 */
public class AppPrefs { 
	public static String langNameRussian = "Russian";
	public static String langNameHebrew = "Hebrew"; 
	public static String langCodeRu = "ru";
	public static String langCodeHe = "iw";
	
	private static Locale locale_ru = new Locale("ru", "RU");
	/**
	 * Stays null, so hasLocale(1) is false and getLocale(1) returns null.
	 */
	private static Locale locale_he = null;
	
	/**
	 * Gets rate interval
	 * 
	 * @param context Context
	 * @return time in Unix time format
	 */
	public static long getRateInterval(Context context){

		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// -1 marks that no interval has been stored yet.
		long interval =  preferences.getLong("interval", -1);
		
		if( interval == -1 ){
			// 10 * 24 * 60 * 60 = 864000 seconds, so the first prompt is due ten days after the
			// first check.
			long tenDays = (10 * 24 * 60 * 60) + System.currentTimeMillis() / 1000;
			setRateInterval(context, tenDays);
			interval = tenDays;
		}
		return interval;
	}
	
	/**
	 * Sets new rate interval
	 * Wrtites to persistent-storage
	 * 
	 * @param context context
	 * @param interval interval
	 */
	public static void setRateInterval(Context context, long interval){

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		prefs.edit().putLong("interval", interval).apply();
	}
	
	/**
	 * Sets application as rated
	 * Wrtites to persistent-storage
	 * 
	 * @param context context
	 * @param isRated true if the app is rated
	 */
	public static void setRated(Context context, boolean isRated){

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		prefs.edit().putBoolean("rate", isRated).apply();
	}
	
	/**
	 * Check if locale for specified language is supported
	 * 
	 * @param lang_id integer Language id: 0 for Russian and 1 for Hebrew
	 * @return true if the locale is supported
	 */
	public static boolean hasLocale(int lang_id){

		// Id 0 is Russian. Every other id is treated as Hebrew, here and in the getters below.
		if( lang_id == 0 ){
			return locale_ru != null;
		}
		// hebrew
		else{
			return locale_he != null;
		}

	}
	
	/**
	 * Gets locale for specified language 
	 * 
	 * @param lang_id char Language id: 0 for Russian and 1 for Hebrew
	 * @return locale
	 */
	public static Locale getLocale(int lang_id){
		if( lang_id == 0 ){
			return locale_ru;
		}else{
			return locale_he;
		}

	}
	
	/**
	 * Check if Google Plus button was clicked once
	 * Needed to remove +1 button once.
	 * 
	 * @param context Context
	 * @return true or false
	 */
	public static boolean isGooglePlus(Context context){

		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		return preferences.getBoolean("isGooglePlus", false);

	}
	
	/**
	 * Mark that the logic for Google Button was executed once
	 * 
	 * @param context Context
	 * @param value true or false
	 * @return none
	 */
	public static void setGooglePlus(Context context, boolean value){

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		prefs.edit().putBoolean("isGooglePlus", value).apply();
	}

	/**
	 * Check if user has rated the app 
	 * 
	 * @param context Context
	 * @return true or false
	 */
	public static boolean isRated(Context c){

		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(c);
		return preferences.getBoolean("rate", false);

	}
 
	/**
	 * Get two letters language code by id
	 * Used for voice recognition
	 * 
	 * @lang_id integer Language id
	 * @return string
	 */ 
	public static String getLangCode(int lang_id)
	{
		if (lang_id == 0)
		{
			return langCodeRu;
		} else
		{
			return langCodeHe;
		}
	}


	/**
	 * Get language id by id
	 * used for switching from Hebrew to Russian
	 * 
	 * @param lang_id integer Language id
	 * @return char int
	 */
	public static int getOtherLangId(int lang_id){	
		return lang_id == 0 ? 1 : 0;		
	}

	/**
	 * Gets language id from persistent-storage
	 * 
	 * @param context Context
	 * @return int language id
	 */
	public static int getLangId(Context context){
		
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// With nothing stored, the direction defaults to 0, Russian to Hebrew.
		return preferences.getInt("lang_id", 0);

	}      

	/**
	 * Swaps language id for opposite
	 * writes new value to persistent-storage
	 * 
	 * @param context Context
	 * @return none
	 */	
	public static void swapLangId(Context context){
	    
		int newLangId = getOtherLangId( AppPrefs.getLangId(context) );
		SharedPreferences sPreferences  = PreferenceManager.getDefaultSharedPreferences(context);
		// apply updates the in-memory preferences at once, so a getLangId call right after sees
		// the new id.
		sPreferences.edit()
			.putInt("lang_id", newLangId)
			.apply();
	}
        
}
