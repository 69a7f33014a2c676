/*
 * Serves as the base for every reaction: subclasses must implement start and may override stop,
 * which does nothing by default. Each instance keeps a reference to the ReactionContainer it was
 * added to.
 */
package com.ixbemex.profiles.reaction;

import android.content.Context;

import com.ixbemex.profiles.Entity;
import com.ixbemex.profiles.StorageItem;
import com.ixbemex.profiles.diagnostics.Diagnostics;
import com.ixbemex.profiles.ui.Title;

public abstract class Reaction extends StorageItem implements Entity {

    private static final long serialVersionUID = 5732353438309193795L;

    private ReactionContainer container;

    public Reaction() {
        // This runs for every subclass instance and passes the concrete class, together with the
        // Title annotation type, to Diagnostics.
        Diagnostics.annotatedWith(getClass(), Title.class);
    }

    public abstract void start(Context context);

    public void stop(Context context) {

    }

    public final ReactionContainer getContainer() {
        return container;
    }

    /**
     * This is package-private, and ReactionContainer.add sets it when a reaction is added.
     */
    final void setContainer(ReactionContainer container) {
        this.container = container;
    }
}
