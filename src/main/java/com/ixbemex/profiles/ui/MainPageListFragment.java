package com.ixbemex.profiles.ui;

import com.actionbarsherlock.app.SherlockListFragment;

/**
 * Base of the three MainScreen pages.
 */
public class MainPageListFragment extends SherlockListFragment {

}
