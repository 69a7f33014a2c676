/*
 * Edits a rule made of one condition and one reaction. The rule comes from the fragment arguments,
 * else from saved state, else is created new. Condition and reaction are held in separate fields
 * and written back only by retrieveRule. Selecting opens a SelectEntityFragment dialog whose
 * contract stores the choice, while editing starts EntityActivity for a result; both refresh the
 * buttons. The host calls isReady before retrieveRule.
 */
package com.ixbemex.profiles.ui.rules;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixbemex.profiles.Entity;
import com.ixbemex.profiles.R;
import com.ixbemex.profiles.SimpleRule;
import com.ixbemex.profiles.condition.Condition;
import com.ixbemex.profiles.reaction.Reaction;
import com.ixbemex.profiles.ui.Icon;
import com.ixbemex.profiles.ui.Title;
import com.ixbemex.profiles.ui.common.AddEntityContract;
import com.ixbemex.profiles.ui.common.BaseEditFragment;
import com.ixbemex.profiles.ui.common.BindFormatter;
import com.ixbemex.profiles.ui.common.EntityActivity;
import com.ixbemex.profiles.ui.common.SelectEntityFragment;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

public class RuleEditFragment extends BaseEditFragment<SimpleRule> {
    /**
     * Serves as the key in both the arguments bundle and the saved-state bundle, so either can be
     * passed to tryRestoreState.
     */
    private static final String ARG_RULE =
            "com.ixbemex.profiles.ui.profiles." +
                    "ProfileEditFragment.entity";
    /**
     * Request codes for EntityActivity; onActivityResult uses them to tell which field the
     * returned entity replaces.
     */
    private static final int REQUEST_EDIT_CONDITION = 1;
    private static final int REQUEST_EDIT_REACTION = 2;

    /**
     * While editing, condition and reaction are held apart from the rule, which receives them only
     * in retrieveRule.
     */
    private SimpleRule rule;
    private Condition condition;
    private Reaction reaction;

    private SimpleCreateEditButton conditionButton;
    private SimpleCreateEditButton reactionButton;

    /**
     * One listener serves both buttons and also owns the selection dialogs and their contracts.
     */
    private Listener listener = new Listener();

    public static RuleEditFragment newInstance(SimpleRule rule) {
        RuleEditFragment frag = new RuleEditFragment();

        // With a null rule no arguments are set, so getArguments returns null when onCreateView
        // runs.
        if (rule != null) {
            Bundle args = new Bundle(1);
            args.putSerializable(ARG_RULE, rule);
            frag.setArguments(args);
        }

        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frag_rule_edit, container, false);

        Bundle args = getArguments();

        // The arguments are tried first, and the saved state only when that attempt returns false.
        // If both return false, a new rule is created and condition and reaction stay null.
        if (!tryRestoreState(args) && !tryRestoreState(savedInstanceState)) {
            rule = SimpleRule.createSimpleRule(getActivity());
        }

        // The listener tells the two buttons apart by their view ids, button1 and button2.
        conditionButton = new SimpleCreateEditButton(view.findViewById(R.id.button1));
        conditionButton.setOnCreateEditListener(listener);
        conditionButton.setText(R.string.prompt_rule_condition);

        reactionButton = new SimpleCreateEditButton(view.findViewById(R.id.button2));
        reactionButton.setOnCreateEditListener(listener);
        reactionButton.setText(R.string.prompt_rule_reaction);

        // Fills the buttons from any restored condition and reaction. Where a part is null, its
        // button keeps the prompt text set above and edit stays disabled.
        updateButtons();

