/*
 * Manages the icon and place widgets of the location editor. Tapping the icon opens an icon picker
 * dialog, and tapping the preview starts a place-picking activity through the host fragment. The
 * host forwards the result to onActivityResult, and setSelectedLocation then hides the prompt and
 * loads the thumbnail on a background task. The chosen place and icon id are kept here for the
 * host to read when it builds the rule.
 */
package com.ixbemex.profiles.ui.location;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbemex.profiles.R;
import com.ixbemex.profiles.place.Place;
import com.ixbemex.profiles.ui.location.thumb.LocationThumbnail;

import java.io.IOException;

public class LocationSelectionPart implements View.OnClickListener, OnActivityResultListener {

    private Fragment host;
    private int selectedIconId;
    private ImageView locationPicture;
    private TextView promptText;
    private ImageView locationPreview;
    private Place selectedLocation;
    private LocationThumbnail thumbnailer;

    private static final String EXTRA_RESULT_LOCATION = "com.ixbemex.profiles.sel_location";
    /**
     * Equals the host fragment's REQUEST_SELECT_LOCATION, because the result goes to the host
     * first and is forwarded here.
     */
    private static final int REQUEST_SELECT_LOCATION = 1;

    public LocationSelectionPart(Fragment host, View root) {
        if (host == null) {
            throw new IllegalArgumentException();
        }
        if (root == null) {
            throw new IllegalArgumentException();
        }

        // The host must already be attached, since its activity feeds the thumbnailer and later
        // intents.
        this.thumbnailer = new LocationThumbnail(host.getActivity());
        this.host = host;
        resolve(root);
    }

    private void resolve(View root) {
        locationPicture = (ImageView) root.findViewById(R.id.location_picture);
        locationPreview = (ImageView) root.findViewById(R.id.selected_location);
        promptText = (TextView) root.findViewById(R.id.prompt_select_location);

        // A picked icon goes through setSelectedIconId, so the picture updates at once.
        locationPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = host.getFragmentManager();
                IconSelectionDialog dialog = new IconSelectionDialog();
                dialog.setIconSelectedListener(new IconSelectionDialog.OnIconSelected() {
                    @Override
                    public void onIconSelected(int iconId) {
                        setSelectedIconId(iconId);
                    }
                });
                dialog.show(fm, "icon");
            }
        });

        locationPreview.setOnClickListener(this);
    }

    public Place getSelectedLocation() {
        return selectedLocation;
    }

    /**
     * For a non-null place the preview changes only once a drawable arrives, so the old image
     * stays visible in the meantime. A null place clears both the selection and the image and
     * shows the prompt again.
     */
    public void setSelectedLocation(Place selectedLocation) {
        if (selectedLocation != null) {
            //we have location: set locationPreview drawable
            DownloadThumbnailAsyncTask downloadThumbnailAsyncTask = new DownloadThumbnailAsyncTask();
            downloadThumbnailAsyncTask.execute(selectedLocation);

            this.selectedLocation = selectedLocation;
            promptText.setVisibility(View.GONE);
        }
        else {
            //no location: set no drawable
            this.selectedLocation = null;
            locationPreview.setImageDrawable(null);
            promptText.setVisibility(View.VISIBLE);
        }
    }

    public int getSelectedIconId() {
        return selectedIconId;
    }

    /**
     * An id of -1 is stored but leaves the picture as it is; any other id is mapped to a drawable
     * resource by IconRepository.
     */
    public void setSelectedIconId(int selectedIconId) {
        this.selectedIconId = selectedIconId;
        if (selectedIconId != -1) {
            locationPicture.setImageResource(IconRepository.getResourceId(selectedIconId));
        }
    }

    public ImageView getLocationPicture() {
        return locationPicture;
    }

    public void setLocationPicture(ImageView locationPicture) {
        this.locationPicture = locationPicture;
    }

    @Override
    public void onClick(View v) {
        // Only the preview gets this listener, and the id check keeps any other view from starting
        // the picker.
        if (v.getId() == R.id.selected_location) {
            selectLocation();
        }
    }

    public void selectLocation() {
        Context context = host.getActivity();
        Intent intent = new Intent(context, SelectLocationActivity.class);
        host.startActivityForResult(intent, REQUEST_SELECT_LOCATION);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean handled = true;

        switch (requestCode) {
            // Request 1 counts as handled even when the result is not OK, so later listeners never
            // see it. A missing extra yields a null place, which clears the selection.
            case REQUEST_SELECT_LOCATION:
                if (resultCode == Activity.RESULT_OK) {
                    Place place = (Place) data.getSerializableExtra(EXTRA_RESULT_LOCATION);
                    setSelectedLocation(place);
                }
                break;
            default:
                handled = false;
        }

        return handled;
    }

    /**
     * Loads a place thumbnail off the UI thread, and execute must be given exactly one place. An
     * IOException yields null, and onPostExecute runs on the UI thread and sets the preview only
     * for a non-null drawable.
     */
    private class DownloadThumbnailAsyncTask extends AsyncTask<Place, Void, Drawable> {

        @Override
        protected Drawable doInBackground(Place... params) {
            if (params.length != 1) {
                throw new IllegalArgumentException();
            }

            Place place = params[0];
            Drawable drawable = null;
            try {
                drawable = thumbnailer.getLocationDrawable(place);
            } catch (IOException e) {
            }

            return drawable;
        }

        @Override
        protected void onPostExecute(Drawable result) {
            if (result != null) {
                locationPreview.setImageDrawable(result);
            }
        }
    }

}
