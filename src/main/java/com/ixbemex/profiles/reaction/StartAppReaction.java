/*
 * Launches another app's activity, named by package and class, when the rule starts. getIntent
 * builds a launcher-style MAIN intent in a new task and caches it only through a transient weak
 * reference, so it is rebuilt after garbage collection or deserialization. checkConsistency
 * requires both names to be non-empty. start only skips a null context or intent, and it logs a
 * warning rather than throwing when no activity matches.
 */
package com.ixbemex.profiles.reaction;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ixbemex.profiles.ConsistencyException;
import com.ixbemex.profiles.R;
import com.ixbemex.profiles.ui.Icon;
import com.ixbemex.profiles.ui.Title;
import com.ixbemex.profiles.ui.common.BindFormatter;
import com.ixbemex.profiles.ui.rules.react.format.StartAppReactFormatter;

import java.lang.ref.WeakReference;

@Icon(R.drawable.start_app)
@Title(R.string.react_startapp)
@BindFormatter(StartAppReactFormatter.class)
public class StartAppReaction extends Reaction {


	/**
	 * The reference is weak so the cached Intent can be reclaimed, and transient so it is never
	 * serialized.
	 */
	private transient WeakReference<Intent> intentCache;

	private static final long serialVersionUID = -2229863729204447689L;

	@Override
	public void start(Context context) {

		Intent intent = getIntent();
			
			if (context == null || intent == null) {

			return;
		}

		try {

			context.startActivity(intent);
		} catch (ActivityNotFoundException ex) {

			Log.w("StartAppReaction", "activity in this reaction is not found",
					ex);
		}
	}
	
	@Override
	public void checkConsistency() throws ConsistencyException {
		
		if (appPackage == null || appPackage.length() == 0) {
		 
			throw new ConsistencyException("appPackage == " + appPackage);
		}
		
		if (className == null || className.length() == 0) {
			
			throw new ConsistencyException("className == " + className);
		}
	}

	private Intent getIntent() {
		
		Intent intent = null;

		if (intentCache != null) {

			intent = intentCache.get();
		}

		if (intent == null) {

			intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.setClassName(appPackage, className);
			// FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a Context that is
			// not an Activity, such as a service.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			intentCache = new WeakReference<Intent>(intent);
		}
		return intent;
	}

    public String getAppPackage() {

        return appPackage;
    }

    public void setAppPackage(String appPackage) {

        this.appPackage = appPackage;
    }

    public String getClassName() {

        return className;
    }

    public void setClassName(String className) {

        this.className = className;
    }

    public void setComponentName(ComponentName name) {

        // name must not be null. Its package and class names replace both fields.
        appPackage = name.getPackageName();
        className = name.getClassName();
    }

    public ComponentName getComponentName() {

        return new ComponentName(appPackage, className);
    }

    private String appPackage;
    private String className;
}
