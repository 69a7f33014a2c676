/*
 * Keeps one static slot for the last suspicious throwable and turns it into a
 * SuspiciousActivityException. markSuspicious logs and stores it, checkSuspicious throws while the
 * slot is filled, and reset empties it. The two class checks use reflection and throw at once when
 * an annotation or a public no-arg constructor is missing.
 */
package com.ixbemex.profiles.diagnostics;

import android.util.Log;

import java.lang.annotation.Annotation;

public class Diagnostics {
	
	public static final boolean FAIL_FAST = true;
	public static final boolean VERBOSE = true;
	
	private static final String TAG = "Diagnostics";
	
	/**
	 * Shared by all callers; once it is set, every checkSuspicious call throws until reset runs.
	 */
	private static Throwable lastSuspicious = null;
	
	private Diagnostics() {}
	
	/**
	 * Always ends by throwing, because the slot is filled just before checkSuspicious runs.
	 */
	public static void markSuspicious(Throwable t) {
		lastSuspicious = t;
		Log.w(TAG, "suspicious", t);
		checkSuspicious();
	}
	
	public static void markSuspicious(String msg) {
		markSuspicious(new Throwable(msg));
	}
	
	public static void checkSuspicious() {
		if (lastSuspicious != null) {
			SuspiciousActivityException wrapped = new SuspiciousActivityException("A suspicious activity was found", lastSuspicious);
			// Copying the cause's stack trace makes the report point at where the suspicious
			// throwable was created, not at this method.
			wrapped.setStackTrace(lastSuspicious.getStackTrace());
			throw wrapped;
		}
	}
	
	public static void reset() {
		lastSuspicious = null;
	}
	
	public static void annotatedWith(Class<?> type, Class<? extends Annotation> with) {
		if (type == null) throw new IllegalArgumentException();
		if (with == null) throw new IllegalArgumentException();
		if (!type.isAnnotationPresent(with)) {
			throw new NotAnnotatedException(with, type); 
		}
	}
	
	public static void noArgConstructor(Class<?> type) {
		if (type == null) throw new IllegalArgumentException();
		try {
			// getConstructor finds only public constructors, so a private no-arg constructor also
			// fails this check.
			type.getConstructor();
		} catch (NoSuchMethodException e) {
			throw new RuntimeException("No-arg constructor cannot be found");
		}
	}

}
