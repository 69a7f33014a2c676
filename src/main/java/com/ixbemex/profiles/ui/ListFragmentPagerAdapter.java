/*
 * Supplies ViewPager pages from a list of fragment classes, creating each fragment by reflection
 * when the pager asks for it. The first three positions get fixed titles. The order of add calls
 * must therefore match the title order: locations, rules, profiles.
 */
package com.ixbemex.profiles.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixbemex.profiles.R;

import java.util.ArrayList;
import java.util.List;

public class ListFragmentPagerAdapter extends FragmentPagerAdapter {

	private List<Class<? extends Fragment>> fragments = new ArrayList<Class<? extends Fragment>>();
	private Context context;

	public ListFragmentPagerAdapter(FragmentManager fm, Context context) {
		super(fm);
		this.context = context;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment result = null;

		try {
			// newInstance needs a public no-argument constructor; failures are rethrown unchecked
			// because getItem cannot declare checked exceptions.
			result = fragments.get(position).newInstance();
		} catch (InstantiationException e) {
			// TODO Log to pretty beacon?
			throw new RuntimeException();
		} catch (IllegalAccessException e) {
			throw new RuntimeException();
		}

		return result;
	}

	@SuppressLint("DefaultLocale")
	@Override
	public CharSequence getPageTitle(int position) {
		// Titles are upper-cased in the default locale, which the lint suppression above accepts.
		return getTitleString(position).toString().toUpperCase();
	}

	private CharSequence getTitleString(int position) {
		String string = null;
		switch (position) {
		case 0:
			string = context.getString(R.string.tab_locations);
			break;
		case 1:
			string = context.getString(R.string.tab_rules);
			break;
		case 2:
			string = context.getString(R.string.tab_profiles);
			break;
		// Positions past 2 get an empty title rather than failing.
		default:
			string = "";
		}
		return string;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	public void add(Class<? extends Fragment> fragment) {
		if (fragment == null) {
			throw new IllegalArgumentException();
		}

		fragments.add(fragment);
	}

}
