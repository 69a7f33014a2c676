/*
 * Wraps an inflated row layout that has a select button, an edit button with a divider, a title, a
 * description and an icon. resolve looks up the child views by id and must run before any setter,
 * which the constructor ensures. Each content setter changes its own view and then hides the
 * description or the icon again if it is empty. Both buttons report clicks to one listener
 * interface, and the row's root view is passed along with each click.
 */
package com.ixbemex.profiles.ui.rules;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbemex.profiles.R;

public class SimpleCreateEditButton {
	
	private View root;
	private TextView textLabel;
	private TextView descriptionLabel;
	private View toCreate;
	private View toEdit;
	private ImageView icon;
	private View divider;
	/**
	 * Receives select and edit clicks; it may stay null, and then clicks are ignored.
	 */
	private OnCreateEditListener onCreateEditListener;
	
	public void setOnCreateEditListener(OnCreateEditListener onCreateEditListener) {
		this.onCreateEditListener = onCreateEditListener;
	}
	
	/**
	 * Final, so the call from the constructor cannot run a subclass override before that subclass
	 * is initialised. Both buttons share one click listener that tells them apart by id. The edit
	 * button starts hidden until setEditEnabled(true) is called.
	 */
	public final void resolve(View root){
		this.root=root;
		
		toCreate=root.findViewById(R.id.button_select);
		toEdit=root.findViewById(R.id.button_edit);
		divider=root.findViewById(R.id.divider);
		
		textLabel=(TextView) root.findViewById(R.id.entity_text);
		descriptionLabel=(TextView) root.findViewById(R.id.entity_desc);
		icon=(ImageView) root.findViewById(R.id.entity_icon);
		
		OnClickListener l = new OnClickListener();
		toCreate.setOnClickListener(l);
		toEdit.setOnClickListener(l);
		setEditEnabled(false);
	}
	
	public SimpleCreateEditButton(View root) {
		resolve(root);
	}

	public void setText(CharSequence text){
		textLabel.setText(text);
		updateVisibility();
	}
	
	public void setText(int textResId){
		textLabel.setText(textResId);
		updateVisibility();
	}
	
	
	public void setDescription(CharSequence desc){
		descriptionLabel.setText(desc);
		updateVisibility();
	}
	
	public void setIcon(Drawable iconDrawable){
		icon.setImageDrawable(iconDrawable);
		updateVisibility();
	}
	
	/**
	 * Only the description and the icon are hidden when empty; the title label keeps its
	 * visibility. It reads the views' current content, so every setter calls it after changing its
	 * own view.
	 */
	private void updateVisibility(){
		int visibility;
		
		if(TextUtils.isEmpty(descriptionLabel.getText())){
			visibility = View.GONE;
		}
		else{
			visibility = View.VISIBLE;
		}
		
		descriptionLabel.setVisibility(visibility);
		
		if(icon.getDrawable() == null){
			icon.setVisibility(View.GONE);
		}
		else{	
			icon.setVisibility(View.VISIBLE);
		}
	}
	
	private class OnClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// Without a listener, clicks do nothing. The root view is passed on, not the button
			// that was tapped.
			if(onCreateEditListener!=null){
				switch(v.getId()){
				case R.id.button_select:
					onCreateEditListener.onSelect(root);
					break;
				case R.id.button_edit:
					onCreateEditListener.onEdit(root);
					break;
				}
			}
		}
	}

	public interface OnCreateEditListener{
		public void onSelect(View root);
		public void onEdit(View root);
	}
	
	/**
	 * The divider is shown and hidden together with the edit button.
	 */
	public void setEditEnabled(boolean editEnabled) {
		if(editEnabled){
			toEdit.setVisibility(View.VISIBLE);
			divider.setVisibility(View.VISIBLE);
		}
		else{
			toEdit.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
		}
	}

	public void setIcon(int iconId) {
		icon.setImageResource(iconId);
		updateVisibility();
	}
}
