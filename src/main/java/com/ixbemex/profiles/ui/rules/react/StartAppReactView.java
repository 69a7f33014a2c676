/*
 * Edits a reaction that launches an app activity, held as a ComponentName. The button's select
 * action starts the system activity picker over launcher activities. onActivityResult passes the
 * picked component to setComponentName, which stores it and fills the button with the icon, app
 * label and activity label from PackageManager. restoreEntity does the same for a stored reaction.
 * getResult wraps the component in a StartAppReaction, or shows an alert and returns null.
 */
package com.ixbemex.profiles.ui.rules.react;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixbemex.profiles.Entity;
import com.ixbemex.profiles.R;
import com.ixbemex.profiles.reaction.Reaction;
import com.ixbemex.profiles.reaction.StartAppReaction;
import com.ixbemex.profiles.ui.Description;
import com.ixbemex.profiles.ui.common.EntityMatcher;
import com.ixbemex.profiles.ui.rules.SimpleCreateEditButton;
import com.ixbemex.util.CroutonHelper;

import de.keyboardsurfer.android.widget.crouton.Style;

@Description(description=R.string.react_startapp)
@EntityMatcher(StartAppReaction.class)
public class StartAppReactView extends ReactView {
	/**
	 * Request code matched in onActivityResult to recognize the picker's result.
	 */
	private static final int REQUEST_PICK_ACTIVITY = 1;

	private static final String TAG = "StartAppReactView";
	
	SimpleCreateEditButton createEditButton;

	PackageManager pm;
	
	ComponentName componentName;
	
	private Listener listener = new Listener();
	
	public StartAppReactView(Context context) {
		super(context);
		// PackageManager is taken once from the construction context and used for every icon and
		// label lookup.
		pm = context.getPackageManager();
	}

	@Override
	public View getView() {
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewGroup view = (ViewGroup)inflater.inflate(R.layout.react_startapp, null);
		createEditButton = new SimpleCreateEditButton(view.findViewById(R.id.app_select_button));
		createEditButton.setOnCreateEditListener(listener);
		createEditButton.setText(R.string.prompt_react_startapp);
		return view;
	}


	@Override
	public Reaction getResult() {
		StartAppReaction app = null;
		if (componentName == null) {
			CroutonHelper.makeText(getContext(), R.string.crtn_error_noapp, Style.ALERT);
		} else {
			app = new StartAppReaction(); 
			app.setComponentName(componentName);
		}
		return app;
	}

	@Override
	public void restoreEntity(Entity entity) {
		StartAppReaction react = (StartAppReaction)entity;
		ComponentName comp = react.getComponentName();
		try {
			setComponentName(comp);
		} catch (PackageManager.NameNotFoundException e) {
			// the stored app or activity is no longer installed
			createEditButton.setIcon(pm.getDefaultActivityIcon());
			createEditButton.setText("No app");
			// The name is cleared so that getResult rejects the missing app instead of saving it.
			componentName = null;
		}
	}

	private void startChooser() {
		// The cast assumes the view lives in an Activity; any other context throws
		// ClassCastException.
		Activity activity = (Activity)getContext();

		Intent targetIntent = new Intent();
		// The target intent describes launcher entries through ACTION_MAIN with CATEGORY_LAUNCHER,
		// and ACTION_PICK_ACTIVITY lists the activities matching the intent passed in
		// EXTRA_INTENT.
		targetIntent.setAction(Intent.ACTION_MAIN);
		targetIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		Intent pickIntent = new Intent(Intent.ACTION_PICK_ACTIVITY);
		pickIntent.putExtra(Intent.EXTRA_INTENT, targetIntent);
		activity.startActivityForResult(pickIntent, REQUEST_PICK_ACTIVITY);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Other request codes and cancelled picks are ignored, so the previous choice stays in
		// place.
		if (requestCode == REQUEST_PICK_ACTIVITY && resultCode == Activity.RESULT_OK) {
			try {
				setComponentName(data.getComponent());
			} catch (PackageManager.NameNotFoundException e) {
				// The failure is only logged; no alert reaches the user.
				Log.w(TAG, "Not found for activity returned from picker!");
			}
		}
	}


	private void setComponentName(ComponentName componentName) throws PackageManager.NameNotFoundException {
		// The field is written first, so it holds the new value even when a later lookup throws.
		this.componentName = componentName;
		if (componentName == null) {
			createEditButton.setEditEnabled(false);
		} else {
			createEditButton.setEditEnabled(false);
			// Each lookup throws NameNotFoundException when the package or activity is not
			// installed, which the callers turn into a fallback label or a log entry.
			pm.getPackageInfo(componentName.getPackageName(), 0);
			Drawable drawable = pm.getActivityIcon(componentName);
			createEditButton.setIcon(drawable);
			ApplicationInfo applicationInfo = pm.getApplicationInfo(componentName.getPackageName(), 0);
			CharSequence applicationLabel = pm.getApplicationLabel(applicationInfo);
			ActivityInfo activityInfo = pm.getActivityInfo(componentName, 0);
			CharSequence activityLabel = activityInfo.loadLabel(pm);
			createEditButton.setText(applicationLabel);
			createEditButton.setDescription(activityLabel);
		}
	}
	
	/**
	 * Only selection is handled; the edit action does nothing.
	 */
	private class Listener implements SimpleCreateEditButton.OnCreateEditListener {
		@Override
		public void onSelect(View v) {
			startChooser();	
		}
	
		@Override
		public void onEdit(View v) {
		}
	}

}
