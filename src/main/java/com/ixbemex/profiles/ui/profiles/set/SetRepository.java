/*
 * Registers the editor views for profile sets, looks up a view class from a name or a set class,
 * and builds a view for a context. Registration, lookup and instantiation are done by the
 * inherited EntityRepository methods; this class lists its views in addAll and narrows the
 * inherited results to SetView. getRepository returns the instance that EntityRepositoryFactory
 * provides for Set.
 */
package com.ixbemex.profiles.ui.profiles.set;

import android.content.Context;

import com.ixbemex.profiles.profile.Set;
import com.ixbemex.profiles.ui.common.BadEntityViewException;
import com.ixbemex.profiles.ui.common.CantIntantinateRepositoryException;
import com.ixbemex.profiles.ui.common.EntityRepository;
import com.ixbemex.profiles.ui.common.EntityRepositoryFactory;

public class SetRepository extends EntityRepository<Set>
{
	@Override
	protected void addAll()
	{
		add(WifiSetView.class);
		add(BluetoothSetView.class);
		add(AirplaneModeSetView.class);
		add(NetworkFeatureSetView.class);
		add(SynchronizationSetView.class);
		add(AutoBrightnessSetView.class);
		add(DisplayBrightnessSetView.class);
		add(ScreenOffSetView.class);
		add(RingerSetView.class);
		add(VolumeAlarmSetView.class);
		add(VolumeSignalSetView.class);
		add(VolumeSoundSetView.class);
		add(OrientationSetView.class);
	}

	public Class<? extends SetView> getSetViewClass(String name)
	{
		// This is an unchecked cast to SetView classes, and it relies on addAll registering only
		// SetView subclasses.
		return (Class<? extends SetView>) super.getEntityViewClass(name);
	}

	public Class<? extends SetView> getSetViewClassBySet(Set set)
	{
		if (set == null)
			throw new IllegalArgumentException();

		return getSetViewClassBySet(set.getClass());
	}

	public Class<? extends SetView> getSetViewClassBySet(Class<? extends Set> setClass)
	{
		return (Class<? extends SetView>) super.getEntityViewClassByEntity(setClass);
	}

	public SetView createSetView(Context context, String name) throws BadEntityViewException
	{
		if (context == null)
			throw new IllegalArgumentException();

		if (name == null)
			throw new IllegalArgumentException();

		Class<? extends SetView> setViewClass = getSetViewClass(name);
		// An unknown name becomes a checked BadEntityViewException, unlike the argument checks
		// above, which throw IllegalArgumentException.
		if (setViewClass == null)
			throw new BadEntityViewException("SetView " + name + " not found");

		return createSetView(context, setViewClass);
	}

	public SetView createSetView(Context context, Class<? extends SetView> setViewClass)
	{
		return (SetView) super.createEntityView(context, setViewClass);
	}

	public static SetRepository getRepository()
	{
		try
		{
			return (SetRepository) EntityRepositoryFactory.getEntityRepository(Set.class);
		}
		catch (CantIntantinateRepositoryException e)
		{
			// The checked factory exception is rethrown unchecked, so callers of getRepository
			// need no try block.
			throw new RuntimeException(e);
		}
	}
}
