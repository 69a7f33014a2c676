/*
 * Switches the Wi-Fi radio as one profile setting through WifiManager. save records whether Wi-Fi
 * is currently enabled, set applies the configured target, and restore writes back what save
 * recorded. It reports a conflict only with an AirplaneModeSet.
 */
package com.ixbemex.profiles.profile;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.ixbemex.profiles.R;
import com.ixbemex.profiles.ui.Icon;
import com.ixbemex.profiles.ui.Title;
import com.ixbemex.profiles.ui.common.BindFormatter;
import com.ixbemex.profiles.ui.profiles.set.format.WifiSetFormatter;

@Icon(R.drawable.wifi)
@Title(R.string.set_Wifi)
@BindFormatter(WifiSetFormatter.class)
public class WifiSet extends Set {

    private static final long serialVersionUID = -2346355304495439826L;
    /**
     * This is the target state that set applies, read and written through isEnabled and
     * setEnabled.
     */
    private boolean on;
    /**
     * This holds the state captured by save. It is false until save runs, so calling restore
     * without a prior save turns Wi-Fi off.
     */
    private boolean saved;

    @Override
    public void save(Context context) {
        WifiManager wifi = getWifiManager(context);
        saved = wifi.isWifiEnabled();
    }

    private WifiManager getWifiManager(Context context) {
        return (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
    }

    @Override
    public void set(Context context) {
        WifiManager wifi = getWifiManager(context);
        wifi.setWifiEnabled(on);
    }

    @Override
    public void restore(Context context) {
        WifiManager wifi = getWifiManager(context);
        wifi.setWifiEnabled(saved);
    }

    public boolean isEnabled() {
        return on;
    }

    public void setEnabled(boolean value) {
        this.on = value;
    }

    @Override
    public boolean conflictsWith(Set another) {
        return (another instanceof AirplaneModeSet);
    }

    @Override
    public String toString() {
        return "WifiSet [on=" + on + ", saved=" + saved + "]";
    }
}
