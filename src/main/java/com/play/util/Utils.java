/*
 * Checks whether a class can be loaded by name, and looks up a string resource id by name, which
 * is 0 if absent.
 */
package com.play.util;

import android.content.Context;

public class Utils {

	public static boolean cClass(String name) {
		try {
			Class.forName(name);
			return true;
		} catch (ClassNotFoundException e) {
			return false;
		}
	}

	public static int getStringId(Context context, String name) {
		return context.getResources().getIdentifier(name, "string", context.getPackageName());
	}
}
