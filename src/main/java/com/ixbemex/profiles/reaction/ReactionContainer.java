/*
 * Keeps an ordered list of reactions and runs them as a group. add injects each reaction's
 * dependencies and links the reaction back to this container; start and stop then call every
 * reaction in list order. The injector field is transient, so it is null after deserialization or
 * when the no-argument constructor is used, and add throws IllegalStateException until an injector
 * is supplied.
 */
package com.ixbemex.profiles.reaction;

import android.content.Context;

import com.google.inject.Inject;
import com.ixbemex.profiles.BaseInjector;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ReactionContainer implements Iterable<Reaction>, Serializable,
        Cloneable {

    private static final long serialVersionUID = -2066504282286195677L;

    public ReactionContainer(BaseInjector injector) {

        this.injector = injector;

        reactions = new ArrayList<Reaction>();
    }

    public ReactionContainer() {

        this(null);
    }

    /**
     * This adds the elements one at a time. A null element throws IllegalArgumentException, and
     * the elements before it stay added.
     */
    public void add(List<Reaction> reactions) {

        for (Reaction reaction : reactions) {

            add(reaction);
        }
    }

    public boolean add(Reaction object) {

        if (object == null) {

            throw new IllegalArgumentException("object can't be null");
        }

        if (injector == null) {

            throw new IllegalStateException();
        }

        injector.inject(object);
        object.setContainer(this);

        return reactions.add(object);
    }

    /**
     * remove and set neither inject nor relink the reaction, and set also accepts null.
     */
    public boolean remove(Reaction object) {

        return reactions.remove(object);
    }

    public boolean contains(Reaction object) {

        return reactions.contains(object);
    }

    public Reaction get(int location) {

        return reactions.get(location);
    }

    public Reaction set(int index, Reaction object) {

        return reactions.set(index, object);
    }

    public int size() {

        return reactions.size();
    }

    public final BaseInjector getInjector() {
        return injector;
    }

    final void setInjector(BaseInjector injector) {
        this.injector = injector;
    }

    public void start(Context context) {

        for (Reaction react : reactions) {

            react.start(context);
        }
    }

    /**
     * This stops the reactions in the same order they were started, not in reverse.
     */
    public void stop(Context context) {

        for (Reaction react : reactions) {

            react.stop(context);
        }

    }

    @Override
    public Iterator<Reaction> iterator() {

        return reactions.iterator();
    }

    @Override
    public ReactionContainer clone() {
        ReactionContainer container = new ReactionContainer();
        // The copy shares this list instance, so adding or removing through either container
        // changes both.
        container.reactions = reactions;
        container.injector = injector;
        return container;
    }

    /**
     * This returns the live list, so changes made to it bypass the injection and linking that add
     * performs.
     */
    public List<Reaction> getHandle() {
        return reactions;
    }

    @Override
    public String toString() {
        return "ReactionContainer [reactions=" + reactions + ", injector="
                + injector + "]";
    }

    @Inject
    private transient BaseInjector injector;

    private ArrayList<Reaction> reactions;
}
