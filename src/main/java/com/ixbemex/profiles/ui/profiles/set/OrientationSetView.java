/*
 * Edits an OrientationSet with a single checkbox. getView inflates the layout and finds the
 * checkbox, getSetResult copies its checked state into a new set, and restoreSet copies a stored
 * set's state back.
 */
package com.ixbemex.profiles.ui.profiles.set;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.ixbemex.profiles.R;
import com.ixbemex.profiles.profile.OrientationSet;
import com.ixbemex.profiles.profile.Set;
import com.ixbemex.profiles.ui.Description;
import com.ixbemex.profiles.ui.common.EntityMatcher;

@Description(description = R.string.description_Orientation)
@EntityMatcher(OrientationSet.class)
public class OrientationSetView extends SetView
{
    private CheckBox checkBox;

    public OrientationSetView(Context context)
    {
        super(context);
    }

    @Override
    public View getView()
    {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.set_orintation, null);

        // This field is the only state the other two methods read, so they need getView to have
        // run first.
        checkBox = (CheckBox) layout.findViewById(R.id.set_orientation_checkbox);

        return layout;
    }

    @Override
    public Set getSetResult()
    {
        OrientationSet set = new OrientationSet();

        set.setEnable(checkBox.isChecked());

        return set;
    }

    @Override
    public void restoreSet(Set set)
    {
        // Any Set other than an OrientationSet triggers ClassCastException.
        OrientationSet myset = (OrientationSet) set;

        checkBox.setChecked(myset.getEnable());
    }

}
