/*
 * Writes the whole DataStorage through DataPersistance on a background thread and then starts
 * RuleService. A static lock makes saves from overlapping tasks run one after another. The context
 * is held weakly so a pending task does not keep it alive, and if it has been collected the save
 * is skipped. run is the one-call entry point that the list screens use after edits.
 */
package com.ixbemex.profiles.ui;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.ixbemex.profiles.DataPersistance;
import com.ixbemex.profiles.DataStorage;
import com.ixbemex.profiles.ProfilesApplication;
import com.ixbemex.profiles.RuleSerializationException;
import com.ixbemex.profiles.RuleService;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.ReentrantLock;

public class SaveStorageTask extends AsyncTask<Void, Void, Void>
{
	private static final String TAG = "SaveStorageTask";
	private static ReentrantLock monitor = new ReentrantLock();
	private WeakReference<Context> contextRef;
	
	public SaveStorageTask(Context c)
	{
		if(c == null)
			throw new IllegalArgumentException();
		contextRef = new WeakReference<Context>(c);
	}

	@Override
	protected Void doInBackground(Void... params) 
	{
		monitor.lock();
		try
		{
			Context context = contextRef.get();
			
			if(context == null)
			{
				Log.w(TAG, "Context is destroyed");
				return null;	
			}
			saveInBackground(context);		
		}
		finally
		{
			monitor.unlock();
		}
			return null;
	}
	
	void saveInBackground(Context context)
	{
		assert(context != null);
		
		ProfilesApplication app = ProfilesApplication.getApp(context);
		DataPersistance persistance = app.getDataPersistance();
		DataStorage storage = app.getDataStorage();
		
		try 
		{
			persistance.saveRules(storage);
		} catch (RuleSerializationException e) {
			// A serialization failure is only logged, and the service is still started afterwards.
			Log.w(TAG, "Exception while serializing storage", e);
		}
		// the rule engine reloads the rules it watches
		context.startService(new Intent(context, RuleService.class));
	}
	
	public static void run(Context context)
	{
		new SaveStorageTask(context).execute();
	}
}
