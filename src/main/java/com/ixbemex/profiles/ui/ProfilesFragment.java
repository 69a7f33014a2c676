/*
 * Lists stored profiles on one pager page. Tapping a row or calling addRequest opens the profile
 * editor; its result is stored, the list redrawn and a save task run. A long press offers delete
 * and activate, and contextId carries the pressed row's id from menu creation to the chosen item.
 * The list and adapter are rebuilt from storage on every resume.
 */
package com.ixbemex.profiles.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixbemex.profiles.DataStorage;
import com.ixbemex.profiles.R;
import com.ixbemex.profiles.StorageItem;
import com.ixbemex.profiles.profile.Profile;
import com.ixbemex.profiles.ui.profiles.ProfileEditActivity;

import java.util.List;

public class ProfilesFragment extends MainPageListFragment implements MainActionListener {

	private static final String TAG = "ProfilesFragment";
	private static final int REQUEST_PROFILE_EDIT = 1;
	private List<Profile> profiles;
	private ProfilesAdapter adapter;
	private DataStorage storage;
	private long contextId = -1;

	/**
	 * Removes and redraws without starting a save task, unlike the context-menu delete.
	 */
	void deleteProfile(int profileId) {
		storage.deleteProfile(profileId);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void addRequest() {
		editOrCreate(null);
	}

	@Override
	public void onResume() {
		super.onResume();
		
		storage = DataStorage.getDataStorage(getActivity());
		// Fetched on every resume, so returning from the editor shows fresh data through a new
		// adapter.
		profiles = storage.getProfilesList();

		adapter = new ProfilesAdapter(getLayoutInflater(null), profiles);
		setListAdapter(adapter);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case REQUEST_PROFILE_EDIT: {

			// A cancelled editor or a missing data intent changes nothing.
			if (resultCode == Activity.RESULT_OK && data != null) {
				// Without the extra there is no profile to store, so it logs and skips the update.
				if (!data.hasExtra(ProfileEditActivity.EXTRA_PROFILE)) {
					Log.w(TAG, "intent 'data' doesnt have extra 'profile'");
					break;
				}

				Profile profile = (Profile) data.getSerializableExtra(ProfileEditActivity.EXTRA_PROFILE);
				storage.updateProfile(profile);
				adapter.notifyDataSetChanged();
				// Passes the application context to the save task, where the delete path passes
				// the activity.
				SaveStorageTask.run(getActivity().getApplicationContext());
			}

			break;
		}
		default:
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		StorageItem profile = profiles.get(position);
		editOrCreate(profile);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		registerForContextMenu(getListView());
		setEmptyText(getString(R.string.no_profile));
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		if (menuInfo instanceof AdapterView.AdapterContextMenuInfo) {
			AdapterView.AdapterContextMenuInfo adapterContextMi = (AdapterView.AdapterContextMenuInfo) menuInfo;
			contextId = adapterContextMi.id;
			MenuInflater menuInflater = getActivity().getMenuInflater();
			menuInflater.inflate(R.menu.cab_delete, menu);
			// Both menus are inflated into one context menu, so delete and activate appear
			// together.
			menuInflater.inflate(R.menu.cab_activate, menu);
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean result = false;
		// Context item selections reach every fragment of the activity; hidden pages decline with
		// false so only the visible page acts.
		if (!getUserVisibleHint()) {
			return result;
		}

		FragmentActivity activity = getActivity();

		switch (item.getItemId()) {
		case R.id.delete_button: {

			if (contextId != -1) {
				// Runs only after a long press has set contextId, which is reset afterwards so a
				// stale id is not reused.
				storage.deleteProfile((int) contextId);
				adapter.notifyDataSetChanged();
				SaveStorageTask.run(activity);
				contextId = -1;
				result = true;
			}

			break;
		}
		case R.id.activate_button: {

			if (contextId != -1) {
				// TODO Smarter implementation needed, when we cant to activate
				// profile based on his id
				Profile profile = storage.getProfile((int) contextId);
				profile.set(activity);
				result = true;
			}

			break;
		}
		default:
			result = super.onContextItemSelected(item);
		}

		return result;
	}

	/**
	 * Start activity to edit or create profile
	 * 
	 * @param storageItem
	 *            If null - than create new profile
	 */
	private void editOrCreate(StorageItem storageItem) {
		Activity activity = getActivity();
		if (activity == null) {
			Log.w(TAG, "getActivity() == null");
			throw new IllegalStateException();
		}

		Intent intent = new Intent(activity, ProfileEditActivity.class);
		if (storageItem != null) {
			intent.putExtra(ProfileEditActivity.EXTRA_PROFILE, storageItem);
		}
		startActivityForResult(intent, REQUEST_PROFILE_EDIT);
	}

}
