/*
 * Renders each set as a row with a title, a formatted description and an icon, all chosen by the
 * set's class. Rows come from recycled views or are inflated from item_profile_set. The backing
 * list is shared with its owner, which calls notifyDataSetChanged after changing it.
 */
package com.ixbemex.profiles.ui.profiles;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbemex.profiles.R;
import com.ixbemex.profiles.profile.Set;
import com.ixbemex.profiles.ui.Icon;
import com.ixbemex.profiles.ui.Title;
import com.ixbemex.profiles.ui.common.BindFormatter;
import com.ixbemex.util.BaseArrayAdapter;

import java.util.List;

public class SetListAdapter extends BaseArrayAdapter<Set> {
	
	private LayoutInflater inflater;
	
	/**
	 * The list is kept by BaseArrayAdapter; ProfileEditFragment passes its SetCollection here.
	 */
	public SetListAdapter(List<Set> sets, LayoutInflater inflater) {
		super(sets);
		
		if (inflater == null) {
			throw new IllegalArgumentException();
		}
		this.inflater = inflater;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		if (convertView != null) {
			view = convertView;
		} else {
			// The parent supplies layout parameters while attachToRoot stays false, since the list
			// adds the row itself.
			view = inflater.inflate(R.layout.item_profile_set, 
					parent, false);	
		}
		
		TextView item1 = (TextView)view.findViewById(R.id.profile_edit_set_text);
		TextView item2 = (TextView)view.findViewById(R.id.profile_edit_set_description);
		ImageView imageView = (ImageView)view.findViewById(R.id.profile_edit_set_icon);
		
		Set set = getItem(position);
		if (set != null) {
			int setTitleId = Title.Helper.getResId(set.getClass());
			item1.setText(setTitleId);
			
			// The description text comes from BindFormatter, using the row's own context.
			String s = BindFormatter.Helper.formatEntity(view.getContext(), set);			
			item2.setText(s);
			
			int iconId = Icon.Helper.getResId(set.getClass());
			imageView.setImageResource(iconId);
		} else {
			// A null set clears both texts so a recycled row does not keep the previous set's
			// labels; the icon is left as it was.
			item1.setText(null);
			item2.setText(null);
		}
		return view;
	}

}
