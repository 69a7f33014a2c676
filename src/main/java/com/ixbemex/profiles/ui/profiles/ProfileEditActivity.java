/*
 * Hosts ProfileEditFragment to create a new profile or edit one passed in under EXTRA_PROFILE.
 * Action bar buttons are forwarded to the fragment. "Add" opens the fragment's set picker. "Done"
 * asks the fragment to validate, then returns the edited profile under the same key with RESULT_OK
 * and finishes.
 */
package com.ixbemex.profiles.ui.profiles;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.ixbemex.profiles.R;
import com.ixbemex.profiles.StorageItem;

public class ProfileEditActivity extends SherlockFragmentActivity {
	/**
	 * The same key carries the profile into the activity and back out in the result.
	 */
	public static final String EXTRA_PROFILE = 
			"com.ixbemex.profiles.profile";

	/**
	 * Either created in setupEditFragment or found again by container id after recreation; every
	 * menu action goes through it.
	 */
	private ProfileEditFragment editFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.profile_edit);
		
		FragmentManager fm = getSupportFragmentManager();
		// A recreated activity keeps the fragment the system restored, with the user's edits.
		if (savedInstanceState == null) {
			setupEditFragment(fm);
		} else {
			editFragment = (ProfileEditFragment) fm.findFragmentById(R.id.fragment_placeholder);
		}
		setupActionBar();
	}
	
	private void setupActionBar() {
		// TODO maybe move this code to a common abstract class
		getSherlock().getActionBar().setTitle(R.string.ab_profile);
	}
	
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.ab_done, menu);
		inflater.inflate(R.menu.ab_add, menu);
		return true;
	}
	
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		switch (item.getItemId()) {
			case R.id.done_button:				
				// When validation fails, isReady has already shown its own alert, so the activity
				// just stays open.
				if (editFragment.isReady()) {
					// The result must be set before finish() so the caller receives the profile.
					saveProfile();
					finish();
					result = true;					
				} else {
					result = false;
				}
				break;
			case R.id.add_button:
				editFragment.addRequest();
				result = true;
				break;
			default:
				result = super.onOptionsItemSelected(item);
				break;
		}
		return result;
	}
	
	// TODO refactor, add abstraction
	private void setupEditFragment(FragmentManager fm) {		
		// Without the extra, profile stays null and the fragment starts with a blank profile.
		StorageItem profile = null;		
		Intent intent = getIntent();
		if (intent.hasExtra(ProfileEditActivity.EXTRA_PROFILE)) {
			profile = (StorageItem)
					intent.getSerializableExtra(ProfileEditActivity.EXTRA_PROFILE);
		}		
		editFragment = ProfileEditFragment.newInstance(profile);
		
		// The fragment goes into fragment_placeholder, the same id onCreate uses to find it after
		// recreation.
		fm.beginTransaction()
			.replace(R.id.fragment_placeholder, editFragment)
		.commit();
	}
	
	private void saveProfile() {
		StorageItem profile = editFragment.retrieveProfile();
		
		Intent resultData = new Intent();
		resultData.putExtra(EXTRA_PROFILE, profile);
		setResult(RESULT_OK, resultData);
	}
}
