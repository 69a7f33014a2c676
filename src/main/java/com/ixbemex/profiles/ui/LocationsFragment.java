/*
 * Lists stored location rules on one pager page. A tapped row opens the edit activity for that
 * rule, and addRequest opens it for a new one. The activity's result is written to storage, the
 * list is redrawn and a save task runs. The context menu's delete follows the same store, redraw,
 * save order. contextId carries the long-pressed row's id from menu creation to item selection.
 */
package com.ixbemex.profiles.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixbemex.profiles.DataStorage;
import com.ixbemex.profiles.LocationRule;
import com.ixbemex.profiles.R;
import com.ixbemex.profiles.ui.location.LocationEditActivity;

import java.util.List;

public class LocationsFragment extends MainPageListFragment implements MainActionListener {

	private static final String TAG = "LocationsFragment";
	private static final int REQUEST_LOCATION_EDIT = 1;
	private LocationsAdapter adapter;
	private List<LocationRule> rules;
	private DataStorage storage;
	private long contextId = -1;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Log.d(TAG, "!! Attached: " + this.hashCode());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "!! Created " + this.hashCode());

		storage = DataStorage.getDataStorage(getActivity());

		rules = storage.getLocationRulesList();

		// The adapter wraps the rules list fetched once here; later changes only call
		// notifyDataSetChanged, so they show only as far as this list reflects them.
		adapter = new LocationsAdapter(getLayoutInflater(null), rules);
		setListAdapter(adapter);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// Position indexes the same list the adapter shows, so the tapped row is the rule edited.
		LocationRule rule = rules.get(position);
		editOrCreate(rule);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		registerForContextMenu(getListView());
		setEmptyText(getString(R.string.no_locations));
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		if (menuInfo instanceof AdapterView.AdapterContextMenuInfo) {
			AdapterView.AdapterContextMenuInfo mi = (AdapterView.AdapterContextMenuInfo) menuInfo;
			// The id comes from the adapter's getItemId for the pressed row and is later passed to
			// storage as the rule id.
			contextId = mi.id;
			getActivity().getMenuInflater().inflate(R.menu.cab_delete, menu);
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean result = false;
		// Context item selections are dispatched to every fragment in the activity; pages not
		// visible return false so the visible one handles it.
		if (!getUserVisibleHint()) {
			return result;
		}

		switch (item.getItemId()) {
		case R.id.delete_button: {
			// If menu item was catched but user doesn't selected any item in
			// ListView
			if (contextId == -1) {
				result = false;
				break;
			}

			// Storage takes an int id, so the long menu id is narrowed here.
			storage.deleteLocationRule((int) contextId);
			adapter.notifyDataSetChanged();
			// TODO Make it safe in case if orentation change
			SaveStorageTask.run(getActivity());

			// Reset so a later selection without a fresh long press is ignored.
			contextId = -1;
			result = true;
			break;
		}
		default:
			result = super.onContextItemSelected(item);
		}

		return result;
	}

	@Override
	public void addRequest() {
		Log.d(TAG, "!! Add " + this.hashCode());
		editOrCreate(null);
	}

	/**
	 * Start activity to edit or create location rule
	 * 
	 * @param locationRule
	 *            If null - than create new rule
	 */
	private void editOrCreate(LocationRule locationRule) {
		Activity activity = getActivity();
		if (activity == null) {
			Log.w(TAG, "getActivity() == null");
			throw new IllegalStateException();
		}

		Intent intent = new Intent(activity, LocationEditActivity.class);
		if (locationRule != null) {
			intent.putExtra(LocationEditActivity.EXTRA_LOCATION, locationRule);
		}
		startActivityForResult(intent, REQUEST_LOCATION_EDIT);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case REQUEST_LOCATION_EDIT: {
			if (resultCode == Activity.RESULT_OK) {
				// With RESULT_OK the data intent is expected to be present; the edited or new rule
				// comes back under the same extra it was sent with.
				LocationRule rule = (LocationRule) data.getSerializableExtra(LocationEditActivity.EXTRA_LOCATION);
				storage.updateLocation(rule);
				adapter.notifyDataSetChanged();
				SaveStorageTask.run(getActivity());
			}
			break;
		}
		default:
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

}
