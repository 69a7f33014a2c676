/*
 * A condition that holds when the current weekday is switched on and the current minute of the day
 * lies between start and end, both inclusive. Days are kept in a SparseBooleanArray keyed 0 for
 * Monday through 6 for Sunday. The object writes itself by hand through Externalizable as start,
 * end, a count, and then key and flag pairs.
 */
package com.ixbemex.profiles.condition;

import android.util.SparseBooleanArray;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Calendar;

public class TimeCondition extends Condition implements Externalizable {
	private static final long serialVersionUID = 5229718035887825626L;

	private SparseBooleanArray days = new SparseBooleanArray();
	private int start;
	private int end;

	@Override
	public boolean statisfied() {
		// DAY_OF_WEEK runs 1 Sunday .. 7 Saturday; days run 0 Monday .. 6 Sunday
		Calendar now = Calendar.getInstance();
		// Shifts Calendar's numbering: Monday is 2, and (2 + 5) % 7 = 0; Sunday is 1, and (1 + 5)
		// % 7 = 6.
		int dayOfWeek = (now.get(Calendar.DAY_OF_WEEK) + 5) % 7;
		int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
		// A range whose start is after its end never matches, so a range cannot span midnight.
		return days.get(dayOfWeek) && minute >= start && minute <= end;
	}

	// time in minutes
	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	// time in minutes
	public int getEnd() {
		return end;
	}

	public void setEnd(int end) {
		this.end = end;
	}

	public void setDay(int day, boolean on) {
		days.put(day, on);
	}

	public boolean getDay(int day) {
		return days.get(day, false);
	}

	@Override
	public void readExternal(ObjectInput input) throws IOException,
			ClassNotFoundException {
		start = input.readInt();
		end = input.readInt();
		int len = input.readInt();

		for (int i = 0; i < len; i++) {
			int key = input.readInt();
			boolean value = input.readBoolean();
			// append suits keys that arrive in ascending order, which is the keyAt order
			// writeExternal uses.
			days.append(key, value);
		}
	}

	@Override
	public void writeExternal(ObjectOutput output) throws IOException {
		output.writeInt(start);
		output.writeInt(end);

		int len = days.size();
		output.writeInt(len);
		for (int i = 0; i < len; i++) {
			int key = days.keyAt(i);
			boolean value = days.valueAt(i);
			output.writeInt(key);
			output.writeBoolean(value);
		}
	}
}
