/*
 * Shows the stored rules in a list and sends edits through RuleEditActivity. A tap or the add
 * action launches the editor, the rule it returns is written to DataStorage, and a long press
 * offers deletion. After each change the adapter is notified and SaveStorageTask persists the
 * storage in the background. The context menu records the pressed row id in contextId, and the
 * later delete selection consumes it.
 */
package com.ixbemex.profiles.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixbemex.profiles.DataStorage;
import com.ixbemex.profiles.R;
import com.ixbemex.profiles.SimpleRule;
import com.ixbemex.profiles.ui.rules.RuleEditActivity;

import java.util.List;

public class RulesFragment extends MainPageListFragment implements MainActionListener
{
	private static final int REQUEST_RULE_EDIT = 1;
	private static final String TAG = "RulesFragment";
	
	private List<SimpleRule> rules;
	private DataStorage storage;
	RulesAdapter rulesAdapter;
	/**
	 * Row id of the item whose context menu is open; -1 means none, and it is reset after a delete
	 * so a stale id is not reused.
	 */
	private long contextId = -1;
	public RulesFragment() 
	{
		super();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		storage = DataStorage.getDataStorage(getActivity());
		rules = storage.getRulesList();
		
		LayoutInflater layoutInflater = getLayoutInflater(null);
		Resources resources = getResources();
		rulesAdapter = new RulesAdapter(layoutInflater, resources, rules);

		setListAdapter(rulesAdapter);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		registerForContextMenu(getListView());
		
		setEmptyText(getString(R.string.no_rules));
	}
	
	@Override
	public void onActivityResult (int requestCode, int resultCode, Intent data)
	{
		switch(requestCode)
		{
		case REQUEST_RULE_EDIT:
			// Cancelled edits and results without data change nothing; a result that lacks the
			// rule extra is logged and dropped.
			if(resultCode == Activity.RESULT_OK && data != null)
			{
				if (data.hasExtra(RuleEditActivity.EXTRA_RULE) == false)
				{
					Log.w(TAG, "intent 'data' doesnt have extra 'rule'");
					return;
				}
				SimpleRule rule = (SimpleRule) data.getSerializableExtra(RuleEditActivity.EXTRA_RULE);
				storage.updateRule(rule);
				rulesAdapter.notifyDataSetChanged();
				SaveStorageTask.run(getActivity().getApplicationContext());
			}
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id)
	{
		SimpleRule rule = rulesAdapter.getItem(position);
		editOrCreate(rule);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) 
	{
		super.onCreateContextMenu(menu, v, menuInfo);
		
		if(menuInfo instanceof AdapterView.AdapterContextMenuInfo)
		{
			AdapterView.AdapterContextMenuInfo adapterContextMi = (AdapterView.AdapterContextMenuInfo)menuInfo;
            contextId = adapterContextMi.id;
			getActivity().getMenuInflater().inflate(R.menu.cab_delete, menu);
		}
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) 
	{
		boolean handled;
		// Context menu selections reach every fragment of the activity; returning false when this
		// page is not visible lets the selection pass on instead of deleting from this list.
		if(!getUserVisibleHint())
			return false;
		switch (item.getItemId()) 
		{
		case R.id.delete_button:
			if(contextId == -1)
				return false;
			// The adapter row id is narrowed to int for deleteRule.
			storage.deleteRule((int)contextId);
			rulesAdapter.notifyDataSetChanged();
			SaveStorageTask.run(getActivity());
			contextId = -1;
			handled = true;
			break;
		default:
			handled = super.onContextItemSelected(item);
			break;
		}
		return handled;
	}
	
	@Override
	public void addRequest() 
	{
		editOrCreate(null);
	}
	
	private void editOrCreate(SimpleRule rule)
	{
		Activity activity = getActivity();
		if(activity == null)
			throw new IllegalStateException();
		
		Intent intent = new Intent(activity, RuleEditActivity.class);
		// Without the extra the editor receives no rule, which is how addRequest asks for a new
		// one; both paths come back through REQUEST_RULE_EDIT.
		if(rule != null)
			intent.putExtra(RuleEditActivity.EXTRA_RULE, rule);
		startActivityForResult(intent, REQUEST_RULE_EDIT);
	}

}
