/*
 * Edits one LocationRule in a LocationEditFragment and returns it to the caller. The rule to edit
 * arrives in EXTRA_LOCATION, or is absent for a new rule. The done button returns the edited rule
 * under the same key with RESULT_OK and finishes, but only when the fragment reports it is ready.
 * Leaving any other way sets no result, so the caller sees RESULT_CANCELED.
 */
package com.ixbemex.profiles.ui.location;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.ixbemex.profiles.LocationRule;
import com.ixbemex.profiles.R;

public class LocationEditActivity extends SherlockFragmentActivity {
		
	public static final String EXTRA_LOCATION = "com.ixbemex.profiles.location";
	
	private LocationEditFragment editFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.location_edit);
		FragmentManager fm = getSupportFragmentManager();
		
		// A recreated activity keeps the fragment the system restored.
		if (savedInstanceState == null) {
			setupEditFragment(fm);
		} else {
			// The restored fragment must be looked up here, because the done button calls methods
			// on editFragment.
			editFragment = (LocationEditFragment) fm.findFragmentById(R.id.fragment_placeholder);
		}
		setupActionBar();
	}
	
	private void setupActionBar(){
		getSherlock().getActionBar().setTitle(R.string.ab_location);
	}

	private void setupEditFragment(FragmentManager fm) {
		
		LocationRule locationRule = null;
		
		Intent intent = getIntent();
		if (intent.hasExtra(EXTRA_LOCATION)){
			// Without the extra, newInstance receives null.
			locationRule = (LocationRule)intent.getSerializableExtra(EXTRA_LOCATION);
		}
		
		this.editFragment = LocationEditFragment.newInstance(locationRule);
		fm.beginTransaction()
    		.replace(R.id.fragment_placeholder, editFragment)
    		.commit();		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.ab_done, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		boolean result = true;
		
		switch (item.getItemId()){
		case R.id.done_button:
			if (editFragment.isReady()){
				saveRule();
				finish();
			} else
				result = false;
			break;
		default:
			result = super.onOptionsItemSelected(item);	
		}
		return result;
		
	}

	private void saveRule() {
		LocationRule locRule = editFragment.retrieveRule();
		Intent result = new Intent();
		result.putExtra(EXTRA_LOCATION, locRule);
		// The rule goes back under the same EXTRA_LOCATION key used for input, so the caller reads
		// it with that key.
		setResult(RESULT_OK, result);
	}
}
