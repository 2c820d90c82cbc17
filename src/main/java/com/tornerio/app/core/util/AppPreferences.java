/*
 * Stores login, profile, session-cookie and feature flags as key-value pairs, mostly in the
 * default SharedPreferences. The tutorial version lives in its own "tutorial config" file. The
 * account and password getters read a "user preference" file first and fall back to the default
 * file. Every setter uses commit(), so the write is done on the calling thread before the method
 * returns. SessionManager relies on the cookie value and its expiry stored here.
 */
package com.tornerio.app.core.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

// preferences hold
public class AppPreferences
{
	private static final String tag = TornerioLog.tagOf(AppPreferences.class);

	/**
	 * These defaults are null, so the matching getters return null when the key was never written.
	 */
	private static final String defaultUserName=null;
	private static final String defaultDisplayName=null;
	private static final String defaultEmail=null;
	private static final String defaultCookie=null;


	// get the registration token for GCM
	public static String getGcmRegToken(Context context)
	{
		// Returns null until setGcmRegToken has stored a token.
		return PreferenceManager.getDefaultSharedPreferences(context).getString("TORNERIO_GCMRegToken",
				null);
	}

	public static void setGcmRegToken(Context context, String gcmRegToken)
	{
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString("TORNERIO_GCMRegToken", gcmRegToken).commit();
	}

	public static boolean isGcmRegistered(Context context)
	{
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("TORNERIO_GCMRegistered",
				false);
	}

	public static void setGcmRegistered(Context context, boolean registered)
	{
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putBoolean("TORNERIO_GCMRegistered", registered).commit();
	}
	
	public static String getGreeting(Context context)
	{
		return PreferenceManager.getDefaultSharedPreferences(context).getString("greeting", null);
	}
	
	public static void setGreeting(Context context,String greeting)
	{
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString("greeting", greeting).commit();
	}

	public static String getFirstName(Context context)
	{
		return PreferenceManager.getDefaultSharedPreferences(context).getString("first_name", null);
	}
	
	public static void setFirstName(Context context,String firstName)
	{
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString("first_name", firstName).commit();
	}

	public static String getLastName(Context context)
	{
		return PreferenceManager.getDefaultSharedPreferences(context).getString("last_name", null);
	}
	
	public static void setLastName(Context context,String lastName)
	{
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString("last_name", lastName).commit();
	}
	
	//2 as default
	public static int getGender(Context context)
	{
		// Returns 2 when no gender has been stored.
		return PreferenceManager.getDefaultSharedPreferences(context).getInt("gender",2);
	}
	
	public static void setGender(Context context,int gender)
	{
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putInt("gender", gender).commit();
	}
	
	public static String getBirthday(Context context)
	{
		return PreferenceManager.getDefaultSharedPreferences(context).getString("birthday", null);
	}
	
	public static void setBirthday(Context context,String birthday)
	{
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString("birthday", birthday).commit();
	}
	
	public static void setActivated(Context context,boolean isActivated){
		PreferenceManager.getDefaultSharedPreferences(context).edit()
		.putBoolean("isActivated", isActivated).commit();
	}
	
	public static boolean isActivated(Context context){
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("isActivated", false);
	}
  
  public static int getTutorialVersion(Context context)
  {
    // This is a separate file from the default preferences, so clearPreferences leaves the
    // tutorial version untouched; the getter returns 0 until a version is set.
    return context.getSharedPreferences("tutorial config", context.MODE_PRIVATE).getInt("tutorial_version_number", 0);
  }
  
  public static void setTutorialVersion(Context context, int version)
  {
    context.getSharedPreferences("tutorial config", context.MODE_PRIVATE).edit().putInt("tutorial_version_number", version).commit();
  }
  
  public static boolean isWallEditTutorial(Context context)
  {
    // The default is true, so this reads true until setWallEditTutorial stores false.
    return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("wall_edit_tutorial", true);
  }
  
  public static void setWallEditTutorial(Context context, boolean isShown)
  {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("wall_edit_tutorial", isShown).commit();
    
  }
  
  public static long getWcQt(Context context)
  {
    return PreferenceManager.getDefaultSharedPreferences(context).getLong("wc_qt", 0);
  }
  
  public static void setWcQt(Context context, long WcQt)
  {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("wc_qt", WcQt).commit();
  }

	// clear all default preferences
	public static void clearPreferences(Context context)
	{
		// Only the default preferences file is emptied. The "tutorial config" and "user
		// preference" files keep their contents, so getUserAccount can still return an account
		// found in "user preference" afterwards.
		PreferenceManager.getDefaultSharedPreferences(context).edit().clear().commit();
		;
	}

