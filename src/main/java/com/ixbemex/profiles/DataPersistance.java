/*
 * Saves and loads the whole DataStorage graph with Java serialization in one private app file,
 * which ProfilesApplication reads at start; every failure reaches callers as
 * RuleSerializationException.
 */
package com.ixbemex.profiles;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Writes the whole storage to one file in the app's files dir and reads it back at start.
 */
public class DataPersistance {

	private static final String FILE_NAME = "storage.bin";

	private Context context;

	public DataPersistance(Context context) {
		this.context = context;
	}

	/**
	 * MODE_PRIVATE replaces the old file; any object in the graph that isn't Serializable makes
	 * writeObject throw, which arrives here as an IOException.
	 */
	public void saveRules(DataStorage storage) throws RuleSerializationException {
		try {
			ObjectOutputStream output = new ObjectOutputStream(context.openFileOutput(FILE_NAME,
					Context.MODE_PRIVATE));
			try {
				output.writeObject(storage);
			} finally {
				// Closing also flushes the buffered object data, so the file is complete only
				// after this; finally runs it on failure too.
				output.close();
			}
		} catch (IOException e) {
			throw new RuleSerializationException(e);
		}
	}

	/**
	 * With no file yet, the storage starts empty.
	 */
	public DataStorage loadRules() throws RuleSerializationException {
		File file = context.getFileStreamPath(FILE_NAME);
		if (!file.exists()) {
			return new DataStorage();
		}

		try {
			ObjectInputStream input = new ObjectInputStream(context.openFileInput(FILE_NAME));
			try {
				return (DataStorage) input.readObject();
			} finally {
				input.close();
			}
		} catch (IOException e) {
			throw new RuleSerializationException(e);
		} catch (ClassNotFoundException e) {
			throw new RuleSerializationException(e);
		}
	}
}
