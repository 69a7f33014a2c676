/*
 * Main activity. It counts each creation as an entry for the like prompt, then builds a three-page
 * ViewPager of locations, rules and profiles with a page indicator. The action-bar add button is
 * forwarded to the current page's fragment through MainActionListener. Back either leaves normally
 * or, when Liker allows, shows the like dialog, and any of its buttons finishes the activity.
 */
package com.ixbemex.profiles.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.ixbemex.profiles.R;
import com.viewpagerindicator.PageIndicator;

public class MainScreen extends SherlockFragmentActivity {

	private ListFragmentPagerAdapter adapter;
	private ViewPager viewPager;
	private PageIndicator pageIndicator;
	private Liker liker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		liker = new Liker(this);
		// Counted on each onCreate, so recreation such as a rotation also counts as an entry.
		liker.countUserEntrance();

		setContentView(R.layout.main);

		viewPager = (ViewPager) findViewById(R.id.viewPager);
		// With three pages, a limit of 3 keeps all three pages' fragments created and attached, so
		// getFragmentAtIndex can find each by tag.
		viewPager.setOffscreenPageLimit(3);
		pageIndicator = (PageIndicator) findViewById(R.id.viewPagerIndicator);

		createAdapter();

		viewPager.setAdapter(adapter);
		viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.viewpager_margin));
		pageIndicator.setViewPager(viewPager);
	}

	private void createAdapter() {
		FragmentManager fm = getSupportFragmentManager();
		this.adapter = new ListFragmentPagerAdapter(fm, this);

		adapter.add(LocationsFragment.class);
		adapter.add(RulesFragment.class);
		adapter.add(ProfilesFragment.class);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.ab_add, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;

		switch (item.getItemId()) {
		case R.id.add_button:
			addRequest();
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}

		return result;
	}

	@Override
	public void onBackPressed() {
		// Only if network on and conditions are right
		boolean shouldShowLikeDialog = liker.isLikeDialogShouldShow();

		if (!shouldShowLikeDialog) {
			super.onBackPressed();
		} else {
			FragmentManager fm = getSupportFragmentManager();
			LikerDialog dialog = new LikerDialog();
			dialog.setCallbacks(new LikerDialog.LikerDialogCallbacks() {
				@Override
				public void onNeverPressed() {
					liker.neverShowAgain();
				}

				@Override
				public void onLikePressed() {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("market://details?id=com.ixbemex.profiles"));
					// TODO Probably handle if network absent or google play
					try {
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
						// No app store to open the page: the prompt still ends.
					}
					// Reached whether or not a store app opened, so the prompt is never offered
					// again after this choice.
					liker.neverShowAgain();
				}

				@Override
				public void onDialogEnd() {
					// Reached after any button, so choosing later also closes this screen;
					// dismissing the dialog without a button leaves it open.
					finish();
				}
			});
			dialog.show(fm, "liker-dialog");
		}
	}

	void addRequest() {
		int index = viewPager.getCurrentItem();
		Fragment fragment = getFragmentAtIndex(index);

		try {
			((MainActionListener) fragment).addRequest();
		} catch (ClassCastException e) {
			// TODO Pretty beacon?
			throw new RuntimeException("Fragment is not MainActionListener", e);
		}

	}

	private Fragment getFragmentAtIndex(int index) {
		FragmentManager fm = getSupportFragmentManager();
		// Matches the tag FragmentPagerAdapter gives its fragments, built from the pager's view id
		// and the page index.
		String tag = "android:switcher:" + R.id.viewPager + ":" + index;
		return fm.findFragmentByTag(tag);
	}

}
