// Stand-in for Google Maps' SupportMapFragment (no map renderer here): a plain view where a tap
// becomes a LatLng by a linear mapping, x to longitude -180..180 and y to latitude 90..-90.
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.model.LatLng;

public class SupportMapFragment extends Fragment {

	private final GoogleMap map = new GoogleMap();

	public GoogleMap getMap() {
		return map;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = new View(inflater.getContext());
		view.setBackgroundColor(Color.rgb(170, 211, 223));
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP && v.getWidth() > 0 && v.getHeight() > 0) {
					double longitude = -180 + 360 * event.getX() / v.getWidth();
					double latitude = 90 - 180 * event.getY() / v.getHeight();
					map.click(new LatLng(latitude, longitude));
				}
				return true;
			}
		});
		return view;
	}
}
