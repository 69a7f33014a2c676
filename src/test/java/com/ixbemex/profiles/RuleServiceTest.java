/*
 * Tests the rule engine end to end under Robolectric: each test puts rules into the shared
 * DataStorage, starts RuleService, then sends broadcasts or fires the recorded proximity alert. It
 * checks notifications, settings, sent SMS and started activities. The screen timeout starts at
 * 15000 in every test so both a set reaction's effect and its restore can be seen.
 */
package com.ixbemex.profiles;

import static com.ixbemex.profiles.AppDriver.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.provider.Settings;
import android.telephony.SmsManager;

import com.ixbemex.profiles.condition.BatteryCondition;
import com.ixbemex.profiles.condition.BluetoothCondition;
import com.ixbemex.profiles.condition.ChargingCondition;
import com.ixbemex.profiles.condition.Condition;
import com.ixbemex.profiles.condition.HeadsetCondition;
import com.ixbemex.profiles.condition.LocationCondition;
import com.ixbemex.profiles.condition.TimeCondition;
import com.ixbemex.profiles.condition.When;
import com.ixbemex.profiles.condition.WhenTimeCondition;
import com.ixbemex.profiles.condition.WifiCondition;
import com.ixbemex.profiles.condition.receiver.HeadsetReceiver;
import com.ixbemex.profiles.place.Place;
import com.ixbemex.profiles.profile.Profile;
import com.ixbemex.profiles.profile.ScreenOffSet;
import com.ixbemex.profiles.reaction.ProfileReaction;
import com.ixbemex.profiles.reaction.Reaction;
import com.ixbemex.profiles.reaction.ReactionContainer;
import com.ixbemex.profiles.reaction.SetReaction;
import com.ixbemex.profiles.reaction.SmsNotify;
import com.ixbemex.profiles.reaction.StartAppReaction;
import com.ixbemex.profiles.reaction.StatusBarReaction;
import com.ixbemex.profiles.ui.MainScreen;
import com.ixbemex.profiles.ui.SaveStorageTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class RuleServiceTest {

	private Application app;
	private DataStorage storage;
	/**
	 * Kept so tests can send further start commands, which reload receivers.
	 */
	private ServiceController<RuleService> engine;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// The application's own storage, the one the engine reads.
		storage = DataStorage.getDataStorage(app);
		// The alert list is static, so this drops a previous test's alerts.
		HostShadows.ProximityAlerts.alerts.clear();
		// Known starting value that restores are checked against.
		Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 15000);
	}

	private void startEngine() {
		// create, then one start command; the start is what registers receivers, so rules must be
		// added before it.
		engine = Robolectric.buildService(RuleService.class).create().startCommand(0, 1);
	}

	private void send(Intent intent) {
		app.sendBroadcast(intent);
		// Idling delivers the broadcast and lets the engine drain its queue.
		idle();
	}

	/**
	 * Adds to storage only; receivers for the rule are registered on the next engine start.
	 */
	private SimpleRule addRule(Condition condition, Reaction reaction) {
		SimpleRule rule = SimpleRule.createSimpleRule(app);
		rule.setCondition(condition);
		rule.setReaction(reaction);
		storage.updateRule(rule);
		return rule;
	}

	private static StatusBarReaction notification(String text) {
		StatusBarReaction reaction = new StatusBarReaction();
		reaction.setText(text);
		return reaction;
	}

	/**
	 * A set reaction that changes the screen-off timeout, which Settings.System shows.
	 */
	private static SetReaction screenOff(int timeout) {
		ScreenOffSet set = new ScreenOffSet();
		set.setTimeout(timeout);
		SetReaction reaction = new SetReaction();
		reaction.setSet(set);
		return reaction;
	}

	private int screenOffTimeout() {
		// -1 when the setting is missing.
		return Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, -1);
	}

	private NotificationManager notifications() {
		return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * The text of the notification the app posts, or null when there is none.
	 */
	private String posted() {
		// Reads the notification with id 0 only.
		Notification notification = shadowOf(notifications()).getNotification(0);
		return notification == null ? null : shadowOf(notification).getContentText().toString();
	}

	private static Intent battery(int level) {
		// Scale 100, so the level is the percentage BatteryCondition computes.
		return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
				.putExtra(BatteryManager.EXTRA_SCALE, 100);
	}

	private static Intent headset(int state) {
		return new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", state);
	}

	@Test
	public void batteryRuleNotifiesBelowItsLevelOnly() {
		BatteryCondition condition = new BatteryCondition();
		condition.setComparing(BatteryCondition.LevelCompare.LESS_THAN);
		condition.setValue(20);
		StatusBarReaction reaction = notification("Battery low");
		reaction.setSound(true);
		addRule(condition, reaction);
		startEngine();

		// 50 is not below 20, so the condition stays false and nothing is posted.
		send(battery(50));
		assertNull(posted());

		// 15 turns it true, so the reaction starts once.
		send(battery(15));
		assertEquals("Battery low", posted());
		Notification notification = shadowOf(notifications()).getNotification(0);
		// With sound on, the notification is expected to carry all default flags.
		assertEquals(Notification.DEFAULT_ALL, notification.defaults & Notification.DEFAULT_ALL);
	}

	@Test
	public void eachConditionFiresOnItsOwnBroadcastOnly() {
		HeadsetCondition headset = new HeadsetCondition();
		headset.setState(1);
		addRule(headset, notification("headset"));
		ChargingCondition charging = new ChargingCondition();
		charging.setState(ChargingCondition.STATE_PLUGGED);
		addRule(charging, notification("charging"));
		WifiCondition wifi = new WifiCondition();
		wifi.setState(WifiCondition.WIFI_STATE_ENABLED);
		addRule(wifi, notification("wifi"));
		addRule(new BluetoothCondition("00:11:22:33:44:55", "Car"), notification("car"));
		startEngine();
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

		// Each entry is a broadcast of the right kind that must not satisfy its condition, paired
		// with the broadcast at the same index in matching that must.
		Intent[] others = { headset(0), new Intent(Intent.ACTION_POWER_DISCONNECTED),
				new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, 1),
				new Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE,
						adapter.getRemoteDevice("66:77:88:99:AA:BB")) };
		Intent[] matching = { headset(1), new Intent(Intent.ACTION_POWER_CONNECTED),
				new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, 3),
				new Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE,
						adapter.getRemoteDevice("00:11:22:33:44:55")) };
		String[] texts = { "headset", "charging", "wifi", "car" };

		for (int i = 0; i < texts.length; i++) {
			// Cleared each round so posted() sees only this round's notice.
			notifications().cancelAll();
			send(others[i]);
			// The text also serves as the assertion message, naming the failing condition.
			assertNull(texts[i], posted());
			send(matching[i]);
			assertEquals(texts[i], posted());
		}
	}

	@Test
	public void setReactionIsRestoredWhenItsConditionStopsHolding() {
		HeadsetCondition headset = new HeadsetCondition();
		headset.setState(1);
		addRule(headset, screenOff(60000));
		startEngine();

		send(headset(1));
		assertEquals(60000, screenOffTimeout());
		// Unplugging makes the condition stop holding, so the reaction stops and the timeout
		// returns to 15000.
		send(headset(0));
		assertEquals(15000, screenOffTimeout());
	}

	@Test
	public void smsAndStartAppReactionsDoTheirWorkAndSameTypeRulesBothFire() {
		HeadsetCondition headset = new HeadsetCondition();
		headset.setState(1);
		SmsNotify shortSms = new SmsNotify();
		shortSms.setNumber("+15551234567");
		shortSms.setText("Headset in");
		addRule(headset, shortSms);
		// A second headset condition with the same state checks that two rules reacting to one
		// broadcast both fire.
		HeadsetCondition sameType = new HeadsetCondition();
		sameType.setState(1);
		SmsNotify longSms = new SmsNotify();
		longSms.setNumber("+15557654321");
		// 400 characters is more than one 160-character part under HostShadows.Radio, so this
		// message goes out multipart.
		char[] text = new char[400];
		Arrays.fill(text, 'a');
		longSms.setText(new String(text));
		addRule(sameType, longSms);
		HeadsetCondition third = new HeadsetCondition();
		third.setState(1);
		StartAppReaction startApp = new StartAppReaction();
		startApp.setComponentName(new ComponentName(app, MainScreen.class));
		addRule(third, startApp);
		startEngine();

		// One broadcast fires all three rules.
		send(headset(1));

		SmsManager sms = SmsManager.getDefault();
		// The short text goes out as a single message, the long one as several parts.
		assertEquals("+15551234567", shadowOf(sms).getLastSentTextMessageParams().getDestinationAddress());
		assertEquals("Headset in", shadowOf(sms).getLastSentTextMessageParams().getText());
		assertEquals("+15557654321", shadowOf(sms).getLastSentMultipartTextMessageParams().getDestinationAddress());
		assertTrue(shadowOf(sms).getLastSentMultipartTextMessageParams().getParts().size() > 1);
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(MainScreen.class.getName(), started.getComponent().getClassName());
		// The started intent carries the launcher category.
		assertTrue(started.hasCategory(Intent.CATEGORY_LAUNCHER));
	}

	/**
	 * Builds a rule for a 250 m circle at 52.5, 13.4 whose profile sets the timeout to 300000 and
	 * whose reaction posts arrived.
	 */
	private LocationRule addLocationRule(TimeCondition time) {
		ScreenOffSet set = new ScreenOffSet();
		set.setTimeout(300000);
		Profile profile = new Profile();
		profile.setName("Office");
		profile.addSets(Arrays.asList((com.ixbemex.profiles.profile.Set) set));
		storage.updateProfile(profile);

		LocationRule rule = LocationRule.createLocationRule(app);
		rule.setName("Office");
		rule.setLocationCondition(new LocationCondition(new Place(52.5, 13.4, 250)));
		rule.setTimeCondition(time);
		ProfileReaction profileReaction = new ProfileReaction();
		profileReaction.setProfile(profile);
		rule.setProfile(profileReaction);
		// Made through InjectUtils so Guice sets its members.
		ReactionContainer reactions = InjectUtils.createInstance(app, ReactionContainer.class);
		reactions.add(notification("arrived"));
		rule.setReactions(reactions);
		storage.updateLocation(rule);
		return rule;
	}

	private void proximity(boolean entering) throws Exception {
		// Fires the first recorded alert's intent with an entering extra, as the location manager
		// would; only the first alert is used.
		PendingIntent alert = (PendingIntent) HostShadows.ProximityAlerts.alerts.get(0)[3];
		alert.send(app, 0, new Intent().putExtra(LocationManager.KEY_PROXIMITY_ENTERING, entering));
		idle();
	}

	@Test
	public void locationRuleAppliesItsProfileAndReactionsWhileInside() throws Exception {
		addLocationRule(WhenTimeCondition.getWhenTimeCondition(When.Always));
		startEngine();

		// Starting the engine registered exactly these values.
		Object[] alert = HostShadows.ProximityAlerts.alerts.get(0);
		assertEquals(52.5, (Double) alert[0], 0);
		assertEquals(13.4, (Double) alert[1], 0);
		assertEquals(250f, (Float) alert[2], 0);

		proximity(true);
		assertEquals(300000, screenOffTimeout());
		assertEquals("arrived", posted());

		// Leaving stops the profile, so the timeout returns to 15000.
		proximity(false);
		assertEquals(15000, screenOffTimeout());

		// A second start resets and re-registers, leaving one alert, not two.
		engine.startCommand(0, 2);
		assertEquals(1, HostShadows.ProximityAlerts.alerts.size());
	}

	@Test
	public void locationRuleStartsNothingOnADayOutsideItsTime() throws Exception {
		TimeCondition tomorrowOnly = new TimeCondition();
		// Only the day after today is selected, so entering today fails the time check.
		tomorrowOnly.setDay((today() + 1) % 7, true);
		addLocationRule(tomorrowOnly);
		startEngine();

		proximity(true);
		// Nothing started, so nothing changed.
		assertEquals(15000, screenOffTimeout());
		assertNull(posted());
		// Leaving restores nothing because the rule was never started.
		proximity(false);
		assertEquals(15000, screenOffTimeout());
	}

	/**
	 * Today as WhenTimeCondition numbers days: 0 Monday .. 6 Sunday.
	 */
	private static int today() {
		List<String> week = Arrays.asList("Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday");
		// Formats with Locale.US so the name matches the list whatever the default locale.
		return week.indexOf(new SimpleDateFormat("EEEE", Locale.US).format(new Date()));
	}

	@Test
	public void timeConditionsHoldOnTheirOwnDays() {
		// today() of 5 or 6 is Saturday or Sunday.
		boolean weekend = today() >= 5;
		assertEquals(!weekend, WhenTimeCondition.getWhenTimeCondition(When.Weekdays).statisfied());
		assertEquals(weekend, WhenTimeCondition.getWhenTimeCondition(When.Weekends).statisfied());
		assertTrue(WhenTimeCondition.getWhenTimeCondition(When.Always).statisfied());
		TimeCondition today = new TimeCondition();
		today.setDay(today(), true);
		// 1439 is 23:59 in minutes since midnight, the last minute of the day.
		today.setEnd(1439);
		assertTrue(today.statisfied());
		Calendar now = Calendar.getInstance();
		// One hour ahead in minutes since midnight, wrapped past 1440: at 23:30 (1410) it gives
		// 30.
		int later = (now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE) + 60) % 1440;
		today.setStart(later);
		// Start and end both an hour from now, which must not hold at this moment.
		today.setEnd(later);
		assertFalse(today.statisfied());
	}

	@Test
	public void savedRulesAreWatchedOrDroppedAfterTheSave() {
		// Runs AsyncTask work on the calling thread, so the save completes inside the call.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Started before the rules exist, so none of their receivers are registered yet.
		startEngine();
		HeadsetCondition headset = new HeadsetCondition();
		headset.setState(1);
		SimpleRule first = addRule(headset, screenOff(60000));
		HeadsetCondition sameType = new HeadsetCondition();
		sameType.setState(1);
		addRule(sameType, notification("second"));
		// Clears the earlier service starts so that the next start found is the one the save
		// triggers.
		shadowOf(app).clearStartedServices();

		SaveStorageTask.run(app);
		// The save is expected to restart the engine.
		Intent restart = shadowOf(app).getNextStartedService();
		assertEquals(RuleService.class.getName(), restart.getComponent().getClassName());
		// Delivering that restart reloads the rules and registers the headset receiver for both.
		engine.withIntent(restart).startCommand(0, 2);
		send(headset(1));
		assertEquals(60000, screenOffTimeout());
		assertEquals("second", posted());

		storage.deleteRule((int) first.getId());
		// The second rule is taken to have the id right after the first's.
		storage.deleteRule((int) first.getId() + 1);
		SaveStorageTask.run(app);
		engine.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 3);
		// With no headset rule left, the reload must not leave a HeadsetReceiver registered.
		for (android.content.BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(headset(0))) {
			assertTrue(!(receiver instanceof HeadsetReceiver));
		}
		send(headset(0));
		// The deleted rule's reaction is never stopped, so the timeout stays at 60000.
		assertEquals(60000, screenOffTimeout());
	}
}
