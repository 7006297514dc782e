// Stand-in for the UC game SDK (a billing and sign-in service, not rebuilt).
// Answers unpaid unless a test calls setPaid(true); events reach the receiver's @Subscribe methods.
package cn.uc.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.param.SDKParams;

import java.lang.reflect.Method;

public class UCGameSdk {

	static final UCGameSdk sdk = new UCGameSdk();
	SDKEventReceiver receiver;
	boolean inited, paid;

	public static UCGameSdk defaultSdk() {
		return sdk;
	}

	public void registerSDKEventReceiver(SDKEventReceiver receiver) {
		this.receiver = receiver;
	}

	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	public void initSdk(Activity act, SDKParams params) throws AliLackActivityException {
		if (act == null) {
			throw new AliLackActivityException();
		}
		inited = true;
		send(1);
	}

	public void pay(Activity act, SDKParams params) {
		Object order = params.get("cp_order_id");
		if (!paid) {
			send(8, "unpaid: order " + order);
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putString("response", "order=" + order + "&amount=" + params.get("order_amount"));
		send(7, bundle);
	}

	public void exit(Activity act, SDKParams params) {
		if (!inited) {
			throw new IllegalStateException("SDK not inited");
		}
		new AlertDialog.Builder(act).setMessage("退出游戏？")
			.setPositiveButton("退出", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					send(15, "");
				}
			})
			.setNegativeButton("继续游戏", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					send(16, "");
				}
			}).show();
	}

	void send(int event, Object... args) {
		for (Method m : receiver.getClass().getDeclaredMethods()) {
			Subscribe s = m.getAnnotation(Subscribe.class);
			if (s != null && s.event() == event) {
				try {
					m.setAccessible(true);
					m.invoke(receiver, args);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		}
	}
}
