/*
 * Stores Identifiable items in a SparseArray keyed by their int id. A counter hands out new ids to
 * items still marked -1. add assigns or keeps ids, edit replaces a stored entry or falls back to
 * add, and asList exposes a live view. The state is serialized as the counter, a count, then
 * id/item pairs.
 */
package com.ixbemex.util;

import android.util.SparseArray;

import com.ixbemex.profiles.Identifiable;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;
import java.util.List;

/**
 * Map of identifiable items keyed by their ids.
 */
public class StorageItemMap<T extends Identifiable & Serializable>
        implements Externalizable
{
    private static final long serialVersionUID = 8522985105388992281L;

    /**
     * Next id to hand out; add keeps it above every id it stores, so fresh ids never reuse a kept
     * one.
     */
    private int lastItemId = 0;

    private SparseArray<T> data;

    public StorageItemMap()
    {
        data = new SparseArray<T>();
    }

    public void add(final T item)
    {
        if (item == null)
        {
            throw new IllegalArgumentException();
        }

        // The long id is narrowed to int because SparseArray keys are ints.
        int id = (int) item.getId();

        // -1 marks an item that has no id yet
        if (id == -1L)
        {
            id = lastItemId++;
            item.setId(id);
        }
        else if (id >= lastItemId)
        {
            // A kept id moves the counter past it, so later new ids don't take its place.
            lastItemId = id + 1;
        }

        // SparseArray.append is fastest for a key above all present ones, but still keeps key
        // order otherwise and replaces an entry already under the same id.
        data.append(id, item);
    }

    public void edit(final T item)
    {
        if (item == null)
        {
            throw new IllegalArgumentException();
        }

        int id = (int) item.getId();

        // Example: an item with id 5 that was never stored goes through add, which stores it under
        // 5 and lifts lastItemId to at least 6.
        if (id == -1L || data.get(id) == null)
        {
            add(item);
        }
        else
        {
            data.put(id, item);
        }
    }

    public void remove(final T item)
    {
        if (item == null)
        {
            throw new IllegalArgumentException();
        }

        int id = (int) item.getId();

        remove(id);

    }

    public void remove(final int id)
    {
        data.remove(id);
    }

    public T get(final int id)
    {
        return data.get(id);
    }


    public List<T> asList()
    {
        // The view reads the live SparseArray, so later adds and removes show through it.
        return new SparseArrayList<T>(data);
    }

    @Override
    public void readExternal(final ObjectInput input) throws IOException, ClassNotFoundException
    {
        // The counter is restored as written, not recomputed from the ids read below.
        lastItemId = input.readInt();

        int size = input.readInt();
        for (int i = 0; i < size; i++)
        {
            int id = input.readInt();
            T val = (T) input.readObject();

            // Entries are appended to whatever data already holds; a map made by the no-arg
            // constructor starts empty.
            data.append(id, val);
        }
    }

    @Override
    public void writeExternal(final ObjectOutput output) throws IOException
    {
        // Layout: lastItemId, entry count, then each id followed by its item, in ascending id
        // order.
        output.writeInt(lastItemId);
        int size = data.size();
        output.writeInt(size);

        for (int i = 0; i < size; i++)
        {
            int id = data.keyAt(i);
            T val = data.valueAt(i);

            output.writeInt(id);
            output.writeObject(val);
        }
    }


}
