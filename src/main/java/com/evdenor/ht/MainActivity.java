/*
 * Hosts the game's only activity and drives a JuHeSdkContainer_HaiTu through the IContainer
 * contract. onCreate registers the activity with JuHeSdk, builds the container, forwards onCreate,
 * then starts channel init. Login runs only from the init success callback, so it can never
 * precede init. Every later lifecycle, intent, result and permission event goes to the same
 * container, which therefore must be built in onCreate before any of them arrive. On the way up,
 * super runs first; on the way down (pause, stop, destroy), the container is told first.
 */
package com.evdenor.ht;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.gartavia.callback.OnAppExitCallBack;
import com.gartavia.callback.OnChannelLoginCallback;
import com.gartavia.callback.OnInitCallBack;
import com.gartavia.container.IContainer;
import com.gartavia.container.JuHeSdkContainer_HaiTu;
import com.gartavia.juhesdk.JuHeSdk;
import com.gartavia.utils.ChannelUserInfo;

/** Starts the HaiTu channel: init, then login, and hands it the activity's lifecycle. */
public class MainActivity extends Activity {
	private static final String TAG = "MainActivity";

	/**
	 * Package-private so tests in this package can call the container directly; null until
	 * onCreate runs.
	 */
	IContainer container;

	/**
	 * Only logs the outcome; the test finds the success line by its "login success uid=" prefix.
	 */
	final OnChannelLoginCallback loginCallback = new OnChannelLoginCallback() {
		@Override
		public void onLoginSuccess(ChannelUserInfo userInfo) {
			Log.d(TAG, "login success uid=" + userInfo.getChannel_userid() + " token=" + userInfo.getChannel_token());
		}

		@Override
		public void onLoginFailed(String code, String msg, String extra) {
			Log.d(TAG, "login failed: " + code + " " + msg);
		}

		@Override
		public void onLogoutSuccess(String msg) {
			Log.d(TAG, "logout: " + msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered before the container is created, so JuHeSdk already holds this activity when
		// the container starts working.
		JuHeSdk.getInstance().setCurrentActivity(this);
		container = new JuHeSdkContainer_HaiTu();
		container.onCreate(this);
		container.doChannelInit(this, new OnInitCallBack() {
			@Override
			public void onInitSuccess(String msg) {
				Log.d(TAG, "init success");
				// A failed init ends here with a log line and no retry, so the user is never
				// signed in.
				container.doChannelLogin(loginCallback);
			}

			@Override
			public void onInitFailed(String code, String msg, String extra) {
				Log.d(TAG, "init failed: " + code + " " + msg);
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		container.onStart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		container.onResume(this);
	}

	@Override
	protected void onPause() {
		container.onPause(this);
		super.onPause();
	}

	@Override
	protected void onStop() {
		container.onStop(this);
		super.onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		container.onRestart(this);
	}

	@Override
	protected void onDestroy() {
		container.onDestroy(this);
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		container.onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		container.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		container.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onBackPressed() {
		container.onBackPressed(this);
		// super.onBackPressed is not called, so the activity finishes only if the container
		// finishes it while handling the exit.
		container.doChannelAppExit(new OnAppExitCallBack() {
		});
	}
}
