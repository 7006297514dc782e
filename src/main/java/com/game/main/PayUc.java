/*
 * Connects the UC game SDK to the host Activity as one IPay payment channel. init registers an
 * event receiver whose annotated handlers react to SDK events by number, then starts the SDK with
 * the game id, key and any launch data from the Activity's Intent. action stores the callback,
 * type and price in fields, builds order parameters and asks the SDK to pay. The receiver later
 * reads those same fields to report success or failure. Because the receiver is registered only in
 * init, pay results reach the callback only after init has run.
 */
package com.game.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.UCOrientation;
import cn.uc.gamesdk.param.SDKParams;

import com.play.sdk.Configure;
import com.play.util.Utils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.zl.properties.ICall;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class PayUc extends IPay {

	//   ============UC支付============
	final static String apiKey = "YOUR_UC_API_KEY";
	final static int gameId = 0;
	
	Activity act;
	static String TAG = "PayUc";

	/**
	 * Per-order state written by action and read by the event handlers; a second action before the
	 * first result arrives overwrites it.
	 */
	String actionCode = "";
	ICall mCall;
	int mType;
	int price = 0;
	
	public PayUc(Activity activity) {
		this.act = activity;
	}

	/**
	 * Loads the named class through Configure.forName and calls its one-argument Activity
	 * constructor; every reflection failure is swallowed and leaves the result null.
	 */
	private IPay getPay(Activity act, String pay) {
		IPay p = null;

		try {
			Class<?> clz = Configure.forName(act, pay);
			Constructor<?> con = clz.getConstructor(Activity.class);
			p = (IPay) con.newInstance(act);
		} catch (NoSuchMethodException | SecurityException
				| IllegalAccessException | IllegalArgumentException
				| InvocationTargetException e) {
			
		} catch (InstantiationException e) {
			e.printStackTrace();
		}
		
		return p;
	}
	
	
	/**
	 * Turns a price in cents into a string with exactly two decimals, using Locale.US so the
	 * separator is always a dot: 600 gives "6", which becomes "6.00"; 150 gives "1.5", with n = 3
	 * - 2 = 1, which becomes "1.50"; 1234 gives "12.34" unchanged.
	 */
	private String getPriceFmt(int type) {

		String fmt;
		float fmPrice = getPrice(type) / 100.0F;
		DecimalFormat df = new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US));

		fmt = df.format(fmPrice);

		if (fmt.indexOf(".") == -1) {
			fmt += ".00";
		} else {
			int n = 3 - fmt.substring(fmt.lastIndexOf(".")).length();
			for (int i = 0; i < n; i++) {
				fmt += "0";
			}
		}
		return fmt;
	}

	/**
	 * Takes the launch data from the Intent's data URI, falling back to its "data" extra when that
	 * is empty; a null Intent yields null.
	 */
	private String getPullupInfo(Intent it) {

		String pullupInfo = null;
		
		if (it == null) {
			return null;
		}
		
		pullupInfo = it.getDataString();
		if (TextUtils.isEmpty(pullupInfo)) {
			pullupInfo = it.getStringExtra("data");
		}
		return pullupInfo;
		
	}

	@Override
	public void action(final int type, ICall call) {

		this.mCall = call;
		this.mType = type;
		price = getPrice(type);

		Log.d(TAG, "====price:"+price);
		// Tag such as "action_600" for a price of 600; the success handler uses it in an analytics
		// event name and failures pass it to the callback.
		actionCode = "action_"+price;
		
		SDKParams sdkParams = new SDKParams();

		sdkParams.put("app_name", getAppName());
		sdkParams.put("product_name", getPayName(type));
		sdkParams.put("order_amount", getPriceFmt(type));
		// The order id is a fixed prefix plus the current milliseconds, so two orders placed in
		// the same millisecond get the same id.
		sdkParams.put("cp_order_id", "2018000" + System.currentTimeMillis());
		sdkParams.put("pay_code",  getPayCode(type));

		// Only errors thrown right away are reported here; normal results arrive later through
		// events 7 and 8. price/100 is integer division, so 150 reports 1.
		try {
			UCGameSdk.defaultSdk().pay(act, sdkParams);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("pay", "charge failed - Exception: " + e.toString() + "\n");
			if(mCall != null) {
				mCall.call(act, false, e.toString(), price/100, "", actionCode, "", "uc_失败"+e);
			}
		}
	}

	
    @Override
    public void exit(ExitListener elistener) {
    	super.exit(elistener);
    	
    	// If the SDK exit call throws, the fallback is the listener, then PayMM when the sim code
    	// is 5 and that class exists, otherwise finishing the Activity.
    	try {
    		UCGameSdk.defaultSdk().exit(act, null);  
		} catch (Exception e) {
			if(elistener != null) {
				elistener.exit();
			} else {
				if(getSimCode(act) == 5 && Utils.cClass("com.game.main.PayMM")) {
					getPay(act, "com.game.main.PayMM").exit(null);
				} else {
					act.finish();
				}
			}
		}

    }
    
    
	/**
	 * Looks up the "app_name" string resource by name and keeps "Hello" if any step throws.
	 */
	String getAppName() {
		String name = "Hello";
		try {
			int id = Utils.getStringId(act, "app_name");
			name = act.getResources().getString(id);
		} catch (Exception e) {}

		return name;
	}


	@Override
	public String getPayCode(int type) {
		
		// Sim codes 6 and 7 select their own pay id; any other code uses id 5.
		PayEntity payEntity = pays.get(type);
		int simCode = getSimCode(act);
		if(simCode == 6) {
			return payEntity.getPayId(6);
		} else if(simCode == 7) {
			return payEntity.getPayId(7);
		} 
		
		return payEntity.getPayId(5);
	}


	@Override
	public int getPayType() {
		
		return 4;
	}


	@Override
	public void init() {
    	super.parse(act);

		SDKEventReceiver mSDKEventReceiver = new SDKEventReceiver() {

			@Subscribe(event = 7)
			private void onPaySucc(Bundle bundle) {
				act.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(act, "支付成功", Toast.LENGTH_LONG).show();
						Log.i("alisdk", "onPaySucc此处为支付成功回调: callback data = "+bundle);

						if(mCall != null) {
	            			mCall.call(act, true, "100", price/100, "", "", "", bundle.getString("response"));
		            		UMGameAgent.pay(price/100.0, 100d, getSimCode(act));
		            		MobclickAgent.onEvent(act, "action_success_"+actionCode);
	            		}
						
					}
				});
				
				// Runs at once on the calling thread, before the posted Runnable is likely to have
				// run on the UI thread.
				bundle.putString("result", "00");
				
			}

			@Subscribe(event = 8)
			private void onPayFail(final String data) {
				act.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(act, "支付失败", Toast.LENGTH_LONG).show();
						
						if(mCall != null) {
	            			mCall.call(act, false, data, price/100, "", actionCode, "", "uc_失败"+data);
	            		}
						
					}
				});

				Log.i("alisdk", "pay exit");
			}

			@Subscribe(event = 20)
			private void onExecutePrivilegeSucc(String data) {
				Log.d(TAG, "data="+data);
			}

			@Subscribe(event = 21)
			private void onExecutePrivilegeFailed(String data) {

			}

			@Subscribe(event = 1)
			private void onInitSucc() {
				act.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(act, "初始化成功", Toast.LENGTH_LONG).show();
					}
				});
			}

			@Subscribe(event = 2)
			private void onInitFailed(String data) {
				act.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(act, "初始化失败", Toast.LENGTH_LONG).show();
					}
				});
			}

			@Subscribe(event = 15)
			private void onExit(String data) {
				Log.d("=====test===", "ON_EXIT_SUCC");
				
				if(eListener != null) {
					eListener.exit();
				} else {
					if(getSimCode(act) == 5 && Utils.cClass("com.game.main.PayMM")) {
						getPay(act, "com.game.main.PayMM").exit(null);
					} else {
						act.finish();
					}
				}
			}

			@Subscribe(event = 16)
			private void onExitCanceled(String data) {

				act.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(act, "继续游戏", Toast.LENGTH_LONG).show();
					}
				});
			}

			@Subscribe(event = 5)
			private void onLoginFailed(String data) {
				act.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(act, "登录失败", Toast.LENGTH_LONG).show();
					}
				});
			}

			@Subscribe(event = 4)
			private void onLoginSucc(final String sid) {

				act.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// An empty sid is shown as an offline login.
						if (TextUtils.isEmpty(sid)) {
							Toast.makeText(act, "离线登录成功", Toast.LENGTH_LONG).show();
						} else {
							Toast.makeText(act, "用户登录成功", Toast.LENGTH_LONG).show();
						}
					}
				});
			}
		};

		// Registered before initSdk so that the init success and failure events 1 and 2 reach this
		// receiver.
		UCGameSdk.defaultSdk().registerSDKEventReceiver(mSDKEventReceiver);
		
        // 创建初始化参数对象
        GameParamInfo gameParamInfo = new GameParamInfo();
        gameParamInfo.setGameId(gameId);
        gameParamInfo.setOrientation(UCOrientation.PORTRAIT);

        SDKParams sdkParams = new SDKParams();
        sdkParams.put("gameParams", gameParamInfo);
        sdkParams.put("pullup_info", getPullupInfo(act.getIntent()));
        sdkParams.put("app_id", gameId+"");
        sdkParams.put("app_key", apiKey);
        
        try {
			UCGameSdk.defaultSdk().initSdk(act, sdkParams);
		} catch (AliLackActivityException e) {
			e.printStackTrace();
		}
        
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
