/*
 * Keeps two values in private shared preferences: how many times the user has entered the app, and
 * whether they opted out of the like prompt. countUserEntrance is called once per entry.
 * isLikeDialogShouldShow combines the count, current connectivity and the opt-out flag to decide
 * whether the prompt appears.
 */
package com.ixbemex.profiles.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class Liker {

	private static final String KEY_NEVER_SHOW_AGAIN = "never-show-again";
	private static final String KEY_USER_ENTRIED = "user-entried";
	private static final String PREF_NAME = "LIKER";
	private static final String TAG = "Liker";
	private SharedPreferences pref;
	private Context context;

	public Liker(Context context) {
		pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		this.context = context;
	}

	public void countUserEntrance() {
		int entriedCount = getEntriedCount() + 1;
		// commit writes synchronously, so the read-back in the log line below sees the new count.
		pref.edit().putInt(KEY_USER_ENTRIED, entriedCount).commit();
		Log.d(TAG, "+1 entrace, total: " + pref.getInt(KEY_USER_ENTRIED, -1));
	}

	public boolean isLikeDialogShouldShow() {
		int entraceCount = getEntriedCount();
		boolean netAvailable = isNetworkAvailable();
		boolean neverShowAgain = isNeverShowAgain();

		Log.d(TAG, String.format("entraceCount: %d, online: %b, neverAgain: %b", entraceCount, netAvailable, neverShowAgain));

		// Example: after the third entry the count is 3, so the prompt shows if online and not
		// opted out; on the first two entries it never shows.
		boolean shouldShow = entraceCount >= 3 && netAvailable && !neverShowAgain;

		return shouldShow;
	}

	private int getEntriedCount() {
		return pref.getInt(KEY_USER_ENTRIED, 0);
	}

	/**
	 * Check if we are connected to network
	 * 
	 * @return is online
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		return netInfo != null && netInfo.isConnectedOrConnecting();
	}

	public void neverShowAgain() {
		pref.edit().putBoolean(KEY_NEVER_SHOW_AGAIN, true).commit();
	}

	public boolean isNeverShowAgain() {
		return pref.getBoolean(KEY_NEVER_SHOW_AGAIN, false);
	}

}
