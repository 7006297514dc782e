/*
 * Base for pay backends: parse fills a list of pay items from the pays.properties asset, indexed
 * by pay type, which getPrice and getPayName read. getSimCode maps the SIM operator to 5, 6, 7 or
 * 0. exit only records the listener, and the lifecycle hooks do nothing here.
 */
package com.game.main;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.zl.properties.ICall;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public abstract class IPay {

	List<PayEntity> pays = new ArrayList<PayEntity>();
	ExitListener eListener;

	public abstract void init();

	public abstract void action(int type, ICall call);

	public abstract String getPayCode(int type);

	public abstract int getPayType();

	public void parse(Activity act) {
		Properties p = new Properties();
		try {
			p.load(new InputStreamReader(act.getAssets().open("pays.properties"), "UTF-8"));
		} catch (IOException e) {
			// When loading fails, the error is only logged, so the empty Properties leave the list
			// empty.
			Log.e("IPay", "pays.properties", e);
		}
		pays.clear();
		// Reads 0.name, 1.name and so on, stopping at the first gap, so with keys 0, 1 and 3 only
		// two items load.
		for (int i = 0; p.getProperty(i + ".name") != null; i++) {
			pays.add(new PayEntity(p, i + "."));
		}
	}

	public int getPrice(int type) {
		return pays.get(type).price;
	}

	public String getPayName(int type) {
		return pays.get(type).name;
	}

	public int getSimCode(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// String.valueOf turns a null operator into "null", which falls through to 0 instead of
		// throwing in the switch; "46006" gives 6.
		switch (String.valueOf(tm.getSimOperator())) {
		case "46000": case "46002": case "46007":
			return 5;
		case "46001": case "46006":
			return 6;
		case "46003": case "46005": case "46011":
			return 7;
		}
		return 0;
	}

	public void exit(ExitListener elistener) {
		this.eListener = elistener;
	}

	public void onDestroy() {
	}

	public void onPause() {
	}

	public void onResume() {
	}
}
