/*
 * Posts the notification text as a status-bar notification that opens MainScreen when tapped. stop
 * does nothing beyond Reaction's empty default, so the notification remains until the user
 * dismisses it.
 */
package com.ixbemex.profiles.reaction;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.ixbemex.profiles.R;
import com.ixbemex.profiles.ui.Icon;
import com.ixbemex.profiles.ui.MainScreen;
import com.ixbemex.profiles.ui.Title;
import com.ixbemex.profiles.ui.common.BindFormatter;
import com.ixbemex.profiles.ui.rules.react.format.StatusBarReactFormatter;

@Icon(R.drawable.send_alert)
@Title(R.string.react_statusbar_title)
@BindFormatter(StatusBarReactFormatter.class)
public class StatusBarReaction extends NotifyReaction {

	private static final long serialVersionUID = 7890292437339106649L;

	@Override
	public void start(Context context) {

		notifyText(context, getText());
	}

	@Override
	public void stop(Context context) {

		super.stop(context);
	}

	@SuppressWarnings("deprecation")
	private void notifyText(Context context, String text) {

		Intent intent = new Intent(context, MainScreen.class);

		// With request code 0 and no flags, repeated calls reuse the existing matching
		// PendingIntent for MainScreen.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				intent, 0);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				context);

		Notification notification = builder.setWhen(System.currentTimeMillis())
				.setSmallIcon(R.drawable.ic_launcher)
				.setContentIntent(contentIntent).setContentTitle("Notification")
				.setContentText(text).build();

		if (getSound()) {

			// DEFAULT_ALL adds the default vibration and lights as well as the default sound.
			notification.defaults |= Notification.DEFAULT_ALL;
		}

		NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// The fixed id 0 means each start replaces this app's previous notification with that id
		// instead of adding another one.
		nm.notify(0, notification);

	}
}
