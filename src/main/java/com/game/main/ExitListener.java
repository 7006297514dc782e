/*
 * Single-method callback that IPay.exit stores for the pay backend to invoke.
 */
package com.game.main;

public interface ExitListener {
	void exit();
}
