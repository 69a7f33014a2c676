/*
 * Runs every profile set type through the same check. Its edit view must rebuild an equal set, and
 * its formatter must print the expected text. Set followed by restore must move one device value
 * from a preset state to the set's state and back. Device state is preset through the framework
 * managers and settings that Robolectric shadows, and each value is read back through a supplier.
 */
package com.ixbemex.profiles.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.ixbemex.profiles.ui.common.BindFormatter;
import com.ixbemex.profiles.ui.profiles.set.SetRepository;
import com.ixbemex.profiles.ui.profiles.set.SetView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

/**
 * Every set type: its view gives back what it shows, its formatter prints it, and set and restore
 * change what the device holds.
 */
@RunWith(RobolectricTestRunner.class)
public class SetsTest {

	private Activity activity;

	/**
	 * Returns -1 when the system setting has never been written.
	 */
	private int system(String name) {
		return Settings.System.getInt(activity.getContentResolver(), name, -1);
	}

	/**
	 * before is the device value expected now and again after restore; after is the value expected
	 * while the set is applied. The set's class name labels each failure.
	 */
	private void check(Set set, String formatted, Supplier<Object> device, Object before, Object after) {
		String name = set.getClass().getSimpleName();

		SetView view = SetRepository.getRepository().createSetView(activity,
				SetRepository.getRepository().getSetViewClassBySet(set));
		// The view is created before the set is restored into it, and getResult must then print
		// the same as the set's own toString.
		view.getView();
		view.restoreEntity(set);
		assertEquals(name, set.toString(), view.getResult().toString());
		assertEquals(name, formatted, BindFormatter.Helper.formatEntity(activity, set));

		assertEquals(name, before, device.get());
		// save comes before set so that restore has the earlier value to go back to.
		set.save(activity);
		set.set(activity);
		assertEquals(name, after, device.get());
		set.restore(activity);
		assertEquals(name, before, device.get());
	}

	@Test
	public void everySetTypeEditsFormatsSetsAndRestores() {
		// The activity field must be assigned first, since system() and check() both read it.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		ContentResolver resolver = activity.getContentResolver();
		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		WifiManager wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
		ConnectivityManager connectivity = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();

		WifiSet wifiSet = new WifiSet();
		wifiSet.setEnabled(true);
		wifi.setWifiEnabled(false);
		check(wifiSet, "On", wifi::isWifiEnabled, false, true);

		BluetoothSet bluetoothSet = new BluetoothSet();
		bluetoothSet.setEnabled(true);
		bluetooth.disable();
		check(bluetoothSet, "On", bluetooth::isEnabled, false, true);

		AirplaneModeSet airplane = new AirplaneModeSet();
		airplane.setEnabled(true);
		Settings.System.putInt(resolver, Settings.System.AIRPLANE_MODE_ON, 0);
		check(airplane, "On", () -> system(Settings.System.AIRPLANE_MODE_ON), 0, 1);
		// Setting and then restoring airplane mode must broadcast the change exactly twice: first
		// with state true, then with state false.
		List<Boolean> airplaneStates = new ArrayList<Boolean>();
		for (Intent sent : shadowOf(activity.getApplication()).getBroadcastIntents()) {
			if (Intent.ACTION_AIRPLANE_MODE_CHANGED.equals(sent.getAction())) {
				airplaneStates.add(sent.getBooleanExtra("state", false));
			}
		}
		assertEquals(Arrays.asList(true, false), airplaneStates);

		NetworkFeatureSet network = new NetworkFeatureSet();
		network.set2GOnly(true);
		connectivity.setNetworkPreference(8);
		check(network, "On", connectivity::getNetworkPreference, 8, 1);

		SynchronizationSet sync = new SynchronizationSet();
		sync.setEnabled(true);
		ContentResolver.setMasterSyncAutomatically(false);
		check(sync, "On", ContentResolver::getMasterSyncAutomatically, false, true);

		AutoBrightnessSet autoBrightness = new AutoBrightnessSet();
		autoBrightness.setEnabled(true);
		Settings.System.putInt(resolver, "screen_brightness_mode", 0);
		check(autoBrightness, "On", () -> system("screen_brightness_mode"), 0, 1);

		DisplayBrightnessSet brightness = new DisplayBrightnessSet();
		brightness.setValue(200);
		Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 50);
		check(brightness, "78 %", () -> system(Settings.System.SCREEN_BRIGHTNESS), 50, 200);

		ScreenOffSet screenOff = new ScreenOffSet();
		screenOff.setTimeout(60000);
		Settings.System.putInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, 15000);
		// 60000 ms is one minute, and the formatter is expected to print it with the plural word.
		check(screenOff, "1 minutes", () -> system(Settings.System.SCREEN_OFF_TIMEOUT), 15000, 60000);

		RingerSet ringer = new RingerSet();
		ringer.setType(AudioManager.RINGER_MODE_VIBRATE);
		audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		check(ringer, "Vibrate", audio::getRingerMode, AudioManager.RINGER_MODE_NORMAL,
				AudioManager.RINGER_MODE_VIBRATE);

		OrientationSet orientation = new OrientationSet();
		orientation.setEnable(true);
		Settings.System.putInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 0);
		check(orientation, "On", () -> system(Settings.System.ACCELEROMETER_ROTATION), 0, 1);

		// Parallel arrays: alarm pairs with STREAM_ALARM, signal with STREAM_RING, and sound with
		// STREAM_MUSIC.
		BaseVolumeSet[] volumes = { new VolumeAlarmSet(), new VolumeSignalSet(), new VolumeSoundSet() };
		int[] streams = { AudioManager.STREAM_ALARM, AudioManager.STREAM_RING, AudioManager.STREAM_MUSIC };
		for (int i = 0; i < volumes.length; i++) {
			// Copied into a local so the lambda below can capture it.
			int stream = streams[i];
			volumes[i].setVolume(0.53f);
			audio.setStreamVolume(stream, 1, 0);
			// 0.53 prints as 53 %. The expected device level is half the stream maximum by integer
			// division, so a maximum of 7 gives 3.
			check(volumes[i], "53 %", () -> audio.getStreamVolume(stream), 1,
					audio.getStreamMaxVolume(stream) / 2);
		}
	}
}
