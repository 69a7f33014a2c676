/*
 * Sends the notification text as an SMS to a configured number when started. setNumber throws on
 * null or on an address that PhoneNumberUtils does not consider well-formed. start checks the text
 * and number again, and it logs a warning and returns without sending when either one is missing
 * or invalid.
 */
package com.ixbemex.profiles.reaction;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.telephony.SmsManager;
import android.util.Log;

import com.ixbemex.profiles.R;
import com.ixbemex.profiles.ui.Icon;
import com.ixbemex.profiles.ui.Title;
import com.ixbemex.profiles.ui.common.BindFormatter;
import com.ixbemex.profiles.ui.rules.react.format.SmsNotifyReactFormatter;

import java.util.ArrayList;

@Icon(R.drawable.send_message)
@Title(R.string.react_smsnotify_title)
@BindFormatter(SmsNotifyReactFormatter.class)
public class SmsNotify extends NotifyReaction {

    private static final long serialVersionUID = 2845976522644647971L;
    private String number;
    private static final String TAG = "SmsNotify";

    public final String getNumber() {

        return number;
    }

    public final void setNumber(String number) {

        if (number == null) {

            throw new NullPointerException();
        }

        if (!PhoneNumberUtils.isWellFormedSmsAddress(number)) {

            throw new IllegalArgumentException(
                    "number doesnt contains valid phone no");
        }

        this.number = number;
    }

    @Override
    public void start(Context context) {

        String text = getText();

        if (text == null || text.length() == 0) {

            Log.w(TAG, "text: " + text);
            return;
        }

        // number stays null until setNumber succeeds, so this check also covers a reaction that
        // was never given a number.
        if (number == null || number.length() == 0
                || !PhoneNumberUtils.isWellFormedSmsAddress(number)) {

            Log.w(TAG, "number: " + number);
            return;
        }

        SmsManager manager = SmsManager.getDefault();

        // divideMessage splits the text at the SMS length limit. For example, a short text yields
        // one part and is sent as a single message, while a longer text yields several parts that
        // are sent together as one multipart message.
        ArrayList<String> divided = manager.divideMessage(text);

        if (divided.size() == 1) {

            // The null sent and delivery intents mean the result of sending is never reported
            // back.
            manager.sendTextMessage(number, null, text, null, null);
        } else {

            manager.sendMultipartTextMessage(number, null, divided, null, null);
        }
    }
}
