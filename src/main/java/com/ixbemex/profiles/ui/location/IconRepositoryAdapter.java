/*
 * Feeds the icon table to a grid: each cell shows the drawable at its position, and an item's id
 * is its position.
 */
package com.ixbemex.profiles.ui.location;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixbemex.profiles.R;

public class IconRepositoryAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	
	public IconRepositoryAdapter(Context context) {
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return IconRepository.getCount();
	}

	@Override
	public Integer getItem(int position) {
		return IconRepository.getResourceId(position);
	}

	@Override
	public long getItemId(int position) {
		return IconRepository.getId(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v;
		// Recycled cells are reused. New ones are inflated from item_grid_icon, whose layout must
		// contain an ImageView with id android.R.id.icon for the lookup below.
		if (convertView == null){
			v = inflater.inflate(R.layout.item_grid_icon, parent, false);
		} else {
			v = convertView;
		}
		
		// getItem unboxes to the drawable id, for example ICONS[0] for position 0.
		int resourceId = getItem(position);
		ImageView iconView = (ImageView)v.findViewById(android.R.id.icon);
		iconView.setImageResource(resourceId);
		
		return v;
	}

}
