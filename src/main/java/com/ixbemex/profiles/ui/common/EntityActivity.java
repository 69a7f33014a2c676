/*
 * Hosts one EntityView for creating or editing an entity and returns the result to the caller.
 * onCreate resolves a repository from the EXTRA_REPOTYPE class and picks the view class either by
 * the EXTRA_ENTITYVIEW name or from the passed entity's class. The repository then builds the
 * view, and any failure finishes the activity without a result. A view that needs no screen yields
 * its result at once; otherwise its content is placed in common_set and the done action collects
 * the result. Results go back as EXTRA_ENTITY with RESULT_OK.
 */
package com.ixbemex.profiles.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.ActionBarSherlock;
import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.ixbemex.profiles.Entity;
import com.ixbemex.profiles.R;
import com.ixbemex.profiles.diagnostics.Diagnostics;
import com.ixbemex.profiles.ui.Description;

public class EntityActivity extends SherlockFragmentActivity
{
	public static final String EXTRA_ENTITY = "com.ixbemex.profiles.entity";
	public static final String EXTRA_REPOTYPE = "com.ixbemex.profiles.repotype";
	public static final String EXTRA_ENTITYVIEW = "com.ixbemex.profiles.entityview";
	private static final String TAG = "EntityActivity";
	
	private EntityRepository<? extends Entity> repo;
	private EntityView<?> entityView;
		
	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
		
		Class<? extends Entity> repoType = null;
		if(intent.hasExtra(EXTRA_REPOTYPE))
		{
			repoType = (Class<? extends Entity>)intent.getSerializableExtra(EXTRA_REPOTYPE);
		}
		try 
		{
			repo = EntityRepositoryFactory.getEntityRepository(repoType);
		} 
		catch (CantIntantinateRepositoryException | IllegalArgumentException e1) 
		{
			Log.e(TAG, "Failed to create repository", e1);
			finish();
			return;
		}
		
		Entity entity = null;
		if(intent.hasExtra(EXTRA_ENTITY))
			entity = (Entity)intent.getSerializableExtra(EXTRA_ENTITY);

		String setViewName = intent.getStringExtra(EXTRA_ENTITYVIEW);
		Class<? extends EntityView<?>> entityViewClass;
		// A view name takes precedence over the entity. With neither, as createEdit produces for a
		// null entity, there is nothing to show and the activity closes.
		if(setViewName == null)
		{
			if(entity == null)
			{
				Log.w(TAG, "entityview tag not entity nor supplied ");
				finish();
				return;
			}

			entityViewClass = (Class<? extends EntityView<?>>)repo.getEntityViewClassByEntity(entity.getClass());
		}
		else
		{
			entityViewClass = (Class<? extends EntityView<?>>)repo.getEntityViewClass(setViewName);
		}
		try
		{
			entityView = repo.createEntityView(this, entityViewClass);
		}
		catch(BadEntityViewException ex)
		{
			Log.e(TAG, "can't create setView", ex);
			finish();
			return;
		}
		
		// Views that need no user input return their result immediately, and the activity closes
		// without ever setting a layout.
		if(entityView.shouldCreateView() == false)
		{
			entity = entityView.getResult();
			setupCompleted(entity);
			finish();
		}
		else
		{
			setContentView(R.layout.common_set);
			setFullDescription(entityView);
			setupContentView(entity);
			setupActionBar();
		}
		
	}

	private void setupActionBar() 
	{
		ActionBarSherlock sherlock = getSherlock();
		
		ActionBar actionBar = sherlock.getActionBar();
		actionBar.setTitle(R.string.ab_settings);
	}
		
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		getSupportMenuInflater().inflate(R.menu.ab_done, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		boolean handled;
		switch (item.getItemId()) 
		{
		case R.id.done_button:
			setupCompleted();
			handled = true;
			break;
		default:
			handled = super.onOptionsItemSelected(item);
			break;
		}
		return handled;
	}
	
	private void setupContentView(Entity set)
	{
		View content = entityView.getView();

		// The existing entity is restored after the view is obtained, so editing starts from its
		// current values.
		if(set != null)
			entityView.restoreEntity(set);
		
		// A null view is logged and reported through Diagnostics but is still passed on to the
		// container.
		if(content == null)
		{
			String msg = "entityView("+entityView+") .getView() returned null";
			Log.w(TAG, msg);
			Diagnostics.markSuspicious(msg);
		}
		
		LinearLayout commonContainer = (LinearLayout)findViewById(R.id.common_set_container);
		commonContainer.addView(content, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
	}
	
	private void setFullDescription(EntityView<?> entityView)
	{
		TextView textView = (TextView)findViewById(R.id.full_description_textview);
		textView.setText(Description.Helper.getDescriptionResId(entityView.getClass()));
	}
	
	protected void setupCompleted()
	{
		Entity set = entityView.getResult();
		// A null result keeps the activity open and returns nothing.
		if(set != null)
		{
			setupCompleted(set);
		}
	}

	/**
	 * Ends the activity with RESULT_OK and the entity under EXTRA_ENTITY, where callers read it
	 * back with getSerializableExtra.
	 */
	protected void setupCompleted(Entity set)
	{
		if(set == null)
			throw new IllegalArgumentException();
		
		Intent intent = new Intent();
		intent.putExtra(EXTRA_ENTITY, set);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) 
	{
		// Results are forwarded only once entityView exists, so the view itself can handle them.
		if(entityView == null)
			Log.v(TAG, "entityView == null");
		else
		{
			entityView.onActivityResult(requestCode, resultCode, intent);
			super.onActivityResult(requestCode, resultCode, intent);
		}
	}
	
	public static Intent createEdit(Context context, Entity entity, Class<? extends Entity> repoType)
	{
		// No view name is set, so EntityActivity chooses the view from the entity's class; the
		// repo type is always added, even when it is null.
		Intent intent = new Intent(context, EntityActivity.class);

		if(entity != null)
			intent.putExtra(EntityActivity.EXTRA_ENTITY, entity);
		
		intent.putExtra(EntityActivity.EXTRA_REPOTYPE, repoType);
		
		return intent;
	}
}
