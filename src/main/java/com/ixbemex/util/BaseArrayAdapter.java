/*
 * List-backed base for Android adapters. Count, items and emptiness are read straight from the
 * held list, and ids come from each item. Subclasses supply the views. The list can be swapped
 * later through setArray, with an optional change notification.
 */
package com.ixbemex.util;

import android.widget.BaseAdapter;

import com.ixbemex.profiles.Identifiable;

import java.util.Collections;
import java.util.List;

public abstract class BaseArrayAdapter<T>
        extends BaseAdapter
{
    /**
     * Never null, because the constructor rejects null and setArray stores an empty list in place
     * of null.
     */
    private List<T> array;

    public BaseArrayAdapter(final List<T> array)
    {
        if (array == null)
        {
            throw new IllegalArgumentException();
        }

        this.array = array;
    }

    @Override
    public int getCount()
    {
        return array.size();
    }

    @Override
    public T getItem(final int position)
    {
        return array.get(position);
    }

    @Override
    public long getItemId(final int position)
    {
        final T item = getItem(position);
        long id;
        // Identifiable items give their own id, and any other item falls back to hashCode, so
        // equal non-identifiable items share an id.
        if (item instanceof Identifiable)
        {
            Identifiable haveId = (Identifiable) item;
            id = haveId.getId();
        }
        else
        {
            id = item.hashCode();
        }

        return id;
    }

    @Override
    public boolean isEmpty()
    {
        return array.size() == 0;
    }

    public List<T> getArray()
    {
        return array;
    }

    public void setArray(final List<T> array)
    {
        setArray(array, true);
    }

    public void setArray(final List<T> array, boolean notifyChanged)
    {
        // Passing the list instance already held does nothing, not even notify, so edits made
        // inside that same list need notifyDataSetChanged called separately.
        if (this.array != array)
        {
            if (array != null)
            {
                this.array = array;
            }
            else
            {
                this.array = Collections.emptyList();
            }

            if (notifyChanged)
            {
                notifyDataSetChanged();
            }
        }
    }
}
