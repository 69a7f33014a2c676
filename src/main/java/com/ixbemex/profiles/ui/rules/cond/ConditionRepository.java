/*
 * Registers the five condition editor classes by calling add once for each inside addAll.
 */
package com.ixbemex.profiles.ui.rules.cond;

import com.ixbemex.profiles.condition.Condition;
import com.ixbemex.profiles.ui.common.EntityRepository;

public class ConditionRepository extends EntityRepository<Condition>{
	
	@Override
	protected void addAll() {
		add(BatteryCondView.class);
		add(HeadsetCondView.class);
		add(ChargingCondView.class);
		add(WifiCondView.class);
		add(BluetoothCondView.class);
	}

}
