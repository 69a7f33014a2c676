/*
 * List adapter over repository entries that shows each entry's title string and, where one can be
 * resolved, an icon taken from its entity through Icon.Helper.
 */
package com.ixbemex.profiles.ui.common;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbemex.profiles.Entity;
import com.ixbemex.profiles.R;
import com.ixbemex.profiles.ui.Icon;
import com.ixbemex.util.BaseArrayAdapter;

import java.util.List;

public class BaseEntityAdapter <T extends Entity> extends BaseArrayAdapter<EntityRepository.EntityEntry<? extends T>> {

	private LayoutInflater inflater;
	
	public BaseEntityAdapter(LayoutInflater inflater, List<EntityRepository.EntityEntry<? extends T>> array)
	{
		super(array);
		
		if(inflater == null)
			throw new IllegalArgumentException();
		
		this.inflater = inflater;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		View listItem;
		// Recycled rows are reused as they are; new rows are inflated with attachToRoot false
		// because the ListView adds them itself.
		if(convertView != null)
			listItem = convertView;
		else
			listItem = inflater.inflate(R.layout.item_set_choose, parent, false);
		
		TextView tv = (TextView)listItem.findViewById(R.id.choose_set_item_text);
		ImageView icon = (ImageView)listItem.findViewById(R.id.item_icon);
		
		EntityRepository.EntityEntry<? extends T> entry = (EntityRepository.EntityEntry<? extends T>)getItem(position);
		tv.setText(entry.titleId);
		// Any failure to resolve or load the icon is swallowed, so the row still shows its title
		// without a newly set icon.
		try 
		{
			int iconId = Icon.Helper.getResId(entry.entity);
			Drawable drawable = inflater.getContext().getResources().getDrawable(iconId);
			icon.setImageDrawable(drawable);
		}
		catch(Exception e)
		{
		}
		
		return listItem;
	}

	public LayoutInflater getInflater() 
	{
		return inflater;
	}
}
