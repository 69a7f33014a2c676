/*
 * Edits a reaction that applies a chosen Set, which is held in mySet. The button's select action
 * opens a SelectEntityFragment, and its addEntity callback stores the pick. The edit action opens
 * EntityActivity, and onActivityResult reads the edited set back. getResult wraps mySet in a new
 * SetReaction. getView must run first, since updateLabels writes to the button and the view that
 * getView creates.
 */
package com.ixbemex.profiles.ui.rules.react;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;

import com.ixbemex.profiles.Entity;
import com.ixbemex.profiles.R;
import com.ixbemex.profiles.profile.Set;
import com.ixbemex.profiles.reaction.Reaction;
import com.ixbemex.profiles.reaction.SetReaction;
import com.ixbemex.profiles.ui.Description;
import com.ixbemex.profiles.ui.Icon;
import com.ixbemex.profiles.ui.Title;
import com.ixbemex.profiles.ui.common.AddEntityContract;
import com.ixbemex.profiles.ui.common.BindFormatter;
import com.ixbemex.profiles.ui.common.EntityActivity;
import com.ixbemex.profiles.ui.common.EntityMatcher;
import com.ixbemex.profiles.ui.common.SelectEntityFragment;
import com.ixbemex.profiles.ui.rules.SimpleCreateEditButton;
import com.ixbemex.util.CroutonHelper;

import de.keyboardsurfer.android.widget.crouton.Style;

@Description(description = R.string.react_set_title)
@EntityMatcher(SetReaction.class)
public class SetReactView extends ReactView {

	public View view;
	private SimpleCreateEditButton createEditButton;
	private Listener listener = new Listener();
	
	Set mySet;
	
	public SelectEntityFragment<Set> fragment;

	/**
	 * Request code that onActivityResult matches to recognize the result of the edit activity
	 * started in editSet.
	 */
	private static final int REQUEST_EDIT_SET = 22;
	
	public SetReactView(Context context) {
		super(context);
	}


	@Override
	public View getView() {
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.react_set, null);
		view = v;
		createEditButton = new SimpleCreateEditButton(v.findViewById(R.id.react_set_button));
		createEditButton.setOnCreateEditListener(listener);
		createEditButton.setText(R.string.prompt_react_set);
		return v;
	}
	
	void showSelectReactionFragment() {
		FragmentManager fm = getFragmentManager();
		fragment = SelectEntityFragment.newInstance(listener, Set.class);
		fragment.show(fm, null);
	}

	private FragmentManager getFragmentManager() {
		Context context = getContext();
		// Fragment dialogs need the support fragment manager, so a context that is not a
		// FragmentActivity fails with an unchecked exception.
		if (!(context instanceof FragmentActivity))
			throw new RuntimeException();
		FragmentActivity activity = (FragmentActivity)context;
		return activity.getSupportFragmentManager();
	}


	@Override
	public Reaction getResult() {
		Reaction reaction = null;
		// With no set chosen, an alert is shown and null is returned instead of a reaction.
		if (mySet == null) {
			CroutonHelper.makeText(getContext(),
					R.string.crtn_error_noset, Style.ALERT);
		} else {
			SetReaction sr = new SetReaction();
			sr.setSet(mySet);
			reaction = sr;
		}
		return reaction;
	}
	
	


	@Override
	public void restoreEntity(Entity set) {
		SetReaction sr = (SetReaction)set;
		mySet = sr.getSet();
		updateLabels(mySet);
	}

	private void updateLabels(Set mySet) {
		// Title and icon come from resource ids keyed by the set's runtime class, while the
		// description is formatted from the set instance itself.
		int setName = Title.Helper.getResId(mySet.getClass());
		String setDescription = BindFormatter.Helper.formatEntity(view.getContext(), mySet);
		int setIcon = Icon.Helper.getResId(mySet.getClass());
		createEditButton.setEditEnabled(true);
		createEditButton.setIcon(setIcon);
		createEditButton.setText(setName);
		createEditButton.setDescription(setDescription);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case REQUEST_EDIT_SET:
			if (resultCode == Activity.RESULT_OK) { // edit is done
				// An OK result without data raises IllegalArgumentException.
				if (data ==null)
					throw new IllegalArgumentException();
				// The edited set comes back serialized under EntityActivity.EXTRA_ENTITY and
				// replaces the held one.
				mySet = (Set)data.getSerializableExtra(EntityActivity.EXTRA_ENTITY);
				updateLabels(mySet);
			}
			break;
		default: 
			super.onActivityResult(requestCode, resultCode, data);
		}
		
	}


	/**
	 * One object serves both as the selection dialog's callback and as the button's listener, so
	 * both paths write mySet on the outer view.
	 */
	private class Listener implements AddEntityContract<Set>,
			SimpleCreateEditButton.OnCreateEditListener {
	
		@Override
		public boolean shouldHideEntity(Class<? extends Set> entityClass) {
			return false;
		}
	
		@Override
		public void onSelect(View v) {
			showSelectReactionFragment();
		}
	
		@Override
		public void onEdit(View v) {
			if (mySet !=null)
				editSet(mySet);
		}



		@Override
		public void addEntity(Set entity) {
			// The dialog is dismissed before the pick is stored; fragment is the instance created
			// in showSelectReactionFragment.
			fragment.dismiss();
			mySet = entity;
			updateLabels(mySet);	
		}
	}
	
	private void editSet(Set set) {
		Context context = getContext();
		Intent intent = EntityActivity.createEdit(context, set, Set.class);
		// With a context that is not an Activity, nothing is started and the edit does nothing.
		if (context instanceof Activity) {
			Activity activity = (Activity)context;
			activity.startActivityForResult(intent, REQUEST_EDIT_SET);
		}
	}	
}
