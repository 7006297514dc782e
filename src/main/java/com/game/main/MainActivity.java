/*
 * Demo screen for PayUc: it builds one button per loaded pay item, and each button starts a
 * purchase whose result is logged under the tag MainActivity. Back presses and lifecycle calls are
 * forwarded to the backend.
 */
package com.game.main;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zl.properties.ICall;

public class MainActivity extends Activity {

	PayUc pay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pay = new PayUc(this);
		pay.init();

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		for (int i = 0; i < pay.pays.size(); i++) {
			final int type = i;
			Button button = new Button(this);
			// The price is divided by 100.0, so 600 shows as "6.0元".
			button.setText(pay.getPayName(i) + " " + pay.getPrice(i) / 100.0 + "元");
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					pay.action(type, new ICall() {
						@Override
						public void call(Activity act, boolean success, String code, int price, String info, String actionCode, String extra, String message) {
							// The test reads this line back in the form
							// success,code,price,message.
							Log.d("MainActivity", success + "," + code + "," + price + "," + message);
						}
					});
				}
			});
			layout.addView(button);
		}
		setContentView(layout);
	}

	@Override
	public void onBackPressed() {
		// super is not called, so the activity stays open unless the backend finishes it.
		pay.exit(null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		pay.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		pay.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		pay.onDestroy();
	}
}
