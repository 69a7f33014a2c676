/*
 * Edit screen for a profile: a name field and a list of its sets. The sets are edited in a
 * SetCollection shown through SetListAdapter. New sets come from a SelectEntityFragment dialog,
 * which calls back addEntity and addSet. Edited sets return from EntityActivity through
 * onActivityResult and replace the entry of the same class. retrieveProfile writes the name and
 * sets back into the Profile, which the host activity returns and onSaveInstanceState stores.
 * isReady requires a name of at least three characters and at least one set.
 */
package com.ixbemex.profiles.ui.profiles;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.ixbemex.profiles.R;
import com.ixbemex.profiles.StorageItem;
import com.ixbemex.profiles.diagnostics.Diagnostics;
import com.ixbemex.profiles.profile.Profile;
import com.ixbemex.profiles.profile.Set;
import com.ixbemex.profiles.ui.MainActionListener;
import com.ixbemex.profiles.ui.common.BaseEditFragment;
import com.ixbemex.profiles.ui.common.EntityActivity;
import com.ixbemex.profiles.ui.common.SelectEntityFragment;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

public class ProfileEditFragment extends BaseEditFragment<Profile>
		implements MainActionListener, AddSetContract {

	private static final String TAG = "ProfileEditFragment";
	
	/**
	 * Request code for the set edit activity, matched in onActivityResult.
	 */
	private static final int REQUEST_EDIT_SET = 1;
	
	private Listener listener = new Listener();
	
	private EditText editName;
	private ListView setList;
	
	/**
	 * List position of the long-pressed row, stored when the context menu opens and read when an
	 * item is chosen.
	 */
	private long contextItemId;
	private SetListAdapter setListAdapter;
	
	/**
	 * Reused as the output object: retrieveProfile overwrites its name and sets on each call.
	 */
	private Profile profile;
	private SetCollection setCollection;
	
	/**
	 * A new dialog is created on each add request and dismissed once a set is added or a new one
	 * is created.
	 */
	SelectEntityFragment<Set> selectEntity;
	
	/**
	 * With a null profile no arguments are set, so onCreateView finds nothing to restore and
	 * starts a new profile.
	 */
	public static ProfileEditFragment newInstance(StorageItem profile) {
		ProfileEditFragment pef = new ProfileEditFragment();
		if (profile != null) {
			Bundle args = new Bundle();
			args.putSerializable(ARG_ENTITY, profile);
			pef.setArguments(args);
		}
		return pef;
	}
		
	@Override
	public void addRequest() {
		FragmentManager fm = getFragmentManager();
		// The fragment passes itself as the contract, so the dialog can call addEntity and
		// shouldHideEntity.
		selectEntity = SelectEntityFragment.newInstance(this, Set.class);
		selectEntity.show(fm, null);
	}
	
	public void addSet(Set set) {
		if (set == null) {
			throw new IllegalArgumentException();
		}		
		// A set of an already present class is still added; it is only reported through
		// Diagnostics.
		if (isAdded(set.getClass())) {
			Diagnostics.markSuspicious(
					"there are already added: " + set.getClass());
		}
		selectEntity.dismiss();
		
		setCollection.add(set);
		// The adapter wraps setCollection directly, so it only needs a refresh after the change.
		setListAdapter.notifyDataSetChanged();
	}
	
	private void editSet(Set set) {
		Activity activity = getActivity();
		Intent intent = EntityActivity.createEdit(activity, set, Set.class);
		// Editing happens in a separate activity; the edited set comes back in onActivityResult
		// under REQUEST_EDIT_SET.
		startActivityForResult(intent, REQUEST_EDIT_SET);
	}

	public boolean isAdded(Class<? extends Set> setClass) {
		return setCollection.isSetAdded(setClass);
	}
	
	// TODO consider this always being called
	public boolean isReady() {
		boolean isReady;
		
		// Checks run in order and only the first failure shows its alert. For example, "ab" fails
		// the length check, while "abc" passes it and then needs at least one set.
		String profileName = editName.getText().toString();
		if (TextUtils.isEmpty(profileName)) {
			Crouton.showText(getActivity(), R.string.crtn_error_profile_name, Style.ALERT);
			isReady = false;			
		} else if (profileName.length() < 3) {
			Crouton.showText(getActivity(), R.string.crtn_error_profile_name_less3, Style.ALERT);
			isReady = false;
		} else if (setCollection.size() <= 0) {
			Crouton.showText(getActivity(), R.string.crtn_error_profile_nosets, Style.ALERT);
			isReady = false;
		} else {
			isReady = true;
		}
		return isReady;
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case REQUEST_EDIT_SET: 
				if (resultCode == Activity.RESULT_OK) {
					if (data == null) {
						throw new IllegalArgumentException();
					}
					
					Set set = (Set) data.getSerializableExtra(EntityActivity.EXTRA_ENTITY);				
					// Swaps in the set of the same class, or appends it; true means its class was
					// not in the list yet.
					boolean created = setCollection.replace(set);
					if (created) {
						// Close add fragment if it's opened.
						selectEntity.dismiss();
					}
					setListAdapter.notifyDataSetChanged();
				}
				break;
			default: super.onActivityResult(requestCode, resultCode, data);
				break;
		}		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_profile_edit, 
				container, false);
		
		editName = (EditText)view.findViewById(R.id.profile_name);
		setList = (ListView)view.findViewById(R.id.profile_set_list);
		
		Bundle args = getArguments();
		
		// Arguments are tried before saved state; only when both calls return false does editing
		// start from an empty Profile and SetCollection.
		if (!tryRestoreState(args) && !tryRestoreState(savedInstanceState)) {
			profile = new Profile();
			setCollection = new SetCollection();
		}
		
		// Created after restoring because the adapter keeps a reference to this setCollection
		// instance.
		setListAdapter = new SetListAdapter(setCollection, inflater);
		setList.setAdapter(setListAdapter);
		
		// A zero (transparent) cache color hint lets the list background show through while
		// scrolling.
		setList.setCacheColorHint(0);
		setList.setOnItemClickListener(listener);
		
		View emptyView = view.findViewById(android.R.id.empty);
		setList.setEmptyView(emptyView);			
		
		registerForContextMenu(setList);
		return view;
	}
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
    	// Writes the current edits into the profile and stores it under ARG_ENTITY, the key
    	// tryRestoreState reads back.
    	StorageItem profile = retrieveProfile();
    	outState.putSerializable(ARG_ENTITY, profile); 
    }
				
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, 
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		// Only adapter-view long presses carry a row position; for other views no delete item is
		// added.
		if (menuInfo instanceof AdapterView.AdapterContextMenuInfo) {
			
			AdapterView.AdapterContextMenuInfo adapterContextMi = 
					(AdapterView.AdapterContextMenuInfo) menuInfo;			
			contextItemId = adapterContextMi.position;
			
			getActivity().getMenuInflater().inflate(R.menu.cab_delete, menu);
		}
	}
	
	public boolean onContextItemSelected(MenuItem item) {
		boolean result;
		switch (item.getItemId()) {
			case R.id.delete_button:
				// The stored row position is used directly as the index into setCollection.
				setCollection.remove((int)contextItemId);
				setListAdapter.notifyDataSetChanged();
				result = true;
				break;
			default:
				result = super.onContextItemSelected(item);
		}
		return result;	
		
	}	
	
	@Override
	protected void restoreState(Profile profile) {
		editName.setText(profile.getName());
		// Sets are copied into a fresh collection; the adapter is still null during the first
		// onCreateView, hence the check below.
		setCollection = new SetCollection();
		
		int setCount = profile.getSetCount();
		for (int i = 0; i < setCount; ++i) {
			Set set = profile.get(i);
			setCollection.add(set);
			// TODO add extra items to setCollection
		}
		
		if (setListAdapter != null) {
			setListAdapter.notifyDataSetChanged();
		}
		this.profile = profile;
	}
	
	public StorageItem retrieveProfile() {
		profile.setName(editName.getText().toString());
		// Clearing before adding the sets makes rows deleted in the list disappear from the
		// profile too.
		profile.clear();
		profile.addSets(setCollection);
		
		return profile;
	}
	
	// TODO check if could move the entity hierarchy idea to here
	@Override
	public void addEntity(Set entity) {
		addSet(entity);
	}

	@Override
	public boolean shouldHideEntity(Class<? extends Set> entityClass) {
		// Hides set types already in the list, so the picker offers each type at most once.
		return isAdded(entityClass);
	}
	
	private class Listener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> listView, View view, 
				int position,long id) {
			
			// Row positions equal setCollection indices because the adapter wraps that list.
			Set set = setCollection.get(position);
			// TODO consider animations
			editSet(set);			
		}
	}
}
