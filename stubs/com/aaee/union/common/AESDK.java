// Stand-in for the HaiTu channel SDK (an outside sign-in and billing service), not the real one.
// It logs every call under the tag "AESDK", signs in made-up accounts and never takes a payment.
package com.aaee.union.common;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AESDK {
	private static final String TAG = "AESDK";
	private static AEListener logoutListener;
	private static String uid;
	private static int signIns;
	private static boolean paid; // never set here: only a test switches the stand-in to paid

	private static void log(String call, Object... args) {
		Log.d(TAG, call + " " + Arrays.deepToString(args));
	}

	private static void answer(String call, AEListener listener, boolean ok, String... pairs) {
		Map<String, String> result = new HashMap<String, String>();
		for (int i = 0; i < pairs.length; i += 2) result.put(pairs[i], pairs[i + 1]);
		Log.d(TAG, call + " answers " + ok + " " + result);
		listener.onFinish(result, ok);
	}

	public static void mainInit(Activity activity, int flag, AEListener initListener, AEListener logout) {
		log("mainInit", activity, flag);
		logoutListener = logout;
		answer("mainInit", initListener, true);
	}

	public static void login(AEListener listener) {
		log("login");
		if (logoutListener == null) {
			answer("login", listener, false, "message", "not initialised");
			return;
		}
		uid = "ht" + (++signIns);
		answer("login", listener, true, "uid", uid, "token", UUID.randomUUID().toString());
	}

	public static void loginOut() {
		log("loginOut", uid);
		boolean signedIn = uid != null;
		uid = null;
		if (logoutListener != null) answer("loginOut", logoutListener, signedIn);
	}

	public static void pay(Map<String, String> param, AEListener listener) {
		log("pay", param);
		if (paid) answer("pay", listener, true, "order_id", param.get("order_id"));
		else answer("pay", listener, false, "message", "unpaid: this stand-in takes no payment");
	}

	public static void reportData(Map<String, String> param) { log("reportData", param); }

	public static void exit(AEListener listener) {
		log("exit");
		answer("exit", listener, true);
	}

	public static void onCreate(Activity activity) { log("onCreate", activity); }
	public static void onStart() { log("onStart"); }
	public static void onResume() { log("onResume"); }
	public static void onPause() { log("onPause"); }
	public static void onStop() { log("onStop"); }
	public static void onRestart() { log("onRestart"); }
	public static void onDestroy() { log("onDestroy"); }
	public static void onNewIntent(Intent intent) { log("onNewIntent", intent); }

	public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		log("onActivityResult", activity, requestCode, resultCode, data);
	}

	public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
		log("onRequestPermissionsResult", activity, requestCode, permissions, grantResults);
	}
}
