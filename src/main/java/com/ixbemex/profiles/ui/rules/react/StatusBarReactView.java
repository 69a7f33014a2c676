/*
 * Edits a status bar reaction from a text field and a sound checkbox. getView binds both views and
 * must run before getResult or restoreEntity, which read and write them.
 */
package com.ixbemex.profiles.ui.rules.react;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ixbemex.profiles.Entity;
import com.ixbemex.profiles.R;
import com.ixbemex.profiles.reaction.Reaction;
import com.ixbemex.profiles.reaction.StatusBarReaction;
import com.ixbemex.profiles.ui.Description;
import com.ixbemex.profiles.ui.common.EntityMatcher;

@Description(description = R.string.react_statusbar_title)
@EntityMatcher(StatusBarReaction.class)
public class StatusBarReactView extends ReactView {

	private EditText editText;
	private CheckBox checkBox;
	
	public StatusBarReactView(Context context) {
		super(context);
	}

	@Override
	public View getView() {
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.react_statusbar, null);
		editText = (EditText) v.findViewById(R.id.react_statusbar_text);
		checkBox = (CheckBox) v.findViewById(R.id.react_statusbar_checkbox);
		return v;
	}

	@Override
	public Reaction getResult() {
		// Always returns a new reaction with no validation, so empty text is accepted, unlike the
		// SMS editor.
		StatusBarReaction statusBarReaction = new StatusBarReaction();
		String text = editText.getText().toString();
		// The text is taken exactly as typed, with no trimming.
		statusBarReaction.setText(text);
		statusBarReaction.setSound(checkBox.isChecked());
		return statusBarReaction;
	}

	@Override
	public void restoreEntity(Entity set) {
		// The entity must be a StatusBarReaction; any other type fails the cast with
		// ClassCastException.
		StatusBarReaction statusBarReaction = (StatusBarReaction)set;
		editText.setText(statusBarReaction.getText());
		checkBox.setChecked(statusBarReaction.getSound());
	}
}
