/*
 * Renders each SimpleRule in the main list as one line of text. The line is the rules_item_title
 * format string filled with the titles of the rule's condition and reaction classes, which are
 * read from their @Title annotations.
 */
package com.ixbemex.profiles.ui;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.ixbemex.profiles.R;
import com.ixbemex.profiles.SimpleRule;
import com.ixbemex.profiles.condition.Condition;
import com.ixbemex.profiles.reaction.Reaction;

import java.util.List;

public class RulesAdapter extends BaseMainAdapter<SimpleRule>
{
	private Resources resources;
	
	public RulesAdapter(LayoutInflater inflater, Resources res, List<SimpleRule> array) 
	{
		super(inflater, array);
		if(res == null)
			throw new IllegalArgumentException();
		resources = res;
	}

	@Override
	protected void setTextData(TextView tv, SimpleRule item) 
	{
		String result = getDescriptionString(item);
		tv.setText(result);
	}
	
	private String getDescriptionString(SimpleRule rule)
	{
		if(rule == null)
			throw new IllegalArgumentException();
		
		Condition condition = rule.getCondition();
		Reaction reaction = rule.getReaction();
		
		// A missing condition or reaction shows the literal text "null" in its slot; for example,
		// a rule with a condition and no reaction fills the second format argument with "null".
		String firstPart = "null";
		String reactionPart = "null";
		if(condition != null)
			firstPart = getTitle(condition.getClass());
		if(reaction != null)
			reactionPart = getTitle(reaction.getClass());
		
		return resources.getString(R.string.rules_item_title, firstPart, reactionPart);
	}

	private String getTitle(Class<?> title) 
	{
		int resId = Title.Helper.getResId(title);
		return resources.getString(resId);
	}
}
