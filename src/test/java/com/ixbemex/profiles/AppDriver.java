/*
 * Robolectric helpers that walk the UI: each action ends by idling the main looper, so posted
 * work, results and dialogs have run before the test looks. Activities are opened from the intent
 * a parent last started, and their results are fed back by hand.
 */
package com.ixbemex.profiles;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixbemex.profiles.ui.MainPageListFragment;
import com.ixbemex.profiles.ui.MainScreen;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/**
 * Drives the app as a person does: starts the activity another one asked for, hands its result
 * back, picks items from context menus.
 */
public final class AppDriver {

	private AppDriver() {
	}

	public static void idle() {
		// Runs everything queued on the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Starts MainScreen on one of its pages: 0 locations, 1 rules, 2 profiles.
	 */
	public static MainScreen openPage(int index) {
		// setup creates, starts, resumes and shows the activity; idling then lets the pager build
		// its fragments.
		MainScreen screen = Robolectric.buildActivity(MainScreen.class).setup().get();
		idle();
		((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(index);
		idle();
		return screen;
	}

	public static ListView page(MainScreen screen, int index) {
		// Finds the page by the tag FragmentPagerAdapter gives its fragments, so the page must
		// already be built, as openPage ensures; otherwise the lookup gives null.
		return ((MainPageListFragment) screen.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + index)).getListView();
	}

	/**
	 * The list of the entity picker last opened on the activity.
	 */
	public static ListView picker(FragmentActivity activity) {
		List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
		// Takes the last fragment the manager lists and treats its view's first child as the list.
		return (ListView) ((ViewGroup) fragments.get(fragments.size() - 1).getView()).getChildAt(0);
	}

	/**
	 * Builds, creates and resumes the activity the parent last started.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T openChild(Activity parent) {
		// peek leaves the intent queued, so openChild may be called again for the same intent.
		Intent intent = shadowOf(parent).peekNextStartedActivity();
		try {
			// The cast is unchecked; a wrong T fails only at the caller's assignment.
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			T child = Robolectric.buildActivity(type, intent).setup().get();
			idle();
			return child;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Hands the finished child's result back to the parent that started it.
	 */
	public static void returnTo(Activity parent, Activity child) {
		// receiveResult pairs the result with its request through the child's starting intent.
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
				shadowOf(child).getResultIntent());
		idle();
	}

	public static void clickMenu(Activity activity, int itemId) {
		shadowOf(activity).clickMenuItem(itemId);
		idle();
	}

	/**
	 * Long-clicks the list row, then picks the menu entry with the given title.
	 */
	public static void contextMenu(ListView list, int position, String title) {
		layout(list);
		// Only visible positions have row views, so the index is shifted by the first visible
		// position.
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		row.performLongClick();
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ListAdapter items = dialog.getListView().getAdapter();
		for (int i = 0; i < items.getCount(); i++) {
			// Compares menu titles as text, so the title must match exactly.
			if (title.equals(String.valueOf(((MenuItem) items.getItem(i)).getTitle()))) {
				shadowOf(dialog).clickOnItem(i);
				idle();
				return;
			}
		}
		throw new AssertionError("no menu item " + title);
	}

	public static void clickRow(ListView list, int position) {
		layout(list);
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		// Passes the row's adapter id so click listeners see what a real tap gives.
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		idle();
	}

	/**
	 * True when a view on the activity's screen shows the string, as a crouton does.
	 */
	public static boolean shows(Activity activity, int stringId) {
		return shows(activity.getWindow().getDecorView(), activity.getString(stringId));
	}

	private static boolean shows(View view, String text) {
		// Depth-first search of the view tree for a TextView showing exactly this text.
		if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
			return true;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				if (shows(group.getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	public static void layout(View view) {
		View root = view.getRootView();
		// Measures and lays out the whole window at 480 by 800 so list rows exist before they are
		// fetched.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
	}
}
