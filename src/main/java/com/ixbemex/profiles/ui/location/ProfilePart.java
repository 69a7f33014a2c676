/*
 * Drives the profile spinner and the add-profile button of the location editor. The spinner lists
 * profiles from DataStorage. The button starts ProfileEditActivity for a result, and the host
 * forwards that result here, where the profile is stored and selected and SaveStorageTask is run.
 * The host reads the choice through getProfileId.
 */
package com.ixbemex.profiles.ui.location;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import com.ixbemex.profiles.DataStorage;
import com.ixbemex.profiles.R;
import com.ixbemex.profiles.profile.Profile;
import com.ixbemex.profiles.ui.ProfilesAdapter;
import com.ixbemex.profiles.ui.SaveStorageTask;
import com.ixbemex.profiles.ui.profiles.ProfileEditActivity;
import com.ixbemex.util.AdapterUtil;

public class ProfilePart implements View.OnClickListener, OnActivityResultListener {

    private Fragment host;
    private Button addProfileButton;
    private Spinner profileSpinner;
    private ProfilesAdapter profilesAdapter;

    private DataStorage dataStorage;

    private static final String TAG = "ProfilePart";
    /**
     * Matches the host fragment's REQUEST_CREATE_PROFILE, since results reach this part only
     * through the host.
     */
    private static final int REQUEST_CREATE_PROFILE = 2;

    private static final String EXTRA_PROFILE = "com.ixbemex.profiles.profile";

    public ProfilePart(LayoutInflater inflater, Fragment host, View root) {
        if (inflater == null) {
            throw new IllegalArgumentException();
        }
        if (host == null) {
            throw new IllegalArgumentException();
        }
        if (root == null) {
            throw new IllegalArgumentException();
        }

        this.host = host;

        // The host must be attached, because its activity supplies the DataStorage used for the
        // list and for updates.
        dataStorage = DataStorage.getDataStorage(host.getActivity());
        resolve(inflater, root);
    }

    public void resolve(LayoutInflater inflater, View root) {
        addProfileButton = (Button) root.findViewById(R.id.add_profile);
        profileSpinner = (Spinner) root.findViewById(R.id.select_profile);

        addProfileButton.setOnClickListener(this);

        // The adapter is filled once here from the storage's profile list.
        profilesAdapter = new ProfilesAdapter(inflater, dataStorage.getProfilesList());
        profileSpinner.setAdapter(profilesAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.add_profile) {
            addProfile();
        }
    }

    void addProfile() {
        Context context = host.getActivity();
        Intent intent = new Intent(context, ProfileEditActivity.class);
        host.startActivityForResult(intent, REQUEST_CREATE_PROFILE);
    }

    /**
     * The id is looked up among the adapter's item ids; when no row matches, the current selection
     * stays.
     */
    void setProfileSpinner(long profileId) {
        int pos = AdapterUtil.getPositionById(profilesAdapter, profileId);
        if (pos != -1) {
            profileSpinner.setSelection(pos);
        }
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean handled = true;

        switch (requestCode) {
            case REQUEST_CREATE_PROFILE:
                if (resultCode == Activity.RESULT_OK) {
                    // Without the profile extra the result is only logged, yet it still counts as
                    // handled.
                    if (!data.hasExtra(EXTRA_PROFILE)) {
                        Log.w(TAG, "intent 'data' doesnt have extra 'profile'");
                    }
                    else {
                        FragmentActivity context = host.getActivity();
                        Profile profile = (Profile) data.getSerializableExtra(EXTRA_PROFILE);
                        // The profile is stored, the adapter refreshed and the new profile
                        // selected by id, and then SaveStorageTask runs with the activity.
                        dataStorage.updateProfile(profile);
                        profilesAdapter.notifyDataSetChanged();
                        setProfileSpinner(profile.getId());

                        SaveStorageTask.run(context);
                    }
                }
                break;
            default:
                handled = false;
        }

        return handled;
    }

    /**
     * Spinner.INVALID_ROW_ID, which is Long.MIN_VALUE, is mapped to -1, so callers see -1 when
     * nothing is selected.
     */
    public long getProfileId() {
        long selectedItemId = profileSpinner.getSelectedItemId();
        if (selectedItemId == Spinner.INVALID_ROW_ID) {
            selectedItemId = -1;
        }
        return selectedItemId;
    }
}
