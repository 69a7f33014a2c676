/*
 * Shows location rules as rows with a name and an icon, using the icon layout instead of the base
 * default.
 */
package com.ixbemex.profiles.ui;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbemex.profiles.LocationRule;
import com.ixbemex.profiles.R;
import com.ixbemex.profiles.ui.location.IconRepository;

import java.util.List;

public class LocationsAdapter extends BaseMainAdapter<LocationRule> {

	public LocationsAdapter(LayoutInflater inflater, List<LocationRule> array) {
		super(inflater, array);
	}

	@Override
	protected void setTextData(TextView tv, LocationRule item) {
		tv.setText(item.getName());
	}

	@Override
	protected void setImageData(ImageView imageView, LocationRule item) {
		// The rule stores its own icon id, which IconRepository maps to a drawable resource before
		// it is set.
		int iconId = item.getIconId();
		int resourceId = IconRepository.getResourceId(iconId);
		imageView.setImageResource(resourceId);
	}

	@Override
	protected int getLayout() {
		return R.layout.item_with_icon;
	}

}
