/*
 * Checks that DataStorage survives a restart. Items stored directly, and items edited through the
 * screens driven by AppDriver, are written to the app's storage file and read back when the
 * application's onCreate runs again. Each test starts with Offline installed and ends by clearing
 * croutons. The last test covers how ids are assigned when an item already holds one.
 */
package com.ixbemex.profiles;

import static com.ixbemex.profiles.AppDriver.clickMenu;
import static com.ixbemex.profiles.AppDriver.clickRow;
import static com.ixbemex.profiles.AppDriver.openChild;
import static com.ixbemex.profiles.AppDriver.openPage;
import static com.ixbemex.profiles.AppDriver.page;
import static com.ixbemex.profiles.AppDriver.picker;
import static com.ixbemex.profiles.AppDriver.returnTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.ixbemex.profiles.condition.BatteryCondition;
import com.ixbemex.profiles.condition.LocationCondition;
import com.ixbemex.profiles.condition.When;
import com.ixbemex.profiles.condition.WhenTimeCondition;
import com.ixbemex.profiles.place.Place;
import com.ixbemex.profiles.profile.Profile;
import com.ixbemex.profiles.profile.ScreenOffSet;
import com.ixbemex.profiles.reaction.ProfileReaction;
import com.ixbemex.profiles.reaction.ReactionContainer;
import com.ixbemex.profiles.reaction.StatusBarReaction;
import com.ixbemex.profiles.ui.MainScreen;
import com.ixbemex.profiles.ui.SaveStorageTask;
import com.ixbemex.profiles.ui.profiles.ProfileEditActivity;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {

	private ProfilesApplication app;

	@Before
	public void setUp() {
		Offline.install();
		// Runs each AsyncTask at once on the calling thread, so saves started from the screens are
		// finished before the test reloads the storage.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		app = (ProfilesApplication) RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		// Drops croutons still shown or queued, so one test's messages cannot be found by the
		// next.
		Crouton.cancelAllCroutons();
	}

	@Test
	public void startsEmptyWithoutAFile() {
		// The store starts from nothing: with no storage.bin among the app's files, getDataStorage
		// gives empty profile, rule and location lists.
		assertFalse(app.getFileStreamPath("storage.bin").exists());
		DataStorage storage = app.getDataStorage();
		assertTrue(storage.getProfilesList().isEmpty());
		assertTrue(storage.getRulesList().isEmpty());
		assertTrue(storage.getLocationRulesList().isEmpty());
	}

	@Test
	public void whatIsSavedIsLoadedAtTheNextStartAndStaysEditable() {
		DataStorage storage = app.getDataStorage();
		ScreenOffSet set = new ScreenOffSet();
		set.setTimeout(30000);
		Profile profile = new Profile();
		profile.setName("Night");
		// The cast makes the list's element type Set rather than ScreenOffSet.
		profile.addSets(Arrays.asList((com.ixbemex.profiles.profile.Set) set));
		storage.updateProfile(profile);

		SimpleRule rule = new SimpleRule();
		BatteryCondition battery = new BatteryCondition();
		battery.setValue(30);
		rule.setCondition(battery);
		StatusBarReaction notification = new StatusBarReaction();
		notification.setText("Charge me");
		rule.setReaction(notification);
		storage.updateRule(rule);

		LocationRule location = new LocationRule();
		location.setName("Gym");
		location.setIconId(4);
		location.setLocationCondition(new LocationCondition(new Place(48.1, 11.5, 200)));
		location.setTimeCondition(WhenTimeCondition.getWhenTimeCondition(When.Weekends));
		ProfileReaction profileReaction = new ProfileReaction();
		profileReaction.setProfile(profile);
		location.setProfile(profileReaction);
		ReactionContainer reactions = InjectUtils.createInstance(app, ReactionContainer.class);
		reactions.add(new StatusBarReaction());
		location.setReactions(reactions);
		storage.updateLocation(location);
		// Writes the storage to the file before the restart below.
		SaveStorageTask.run(app);

		// Calling onCreate again makes the application read the file anew. The store returned next
		// is a different object that holds only what was saved.
		app.onCreate();
		DataStorage loaded = app.getDataStorage();
		assertTrue(loaded != storage);
		Profile night = loaded.getProfilesList().get(0);
		assertEquals("Night", night.getName());
		assertEquals(30000, ((ScreenOffSet) night.get(0)).getTimeout());
		SimpleRule loadedRule = loaded.getRulesList().get(0);
		assertEquals(30f, ((BatteryCondition) loadedRule.getCondition()).getValue(), 0);
		assertEquals("Charge me", ((StatusBarReaction) loadedRule.getReaction()).getText());
		LocationRule gym = loaded.getLocationRulesList().get(0);
		assertEquals("Gym", gym.getName());
		assertEquals(4, gym.getIconId());
		assertEquals(new Place(48.1, 11.5, 200), gym.getLocationCondition().getPlace());
		assertEquals(When.Weekends, ((WhenTimeCondition) gym.getTimeCondition()).getWhen());
		// The location's profile reaction comes back pointing at the loaded profile named Night.
		assertEquals("Night", gym.getProfile().getProfile().getName());
		assertEquals(1, gym.getReactions().size());

		// Page 0 lists location rules and page 2 lists profiles, as the editors opened from them
		// show. Each page holds the one item loaded above.
		MainScreen screen = openPage(2);
		assertEquals(1, page(screen, 0).getCount());
		assertEquals(1, page(screen, 1).getCount());
		assertEquals(1, page(screen, 2).getCount());

		// Renames the loaded profile through its editor, then adds a second profile whose only set
		// is the first row of the set picker.
		clickRow(page(screen, 2), 0);
		ProfileEditActivity editor = openChild(screen);
		((EditText) editor.findViewById(R.id.profile_name)).setText("Late night");
		clickMenu(editor, R.id.done_button);
		returnTo(screen, editor);
		clickMenu(screen, R.id.add_button);
		ProfileEditActivity adder = openChild(screen);
		((EditText) adder.findViewById(R.id.profile_name)).setText("Morning");
		clickMenu(adder, R.id.add_button);
		clickRow(picker(adder), 0);
		com.ixbemex.profiles.ui.common.EntityActivity wifi = openChild(adder);
		clickMenu(wifi, R.id.done_button);
		returnTo(adder, wifi);
		clickMenu(adder, R.id.done_button);
		returnTo(screen, adder);

		// A second restart shows that the screens saved their edits: the renamed profile is found
		// under its old id, and the new profile got a different id.
		app.onCreate();
		DataStorage again = app.getDataStorage();
		assertEquals(2, again.getProfilesList().size());
		assertEquals("Late night", again.getProfile((int) night.getId()).getName());
		Profile morning = again.getProfilesList().get(1);
		assertEquals("Morning", morning.getName());
		assertTrue(morning.getId() != night.getId());
	}

	@Test
	public void aNewItemDoesNotTakeTheIdThatAnotherKept() {
		DataStorage storage = app.getDataStorage();
		Profile kept = new Profile();
		kept.setName("Kept");
		kept.setId(0);
		storage.updateProfile(kept);
		Profile added = new Profile();
		added.setName("Added");
		storage.updateProfile(added);

		// Kept holds id 0 before Added is stored without an id. Two profiles, with getProfile(0)
		// still giving Kept, show that the new profile was not given id 0 over it.
		assertEquals(2, storage.getProfilesList().size());
		assertEquals("Kept", storage.getProfile(0).getName());
	}
}
