/*
 * Drives profile editing end to end: the add menu, the set-type picker, a set's editor screen, and
 * the profile editor's done button, which saves to DataStorage and refreshes the profiles page.
 * Profiles are either built through the UI or stored directly with storedProfile before the main
 * screen opens. The tests also cover the editor's checks on name and sets, activation and deletion
 * from the row menu, and state that outlives a process restart while a picker is open.
 */
package com.ixbemex.profiles.ui;

import static com.ixbemex.profiles.AppDriver.clickMenu;
import static com.ixbemex.profiles.AppDriver.clickRow;
import static com.ixbemex.profiles.AppDriver.contextMenu;
import static com.ixbemex.profiles.AppDriver.idle;
import static com.ixbemex.profiles.AppDriver.openChild;
import static com.ixbemex.profiles.AppDriver.openPage;
import static com.ixbemex.profiles.AppDriver.page;
import static com.ixbemex.profiles.AppDriver.picker;
import static com.ixbemex.profiles.AppDriver.returnTo;
import static com.ixbemex.profiles.AppDriver.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixbemex.profiles.DataStorage;
import com.ixbemex.profiles.R;
import com.ixbemex.profiles.profile.Profile;
import com.ixbemex.profiles.profile.ScreenOffSet;
import com.ixbemex.profiles.profile.WifiSet;
import com.ixbemex.profiles.ui.common.EntityActivity;
import com.ixbemex.profiles.ui.profiles.ProfileEditActivity;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ProfilesTest {

	@After
	public void tearDown() {
		Crouton.cancelAllCroutons();
	}

	@Test
	public void addsAProfileWithAWifiSet() {
		MainScreen screen = openPage(2);
		clickMenu(screen, R.id.add_button);
		// openChild returns the activity that the screen just started.
		ProfileEditActivity editor = openChild(screen);

		((EditText) editor.findViewById(R.id.profile_name)).setText("Home");
		clickMenu(editor, R.id.add_button);

		ListView types = picker(editor);
		// A profile with no sets is offered 13 set types; row 0 is Wi-Fi, as the description check
		// below shows.
		assertEquals(13, types.getCount());
		clickRow(types, 0);

		EntityActivity setScreen = openChild(editor);
		TextView description = (TextView) setScreen.findViewById(R.id.full_description_textview);
		assertEquals(setScreen.getString(R.string.description_Wifi), String.valueOf(description.getText()));
		((RadioButton) setScreen.findViewById(R.id.set_wifi_on)).setChecked(true);
		clickMenu(setScreen, R.id.done_button);
		returnTo(editor, setScreen);

		ListView sets = (ListView) editor.findViewById(R.id.profile_set_list);
		assertEquals(1, sets.getCount());
		com.ixbemex.profiles.AppDriver.layout(sets);
		View row = sets.getChildAt(0);
		assertEquals("Wi-Fi", ((TextView) row.findViewById(R.id.profile_edit_set_text)).getText().toString());
		// The set row shows the set's name, its state as text and an icon.
		assertEquals("On", ((TextView) row.findViewById(R.id.profile_edit_set_description)).getText().toString());
		assertNotNull(((ImageView) row.findViewById(R.id.profile_edit_set_icon)).getDrawable());

		clickMenu(editor, R.id.add_button);
		// Once the profile has a Wi-Fi set, the picker offers 12 types, because a type already in
		// the profile is left out.
		assertEquals(12, picker(editor).getCount());
		((DialogFragment) editor.getSupportFragmentManager().getFragments().get(1)).dismiss();
		idle();

		clickMenu(editor, R.id.done_button);
		assertTrue(editor.isFinishing());
		returnTo(screen, editor);

		Profile profile = DataStorage.getDataStorage(screen).getProfilesList().get(0);
		assertEquals("Home", profile.getName());
		assertTrue(((WifiSet) profile.get(0)).isEnabled());
		assertEquals(1, page(screen, 2).getCount());
	}

	/**
	 * Saves a profile with the given name and sets straight to storage, so the profiles page lists
	 * it as soon as it opens.
	 */
	private Profile storedProfile(String name, com.ixbemex.profiles.profile.Set... sets) {
		Profile profile = new Profile();
		profile.setName(name);
		profile.addSets(java.util.Arrays.asList(sets));
		DataStorage.getDataStorage(org.robolectric.RuntimeEnvironment.getApplication()).updateProfile(profile);
		return profile;
	}

	@Test
	public void editsAProfileRenamingItEditingAndDeletingSets() {
		WifiSet wifi = new WifiSet();
		wifi.setEnabled(true);
		ScreenOffSet screenOff = new ScreenOffSet();
		// A screen timeout of 60000 ms, i.e. one minute.
		screenOff.setTimeout(60000);
		storedProfile("Work", wifi, screenOff);
		MainScreen screen = openPage(2);

		clickRow(page(screen, 2), 0);
		ProfileEditActivity editor = openChild(screen);
		EditText name = (EditText) editor.findViewById(R.id.profile_name);
		assertEquals("Work", name.getText().toString());
		name.setText("Office");

		ListView sets = (ListView) editor.findViewById(R.id.profile_set_list);
		// Row 0 opens the Wi-Fi set's editor loaded with its stored state, which is on.
		clickRow(sets, 0);
		EntityActivity setScreen = openChild(editor);
		assertTrue(((RadioButton) setScreen.findViewById(R.id.set_wifi_on)).isChecked());
		((RadioButton) setScreen.findViewById(R.id.set_wifi_off)).setChecked(true);
		clickMenu(setScreen, R.id.done_button);
		returnTo(editor, setScreen);

		// Row 1 is the screen-off set; deleting it leaves only the Wi-Fi set.
		contextMenu(sets, 1, editor.getString(R.string.delete));
		assertEquals(1, sets.getCount());

		clickMenu(editor, R.id.done_button);
		returnTo(screen, editor);

		Profile profile = DataStorage.getDataStorage(screen).getProfilesList().get(0);
		assertEquals("Office", profile.getName());
		assertEquals(1, profile.getSetCount());
		assertFalse(((WifiSet) profile.get(0)).isEnabled());
		ListView list = page(screen, 2);
		com.ixbemex.profiles.AppDriver.layout(list);
		// The page row shows the new name, so the list was refreshed after the editor returned.
		assertEquals("Office", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
	}

	@Test
	public void deletesAndActivatesFromTheContextMenu() {
		ScreenOffSet screenOff = new ScreenOffSet();
		screenOff.setTimeout(300000);
		storedProfile("Night", screenOff);
		storedProfile("Day", new WifiSet());
		MainScreen screen = openPage(2);
		// Sets a known system timeout of 15000 ms, so that activating Night's 300000 ms shows up
		// as a change.
		android.provider.Settings.System.putInt(screen.getContentResolver(),
				android.provider.Settings.System.SCREEN_OFF_TIMEOUT, 15000);

		// Rows follow the order the profiles were stored in: row 0 is Night and row 1 is Day.
		contextMenu(page(screen, 2), 0, screen.getString(R.string.activate));
		assertEquals(300000, android.provider.Settings.System.getInt(screen.getContentResolver(),
				android.provider.Settings.System.SCREEN_OFF_TIMEOUT, 0));

		contextMenu(page(screen, 2), 1, screen.getString(R.string.delete));
		assertEquals(1, page(screen, 2).getCount());
		assertEquals("Night", DataStorage.getDataStorage(screen).getProfilesList().get(0).getName());
	}

	@Test
	public void refusesANameTooShortOrAProfileWithoutSets() {
		MainScreen screen = openPage(2);
		clickMenu(screen, R.id.add_button);
		ProfileEditActivity editor = openChild(screen);

		clickMenu(editor, R.id.done_button);
		assertTrue(shows(editor, R.string.crtn_error_profile_name));
		// Each failed check shows one message, and clearing it makes shows see only the next one.
		Crouton.cancelAllCroutons();

		((EditText) editor.findViewById(R.id.profile_name)).setText("ab");
		clickMenu(editor, R.id.done_button);
		assertTrue(shows(editor, R.string.crtn_error_profile_name_less3));
		Crouton.cancelAllCroutons();

		((EditText) editor.findViewById(R.id.profile_name)).setText("abc");
		clickMenu(editor, R.id.done_button);
		assertTrue(shows(editor, R.string.crtn_error_profile_nosets));
		assertFalse(editor.isFinishing());
	}

	/**
	 * Builds a new intent for each start, so the restored editor receives the same first intent it
	 * started with.
	 */
	private static Intent editNight() {
		Profile night = new Profile();
		night.setName("Night");
		night.addSets(java.util.Arrays.asList((com.ixbemex.profiles.profile.Set) new ScreenOffSet()));
		return new Intent(RuntimeEnvironment.getApplication(), ProfileEditActivity.class)
				.putExtra(ProfileEditActivity.EXTRA_PROFILE, night);
	}

	@Test
	public void editsSurviveARestoredEditorWithItsPickerOpen() {
		ActivityController<ProfileEditActivity> controller = Robolectric.buildActivity(ProfileEditActivity.class,
				editNight()).setup();
		ProfileEditActivity editor = controller.get();
		clickMenu(editor, R.id.add_button);
		clickRow(picker(editor), 0);
		EntityActivity wifi = openChild(editor);
		clickMenu(wifi, R.id.done_button);
		returnTo(editor, wifi);
		// The profile now has 2 sets, and the picker is opened again so that the saved state
		// includes an open dialog.
		clickMenu(editor, R.id.add_button);

		// The process ends: the system keeps the parcelled state and starts the editor again with
		// its first intent.
		Bundle state = new Bundle();
		controller.saveInstanceState(state);
		Parcel parcel = Parcel.obtain();
		// Writing the bundle to a parcel and reading it back makes the state go through real
		// parcelling, as when the process ends.
		parcel.writeBundle(state);
		parcel.setDataPosition(0);
		editor = Robolectric.buildActivity(ProfileEditActivity.class, editNight())
				.setup(parcel.readBundle(ProfilesTest.class.getClassLoader())).get();
		idle();
		// The restored editor has no picker dialog left open.
		for (Object fragment : editor.getSupportFragmentManager().getFragments()) {
			assertFalse(fragment instanceof DialogFragment);
		}
		clickMenu(editor, R.id.done_button);
		Profile edited = (Profile) shadowOf(editor).getResultIntent()
				.getSerializableExtra(ProfileEditActivity.EXTRA_PROFILE);
		// Two sets, not the one from the intent, means the added Wi-Fi set came back from the
		// saved state.
		assertEquals(2, edited.getSetCount());
	}
}
