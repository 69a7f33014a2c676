/*
 * Presents two radio buttons, one for 2G only and one for all networks, and converts the choice to
 * and from a NetworkFeatureSet flag. getView inflates the layout and stores the buttons that
 * getSetResult and restoreSet then use, so it must be called first.
 */
package com.ixbemex.profiles.ui.profiles.set;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import com.ixbemex.profiles.R;
import com.ixbemex.profiles.profile.NetworkFeatureSet;
import com.ixbemex.profiles.profile.Set;
import com.ixbemex.profiles.ui.Description;
import com.ixbemex.profiles.ui.common.EntityMatcher;

@Description(description = R.string.description_NetworkFeature)
@EntityMatcher(NetworkFeatureSet.class)
public class NetworkFeatureSetView extends SetView
{

	private RadioButton netfeature2GOnly;
	private RadioButton netfeatureAll;

	public NetworkFeatureSetView(Context context)
	{
		super(context);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ixbemex.profiles.ui.common.EntityView#getView()
	 */
	@Override
	public View getView()
	{
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.set_networkfeature, null);

		netfeature2GOnly = (RadioButton) layout.findViewById(R.id.set_netfeature_2gonly);
		netfeatureAll = (RadioButton) layout.findViewById(R.id.set_netfeature_all);

		return layout;
	}

	@Override
	public Set getSetResult()
	{
		NetworkFeatureSet set = new NetworkFeatureSet();

		// The flag follows only the 2G-only button: if it is unchecked, the set records false, and
		// restoreSet shows that as the all-networks button.
		boolean isOnly2G = netfeature2GOnly.isChecked();
		set.set2GOnly(isOnly2G);

		return set;
	}

	@Override
	public void restoreSet(Set set)
	{
		// Any other Set type raises ClassCastException here.
		NetworkFeatureSet myset = (NetworkFeatureSet) set;

		boolean is2GOnly = myset.is2GOnly();

		if (is2GOnly)
		{
			netfeature2GOnly.setChecked(true);
		}
		else
		{
			netfeatureAll.setChecked(true);
		}
	}
}
