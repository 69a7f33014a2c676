/*
 * Shows a message from a string resource. It appears as a Crouton in the activity when the context
 * is an Activity, and as a long Toast otherwise.
 */
package com.ixbemex.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

public class CroutonHelper
{
    public static void makeText(final Context context, int textResId, Style style)
    {
        if (context instanceof Activity)
        {
            // A null style falls back to ALERT; the Toast branch ignores style entirely.
            Crouton.showText((Activity) context, textResId, style != null ? style : Style.ALERT);
        }
        else
        {
            Toast.makeText(context, textResId, Toast.LENGTH_LONG).show();
        }
    }
}
