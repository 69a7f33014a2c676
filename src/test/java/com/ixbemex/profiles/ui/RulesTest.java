/*
 * Drives rule editing and each condition and reaction editor. A rule editor row offers a select
 * button, which opens the entity picker, and an edit button; the chosen entity comes back from an
 * EntityActivity and fills the row. Tests either go through the main screen and RuleEditActivity,
 * or start EntityActivity directly with openEditor and read its result through doneResult. Editors
 * that refuse done show a Crouton message and set no result; the tests check both. Some tests also
 * cover round trips through createEdit, Bluetooth, SMS, set and app pickers, and recreation of the
 * editor.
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixbemex.profiles.DataStorage;
import com.ixbemex.profiles.R;
import com.ixbemex.profiles.SimpleRule;
import com.ixbemex.profiles.condition.BatteryCondition;
import com.ixbemex.profiles.condition.BluetoothCondition;
import com.ixbemex.profiles.condition.ChargingCondition;
import com.ixbemex.profiles.condition.Condition;
import com.ixbemex.profiles.condition.HeadsetCondition;
import com.ixbemex.profiles.condition.WifiCondition;
import com.ixbemex.profiles.profile.WifiSet;
import com.ixbemex.profiles.reaction.Reaction;
import com.ixbemex.profiles.reaction.SetReaction;
import com.ixbemex.profiles.reaction.SmsNotify;
import com.ixbemex.profiles.reaction.StartAppReaction;
import com.ixbemex.profiles.reaction.StatusBarReaction;
import com.ixbemex.profiles.ui.common.EntityActivity;
import com.ixbemex.profiles.ui.rules.RuleEditActivity;
import com.ixbemex.profiles.ui.rules.cond.BatteryCondView;
import com.ixbemex.profiles.ui.rules.cond.BluetoothCondView;
import com.ixbemex.profiles.ui.rules.cond.ChargingCondView;
import com.ixbemex.profiles.ui.rules.cond.HeadsetCondView;
import com.ixbemex.profiles.ui.rules.cond.WifiCondView;
import com.ixbemex.profiles.ui.rules.react.SetReactView;
import com.ixbemex.profiles.ui.rules.react.SmsNotifyReactView;
import com.ixbemex.profiles.ui.rules.react.StartAppReactView;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothAdapter;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@After
	public void tearDown() {
		Crouton.cancelAllCroutons();
	}

	/**
	 * The entity picker open on the activity, its entries and the one picked by title.
	 */
	private void pick(FragmentActivity activity, int titleId) {
		ListView entries = picker(activity);
		String title = activity.getString(titleId);
		for (int i = 0; i < entries.getCount(); i++) {
			// Lays out the list before each row lookup, so that getChildAt finds a created row
			// view.
			com.ixbemex.profiles.AppDriver.layout(entries);
			TextView text = (TextView) entries.getChildAt(i).findViewById(R.id.choose_set_item_text);
			// Entries are matched by their shown title, so the test does not depend on the order
			// of entries in the picker.
			if (title.equals(String.valueOf(text.getText()))) {
				clickRow(entries, i);
				return;
			}
		}
		// Fails the test when no entry carries the title.
		throw new AssertionError("no entry " + title);
	}

	private static void click(View row, int buttonId) {
		row.findViewById(buttonId).performClick();
		idle();
	}

	private static String text(View row, int id) {
		return String.valueOf(((TextView) row.findViewById(id)).getText());
	}

	/**
	 * EntityActivity as the picker opens it for an editor view.
	 */
	private static EntityActivity openEditor(Class<?> view, Class<?> repoType) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EntityActivity.class);
		// The editor view class goes in by name and the repository type as a class extra.
		intent.putExtra(EntityActivity.EXTRA_ENTITYVIEW, view.getName());
		intent.putExtra(EntityActivity.EXTRA_REPOTYPE, repoType);
		EntityActivity editor = Robolectric.buildActivity(EntityActivity.class, intent).setup().get();
		idle();
		return editor;
	}

	private static Object doneResult(EntityActivity editor) {
		clickMenu(editor, R.id.done_button);
		Intent result = shadowOf(editor).getResultIntent();
		// Null when the editor refused done and set no result intent.
		return result == null ? null : result.getSerializableExtra(EntityActivity.EXTRA_ENTITY);
	}

	@Test
	public void addsABatteryRuleWithANotification() {
		MainScreen screen = openPage(1);
		clickMenu(screen, R.id.add_button);
		RuleEditActivity editor = openChild(screen);
		View conditionRow = editor.findViewById(R.id.button1);
		View reactionRow = editor.findViewById(R.id.button2);
		// The edit button stays hidden until a condition has been chosen.
		assertEquals(View.GONE, conditionRow.findViewById(R.id.button_edit).getVisibility());

		click(conditionRow, R.id.button_select);
		pick(editor, R.string.bat_condition_title);
		EntityActivity battery = openChild(editor);
		((RadioButton) battery.findViewById(R.id.cond_battery_less)).setChecked(true);
		((SeekBar) battery.findViewById(R.id.cond_battery_seekbar)).setProgress(20);
		clickMenu(battery, R.id.done_button);
		returnTo(editor, battery);

		// After the editor returns, the row shows the condition's title, a description of its
		// comparison, an icon and an edit button.
		assertEquals(editor.getString(R.string.bat_condition_title), text(conditionRow, R.id.entity_text));
		assertEquals(editor.getString(R.string.sign_cond_battery_radiobutton_less), text(conditionRow, R.id.entity_desc));
		assertEquals(View.VISIBLE, conditionRow.findViewById(R.id.entity_icon).getVisibility());
		assertEquals(View.VISIBLE, conditionRow.findViewById(R.id.button_edit).getVisibility());

		click(reactionRow, R.id.button_select);
		pick(editor, R.string.react_statusbar_title);
		EntityActivity notification = openChild(editor);
		((EditText) notification.findViewById(R.id.react_statusbar_text)).setText("Low battery");
		clickMenu(notification, R.id.done_button);
		returnTo(editor, notification);
		assertEquals(editor.getString(R.string.react_statusbar_title), text(reactionRow, R.id.entity_text));

		clickMenu(editor, R.id.done_button);
		returnTo(screen, editor);

		SimpleRule rule = DataStorage.getDataStorage(screen).getRulesList().get(0);
		BatteryCondition condition = (BatteryCondition) rule.getCondition();
		assertEquals(BatteryCondition.LevelCompare.LESS_THAN, condition.getComparing());
		// The seek bar progress of 20 is stored as 20f.
		assertEquals(20f, condition.getValue(), 0f);
		assertEquals("Low battery", ((StatusBarReaction) rule.getReaction()).getText());
		ListView list = page(screen, 1);
		com.ixbemex.profiles.AppDriver.layout(list);
		// A rule row joins the condition title and the reaction title.
		assertEquals("Battery level: Notification", text(list.getChildAt(0), android.R.id.text1));
	}

	@Test
	public void editsARuleThroughTheEditButtonsAndDeletesIt() {
		SimpleRule stored = new SimpleRule();
		HeadsetCondition headset = new HeadsetCondition();
		// State 1 shows as headset on; choosing off is stored as 0.
		headset.setState(1);
		stored.setCondition(headset);
		stored.setReaction(new StatusBarReaction());
		DataStorage.getDataStorage(RuntimeEnvironment.getApplication()).updateRule(stored);
		MainScreen screen = openPage(1);

		clickRow(page(screen, 1), 0);
		RuleEditActivity editor = openChild(screen);
		View conditionRow = editor.findViewById(R.id.button1);
		click(conditionRow, R.id.button_edit);
		EntityActivity headsetScreen = openChild(editor);
		assertTrue(((RadioButton) headsetScreen.findViewById(R.id.cond_headset_on)).isChecked());
		((RadioButton) headsetScreen.findViewById(R.id.cond_headset_off)).setChecked(true);
		clickMenu(headsetScreen, R.id.done_button);
		returnTo(editor, headsetScreen);
		// The row's description is updated as soon as the editor returns.
		assertEquals(editor.getString(R.string.cond_short_desc_headset_unplug), text(conditionRow, R.id.entity_desc));

		clickMenu(editor, R.id.done_button);
		returnTo(screen, editor);
		SimpleRule rule = DataStorage.getDataStorage(screen).getRulesList().get(0);
		assertEquals(0, ((HeadsetCondition) rule.getCondition()).getState());

		// Delete removes the rule both from storage and from the page.
		contextMenu(page(screen, 1), 0, screen.getString(R.string.delete));
		assertEquals(0, DataStorage.getDataStorage(screen).getRulesList().size());
		assertEquals(0, page(screen, 1).getCount());
	}

	@Test
	public void refusesARuleWithoutConditionOrReaction() {
		MainScreen screen = openPage(1);
		clickMenu(screen, R.id.add_button);
		RuleEditActivity editor = openChild(screen);

		// The condition is checked before the reaction, so its message comes first.
		clickMenu(editor, R.id.done_button);
		assertTrue(shows(editor, R.string.crtn_error_rule_cond));
		Crouton.cancelAllCroutons();

		click(editor.findViewById(R.id.button1), R.id.button_select);
		pick(editor, R.string.cond_wifi);
		EntityActivity wifi = openChild(editor);
		// The Wi-Fi condition is accepted with its default choice.
		clickMenu(wifi, R.id.done_button);
		returnTo(editor, wifi);

		clickMenu(editor, R.id.done_button);
		// With a condition set, only the missing reaction is reported, and the editor stays open.
		assertTrue(shows(editor, R.string.crtn_error_rule_react));
		assertFalse(editor.isFinishing());
	}

	@Test
	public void conditionViewsShowAgainWhatTheyReturn() {
		// The conditions and their views are parallel arrays; the view name only labels a failing
		// assertion.
		Condition[] conditions = new Condition[5];
		BatteryCondition battery = new BatteryCondition();
		battery.setComparing(BatteryCondition.LevelCompare.GREATER_THAN);
		battery.setValue(80);
		conditions[0] = battery;
		HeadsetCondition headset = new HeadsetCondition();
		headset.setState(1);
		conditions[1] = headset;
		// Both charging states go through the same view, hence two entries for it.
		ChargingCondition unplugged = new ChargingCondition();
		unplugged.setState(ChargingCondition.STATE_UNPLUGGED);
		conditions[2] = unplugged;
		ChargingCondition plugged = new ChargingCondition();
		plugged.setState(ChargingCondition.STATE_PLUGGED);
		conditions[3] = plugged;
		WifiCondition wifi = new WifiCondition();
		wifi.setState(WifiCondition.WIFI_STATE_ENABLED);
		conditions[4] = wifi;
		Class<?>[] views = { BatteryCondView.class, HeadsetCondView.class, ChargingCondView.class,
				ChargingCondView.class, WifiCondView.class };

		for (int i = 0; i < conditions.length; i++) {
			Intent intent = EntityActivity.createEdit(RuntimeEnvironment.getApplication(), conditions[i],
					Condition.class);
			EntityActivity editor = Robolectric.buildActivity(EntityActivity.class, intent).setup().get();
			Object result = doneResult(editor);
			// Round trip: createEdit loads the condition into its view, and done must return the
			// same class with the same formatted text.
			assertEquals(views[i].getSimpleName(), conditions[i].getClass(), result.getClass());
			assertEquals(com.ixbemex.profiles.ui.common.BindFormatter.Helper.formatEntity(editor, conditions[i]),
					com.ixbemex.profiles.ui.common.BindFormatter.Helper.formatEntity(editor, (Condition) result));
		}
		// Pins one formatted result to its expected resource text, so the loop compares real
		// descriptions.
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.cond_short_desc_charging_unplug),
				com.ixbemex.profiles.ui.common.BindFormatter.Helper.formatEntity(RuntimeEnvironment.getApplication(), unplugged));

		// Started with no extras, the editor finishes at once and returns no result.
		EntityActivity noRepositoryType = Robolectric.buildActivity(EntityActivity.class).setup().get();
		assertTrue(noRepositoryType.isFinishing());
		assertNull(shadowOf(noRepositoryType).getResultIntent());
	}

	@Test
	public void bluetoothEditorListsBondedDevicesAndNeedsOne() {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		adapter.enable();
		BluetoothDevice car = adapter.getRemoteDevice("00:11:22:33:44:55");
		shadowOf(car).setName("Car");
		// One bonded device named Car.
		shadowOf(adapter).setBondedDevices(new java.util.HashSet<BluetoothDevice>(java.util.Arrays.asList(car)));

		EntityActivity editor = openEditor(BluetoothCondView.class, Condition.class);
		// Done with no device chosen is refused with a message.
		assertNull(doneResult(editor));
		assertTrue(shows(editor, R.string.crtn_error_nodevice));

		click(editor.findViewById(R.id.cond_bt_select_device), R.id.button_select);
		AlertDialog devices = ShadowAlertDialog.getLatestAlertDialog();
		// The select button lists the bonded devices, here just one.
		assertEquals(1, devices.getListView().getAdapter().getCount());
		shadowOf(devices).clickOnItem(0);
		BluetoothCondition condition = (BluetoothCondition) doneResult(editor);
		// The result takes the address and name from the device that was clicked.
		assertEquals("00:11:22:33:44:55", condition.getAddress());
		assertEquals("Car", condition.getName());

		// Without Bluetooth support the editor still opens, and its device list is empty.
		ShadowBluetoothAdapter.setIsBluetoothSupported(false);
		EntityActivity noBluetooth = openEditor(BluetoothCondView.class, Condition.class);
		click(noBluetooth.findViewById(R.id.cond_bt_select_device), R.id.button_select);
		assertEquals(0, ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getCount());
	}

	@Test
	public void smsEditorNeedsAWellFormedNumberAndText() {
		EntityActivity editor = openEditor(SmsNotifyReactView.class, Reaction.class);
		EditText number = (EditText) editor.findViewById(R.id.react_smsnotify_number);
		EditText text = (EditText) editor.findViewById(R.id.react_smsnotify_text);

		// Letters are rejected as a number even when there is text.
		number.setText("abc");
		text.setText("Hi");
		assertNull(doneResult(editor));
		assertTrue(shows(editor, R.string.crtn_error_sms_wrongnum));
		Crouton.cancelAllCroutons();

		number.setText("+15551234567");
		// A well-formed number with empty text is refused for the text.
		text.setText("");
		assertNull(doneResult(editor));
		assertTrue(shows(editor, R.string.crtn_error_sms_notext));

		text.setText("On my way");
		SmsNotify sms = (SmsNotify) doneResult(editor);
		assertEquals("+15551234567", sms.getNumber());
		assertEquals("On my way", sms.getText());
	}

	@Test
	public void setReactionEditorNeedsASetPickedThroughTheSetPicker() {
		EntityActivity editor = openEditor(SetReactView.class, Reaction.class);
		// Done is refused until a set has been picked.
		assertNull(doneResult(editor));
		assertTrue(shows(editor, R.string.crtn_error_noset));

		click(editor.findViewById(R.id.react_set_button), R.id.button_select);
		pick(editor, R.string.set_Wifi);
		EntityActivity wifi = openChild(editor);
		((RadioButton) wifi.findViewById(R.id.set_wifi_on)).setChecked(true);
		clickMenu(wifi, R.id.done_button);
		returnTo(editor, wifi);

		// The button row shows the picked set's title.
		assertEquals(editor.getString(R.string.set_Wifi), text(editor.findViewById(R.id.react_set_button), R.id.entity_text));
		SetReaction reaction = (SetReaction) doneResult(editor);
		assertTrue(((WifiSet) reaction.getSet()).isEnabled());
	}

	@Test
	public void startAppEditorTakesTheAppFromTheActivityPicker() {
		EntityActivity editor = openEditor(StartAppReactView.class, Reaction.class);
		assertNull(doneResult(editor));
		assertTrue(shows(editor, R.string.crtn_error_noapp));

		click(editor.findViewById(R.id.app_select_button), R.id.button_select);
		// Select starts an activity picker for a result, whose target intent has the launcher
		// category.
		Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK_ACTIVITY, pick.getAction());
		Intent target = pick.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(target.hasCategory(Intent.CATEGORY_LAUNCHER));

		ComponentName app = new ComponentName(editor, MainScreen.class);
		// Plays back the picker's result as the chosen component.
		shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setComponent(app));
		idle();
		StartAppReaction reaction = (StartAppReaction) doneResult(editor);
		assertEquals(app, reaction.getComponentName());
	}

	@Test
	public void aPickedConditionSurvivesARecreatedEditor() {
		// Recreating the editor must keep the picked condition: done then reports the missing
		// reaction, not the condition.
		ActivityController<RuleEditActivity> controller = Robolectric.buildActivity(RuleEditActivity.class).setup();
		RuleEditActivity editor = controller.get();
		click(editor.findViewById(R.id.button1), R.id.button_select);
		pick(editor, R.string.cond_wifi);
		EntityActivity wifi = openChild(editor);
		clickMenu(wifi, R.id.done_button);
		returnTo(editor, wifi);

		editor = controller.recreate().get();
		idle();
		clickMenu(editor, R.id.done_button);
		assertTrue(shows(editor, R.string.crtn_error_rule_react));
	}
}
