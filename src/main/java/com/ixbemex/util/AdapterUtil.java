/*
 * Adapter helpers for finding rows by item id.
 */
package com.ixbemex.util;

import android.widget.Adapter;

public class AdapterUtil
{
    private AdapterUtil()
    {
    }

    /**
     * Position of the first item with the given id, or -1 when no item has it.
     */
    public static int getPositionById(final Adapter adapter, final long id)
    {
        // Linear scan, so with duplicate ids the lowest position wins; an empty adapter gives -1.
        for (int i = 0; i < adapter.getCount(); i++)
        {
            if (adapter.getItemId(i) == id)
            {
                return i;
            }
        }
        return -1;
    }
}
