/*
 * Callback that receives a pay result: the activity, a success flag, the price and several result
 * strings.
 */
package com.zl.properties;

import android.app.Activity;

public interface ICall {
	void call(Activity act, boolean success, String code, int price, String info, String actionCode, String extra, String message);
}
