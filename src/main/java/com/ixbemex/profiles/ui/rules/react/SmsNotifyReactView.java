/*
 * Edits an SMS notification reaction through two text fields, one for the phone number and one for
 * the message. getView must run before getResult or restoreEntity, since both read the fields it
 * binds. getResult validates the fields and returns a filled SmsNotify, or null after an alert.
 */
package com.ixbemex.profiles.ui.rules.react;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.ixbemex.profiles.Entity;
import com.ixbemex.profiles.R;
import com.ixbemex.profiles.reaction.Reaction;
import com.ixbemex.profiles.reaction.SmsNotify;
import com.ixbemex.profiles.ui.Description;
import com.ixbemex.profiles.ui.common.EntityMatcher;
import com.ixbemex.util.CroutonHelper;

import de.keyboardsurfer.android.widget.crouton.Style;

@Description(description = R.string.react_smsnotify_title)
@EntityMatcher(SmsNotify.class)
public class SmsNotifyReactView extends ReactView {

	private EditText smsText;
	private EditText phoneNumber; 
	
	public SmsNotifyReactView(Context context) {
		super(context);
	}

	@Override
	public View getView() {
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.react_smsnotify, null);
		smsText = (EditText) v.findViewById(R.id.react_smsnotify_text);
		phoneNumber = (EditText) v.findViewById(R.id.react_smsnotify_number);
		return v;
	}

	@Override
	public Reaction getResult() {
		SmsNotify smsNotifyReaction = new SmsNotify();
		Reaction reaction = null;
		final String smsTextText = smsText.getText().toString();
		final String phoneNumberText = phoneNumber.getText().toString();
		// The number is checked first: an empty or badly formed address fails with the
		// wrong-number alert, even when the text is empty too.
		if (phoneNumberText.length() > 0 && PhoneNumberUtils.isWellFormedSmsAddress(phoneNumberText)) {
			// A valid number with empty text gives the no-text alert; both alerts leave the result
			// null.
			if (TextUtils.isEmpty(smsTextText)) {
				showError(R.string.crtn_error_sms_notext);
			} else {
				smsNotifyReaction.setNumber(phoneNumberText);
				smsNotifyReaction.setText(smsTextText);
				reaction = smsNotifyReaction; 
			}
		} else {
			showError(R.string.crtn_error_sms_wrongnum);
		}
		return reaction;
	}

	/**
	 * Shows an alert message from a string resource on the current context.
	 */
	private void showError(int resId) {
		final Context context = getContext();
		CroutonHelper.makeText(context, resId, Style.ALERT);
	}
	

	@Override
	public void restoreEntity(Entity set) {
		SmsNotify smsNotify = (SmsNotify)set;
		// Stored values are put back into the fields without any check.
		phoneNumber.setText(smsNotify.getNumber());
		smsText.setText(smsNotify.getText());
	}
}
