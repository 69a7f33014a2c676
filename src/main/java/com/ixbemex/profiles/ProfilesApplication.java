/*
 * Application object holding the process-wide injector, persistence and storage, all built once in
 * onCreate before the rule engine is started.
 */
package com.ixbemex.profiles;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.inject.Guice;
import com.google.inject.Injector;

public class ProfilesApplication extends Application {

	private static final String TAG = "ProfilesApplication";

	private Injector injector;
	private DataPersistance dataPersistance;
	private DataStorage dataStorage;

	/**
	 * Throws ClassCastException if the application class is not this one.
	 */
	public static ProfilesApplication getApp(Context context) {
		return (ProfilesApplication) context.getApplicationContext();
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// No modules are given, so Guice builds every type from its constructors and @Inject
		// members.
		injector = Guice.createInjector();
		dataPersistance = new DataPersistance(this);
		try {
			dataStorage = dataPersistance.loadRules();
		} catch (RuleSerializationException e) {
			Log.w(TAG, "Can't load storage, starting empty", e);
			dataStorage = new DataStorage();
		}

		// Started only after the storage is set, since the engine reads it on each start.
		startService(new Intent(this, RuleService.class));
	}

	public Injector getInjector() {
		return injector;
	}

	public DataPersistance getDataPersistance() {
		return dataPersistance;
	}

	public DataStorage getDataStorage() {
		return dataStorage;
	}
}
