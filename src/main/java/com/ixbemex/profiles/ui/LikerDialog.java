/*
 * Builds an alert dialog with like, never and later buttons and forwards each click to the
 * callbacks set by the host. Every button, later included, ends with onDialogEnd, so the host can
 * act once whatever was chosen.
 */
package com.ixbemex.profiles.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockDialogFragment;
import com.ixbemex.profiles.R;

public class LikerDialog extends SherlockDialogFragment {

	public interface LikerDialogCallbacks {
		void onLikePressed();

		void onNeverPressed();

		void onDialogEnd();
	}

	private class Listener implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Without callbacks a click does nothing beyond the dialog's own dismissal.
			if (callbacks != null) {
				switch (which) {
				case DialogInterface.BUTTON_POSITIVE:
					callbacks.onLikePressed();
					break;
				case DialogInterface.BUTTON_NEGATIVE:
					callbacks.onNeverPressed();
					break;
				case DialogInterface.BUTTON_NEUTRAL:
					// Later has no action of its own; reaching onDialogEnd below is its whole
					// effect.
					break;
				}
				callbacks.onDialogEnd();
			}
		}
	}

	private LikerDialogCallbacks callbacks;

	private Listener listener = new Listener();

	public void setCallbacks(LikerDialogCallbacks callbacks) {
		this.callbacks = callbacks;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setPositiveButton(R.string.dialog_like_ok, listener);
		builder.setNegativeButton(R.string.dialog_like_never, listener);
		builder.setNeutralButton(R.string.dialog_like_later, listener);
		builder.setTitle(R.string.dialog_like_title);
		builder.setMessage(R.string.dialog_like_desc);

		return builder.create();
	}

}
