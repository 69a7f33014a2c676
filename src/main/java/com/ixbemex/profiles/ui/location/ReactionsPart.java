/*
 * Keeps the editable reactions list of the location editor. New reactions come from a
 * SelectEntityFragment dialog that calls back addEntity. Tapping a row opens EntityActivity to
 * edit it, and the host forwards the result here. Rows are identified by the reaction's hashCode,
 * which the adapter also reports as item id, and edit replacement and removeReaction both match on
 * it.
 */
package com.ixbemex.profiles.ui.location;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixbemex.profiles.R;
import com.ixbemex.profiles.reaction.Reaction;
import com.ixbemex.profiles.ui.common.AddEntityContract;
import com.ixbemex.profiles.ui.common.EntityActivity;
import com.ixbemex.profiles.ui.common.SelectEntityFragment;
import com.ixbemex.util.AdapterUtil;

import java.util.List;

public class ReactionsPart implements AddEntityContract<Reaction>, AdapterView.OnItemClickListener, OnActivityResultListener {

    private Fragment host;
    private List<Reaction> reactions;
    private ReactionsAdapter adapter;
    private ListView reactionsList;

    /**
     * Equals the host's REQUEST_EDIT_REACTION, since the host forwards the edit result here.
     */
    private static final int REQUEST_EDIT_REACTION = 3;
    private SelectEntityFragment<Reaction> reactionSelect;

    public ReactionsPart(Fragment fragment, LayoutInflater inflater, View root, List<Reaction> reactions) {
        if (inflater == null) {
            throw new IllegalArgumentException();
        }
        if (root == null) {
            throw new IllegalArgumentException();
        }
        if (reactions == null) {
            throw new IllegalArgumentException();
        }
        if (fragment == null) {
            throw new IllegalArgumentException();
        }

        this.host = fragment;
        // The caller's list is kept and also handed to the adapter, so it is changed in place and
        // getReactions returns that same list.
        this.reactions = reactions;
        adapter = new ReactionsAdapter(inflater, reactions);
        resolve(root);

        // Registering the list makes the host's context menu appear on long press, which is how
        // deletion starts.
        fragment.registerForContextMenu(reactionsList);
    }

    public void resolve(View root) {
        reactionsList = (ListView) root.findViewById(R.id.reactions_list);
        reactionsList.setOnItemClickListener(this);
        reactionsList.setAdapter(adapter);

        View empty = root.findViewById(android.R.id.empty);
        reactionsList.setEmptyView(empty);
    }

    /**
     * The dialog is kept so addEntity can dismiss it, which means addEntity expects
     * requestAddReaction to have run first.
     */
    public void requestAddReaction() {
        reactionSelect = SelectEntityFragment.newInstance(this, Reaction.class);
        FragmentManager fm = host.getFragmentManager();
        reactionSelect.show(fm, null);
    }

    @Override
    public void addEntity(Reaction entity) {
        reactionSelect.dismiss();
        reactions.add(entity);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean shouldHideEntity(Class<? extends Reaction> entityClass) {
        // No reaction type is filtered out of the picker.
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> container, View item, final int position, long id) {
        Activity context = host.getActivity();
        Reaction reaction = reactions.get(position);
        // The hash of the reaction being edited is remembered so the result can find its row
        // again.
        condemnedId = reaction.hashCode();
        Intent intent = EntityActivity.createEdit(context, reaction, Reaction.class);
        host.startActivityForResult(intent, REQUEST_EDIT_REACTION);
    }

    private int condemnedId;

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean handled = true;

        switch (requestCode) {
            // The host forwards only RESULT_OK, so no result check is made here; the row is found
            // through the hash stored in onItemClick and replaced at that position.
            case REQUEST_EDIT_REACTION:
                Reaction reaction = (Reaction) data.getSerializableExtra(EntityActivity.EXTRA_ENTITY);
                int position = AdapterUtil.getPositionById(adapter, condemnedId);
                // A recreated host has lost the hash: the edited reaction is added, not dropped.
                if (position == -1) {
                    reactions.add(reaction);
                } else {
                    reactions.set(position, reaction);
                }
                adapter.notifyDataSetChanged();
                break;
            default:
                handled = false;
        }

        return handled;
    }

    public List<Reaction> getReactions() {
        return reactions;
    }

    /**
     * Appends without clearing, so calling it twice with the same list duplicates the entries.
     */
    public void add(List<Reaction> list) {
        reactions.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Removes only the first reaction whose hashCode equals the id, stopping after one removal; an
     * id with no match changes nothing.
     */
    void removeReaction(long id) {
        List<Reaction> reactions = getReactions();
        for (int i = 0; i < reactions.size(); i++) {
            Reaction r = reactions.get(i);
            if (r.hashCode() == id) {
                reactions.remove(i);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

}