	public static boolean isCurrentUser(Context context, String userId)
	{
		// A null or empty id never counts as the current user, and "me" in any letter case always
		// does. Any other id is compared case-insensitively with the saved ID. With no ID saved,
		// getUserId gives the string "null", so an id of "null" also matches.
		return !TextUtils.isEmpty(userId)
				&& (userId.equalsIgnoreCase("me") || userId
						.equalsIgnoreCase(getUserId(context)));
	}

	// for account login
	public static void saveAccount(Context context, String account, String password)
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Each put gets its own editor and commit, so these are three separate disk writes; an
		// earlier write stays even if a later one does not happen.
		prefs.edit().putString("TORNERIO_UserAccount", account).commit();
		// The password is not kept, and one saved by an earlier version is removed.
		prefs.edit().remove("TORNERIO_UserPassword").commit();
		// Marks account login as the active method; isUseFacebook reads this flag.
		prefs.edit().putBoolean("TORNERIO_UseFacebook", false).commit();
	}

	// for facebook login
	public static void saveFacebookToken(Context context, String facebookToken)
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		prefs.edit().putString("TORNERIO_fbToken", facebookToken).commit();
		// The account saved by saveAccount is left in place; only this flag switches which login
		// method is reported.
		prefs.edit().putBoolean("TORNERIO_UseFacebook", true).commit();
	}

	public static boolean isUseFacebook(Context context)
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getBoolean("TORNERIO_UseFacebook", false);
	}

	public static String getUserAccount(Context context)
	{
		// The "user preference" file wins when it holds a non-empty value. A null or empty value
		// there falls through to the default preferences.
		SharedPreferences prefs = context.getSharedPreferences("user preference", Context.MODE_PRIVATE);
		String account=prefs.getString("TORNERIO_UserAccount",null);
		if(TextUtils.isEmpty(account)){
			prefs = PreferenceManager.getDefaultSharedPreferences(context);
			account=prefs.getString("TORNERIO_UserAccount", null);
		}
		return account;
	}

	public static String getUserPassword(Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences("user preference", Context.MODE_PRIVATE);
		// saveAccount removes the password only from the default preferences, so a password still
		// held in "user preference" is returned by this first lookup.
		String password=prefs.getString("TORNERIO_UserPassword",null);
		if(TextUtils.isEmpty(password)){
			prefs = PreferenceManager.getDefaultSharedPreferences(context);
			password=prefs.getString("TORNERIO_UserPassword",null);
		}
		return password;
	}

	// cached user info
	public static void setUserName(Context context, String userName)
	{
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("user_name", userName)
				.commit();
	}

	public static String getUserName(Context context)
	{
		return PreferenceManager.getDefaultSharedPreferences(context).getString("user_name",
				defaultUserName);
	}

	public static void setDisplayName(Context context, String displayName)
	{
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString("display_name", displayName).commit();
	}

	public static String getDisplayName(Context context)
	{
		return PreferenceManager.getDefaultSharedPreferences(context).getString("display_name",
				defaultDisplayName);
	}

	public static void setEmail(Context context, String email)
	{
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("email", email)
				.commit();
	}

	public static String getEmail(Context context)
	{
		return PreferenceManager.getDefaultSharedPreferences(context).getString("email",
				defaultEmail);
	}

	public static void setUserId(Context context, String id)
	{
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("ID", id).commit();
	}

	public static String getUserId(Context context)
	{
		// The default is the four-letter string "null", not a null reference.
		return PreferenceManager.getDefaultSharedPreferences(context).getString("ID", "null");
	}
	
	public static void setUserType(Context context,int userType)
	{
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("user_type", userType).commit();
	}

	// save the session cookie with its expiry
	public static void saveCookie(Context context, String cookie, long expired)
	{
		// The only caller shown, SessionManager.saveSession, passes expired as an absolute time in
		// epoch seconds.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		prefs.edit().putString("cookie", cookie).commit();
		// This is a second, separate commit, so the cookie is written before its expiry is.
		prefs.edit().putLong("cookie_expired", expired).commit();
	}

	public static String getCookie(Context context)
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getString("cookie", defaultCookie);
	}

	public static long getCookieExpired(Context context)
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Returns 0 when unset, which SessionManager.isSessionValid treats as already expired.
		return prefs.getLong("cookie_expired", 0);
	}
	
	public static boolean isAcceptDiscoverNearby(Context context)
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getBoolean("accept_discover_nearby", false);
	}

}
