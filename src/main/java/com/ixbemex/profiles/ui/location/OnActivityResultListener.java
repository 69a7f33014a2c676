package com.ixbemex.profiles.ui.location;

import android.content.Intent;

/**
 * Implementations return false for request codes they do not own, so the host can try the next
 * listener.
 */
public interface OnActivityResultListener {
    /**
     * @return true if request code was recognized
     */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
