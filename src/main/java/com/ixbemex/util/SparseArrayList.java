/*
 * Read-only List view over a SparseArray. Positions are indexes into the array's ascending key
 * order, not the keys themselves, and every read goes to the backing array.
 */
package com.ixbemex.util;

import android.util.SparseArray;

import java.util.AbstractList;

public class SparseArrayList<T>
        extends AbstractList<T>
{
    private SparseArray<T> backingArray;

    public SparseArrayList(final SparseArray<T> backingArray)
    {
        if (backingArray == null)
        {
            throw new IllegalArgumentException();
        }

        this.backingArray = backingArray;
    }

    @Override
    public T get(final int location)
    {
        // Example: with keys 3 and 7, get(1) returns the value stored under key 7.
        return backingArray.valueAt(location);
    }

    @Override
    public int size()
    {
        return backingArray.size();
    }
}
