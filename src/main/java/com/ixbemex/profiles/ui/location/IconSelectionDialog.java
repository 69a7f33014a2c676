/*
 * Shows the icon table as a grid inside an alert dialog with a cancel button, and reports the
 * picked position to a listener before closing. The listener is set only through a setter, so a
 * dialog recreated by the system has none and a tap simply closes it.
 */
package com.ixbemex.profiles.ui.location;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.actionbarsherlock.app.SherlockDialogFragment;
import com.ixbemex.profiles.R;

public class IconSelectionDialog extends SherlockDialogFragment {
	
	public interface OnIconSelected {
		
		void onIconSelected(int iconId);
		
	}

	GridView gridView;
	private OnIconSelected iconSelectedListener;
	private int selectedId;
	
	public void setIconSelectedListener(OnIconSelected iconSelectedListener){
		this.iconSelectedListener = iconSelectedListener;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// Inflated without a parent, the root has no layout params, so they are set below to fill
		// the dialog.
		View root = getActivity().getLayoutInflater().inflate(R.layout.frag_dlg_icon_select, null);
		
		gridView = (GridView)root.findViewById(R.id.icon_select_grid);
		gridView.setAdapter(new IconRepositoryAdapter(getActivity()));
		gridView.setOnItemClickListener(new ItemSelector());
		
		root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	
		
		builder.setView(root);
		
		builder.setNegativeButton(android.R.string.cancel, null);
		return builder.create();
	}
	
	private class ItemSelector implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
			// The adapter's item id equals the position, so this is the icon position that
			// IconRepository.getResourceId accepts.
			selectedId = (int)id;
			if (iconSelectedListener != null)
				iconSelectedListener.onIconSelected(selectedId);
			dismissAllowingStateLoss();
		}
		
	}
}
