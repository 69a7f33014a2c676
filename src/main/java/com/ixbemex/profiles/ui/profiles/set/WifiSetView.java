/*
 * Edit view for a wifi setting. getView inflates a layout with two radio buttons and keeps
 * references to them. getSetResult builds a WifiSet from the on button, and restoreSet checks one
 * button from a saved WifiSet. getView must run before either of those, since both read the fields
 * it assigns.
 */
package com.ixbemex.profiles.ui.profiles.set;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import com.ixbemex.profiles.R;
import com.ixbemex.profiles.profile.Set;
import com.ixbemex.profiles.profile.WifiSet;
import com.ixbemex.profiles.ui.Description;
import com.ixbemex.profiles.ui.common.EntityMatcher;

@Description(description = R.string.description_Wifi)
@EntityMatcher(WifiSet.class)
public class WifiSetView extends SetView {

    private RadioButton wifiOn;
    private RadioButton wifiOff;

    public WifiSetView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        LayoutInflater inflater = (LayoutInflater)
        getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.set_wifi, null);

        wifiOn = (RadioButton) view.findViewById(R.id.set_wifi_on);
        wifiOff = (RadioButton) view.findViewById(R.id.set_wifi_off);

        return view;
    }

    @Override
    public Set getSetResult() {
        WifiSet set = new WifiSet();

        // Only the on button is read, so any state where it is unchecked yields a disabled set.
        boolean isEnabled = wifiOn.isChecked();
        set.setEnabled(isEnabled);

        return set;
    }

    @Override
    public void restoreSet(Set set) {
        WifiSet myset = (WifiSet) set;

        boolean isEnabled = myset.isEnabled();
        if(isEnabled) {
            wifiOn.setChecked(true);
        } else {
            wifiOff.setChecked(true);
        }

    }

}
