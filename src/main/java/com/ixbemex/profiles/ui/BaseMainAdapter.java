/*
 * Binds a list of items to list rows. getView reuses a recycled row or inflates one from
 * getLayout. It then passes the row's text view, and its icon view if the layout has one, to two
 * hooks that subclasses fill in. Subclasses choose the data shown and may swap the row layout.
 */
package com.ixbemex.profiles.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbemex.profiles.R;
import com.ixbemex.util.BaseArrayAdapter;

import java.util.List;

public abstract class BaseMainAdapter<T> extends BaseArrayAdapter<T> {

	private static final int DEFAULT_ITEM_LAYOUT = R.layout.item_simple;

	private LayoutInflater inflater;

	private int itemLayout;

	public BaseMainAdapter(LayoutInflater inflater, List<T> array) {
		this(inflater, array, DEFAULT_ITEM_LAYOUT);
	}

	public BaseMainAdapter(LayoutInflater inflater, List<T> array, int layout) {
		super(array);
		// A null inflater is rejected at construction rather than failing on the first getView.
		if (inflater == null) {
			throw new IllegalArgumentException();
		}
		this.inflater = inflater;
		itemLayout = layout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated only when none is recycled; attachToRoot is false because the list
			// view attaches the row itself.
			convertView = inflater.inflate(getLayout(), parent, false);
		}
		
		T item = getItem(position);

		TextView tv = ((TextView) convertView.findViewById(android.R.id.text1));
		setTextData(tv, item);

		ImageView imageView = (ImageView) convertView.findViewById(android.R.id.icon);
		if (imageView != null) {
			setImageData(imageView, item);
		}
		
		return convertView;
	}

	protected void setTextData(TextView tv, T item) {
	}

	protected void setImageData(ImageView imageView, T item) {
	}

	protected int getLayout() {
		return itemLayout;
	}

}
