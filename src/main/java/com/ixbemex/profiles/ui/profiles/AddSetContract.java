package com.ixbemex.profiles.ui.profiles;

import com.ixbemex.profiles.profile.Set;
import com.ixbemex.profiles.ui.common.AddEntityContract;

// TODO consider making a super-contract for profiles and sets both,
//		and make SelectEntityFragment support entity hierarchies
public interface AddSetContract extends AddEntityContract<Set> {

}
