/*
 * Shows every constant of an enum type in declaration order through BaseMainAdapter.
 */
package com.ixbemex.profiles.ui;

import android.view.LayoutInflater;
import android.widget.TextView;

import java.util.Arrays;

/**
 * Lists an enum's constants in order, each by its localized text. Item ids are the ordinals.
 */
public class EnumAdapter<T extends Enum<T> & Localizable> extends BaseMainAdapter<T> {

	public EnumAdapter(LayoutInflater inflater, Class<T> enumType) {
		super(inflater, Arrays.asList(enumType.getEnumConstants()));
	}

	@Override
	public long getItemId(int position) {
		// Ordinals as ids let AdapterUtil.getPositionById find a constant's row from its ordinal.
		return getItem(position).ordinal();
	}

	@Override
	protected void setTextData(TextView tv, T item) {
		tv.setText(item.getResId());
	}
}
