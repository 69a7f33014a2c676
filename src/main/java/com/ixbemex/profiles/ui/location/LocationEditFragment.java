/*
 * Edits one LocationRule. The name field and time spinner live here, while the place and icon, the
 * profile spinner and the reactions list are handled by three part objects built in onCreateView.
 * Those widgets are then filled from the rule in the arguments, or from saved state, or left at
 * their defaults for a newly created rule. Activity results go through the parts in turn until one
 * claims the request code. Callers check isReady and then call retrieveRule, which writes the
 * widget state back into the same rule object.
 */
package com.ixbemex.profiles.ui.location;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.ixbemex.profiles.DataStorage;
import com.ixbemex.profiles.InjectUtils;
import com.ixbemex.profiles.LocationRule;
import com.ixbemex.profiles.R;
import com.ixbemex.profiles.condition.LocationCondition;
import com.ixbemex.profiles.condition.TimeCondition;
import com.ixbemex.profiles.condition.When;
import com.ixbemex.profiles.condition.WhenTimeCondition;
import com.ixbemex.profiles.place.Place;
import com.ixbemex.profiles.profile.Profile;
import com.ixbemex.profiles.reaction.ProfileReaction;
import com.ixbemex.profiles.reaction.Reaction;
import com.ixbemex.profiles.reaction.ReactionContainer;
import com.ixbemex.profiles.ui.common.BaseEditFragment;
import com.ixbemex.util.AdapterUtil;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.ArrayList;
import java.util.List;

public class LocationEditFragment extends BaseEditFragment<LocationRule> {

    private static final String ARG_LOCATION = "com.ixbemex.profiles.ui.profiles.ProfileEditFragment.entity";
    /**
     * These codes equal the private request codes of the parts (1 location, 2 profile, 3 reaction
     * edit), which lets each part recognise results started through this fragment.
     */
    static final int REQUEST_SELECT_LOCATION = 1;
    static final int REQUEST_CREATE_PROFILE = 2;
    static final int REQUEST_EDIT_REACTION = 3;
    private List<OnActivityResultListener> onActivityResults;

    /**
     * With a null rule no arguments are set, so onCreateView falls back to saved state or a new
     * rule.
     */
    public static LocationEditFragment newInstance(LocationRule rule) {
        LocationEditFragment frag = new LocationEditFragment();
        if (rule != null) {
            Bundle bundle = new Bundle(1);
            bundle.putSerializable(ARG_LOCATION, rule);
            frag.setArguments(bundle);
        }
        return frag;
    }

    private TimeAdapter timeSpinnerAdapter;

