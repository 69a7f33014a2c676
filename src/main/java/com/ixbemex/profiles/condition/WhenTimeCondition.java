/*
 * A TimeCondition that also remembers the When preset it was made from. The factory
 * getWhenTimeCondition covers the whole day, from minute 0 to 1439, and switches on that preset's
 * days.
 */
package com.ixbemex.profiles.condition;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class WhenTimeCondition extends TimeCondition {
	private static final long serialVersionUID = -9024818553282947065L;

	private When when;

	public When getWhen() {
		return when;
	}

	public void setWhen(When when) {
		this.when = when;
	}

	@Override
	public void readExternal(ObjectInput input) throws IOException,
			ClassNotFoundException {
		super.readExternal(input);
		// Reads the preset after the parent's fields, in the same order writeExternal writes them.
		when = (When) input.readObject();
	}

	@Override
	public void writeExternal(ObjectOutput output) throws IOException {
		super.writeExternal(output);
		output.writeObject(when);
	}

	public static WhenTimeCondition getWhenTimeCondition(When when) {
		WhenTimeCondition condition = new WhenTimeCondition();
		condition.setStart(0);
		condition.setEnd(1439);

		switch (when) {
		case Always:
		case Weekends:
			condition.setDay(5, true);
			condition.setDay(6, true);
			// Always falls through into Weekdays, so it gets days 5 and 6 plus days 0 to 4.
			if (when == When.Weekends) {
				break;
			}

		case Weekdays:
			for (int i = 0; i < 5; i++) {
				condition.setDay(i, true);
			}
			break;
		}

		condition.when = when;
		return condition;
	}
}
