/*
 * Fixes BaseResponse's type parameter to PreferenceItems and adds no members of its own.
 */
package com.tellebex.android.data;

import com.tellebex.android.network.responsedata.BaseResponse;
import com.tellebex.android.network.responsedata.PreferenceItems;

public class PreferencesWrapper extends BaseResponse<PreferenceItems> {
}