        return view;
    }

    @Override
    protected void restoreState(SimpleRule entity) {
        if(entity==null) {
            throw new IllegalArgumentException();
        }

        // The parts are copied out so later choices change only these fields until retrieveRule
        // writes them back.
        condition = entity.getCondition();
        reaction = entity.getReaction();
        rule = entity;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the rule through retrieveRule, so the current condition and reaction are written
        // into it first.
        outState.putSerializable(ARG_RULE, retrieveRule());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled or failed results go to the superclass without touching either field.
        if (resultCode != Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }

        switch (requestCode) {
        case REQUEST_EDIT_CONDITION:
            // The returned entity replaces the current one; the cast assumes EntityActivity
            // returned a Condition for this request code.
            condition = (Condition) data
                    .getSerializableExtra(EntityActivity.EXTRA_ENTITY);

            updateButtons();
            break;

        case REQUEST_EDIT_REACTION:
            reaction = (Reaction) data
                    .getSerializableExtra(EntityActivity.EXTRA_ENTITY);

            updateButtons();
            break;

        default:
            super.onActivityResult(requestCode, resultCode, data);
            break;
        }
    }

    public boolean isReady() {
        boolean ready = false;

        // The condition is checked first, so when both parts are missing only the condition error
        // is shown.
        if (condition == null) {
            Crouton.showText(getActivity(), R.string.crtn_error_rule_cond, Style.ALERT);
        } else if (reaction == null) {
            Crouton.showText(getActivity(), R.string.crtn_error_rule_react, Style.ALERT);
        } else {
            ready = true;
        }

        return ready;
    }

    /**
     * Writes into and returns the same rule object; condition or reaction may be null if isReady
     * was not checked first.
     */
    public SimpleRule retrieveRule() {
        rule.setCondition(condition);
        rule.setReaction(reaction);

        return rule;
    }

    private void updateButtons() {
        updateConditionButton();
        updateReactionButton();
    }

    private void updateConditionButton() {
        // Edit is enabled only once a condition exists; while it is null, the button's text,
        // description and icon are left unchanged.
        conditionButton.setEditEnabled(condition != null);

        if (condition != null) {

            // The title, description and icon are all looked up from the condition's concrete
            // class.
            int strId = Title.Helper.getResId(condition.getClass());

            String formatted =
                    BindFormatter.Helper.formatEntity(getActivity(), condition);

            int iconResId = Icon.Helper.getResId(condition.getClass());

            Drawable icon = getResources().getDrawable(iconResId);

            conditionButton.setText(getString(strId));
            conditionButton.setDescription(formatted);
            conditionButton.setIcon(icon);
        }
    }

    private void updateReactionButton() {
        reactionButton.setEditEnabled(reaction != null);

        if (reaction != null) {

            // The title, description and icon are all looked up from the reaction's concrete
            // class.
            int strId = Title.Helper.getResId(reaction.getClass());

            String formatted =
                    BindFormatter.Helper.formatEntity(getActivity(), reaction);

            int iconResId = Icon.Helper.getResId(reaction.getClass());

            Drawable icon = getResources().getDrawable(iconResId);

            reactionButton.setText(getString(strId));
            reactionButton.setDescription(formatted);
            reactionButton.setIcon(icon);
        }
    }

    /**
     * In both callbacks button1 maps to the condition and button2 to the reaction; any other id
     * does nothing.
     */
    private class Listener implements SimpleCreateEditButton.OnCreateEditListener {

        /**
         * Kept so the contract callbacks can dismiss the dialog that delivered the choice.
         */
        private SelectEntityFragment<Condition> condFrag;
        private SelectEntityFragment<Reaction> reactFrag;

        private void showSelectReactionDialog() {
            reactFrag = SelectEntityFragment.newInstance(reactionContract, Reaction.class);
            reactFrag.show(getFragmentManager(), null);
        }

        private void showSelectConditionFragment() {
            condFrag = SelectEntityFragment.newInstance(conditionContract, Condition.class);
            condFrag.show(getFragmentManager(), null);
        }

        @Override
        public void onSelect(View v) {
            int id = v.getId();
            switch (id) {
            case R.id.button1:
                showSelectConditionFragment();
                break;

            case R.id.button2:
                showSelectReactionDialog();
                break;
            }
        }

        @Override
        public void onEdit(View v) {
            Entity entity;
            Class<? extends Entity> repoType;
            int requestCode;

            switch (v.getId()) {
            case R.id.button1:
                entity = condition;
                repoType = Condition.class;
                requestCode = REQUEST_EDIT_CONDITION;
                break;

            case R.id.button2:
                entity = reaction;
                repoType = Reaction.class;
                requestCode = REQUEST_EDIT_REACTION;
                break;

            default:
                return;
            }

            Intent intent = EntityActivity
                    .createEdit(getActivity(), entity, repoType);

            startActivityForResult(intent, requestCode);
        }

        private AddEntityContract<Condition> conditionContract = new AddEntityContract<Condition>() {

            @Override
            public void addEntity(Condition entity) {
                // Dismisses the selection dialog if this listener opened one, then stores the
                // chosen condition and refreshes both buttons.
                if(condFrag!=null) {
                    condFrag.dismiss();
                    condFrag = null;
                }

                condition = entity;
                updateButtons();
            }

            @Override
            public boolean shouldHideEntity(Class<? extends Condition> entityClass) {
                return false;
            }
        };

        private AddEntityContract<Reaction> reactionContract = new AddEntityContract<Reaction>() {

            @Override
            public void addEntity(Reaction entity) {
                // Dismisses the selection dialog if this listener opened one, then stores the
                // chosen reaction and refreshes both buttons.
                if(reactFrag!=null) {
                    reactFrag.dismiss();
                    reactFrag = null;
                }

                reaction = entity;
                updateButtons();
            }

            @Override
            public boolean shouldHideEntity(Class<? extends Reaction> entityClass) {
                return false;
            }
        };
    }

}
