/*
 * Shows the sets of a Profile as plain TextViews, each labelled with the title resource for the
 * set's class. Count and items are read from the profile on every call, so the list follows
 * changes to it after notifyDataSetChanged. Both constructor arguments must be non-null.
 */
package com.ixbemex.profiles.ui.profiles;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixbemex.profiles.profile.Profile;
import com.ixbemex.profiles.profile.Set;
import com.ixbemex.profiles.ui.Title;

public class SetAdapter extends BaseAdapter {

	private Profile profile;
	private Context context;
	
	public SetAdapter(Context context, Profile profile) {
		if (context == null) {
			throw new IllegalArgumentException();
		}
		if (profile == null) {
			throw new IllegalArgumentException();
		}

		this.profile = profile;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return profile.getSetCount();
	}

	@Override
	public Set getItem(int position) {
		return profile.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports the same id, -1.
		return -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view;
		if (convertView != null) {
			// Recycled views can be cast because this adapter only ever creates TextViews.
			view = (TextView)convertView;
		} else {
			view = new TextView(context);
		}
		
		Set set = profile.get(position);
		if (set != null) {
			int stringId = Title.Helper.getResId(set.getClass());
			view.setText(stringId);
		}		
		return view;
	}

}
