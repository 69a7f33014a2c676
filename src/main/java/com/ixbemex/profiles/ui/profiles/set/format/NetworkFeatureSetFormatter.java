/*
 * Labels a network-feature set as on when is2GOnly is true and as off otherwise, using string
 * resources. Any other set type fails the cast with a ClassCastException.
 */
package com.ixbemex.profiles.ui.profiles.set.format;

import android.content.Context;

import com.ixbemex.profiles.R;
import com.ixbemex.profiles.profile.NetworkFeatureSet;
import com.ixbemex.profiles.profile.Set;
import com.ixbemex.profiles.ui.profiles.set.BaseSetFormatter;

public class NetworkFeatureSetFormatter extends BaseSetFormatter {

    @Override
    protected String formatSet(Set set, Context res) {
        NetworkFeatureSet featureSet = (NetworkFeatureSet) set;

        String status = res.getString(featureSet.is2GOnly() ?
                                        R.string.short_description_on :
                                        R.string.short_description_off);

        return status;
    }

}
