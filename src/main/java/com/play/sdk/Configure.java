/*
 * Loads and initialises a class by name through the context's class loader, giving null when it is
 * absent.
 */
package com.play.sdk;

import android.content.Context;

public class Configure {

	public static Class<?> forName(Context context, String name) {
		try {
			return Class.forName(name, true, context.getClassLoader());
		} catch (ClassNotFoundException e) {
			return null;
		}
	}
}
