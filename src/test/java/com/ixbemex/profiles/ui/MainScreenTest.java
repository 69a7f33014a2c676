/*
 * Drives the main screen through Robolectric: its three list pages, the add button, per-page
 * context menus, and the rating dialog that may appear on back. Most tests go through the static
 * helpers enter, back, press and online, which count entrances, press back, press dialog buttons
 * and switch the network. The rating tests depend on entrances counting up across screens started
 * within one test. The third entrance is the first one that can ask for a rating.
 */
package com.ixbemex.profiles.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.ixbemex.profiles.AppDriver.contextMenu;
import static com.ixbemex.profiles.AppDriver.idle;
import static com.ixbemex.profiles.AppDriver.layout;
import static com.ixbemex.profiles.AppDriver.openPage;
import static com.ixbemex.profiles.AppDriver.page;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.ixbemex.profiles.DataStorage;
import com.ixbemex.profiles.R;
import com.ixbemex.profiles.SimpleRule;
import com.ixbemex.profiles.condition.HeadsetCondition;
import com.ixbemex.profiles.profile.Profile;
import com.ixbemex.profiles.reaction.StatusBarReaction;
import com.ixbemex.profiles.ui.profiles.ProfileEditActivity;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@After
	public void tearDown() {
		// Cancels any Crouton messages still queued when a test ends, so that none carry over into
		// the next test.
		Crouton.cancelAllCroutons();
	}

	@Test
	public void startsWithThreeTabsAndAddOpensTheProfileEditor() {
		ActivityController<MainScreen> controller = Robolectric.buildActivity(MainScreen.class).setup();
		MainScreen screen = controller.get();
		idle();

		ViewPager pager = (ViewPager) screen.findViewById(R.id.viewPager);
		// The pages in order are locations, rules and profiles, and their titles are upper case.
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals("LOCATIONS", pager.getAdapter().getPageTitle(0));
		assertEquals("RULES", pager.getAdapter().getPageTitle(1));
		assertEquals("PROFILES", pager.getAdapter().getPageTitle(2));

		int[] empty = { R.string.no_locations, R.string.no_rules, R.string.no_profile };
		for (int i = 0; i < 3; i++) {
			// FragmentPagerAdapter tags each page fragment with the pager's view id and the page
			// position; this lookup relies on that tag format.
			MainPageListFragment page = (MainPageListFragment) screen.getSupportFragmentManager()
					.findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + i);
			ListView list = page.getListView();
			TextView emptyView = (TextView) list.getEmptyView();
			assertEquals(screen.getString(empty[i]), String.valueOf(emptyView.getText()));
		}

		// With the profiles page current, the add item opens the profile editor, so add acts on
		// whichever page is showing.
		pager.setCurrentItem(2);
		shadowOf(screen).clickMenuItem(R.id.add_button);
		Intent started = shadowOf(screen).getNextStartedActivity();
		assertEquals(ProfileEditActivity.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void aChoiceActsOnlyOnTheRowOfThePageThatOpenedItsMenu() {
		DataStorage storage = DataStorage.getDataStorage(RuntimeEnvironment.getApplication());
		SimpleRule rule = new SimpleRule();
		rule.setCondition(new HeadsetCondition());
		rule.setReaction(new StatusBarReaction());
		// One rule and one profile are stored so that both the rules page and the profiles page
		// have a row 0.
		storage.updateRule(rule);
		Profile cinema = new Profile();
		cinema.setName("Cinema");
		storage.updateProfile(cinema);
		MainScreen screen = openPage(1);

		ListView rules = page(screen, 1);
		layout(rules);
		// The long click opens the rule row's menu, and back closes it with no choice made,
		// leaving a menu that was opened earlier on another page.
		rules.getChildAt(0).performLongClick();
		idle();
		ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
		((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(2);
		idle();

		// Delete on the profiles page must remove the profile and keep the rule, because a choice
		// goes to the page whose menu it came from.
		contextMenu(page(screen, 2), 0, screen.getString(R.string.delete));
		assertTrue(storage.getProfilesList().isEmpty());
		assertEquals(1, storage.getRulesList().size());
	}

	/**
	 * Each call starts a new MainScreen, which counts as one entrance.
	 */
	private static MainScreen enter() {
		MainScreen screen = Robolectric.buildActivity(MainScreen.class).setup().get();
		idle();
		return screen;
	}

	/**
	 * Presses back; gives the rating dialog when it shows, else null.
	 */
	private static AlertDialog back(MainScreen screen) {
		screen.onBackPressed();
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// A dialog from an earlier screen stays the latest one even after it closes, so only a
		// dialog that is showing counts.
		if (dialog != null && !dialog.isShowing()) {
			dialog = null;
		}
		// Back either finishes the screen or shows the dialog and keeps the screen open, never
		// both.
		assertEquals(dialog == null, screen.isFinishing());
		return dialog;
	}

	private static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		idle();
	}

	private static void online(boolean online) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Online means an active, connected Wi-Fi network, and offline means there is no active
		// network at all.
		shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	@Test
	public void backJustFinishesBeforeTheThirdEntranceOrOffline() {
		online(true);
		enter();
		// On the first and second entrances, back finishes at once.
		assertNull(back(enter()));
		MainScreen third = enter();
		// The third entrance would ask for a rating, but with no network back just finishes.
		online(false);
		assertNull(back(third));
	}

	@Test
	public void ratingDialogFromTheThirdEntranceLaterAsksAgainNeverStops() {
		online(true);
		enter();
		enter();
		MainScreen third = enter();
		// Neutral finishes and asks again next time; at the fourth entrance, negative finishes and
		// stops the dialog for good.
		press(back(third), DialogInterface.BUTTON_NEUTRAL);
		assertTrue(third.isFinishing());

		MainScreen fourth = enter();
		press(back(fourth), DialogInterface.BUTTON_NEGATIVE);
		assertTrue(fourth.isFinishing());
		assertNull(back(enter()));
	}

	@Test
	public void likeOpensTheStorePageAndNeverAsksAgain() {
		online(true);
		enter();
		enter();
		MainScreen third = enter();
		press(back(third), DialogInterface.BUTTON_POSITIVE);
		// Positive starts a view intent for the app's store page, then finishes, and later
		// entrances never ask again.
		Intent store = shadowOf(third).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.ixbemex.profiles", store.getDataString());
		assertTrue(third.isFinishing());
		assertNull(back(enter()));
	}

	@Test
	public void likeWithoutAnAppStoreStillEnds() {
		// With activity checking on, Robolectric fails any start that no activity resolves, as on
		// a device with no store app; liking must still finish the screen and stop the asking.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		online(true);
		enter();
		enter();
		MainScreen third = enter();
		press(back(third), DialogInterface.BUTTON_POSITIVE);
		assertTrue(third.isFinishing());
		assertNull(back(enter()));
	}
}
