/*
 * Drives the location rule screens end to end with the AppDriver helpers. It covers adding a rule
 * with an icon, map point, radius, time, a newly made profile and a reaction; editing and deleting
 * a stored rule; the editor's refusals; the map preview; heading drawing; and state kept across
 * recreation. storedProfile and storedRule put fixtures straight into DataStorage, and results are
 * read back from DataStorage once the editor returns to the main screen.
 */
package com.ixbemex.profiles.ui;

import static com.ixbemex.profiles.AppDriver.clickMenu;
import static com.ixbemex.profiles.AppDriver.clickRow;
import static com.ixbemex.profiles.AppDriver.contextMenu;
import static com.ixbemex.profiles.AppDriver.idle;
import static com.ixbemex.profiles.AppDriver.layout;
import static com.ixbemex.profiles.AppDriver.openChild;
import static com.ixbemex.profiles.AppDriver.openPage;
import static com.ixbemex.profiles.AppDriver.page;
import static com.ixbemex.profiles.AppDriver.picker;
import static com.ixbemex.profiles.AppDriver.returnTo;
import static com.ixbemex.profiles.AppDriver.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.ixbemex.profiles.DataStorage;
import com.ixbemex.profiles.InjectUtils;
import com.ixbemex.profiles.LocationRule;
import com.ixbemex.profiles.Offline;
import com.ixbemex.profiles.R;
import com.ixbemex.profiles.condition.LocationCondition;
import com.ixbemex.profiles.condition.When;
import com.ixbemex.profiles.condition.WhenTimeCondition;
import com.ixbemex.profiles.place.Place;
import com.ixbemex.profiles.profile.Profile;
import com.ixbemex.profiles.profile.WifiSet;
import com.ixbemex.profiles.reaction.ProfileReaction;
import com.ixbemex.profiles.reaction.ReactionContainer;
import com.ixbemex.profiles.reaction.StatusBarReaction;
import com.ixbemex.profiles.ui.common.EntityActivity;
import com.ixbemex.profiles.ui.location.IconRepository;
import com.ixbemex.profiles.ui.location.LocationEditActivity;
import com.ixbemex.profiles.ui.location.SelectLocationActivity;
import com.ixbemex.profiles.ui.profiles.ProfileEditActivity;
import com.ixbemex.profiles.ui.widget.HeaderStripView;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LocationsTest {

	@Before
	public void setUp() {
		// Installed before any screen opens. The preview test reads the addresses it records
		// through Offline.requested().
		Offline.install();
	}

	@After
	public void tearDown() {
		Crouton.cancelAllCroutons();
	}

	/**
	 * Sends a down and an up at the same point and time, which the view takes as one tap, then
	 * idles so that work the tap posts has run.
	 */
	private static void tap(View view, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		idle();
	}

	/**
	 * Stores an Office rule with icon 3, a place of radius 300, weekdays, the given profile and
	 * two status bar reactions, the second with no text. It stores only the rule, so the profile
	 * must be stored separately for the editor's profile spinner to show it.
	 */
	private static LocationRule storedRule(Profile profile) {
		LocationRule rule = new LocationRule();
		rule.setName("Office");
		rule.setIconId(3);
		rule.setLocationCondition(new LocationCondition(new Place(52.5, 13.4, 300)));
		rule.setTimeCondition(WhenTimeCondition.getWhenTimeCondition(When.Weekdays));
		ProfileReaction profileReaction = new ProfileReaction();
		profileReaction.setProfile(profile);
		rule.setProfile(profileReaction);
		ReactionContainer reactions = InjectUtils.createInstance(RuntimeEnvironment.getApplication(),
				ReactionContainer.class);
		StatusBarReaction notification = new StatusBarReaction();
		notification.setText("At the office");
		reactions.add(notification);
		reactions.add(new StatusBarReaction());
		rule.setReactions(reactions);
		DataStorage.getDataStorage(RuntimeEnvironment.getApplication()).updateLocation(rule);
		return rule;
	}

	/**
	 * A profile with one WifiSet, stored right away.
	 */
	private static Profile storedProfile(String name) {
		Profile profile = new Profile();
		profile.setName(name);
		profile.addSets(java.util.Arrays.asList((com.ixbemex.profiles.profile.Set) new WifiSet()));
		DataStorage.getDataStorage(RuntimeEnvironment.getApplication()).updateProfile(profile);
		return profile;
	}

	@Test
	public void addsALocationRuleWithIconPlaceTimeNewProfileAndReaction() {
		MainScreen screen = openPage(0);
		clickMenu(screen, R.id.add_button);
		LocationEditActivity editor = openChild(screen);
		((EditText) editor.findViewById(R.id.location_name)).setText("Home");

		// The icon dialog's grid shows every icon. Choosing position 7 must give the rule icon id
		// 7, so the id is the grid position.
		editor.findViewById(R.id.location_picture).performClick();
		idle();
		AlertDialog icons = ShadowAlertDialog.getLatestAlertDialog();
		GridView grid = (GridView) icons.findViewById(R.id.icon_select_grid);
		assertEquals(IconRepository.getCount(), grid.getCount());
		grid.performItemClick(null, 7, grid.getItemIdAtPosition(7));
		idle();

		editor.findViewById(R.id.selected_location).performClick();
		SelectLocationActivity map = openChild(editor);
		View mapView = map.getSupportFragmentManager().findFragmentById(R.id.map).getView();
		// Taps three quarters of the way across and a quarter of the way down the map. The saved
		// place is expected at about latitude 45 and longitude 90, within 1.
		tap(mapView, mapView.getWidth() * 3 / 4f, mapView.getHeight() / 4f);
		((SeekBar) map.findViewById(R.id.seekBar)).setProgress(500);
		clickMenu(map, R.id.done_button);
		returnTo(editor, map);
		// Once a place is chosen, the prompt to select one is hidden.
		assertEquals(View.GONE, editor.findViewById(R.id.prompt_select_location).getVisibility());

		((Spinner) editor.findViewById(R.id.location_time)).setSelection(When.Weekends.ordinal());

		// A profile made from inside the location editor is stored at once, before the rule itself
		// is saved.
		editor.findViewById(R.id.add_profile).performClick();
		ProfileEditActivity profileEditor = openChild(editor);
		((EditText) profileEditor.findViewById(R.id.profile_name)).setText("Quiet");
		clickMenu(profileEditor, R.id.add_button);
		clickRow(picker(profileEditor), 0);
		EntityActivity wifi = openChild(profileEditor);
		clickMenu(wifi, R.id.done_button);
		returnTo(profileEditor, wifi);
		clickMenu(profileEditor, R.id.done_button);
		returnTo(editor, profileEditor);
		assertEquals("Quiet", DataStorage.getDataStorage(editor).getProfilesList().get(0).getName());

		clickMenu(editor, R.id.add_button);
		// Row 0 of the reaction picker opens a status bar reaction editor.
		clickRow(picker(editor), 0);
		EntityActivity notification = openChild(editor);
		((EditText) notification.findViewById(R.id.react_statusbar_text)).setText("Home");
		clickMenu(notification, R.id.done_button);
		returnTo(editor, notification);
		assertEquals(1, ((ListView) editor.findViewById(R.id.reactions_list)).getCount());

		clickMenu(editor, R.id.done_button);
		returnTo(screen, editor);

		LocationRule rule = DataStorage.getDataStorage(screen).getLocationRulesList().get(0);
		assertEquals("Home", rule.getName());
		assertEquals(7, rule.getIconId());
		Place place = rule.getLocationCondition().getPlace();
		assertEquals(45, place.getLatitude(), 1);
		assertEquals(90, place.getLongtitude(), 1);
		assertEquals(500, place.getRadius(), 0);
		assertEquals(When.Weekends, ((WhenTimeCondition) rule.getTimeCondition()).getWhen());
		assertEquals("Quiet", rule.getProfile().getProfile().getName());
		assertEquals("Home", ((StatusBarReaction) rule.getReactions().get(0)).getText());

		// Laying out the list makes it create its row views, so the first row's text and icon can
		// be read.
		ListView list = page(screen, 0);
		layout(list);
		assertEquals("Home", String.valueOf(((android.widget.TextView) list.getChildAt(0)
				.findViewById(android.R.id.text1)).getText()));
		assertNotNull(((ImageView) list.getChildAt(0).findViewById(android.R.id.icon)).getDrawable());
	}

	@Test
	public void editsALocationRuleAndDeletesIt() {
		// Two profiles are stored so that the spinner must select Quiet by its id rather than by
		// its being first.
		storedProfile("Loud");
		Profile quiet = storedProfile("Quiet");
		storedRule(quiet);
		MainScreen screen = openPage(0);

		clickRow(page(screen, 0), 0);
		LocationEditActivity editor = openChild(screen);
		assertEquals("Office", ((EditText) editor.findViewById(R.id.location_name)).getText().toString());
		assertEquals(When.Weekdays, ((Spinner) editor.findViewById(R.id.location_time)).getSelectedItem());
		assertEquals(quiet.getId(), ((Spinner) editor.findViewById(R.id.select_profile)).getSelectedItemId());
		ListView reactions = (ListView) editor.findViewById(R.id.reactions_list);
		assertEquals(2, reactions.getCount());

		clickRow(reactions, 0);
		EntityActivity notification = openChild(editor);
		EditText text = (EditText) notification.findViewById(R.id.react_statusbar_text);
		assertEquals("At the office", text.getText().toString());
		text.setText("Working");
		clickMenu(notification, R.id.done_button);
		returnTo(editor, notification);

		// Deletes the second reaction, the one with no text, through its context menu.
		contextMenu(reactions, 1, editor.getString(R.string.delete));
		assertEquals(1, reactions.getCount());
		((Spinner) editor.findViewById(R.id.location_time)).setSelection(When.Always.ordinal());

		clickMenu(editor, R.id.done_button);
		returnTo(screen, editor);
		LocationRule rule = DataStorage.getDataStorage(screen).getLocationRulesList().get(0);
		// Icon and place were not touched in the editor and come back as stored.
		assertEquals(3, rule.getIconId());
		assertEquals(new Place(52.5, 13.4, 300), rule.getLocationCondition().getPlace());
		assertEquals(When.Always, ((WhenTimeCondition) rule.getTimeCondition()).getWhen());
		assertEquals(1, rule.getReactions().size());
		assertEquals("Working", ((StatusBarReaction) rule.getReactions().get(0)).getText());

		// Deleting the rule from the main list through its context menu removes it from storage.
		contextMenu(page(screen, 0), 0, screen.getString(R.string.delete));
		assertTrue(DataStorage.getDataStorage(screen).getLocationRulesList().isEmpty());
	}

	@Test
	public void refusesAShortNameOrNoPlaceAndTheMapNeedsAPoint() {
		MainScreen screen = openPage(0);
		clickMenu(screen, R.id.add_button);
		LocationEditActivity editor = openChild(screen);
		EditText name = (EditText) editor.findViewById(R.id.location_name);

		// The checks run in order: an empty name first, then a name that is too short, then a
		// missing place.
		clickMenu(editor, R.id.done_button);
		assertTrue(shows(editor, R.string.crtn_error_loc_name));
		Crouton.cancelAllCroutons();
		// " ab " has four characters yet fails the three-character check, so the name is measured
		// after trimming, which leaves two.
		name.setText(" ab ");
		clickMenu(editor, R.id.done_button);
		assertTrue(shows(editor, R.string.crtn_error_loc_name_less3));
		Crouton.cancelAllCroutons();
		name.setText("Gym");
		clickMenu(editor, R.id.done_button);
		assertTrue(shows(editor, R.string.crtn_error_loc_nolocation));
		// A refused save keeps the editor open.
		assertFalse(editor.isFinishing());
		Crouton.cancelAllCroutons();

		editor.findViewById(R.id.selected_location).performClick();
		SelectLocationActivity map = openChild(editor);
		// Done without a tapped point shows a prompt, keeps the map open and sets no result.
		clickMenu(map, R.id.done_button);
		assertTrue(shows(map, R.string.crtn_loc_select));
		assertFalse(map.isFinishing());
		assertNull(shadowOf(map).getResultIntent());
	}

	@Test
	public void previewAsksForAMapOfThePlaceAndKeepsItsPictureWhenOffline() throws Exception {
		storedRule(storedProfile("Quiet"));
		MainScreen screen = openPage(0);
		clickRow(page(screen, 0), 0);
		LocationEditActivity editor = openChild(screen);
		ImageView preview = (ImageView) editor.findViewById(R.id.selected_location);

		// The request is not made on the test thread, so the test waits up to 100 times 20 ms for
		// the first address. It then waits 50 ms more and idles to run what the reply posts.
		for (int i = 0; i < 100 && Offline.requested().isEmpty(); i++) {
			Thread.sleep(20);
		}
		Thread.sleep(50);
		idle();
		int width = editor.getResources().getDisplayMetrics().widthPixels;
		int height = editor.getResources().getDimensionPixelSize(R.dimen.location_preview_height);
		String address = Offline.requested().get(0);
		// The address asks for a static map centred on the rule's place, with the comma
		// percent-encoded as %2C. Its size is the screen width by the preview height dimension.
		assertTrue(address, address.startsWith("https://maps.googleapis.com/maps/api/staticmap?"));
		assertTrue(address, address.contains("center=52.5%2C13.4"));
		assertTrue(address, address.contains("size=" + width + "x" + height));
		// No picture is set while offline, and the prompt stays hidden because the rule has a
		// place.
		assertNull(preview.getDrawable());
		assertEquals(View.GONE, editor.findViewById(R.id.prompt_select_location).getVisibility());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void sectionHeadingsAreCapitalizedAndDrawTheirStrip() {
		// The method's native graphics mode lets draw() produce real pixels to test.
		LocationEditActivity editor = Robolectric.buildActivity(LocationEditActivity.class).setup().get();
		idle();
		// The name field's grandparent is the form, and the form's third child is the place
		// heading, whose text shows in capitals.
		ViewGroup form = (ViewGroup) editor.findViewById(R.id.location_name).getParent().getParent();
		HeaderStripView heading = (HeaderStripView) form.getChildAt(2);
		assertEquals("PLACE", heading.getText().toString());

		Bitmap bitmap = Bitmap.createBitmap(heading.getWidth(), heading.getHeight(), Bitmap.Config.ARGB_8888);
		heading.draw(new Canvas(bitmap));
		// The strip colour is checked at the middle of the bottom pixel row.
		assertEquals(0xFF0099CC, bitmap.getPixel(heading.getWidth() / 2, heading.getHeight() - 1));

		// A heading built in code at 200 by 40 must draw the same strip colour on its bottom row
		// and use the same strip size as one inflated from the layout.
		HeaderStripView built = new HeaderStripView(editor);
		built.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
		built.layout(0, 0, 200, 40);
		Bitmap builtBitmap = Bitmap.createBitmap(200, 40, Bitmap.Config.ARGB_8888);
		built.draw(new Canvas(builtBitmap));
		assertEquals(0xFF0099CC, builtBitmap.getPixel(100, 39));
		assertEquals(heading.getStripSize(), built.getStripSize());
	}

	@Test
	public void anEditedReactionComesBackToARecreatedEditor() {
		storedRule(storedProfile("Quiet"));
		MainScreen screen = openPage(0);
		clickRow(page(screen, 0), 0);
		// Built through a controller from the intent the main screen started, so the same editor
		// can be recreated later.
		ActivityController<LocationEditActivity> controller = Robolectric.buildActivity(LocationEditActivity.class,
				shadowOf(screen).getNextStartedActivity()).setup();
		LocationEditActivity editor = controller.get();
		idle();
		clickRow((ListView) editor.findViewById(R.id.reactions_list), 0);
		EntityActivity notification = openChild(editor);
		((EditText) notification.findViewById(R.id.react_statusbar_text)).setText("Working");
		clickMenu(notification, R.id.done_button);
		// Keeps the request code the editor used to start the reaction editor, so its result can
		// be delivered to the recreated editor.
		int requestCode = shadowOf(editor).getNextStartedActivityForResult().requestCode;
		((EditText) editor.findViewById(R.id.location_name)).setText("Desk");

		// After recreation the typed name comes back from saved state, and the reaction editor's
		// result still reaches the new instance. The edited reaction is read from the last row, at
		// count minus one.
		editor = controller.recreate().get();
		idle();
		assertEquals("Desk", ((EditText) editor.findViewById(R.id.location_name)).getText().toString());
		shadowOf(editor).callOnActivityResult(requestCode, Activity.RESULT_OK, shadowOf(notification).getResultIntent());
		ListView reactions = (ListView) editor.findViewById(R.id.reactions_list);
		StatusBarReaction edited = (StatusBarReaction) reactions.getItemAtPosition(reactions.getCount() - 1);
		assertEquals("Working", edited.getText());
	}
}
