/*
 * Hosts the rule editing screen. It places a RuleEditFragment in the layout and shows a done
 * action in the action bar. On done it asks the fragment to validate, returns the edited rule with
 * RESULT_OK and finishes. A rule passed in under EXTRA_RULE is handed to the fragment for editing;
 * without one the fragment starts a new rule.
 */
package com.ixbemex.profiles.ui.rules;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.ixbemex.profiles.R;
import com.ixbemex.profiles.SimpleRule;

public class RuleEditActivity extends SherlockFragmentActivity {
    /**
     * Key for the serialized rule, both in the incoming intent and in the result intent.
     */
    public static final String EXTRA_RULE = "com.ixbemex.profiles.rule";

    /**
     * Assigned in onCreate, from a new fragment or from the one the system restored; the done
     * handler calls it without a null check.
     */
    private RuleEditFragment editFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.rule_edit);

        FragmentManager fm = getSupportFragmentManager();

        // A recreated activity keeps the fragment the system restored, with the user's choices.
        if (savedInstanceState == null) {
            setupEditFragment(fm);
        } else {
            editFragment = (RuleEditFragment) fm.findFragmentById(R.id.fragment_placeholder);
        }

        setupActionBar();

    }

    private void setupActionBar() {
        getSherlock().getActionBar().setTitle(R.string.ab_rule);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.ab_done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            case R.id.done_button:
                // If the fragment reports a missing condition or reaction, the activity stays open
                // and the item counts as not handled.
                if (editFragment.isReady()) {
                    saveRule();
                    finish();
                    handled = true;
                }
                break;

            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    private void saveRule() {
        SimpleRule rule = editFragment.retrieveRule();
        Intent result = new Intent();
        result.putExtra(EXTRA_RULE, rule);

        // This only sets the result; the finish call in the done handler is what ends the activity
        // and returns to the caller.
        setResult(Activity.RESULT_OK, result);
    }

    private void setupEditFragment(FragmentManager fm) {
        SimpleRule rule = null;
        Intent intent = getIntent();

        // Without the extra, rule stays null and newInstance sets no arguments, so the fragment
        // creates a new rule.
        if (intent.hasExtra(RuleEditActivity.EXTRA_RULE)) {
            rule = (SimpleRule) intent.getSerializableExtra(RuleEditActivity.EXTRA_RULE);
        }

        editFragment = RuleEditFragment.newInstance(rule);
        fm.beginTransaction()
                .replace(R.id.fragment_placeholder, editFragment).commit();
    }
}
