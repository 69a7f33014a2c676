/*
 * Holds the message text and sound flag shared by notifying reactions such as the SMS and
 * status-bar ones. The text starts as null and sound starts as false until they are set.
 */
package com.ixbemex.profiles.reaction;

public abstract class NotifyReaction extends Reaction {

    private static final long serialVersionUID = 1375465164927403652L;
    private boolean sound;
    private String text;

    public boolean getSound() {
        return sound;
    }

    public void setSound(boolean sound) {
        this.sound = sound;
    }

    public final String getText() {
        return text;
    }

    public final void setText(String text) {
        this.text = text;
    }
}
