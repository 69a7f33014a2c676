/*
 * Shows each profile as a text row with its name, using the base adapter's default layout.
 */
package com.ixbemex.profiles.ui;

import android.view.LayoutInflater;
import android.widget.TextView;

import com.ixbemex.profiles.profile.Profile;

import java.util.List;

public class ProfilesAdapter extends BaseMainAdapter<Profile> {

	public ProfilesAdapter(LayoutInflater inflater, List<Profile> profiles) {
		super(inflater, profiles);
	}

	@Override
	public long getItemId(int position) {
		// Delegates to the base id, which becomes the context-menu id used as the profile id.
		return super.getItemId(position);
	}

	@Override
	protected void setTextData(TextView tv, Profile item) {
		tv.setText(item.getName());
	}

}
