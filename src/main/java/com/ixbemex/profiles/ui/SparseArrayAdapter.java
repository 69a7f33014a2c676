/*
 * Adds no behavior: both constructors forward the inflater, the list and, when given, the layout
 * to BaseMainAdapter.
 */
package com.ixbemex.profiles.ui;

import android.view.LayoutInflater;

import java.util.List;

/*
 * NOTE: that adapter does nothing but hides BaseMainAdapter
 */
public class SparseArrayAdapter<T> extends BaseMainAdapter<T>
{
	public SparseArrayAdapter(LayoutInflater inflater, List<T> array, int layout) 
	{
		super(inflater, array, layout);
	}

	public SparseArrayAdapter(LayoutInflater inflater, List<T> array) 
	{
		super(inflater, array);
	}
}
