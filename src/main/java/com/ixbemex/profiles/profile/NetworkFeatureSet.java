/*
 * Chooses the preferred network type through ConnectivityManager and offers a single 2G-only
 * switch. save records the current preference number, set maps the switch to one of two fixed
 * preferences, and restore writes the recorded number back unchanged. It conflicts with
 * AirplaneModeSet.
 */
package com.ixbemex.profiles.profile;

import android.content.Context;
import android.net.ConnectivityManager;

import com.ixbemex.profiles.R;
import com.ixbemex.profiles.ui.Icon;
import com.ixbemex.profiles.ui.Title;
import com.ixbemex.profiles.ui.common.BindFormatter;
import com.ixbemex.profiles.ui.profiles.set.format.NetworkFeatureSetFormatter;

@Icon(R.drawable.network_type)
@Title(R.string.set_NetworkFeature)
@BindFormatter(value = NetworkFeatureSetFormatter.class)
public class NetworkFeatureSet extends Set {

	private static final long serialVersionUID = -8097194859276332905L;

	// Network preference values passed to ConnectivityManager.setNetworkPreference
	private static final int GPRS = 1;
	private static final int HSDPA = 8;

	/**
	 * True means 2G only, as set2GOnly and is2GOnly expose it; saved is the raw preference read by
	 * save and is 0 before save runs.
	 */
	private boolean isEnable;
	private int saved;

	@Override
	public void save(Context context) {
		ConnectivityManager connectivityManager = getConnectivityManager(context);
		saved = connectivityManager.getNetworkPreference();
	}

	@Override
	public void set(Context context) {
		ConnectivityManager connectivityManager = getConnectivityManager(context);
		set(connectivityManager, isEnable);
	}

	@Override
	public void restore(Context context) {
		ConnectivityManager connectivityManager = getConnectivityManager(context);
		// Writes the saved number as it was read, without the two-value mapping, so a preference
		// other than GPRS or HSDPA is restored as well.
		connectivityManager.setNetworkPreference(saved);
	}

	private ConnectivityManager getConnectivityManager(Context context) {
		return (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	public void set2GOnly(boolean value) {
		this.isEnable = value;
	}

	public boolean is2GOnly() {
		return isEnable;
	}

	/**
	 * set2GOnly(true) gives GPRS (1); false gives HSDPA (8).
	 */
	private void set(ConnectivityManager connectivityManager, boolean value) {
		int preference;
		if (value) {
			preference = GPRS;
		} else {
			preference = HSDPA;
		}

		connectivityManager.setNetworkPreference(preference);

	}
	
	@Override
	public String toString() {
		return "NetworkFeatureSet [isEnable=" + isEnable + ", saved=" + saved
				+ "]";
	}

	@Override
	public boolean conflictsWith(Set another) {
		return another instanceof AirplaneModeSet;
	}
}
