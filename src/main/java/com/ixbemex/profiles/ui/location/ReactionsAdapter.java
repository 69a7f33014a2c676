/*
 * List adapter for reactions that labels each row with the title resource of the reaction's class.
 */
package com.ixbemex.profiles.ui.location;

import android.view.LayoutInflater;
import android.widget.TextView;

import com.ixbemex.profiles.reaction.Reaction;
import com.ixbemex.profiles.ui.BaseMainAdapter;
import com.ixbemex.profiles.ui.Title;

import java.util.List;

public class ReactionsAdapter extends BaseMainAdapter<Reaction> {

    public ReactionsAdapter(LayoutInflater inflater, List<Reaction> array) {
        super(inflater, array);
    }

    /**
     * Row ids are reaction hash codes, and both context-menu deletion and edit matching in
     * ReactionsPart rely on this.
     */
    @Override
    public long getItemId(int position) {
        return getItem(position).hashCode();
    }

    @Override
    protected void setTextData(TextView tv, Reaction reaction) {
        tv.setText(Title.Helper.getResId(reaction.getClass()));
    }
}
