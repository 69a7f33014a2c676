/*
 * Holds a fixed table of thirty drawable ids for location icons, addressed by position, and a
 * position doubles as the icon's id.
 */
package com.ixbemex.profiles.ui.location;

import com.ixbemex.profiles.R;

import java.util.Random;

public class IconRepository {
	
	private static Random random = new Random();
	
	public static final int[] ICONS = new int[] {
			R.drawable.house,
			R.drawable.bus,
			R.drawable.auto,
			R.drawable.taxi,
			R.drawable.wow,
			R.drawable.card,
			R.drawable.glass,
			R.drawable.present,
			R.drawable.cup,
			R.drawable.pack,
			R.drawable.glasses,
			R.drawable.guitar,
			R.drawable.sofa,
			R.drawable.velo,
			R.drawable.micro,
			R.drawable.realball,
			R.drawable.gun,
			R.drawable.towers,
			R.drawable.gaz,
			R.drawable.sign,
			R.drawable.icecreame,
			R.drawable.martini,
			R.drawable.cafe,
			R.drawable.bank,
			R.drawable.factory,
			R.drawable.burger,
			R.drawable.stuff,
			R.drawable.ball,
			R.drawable.boutle,
			R.drawable.tube
	
	};
	
	public static int getCount(){
		return ICONS.length;
	}
	
	public static int getId(int position){
		return position;
	}
	
	/**
	 * Positions run from 0 to 29, and anything else throws ArrayIndexOutOfBoundsException.
	 * Reordering the table changes which drawable a stored position means.
	 */
	public static int getResourceId(int position){
		return ICONS[position];
	}
	
	public static int getRandomIconId(){
		// Returns a random position, not a drawable id; pass it to getResourceId to get the
		// drawable.
		return random.nextInt(getCount());
	}
	
}
