/*
 * Robolectric tests that drive MainActivity and its container against AESDK. They judge behaviour
 * by the lines AESDK logs under tag "AESDK" and by a Recorder that stores callback results in
 * order. Before each test, the AESDK statics logoutListener, uid and paid are reset by reflection.
 * setup() then runs create, start and resume, so each test begins after channel init and the first
 * automatic login. Tests then call container methods directly and match log lines by prefix,
 * usually taking the latest one.
 */
package com.evdenor.ht;

import static org.junit.Assert.*;

import android.content.Intent;
import android.os.Process;

import com.aaee.union.common.AESDK;
import com.gartavia.callback.OnChannelLoginCallback;
import com.gartavia.callback.OnPayCallBack;
import com.gartavia.utils.ChannelUserInfo;
import com.gartavia.utils.JuHeConstants;
import com.gartavia.utils.JuHeGameData;
import com.gartavia.utils.JuHePayInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	/**
	 * Every callback the Recorder receives, in arrival order, as short strings that the tests
	 * compare whole against List.of.
	 */
	private final List<String> calls = new ArrayList<>();
	/**
	 * Account from the latest onLoginSuccess on the recorder; null if none arrived.
	 */
	private ChannelUserInfo user;

	private final Recorder recorder = new Recorder();

	/**
	 * One object serves as both login and pay callback, so a test gets a single ordered list.
	 * Failures join code and msg with "|", and pay failures append extra after a second "|".
	 */
	private class Recorder implements OnChannelLoginCallback, OnPayCallBack {
		public void onLoginSuccess(ChannelUserInfo info) { user = info; calls.add("login"); }
		public void onLoginFailed(String code, String msg, String extra) { calls.add("login failed " + code + "|" + msg); }
		public void onLogoutSuccess(String msg) { calls.add("logout " + msg); }
		public void onPaySuccess(String msg) { calls.add("paid " + msg); }
		public void onPayFailed(String code, String msg, String extra) { calls.add("failed " + code + "|" + msg + "|" + extra); }
	}

	/** The stand-in keeps its state in statics that outlive one test. */
	private static void setStub(String field, Object value) throws Exception {
		Field f = AESDK.class.getDeclaredField(field);
		f.setAccessible(true);
		f.set(null, value);
	}

	/** The messages the channel stand-in logged that start with prefix. */
	private static List<String> stubLog(String prefix) {
		List<String> out = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AESDK")) {
			if (item.msg.startsWith(prefix)) out.add(item.msg);
		}
		return out;
	}

	private static String last(List<String> list) {
		// Throws IndexOutOfBoundsException on an empty list, so a missing log line fails the test
		// at this point.
		return list.get(list.size() - 1);
	}

	@Before
	public void start() throws Exception {
		// With logoutListener null, AESDK refuses login until mainInit sets it again; with paid
		// false, it refuses every payment.
		setStub("logoutListener", null);
		setStub("uid", null);
		setStub("paid", false);
		// create, start and resume run init and one login here, so every test starts signed in.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	@Test
	public void startInitsTheChannelAndSignsIn() {
		// signIns is never reset, so the uid number varies between tests and is read back from the
		// latest answer: a line containing uid=ht3 gives ht3.
		String answer = last(stubLog("login answers true"));
		String uid = answer.replaceAll(".*uid=(\\w+).*", "$1");
		assertTrue(uid.startsWith("ht"));
		// The space after the uid stops ht1 from also matching ht12.
		assertTrue(ShadowLog.getLogsForTag("MainActivity").stream().anyMatch(i -> i.msg.startsWith("login success uid=" + uid + " ")));
	}

	@Test
	public void loginHandsOnTheChannelAccount() {
		// A second sign-in, this time to the recorder, so the checks below use the newer answer.
		activity.container.doChannelLogin(recorder);
		String answer = last(stubLog("login answers true"));
		assertEquals(answer.replaceAll(".*uid=(\\w+).*", "$1"), user.getChannel_userid());
		// The container is expected to reuse the uid as the user name.
		assertEquals(user.getChannel_userid(), user.getChannel_username());
		assertTrue(answer.contains("token=" + user.getChannel_token()));
		assertEquals("HaiTusdk", user.getChannel_deviceid());
	}

	@Test
	public void loginBeforeInitIsRefusedAndReported() throws Exception {
		// Clearing the listener after setup makes AESDK treat the channel as uninitialised, so the
		// login below is refused.
		setStub("logoutListener", null);
		activity.container.doChannelLogin(recorder);
		assertEquals(1, stubLog("login answers false").size());
		// The code is expected to be the answer map's text and the msg a fixed "login failed". No
		// success entry precedes it, because the automatic login reported to loginCallback, not to
		// the recorder.
		assertEquals(List.of("login failed {message=not initialised}|login failed"), calls);
	}

	@Test
	public void logoutAndSwitchAccountReportTheChannelLogout() {
		activity.container.doChannelLogin(recorder);
		activity.container.doChannelLogout(null);
		// With no uid set, AESDK answers false, and this second logout is expected to add no
		// entry.
		activity.container.doChannelLogout(null);
		activity.container.doChannelLogin(recorder);
		// Switching account is expected to report a logout through the login callback as well.
		activity.container.doChannelSwitchAccount(null);
		assertEquals(List.of("login", "logout logout success", "login", "logout logout success"), calls);
	}

	@Test
	public void roleDataIsReportedByType() {
		// "other" is not a JuHeConstants value and is expected to send no report, hence 3 reports
		// for 4 submissions.
		String[] types = {JuHeConstants.JUHE_DATA_CREATE_ROLE, JuHeConstants.JUHE_DATA_ROLE_LEVELUP, JuHeConstants.JUHE_DATA_ROLE_LOGIN, "other"};
		for (int i = 0; i < types.length; i++) {
			// Values are numbered by index (i=1 gives r1, level 11, s1, Ann1, East1), so each
			// report can be matched to its submission.
			activity.container.doChannelSubmitGameData(new JuHeGameData("r" + i, "" + (10 + i), "s" + i, "Ann" + i, "East" + i), types[i]);
		}
		List<String> reports = stubLog("reportData");
		assertEquals(3, reports.size());
		for (int i = 0; i < 3; i++) {
			// report_type is expected to be 1 for create role, 2 for level up and 3 for enter
			// server.
			for (String pair : new String[] {"report_type=" + (i + 1), "role_id=r" + i, "role_level=" + (10 + i), "server_id=s" + i, "role_name=Ann" + i, "server_name=East" + i}) {
				assertTrue(reports.get(i), reports.get(i).contains(pair));
			}
		}
	}

	@Test
	public void paymentSendsOrderAndRoleAndNeedsAPaidChannel() throws Exception {
		// Not reported, but the role is still expected to be kept for the payments below.
		activity.container.doChannelSubmitGameData(new JuHeGameData("r7", "33", "s7", "Bob", "West"), "other");
		activity.container.doChannelPay(new JuHePayInfo("order9", "p1", "Gems", "60 gems", "6", "North", "Cid"), recorder);
		String sent = last(stubLog("pay ["));
		// Price "6" is expected as 600. Server id, role id and level come from the submitted data,
		// while server and role names come from the pay info.
		for (String pair : new String[] {"product_amount=600", "server_id=s7", "role_id=r7", "role_level=33", "server_name=North", "role_name=Cid", "order_id=order9", "ext=order9"}) {
			assertTrue(sent, sent.contains(pair));
		}
		activity.container.doChannelPay(new JuHePayInfo("order10", "p1", "Gems", "gems", "6.05", "North", "Cid"), recorder);
		// In double arithmetic 6.05 * 100 falls just below 605, so truncating would give 604 and
		// fail this check.
		assertTrue(last(stubLog("pay [")).contains("product_amount=605"));
		activity.container.doChannelPay(new JuHePayInfo("order11", "p1", "Gems", "gems", null, "North", "Cid"), recorder);
		// A null price is expected to fail before AESDK is called, so the count of pay calls stays
		// at 2.
		assertEquals(2, stubLog("pay [").size());
		// Only with paid set does AESDK answer a payment with success.
		setStub("paid", true);
		activity.container.doChannelPay(new JuHePayInfo("o1", "p1", "Gems", "gems", "12", "West", "Bob"), recorder);
		String unpaid = "failed unpaid: this stand-in takes no payment|支付失败|";
		// The two refused payments carry AESDK's message as their code, the null price fails with
		// its own code, and only the last call succeeds; every extra is empty.
		assertEquals(List.of(unpaid, unpaid, "failed invalid price null|支付失败|", "paid 支付成功"), calls);
	}

	@Test
	@SuppressWarnings("removal")
	public void backPressExitsOnTheChannelsConfirmation() {
		SecurityManager old = System.getSecurityManager();
		// checkExit turns System.exit into a catchable exception that carries the status.
		// checkPermission allows everything else, including restoring the old manager.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) { throw new SecurityException("exit " + status); }
			@Override
			public void checkPermission(java.security.Permission perm) { }
		});
		try {
			activity.onBackPressed();
			// Reaching this line means exit never ran.
			fail("System.exit was not reached");
		} catch (SecurityException expected) {
			assertEquals("exit 0", expected.getMessage());
		} finally {
			System.setSecurityManager(old);
		}
		// Because the exception stops everything after System.exit, finishing the activity and
		// killing the process must both happen before exit, and only after AESDK confirms.
		assertEquals(1, stubLog("exit answers true").size());
		assertTrue(activity.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void lifecycleReachesTheChannel() {
		controller.pause().stop().restart().newIntent(new Intent("x"));
		activity.onActivityResult(1, 2, null);
		activity.onRequestPermissionsResult(3, new String[] {"p"}, new int[] {0});
		// The activity is paused and stopped again so that destroy follows a valid lifecycle
		// order.
		controller.pause().stop().destroy();
		// The trailing space matches AESDK's log format exactly; only presence is checked, not
		// order or count.
		for (String call : new String[] {"onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart", "onNewIntent", "onActivityResult", "onRequestPermissionsResult", "onDestroy"}) {
			assertFalse(call, stubLog(call + " ").isEmpty());
		}
	}
}
