package com.ixbemex.profiles.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.ixbemex.profiles.R;
import com.ixbemex.profiles.ui.profiles.ProfileEditActivity;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@After
	public void tearDown() {
		Crouton.cancelAllCroutons();
	}

	@Test
	public void startsWithThreeTabsAndAddOpensTheProfileEditor() {
		ActivityController<MainScreen> controller = Robolectric.buildActivity(MainScreen.class).setup();
		MainScreen screen = controller.get();
		shadowOf(Looper.getMainLooper()).idle();

		ViewPager pager = (ViewPager) screen.findViewById(R.id.viewPager);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals("LOCATIONS", pager.getAdapter().getPageTitle(0));
		assertEquals("RULES", pager.getAdapter().getPageTitle(1));
		assertEquals("PROFILES", pager.getAdapter().getPageTitle(2));

		int[] empty = { R.string.no_locations, R.string.no_rules, R.string.no_profile };
		for (int i = 0; i < 3; i++) {
			MainPageListFragment page = (MainPageListFragment) screen.getSupportFragmentManager()
					.findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + i);
			ListView list = page.getListView();
			TextView emptyView = (TextView) list.getEmptyView();
			assertEquals(screen.getString(empty[i]), String.valueOf(emptyView.getText()));
		}

		pager.setCurrentItem(2);
		screen.onOptionsItemSelected(new com.actionbarsherlock.internal.view.menu.ActionMenuItem(screen, 0, R.id.add_button, 0, 0, "Add"));
		Intent started = shadowOf(screen).getNextStartedActivity();
		assertEquals(ProfileEditActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(true);
	}
}