    private ProfilePart profilePart;
    private ReactionsPart reactionsPart;
    private EditText locationName;
    private Spinner timeSpinner;
    private LocationSelectionPart locationSelection;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results stop here, so the parts only receive RESULT_OK through this
        // fragment; ReactionsPart depends on this because it does not check the result code
        // itself.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Each part returns true only for its own request code, so the first match ends the loop;
        // an unknown code passes all three and is ignored.
        for (OnActivityResultListener listener : onActivityResults) {
            if (listener.onActivityResult(requestCode, resultCode, data)) {
                return;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frag_location_edit, container, false);

        locationName = (EditText) root.findViewById(R.id.location_name);
        timeSpinner = (Spinner) root.findViewById(R.id.location_time);
        timeSpinnerAdapter = new TimeAdapter(inflater);
        timeSpinner.setAdapter(timeSpinnerAdapter);

        locationSelection = new LocationSelectionPart(this, root);
        profilePart = new ProfilePart(inflater, this, root);
        reactionsPart = new ReactionsPart(this, inflater, root, new ArrayList<Reaction>());

        onActivityResults = new ArrayList<OnActivityResultListener>() {{
            add(locationSelection);
            add(profilePart);
            add(reactionsPart);
        }};

        Bundle args = getArguments();

        // A random icon is set first so a new rule has one; restoreState replaces it only when the
        // stored rule's icon id is not -1.
        locationSelection.setSelectedIconId(IconRepository.getRandomIconId());

        // Arguments are tried before saved state; when neither restores a rule, a new one is
        // created so that retrieveRule has an object to fill.
        if (!tryRestoreState(args) && !tryRestoreState(savedInstanceState)) {
            rule = LocationRule.createLocationRule(getActivity());
        }

        return root;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.add_button:
                reactionsPart.requestAddReaction();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.ab_add, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    private LocationRule rule;

    /**
     * Copies a stored rule into the widgets. Null fields or an icon id of -1 leave a widget as it
     * was, except the location, which is cleared so the prompt shows again.
     */
    @Override
    protected void restoreState(LocationRule entity) {
        locationName.setText(entity.getName());

        if (entity.getLocationCondition() != null) {
            Place place = entity.getLocationCondition().getPlace();
            locationSelection.setSelectedLocation(place);
        }
        else {
            locationSelection.setSelectedLocation(null);
        }

        if (entity.getIconId() != -1) {
            locationSelection.setSelectedIconId(entity.getIconId());
        }

        if (entity.getTimeCondition() != null) {
            TimeCondition timeCondition = entity.getTimeCondition();
            if (timeCondition instanceof WhenTimeCondition) {
                WhenTimeCondition whenTimeCondition = (WhenTimeCondition) timeCondition;

                When when = whenTimeCondition.getWhen();
                if (when != null) {
                    // The When value is found through its ordinal used as an adapter id; -1 means
                    // no row matched, and the spinner keeps its current item.
                    int pos = AdapterUtil.getPositionById(timeSpinnerAdapter, when.ordinal());
                    if (pos != -1) {
                        timeSpinner.setSelection(pos);
                    }
                }
            }
        }

        if (entity.getReactions() != null) {
            ReactionContainer reactionContainer = entity.getReactions();
            if (reactionContainer.size() > 0) {
                // The stored reactions are appended to the part's list, which onCreateView creates
                // empty.
                reactionsPart.add(reactionContainer.getHandle());
            }
        }

        if (entity.getProfile() != null) {
            ProfileReaction profile = entity.getProfile();
            // Selects the row whose id is the stored profile's id; if no row has that id, the
            // selection stays unchanged.
            profilePart.setProfileSpinner(profile.getProfile().getId());
        }

        this.rule = entity;
    }

    /**
     * Throws IllegalStateException when no rule has been set yet. It does no validation of its
     * own; isReady is the check that a name and a place are present.
     */
    public LocationRule retrieveRule() {
        if (rule == null) {
            throw new IllegalStateException();
        }

        setupSelectedLocation();
        rule.setName(locationName.getText().toString());

        setupWhen();
        setupProfile();
        setupReactions();
        setupIcon();

        return rule;
    }

    /**
     * Without a selected place, the rule keeps whatever location condition it already had.
     */
    private void setupSelectedLocation() {
        Place selectedLocation = locationSelection.getSelectedLocation();
        if (selectedLocation != null) {
            rule.setLocationCondition(new LocationCondition(selectedLocation));
        }
    }

    private void setupWhen() {
        When when = (When) timeSpinner.getSelectedItem();
        // The cast relies on the time adapter returning When values from getItem.
        rule.setTimeCondition(WhenTimeCondition.getWhenTimeCondition(when));
    }

    private void setupIcon() {
        rule.setIconId(locationSelection.getSelectedIconId());
    }

    /**
     * A new container is built on each call, so the rule's reactions become exactly the current
     * list, removals included.
     */
    private void setupReactions() {
        ReactionContainer reactionContainer = InjectUtils.createInstance(getActivity(), ReactionContainer.class);
        reactionContainer.add(reactionsPart.getReactions());
        rule.setReactions(reactionContainer);
    }

    /**
     * When no profile is found, the rule keeps its earlier profile instead of having it cleared.
     */
    private void setupProfile() {
        Profile profile = findProfile();
        ProfileReaction profileReaction = createProfileReaction(profile);

        if (profileReaction != null) {
            rule.setProfile(profileReaction);
        }
    }

    private Profile findProfile() {
        DataStorage dataStorage = DataStorage.getDataStorage(getActivity());
        // getProfileId gives -1 when nothing is selected; the long id is narrowed to int for the
        // storage lookup.
        int profileId = (int) profilePart.getProfileId();

        return dataStorage.getProfile(profileId);
    }

    private ProfileReaction createProfileReaction(Profile profile) {
        ProfileReaction profileReaction;
        if (profile == null) {
            profileReaction = null;
        }
        else {
            profileReaction = new ProfileReaction();
            profileReaction.setProfile(profile);
        }
        return profileReaction;
    }

    /**
     * The checks run in order and only the first failure is shown: an empty trimmed name, then a
     * name shorter than three characters, then no place. For example "  ab " trims to "ab", which
     * has length 2, so the less-than-three message appears.
     */
    public boolean isReady() {
        boolean ready = false;

        String name = locationName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Crouton.showText(getActivity(), R.string.crtn_error_loc_name, Style.ALERT);
        } else if (name.length() < 3) {
            Crouton.showText(getActivity(), R.string.crtn_error_loc_name_less3, Style.ALERT);
        } else {
            Place selectedLocation = locationSelection.getSelectedLocation();
            if (selectedLocation == null) {
                Crouton.showText(getActivity(), R.string.crtn_error_loc_nolocation, Style.ALERT);
            } else {
                ready = true;
            }
        }

        return ready;
    }

    /**
     * Id of the long-pressed row, or -1 when none is pending; for the reactions list this id is
     * the reaction's hashCode.
     */
    long contextId = -1;

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // ReactionsPart registers its list for context menus, so a long press on a reaction row
        // offers delete.
        if (menuInfo instanceof AdapterView.AdapterContextMenuInfo) {
            AdapterView.AdapterContextMenuInfo adapterContextMi = (AdapterView.AdapterContextMenuInfo) menuInfo;
            contextId = adapterContextMi.id;
            getActivity().getMenuInflater().inflate(R.menu.cab_delete, menu);
        }
    }

    @Override
    public boolean onContextItemSelected(android.view.MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.delete_button:
                if (contextId == -1) {
                    handled = false;
                } else {
                    // Resetting to -1 means a later delete without a fresh long press is reported
                    // unhandled.
                    reactionsPart.removeReaction(contextId);
                    contextId = -1;
                }
                break;
            default:
                handled = super.onContextItemSelected(item);
                break;
        }

        return handled;
    }

}
