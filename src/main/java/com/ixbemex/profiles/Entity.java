package com.ixbemex.profiles;

import java.io.Serializable;

/**
 * What an EntityView edits: a Set, a Condition or a Reaction. Passed between activities as an
 * Intent extra.
 */
public interface Entity extends Serializable {

}
