/*
 * Shows a dialog listing the entity kinds of one repository, lets the user pick one, and opens
 * EntityActivity with the chosen view's class name to build the entity. The key class given to
 * newInstance picks the repository through EntityRepositoryFactory. The caller's AddEntityContract
 * filters which kinds appear and receives the entity that comes back in onActivityResult. Both the
 * key class and the contract live only in fields set by newInstance, not in the fragment's
 * arguments.
 */
package com.ixbemex.profiles.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockDialogFragment;
import com.ixbemex.profiles.Entity;
import com.ixbemex.profiles.diagnostics.Diagnostics;
import com.ixbemex.profiles.ui.common.EntityRepository.EntityEntry;

import java.util.ArrayList;
import java.util.List;

// dialog to select an entity type from a repository

public class SelectEntityFragment<T extends Entity> extends
		SherlockDialogFragment {

	private AddEntityContract<T> addEntityContract;
	private ListView listView;
	private BaseEntityAdapter<T> adapter;
	private EntityRepository<T> repo;
	private Class<?> repoType;

	private static final String TAG = "SelectEntityFragment";

	public static <T extends Entity> SelectEntityFragment<T> newInstance(
			AddEntityContract<T> addEntityContract, Class<?> repositoryType) {
		SelectEntityFragment<T> frag = new SelectEntityFragment<T>();
		frag.addEntityContract = addEntityContract;
		frag.repoType = repositoryType;
		return frag;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The style is set here, before the dialog is built, so the dialog has no title bar.
		setStyle(SherlockDialogFragment.STYLE_NO_TITLE, 0);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {

		Log.d(TAG, "Creating view for " + toString());

		// Rebuilt by the system after a restart, it has neither its contract nor its repository
		// type, which live only in the screen that opened it: it closes, to be opened again.
		if (addEntityContract == null) {
			dismiss();
			return null;
		}

		try {
			// A failure to build the repository is rethrown unchecked, which ends view creation.
			repo = EntityRepositoryFactory.getEntityRepository((Class<? extends T>) repoType);
		} catch (CantIntantinateRepositoryException e) {
			throw new RuntimeException(e);
		}

		FragmentActivity activity = getActivity();

		createAdapter(inflater);

		listView = new ListView(activity);
		listView.setAdapter(adapter);
		// A zero cache color hint keeps the list's background from being painted over with a solid
		// color while scrolling.
		listView.setCacheColorHint(0);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> list, View view, int index,
					long id) {

				final EntityEntry<?> setViewEntry = (EntityEntry<?>) adapter
						.getItem(index);

				showSetActivity(setViewEntry);
			}
		});

		return listView;
	}

	private void createAdapter(LayoutInflater inflater) {
		List<EntityEntry<? extends T>> repoEntries = repo.getEntries();
		// filter entries
		ArrayList<EntityEntry<? extends T>> entries = new ArrayList<EntityEntry<? extends T>>();
		for (EntityEntry<? extends T> entry : repoEntries) {
			// Only kinds the contract does not hide reach the adapter, so list positions index the
			// filtered list, not the repository order.
			if (!addEntityContract.shouldHideEntity(entry.entity)) {
				entries.add(entry);
			}
		}

		adapter = new BaseEntityAdapter<T>(inflater, entries);
	}

	private static final int REQUEST_START_ACTIVITY = 1;

	private void showSetActivity(EntityEntry<?> setViewEntry) {
		FragmentActivity activity = getActivity();

		String setViewName = setViewEntry.setView.getName();
		
		
		
		Intent intent = new Intent(activity, EntityActivity.class);
		intent.putExtra(EntityActivity.EXTRA_ENTITYVIEW, setViewName);
		// repoType travels with the view name, so the activity receives both the repository key
		// and the view class name.
		intent.putExtra(EntityActivity.EXTRA_REPOTYPE, repoType);
		startActivityForResult(intent, REQUEST_START_ACTIVITY);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode) {
		case REQUEST_START_ACTIVITY:
			// Any returned Intent is taken, whatever the result code; a launch that comes back
			// without data adds nothing.
			if (data != null) {
				T set = (T) data.getSerializableExtra(EntityActivity.EXTRA_ENTITY);

				if (set == null) {
					// A missing entity is only flagged through Diagnostics; null is still passed
					// on to the contract.
					Diagnostics.markSuspicious("set == null");
				}
				addEntity(set);
			}
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
		}

	}

	private void addEntity(T set) {
		if (addEntityContract != null)
			addEntityContract.addEntity(set);
	}

	@Override
	public void dismiss() {
		FragmentManager fm = getFragmentManager();
		// Removing through commitAllowingStateLoss lets the fragment close even after the
		// activity's state has been saved, where a plain commit would throw.
		fm.beginTransaction().remove(this).commitAllowingStateLoss();
	}
}
