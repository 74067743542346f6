/*
 * Connects the game's channel container interface to the AESDK channel SDK for init, login,
 * logout, payment, role reporting and exit, and passes Activity lifecycle and permission events on
 * to it. doChannelInit stores the activity, reads config values and registers two listeners: one
 * for the init result and one whose success is reported as a logout through the stored login
 * callback. doChannelLogin stores that login callback before starting the SDK login.
 * doChannelSubmitGameData caches the role and server fields that doChannelPay later puts into its
 * payment map, so the usual order of calls is init, login, submit game data, then pay.
 */
package com.gartavia.container;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.aaee.union.common.AEListener;
import com.aaee.union.common.AESDK;
import com.gartavia.callback.OnAppExitCallBack;
import com.gartavia.callback.OnChannelLoginCallback;
import com.gartavia.callback.OnInitCallBack;
import com.gartavia.callback.OnLogoutCallBack;
import com.gartavia.callback.OnPayCallBack;
import com.gartavia.callback.OnShiMingCallBack;
import com.gartavia.juhesdk.JuHeSdk;
import com.gartavia.utils.ChannelUserInfo;
import com.gartavia.utils.JuHeConstants;
import com.gartavia.utils.JuHeGameData;
import com.gartavia.utils.JuHePayInfo;
import com.gartavia.utils.JuHeXmlTools;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class JuHeSdkContainer_HaiTu implements IContainer {
	private Activity activity;

	/**
	 * Set by doChannelLogin and used for both login results and the logout notice from the second
	 * listener registered in doChannelInit, so logout goes to whichever login callback was stored
	 * last.
	 */
	private OnChannelLoginCallback lcb;

	/**
	 * The init listener reads the method parameter of the same name, which shadows this field
	 * inside doChannelInit.
	 */
	private OnInitCallBack icb;

	/**
	 * Like icb, the pay listener uses the parameter that shadows this field.
	 */
	private OnPayCallBack pcb;

	private int isLandScape;

	private JuHePayInfo payInfo;

	private String hioAppID;

	private String appid_HaiTu;

	private String appkey_HaiTu;
    private String gameid_HaiTu;
	private String userid_HaiTu;
	/**
	 * Token from the last successful login, passed on as the channel token.
	 */
	private String accesstokenString;
	private String username_HaiTu;
	private String juhe_orderId;
	private String juhe_price;
	/**
	 * role_id, role_level, server_id, role_name and server_name are overwritten on every
	 * doChannelSubmitGameData call, whatever its dataType.
	 */
	private String role_id;
	private String role_level;
	private String extra_param;
	private String oaid;
	private String package_id;

	private String role_name;
	private String server_id;
	private String server_name;

	@Override
	public String getChannelSdkVersion() {
		// A fixed label that does not depend on BuildConfig or the SDK.
		return "V1.0.0";
	}

	@Override
	public void doChannelInit(Activity activity, OnInitCallBack icb) {
		this.activity = activity;
		this.icb = icb;
		String landScape = JuHeXmlTools.readXmlMsg(JuHeSdk.getInstance().getCurrentActivity(), "juhe_config.xml", "JuHe_Landscape");
		if (landScape.equals("true")) {
		}
		Log.d("kxd", "do HaiTu init");
		// Both keys come from channel_config.xml, while the package id comes from juhe_config.xml.
		appid_HaiTu = JuHeXmlTools.readXmlMsg(activity, "channel_config.xml", "Channel_HaiTu_AppId");
		appkey_HaiTu = JuHeXmlTools.readXmlMsg(activity, "channel_config.xml", "Channel_HaiTu_Appkey");

		package_id= JuHeXmlTools.readXmlMsg(activity, "juhe_config.xml", "JuHe_Package_Id");
		// The first listener reports the init result and the second forwards a successful result
		// to the login callback as a logout; a failed logout result is dropped.
		AESDK.mainInit(activity, 0, new AEListener() {
			@Override
			public void onFinish(Map<String, String> result, boolean isSucess) {
				if (isSucess){
					icb.onInitSuccess(null);
				}else{
					// result + "" gives the map's toString, or "null" when the map is null, so a
					// failure is always reported with a string.
					icb.onInitFailed(result+"", "init failed", "");
				}
			}
		},new AEListener() {
			@Override
			public void onFinish(Map<String, String> result, boolean isSucess) {

				if (isSucess){
					lcb.onLogoutSuccess("logout success");
				}
			}
		});



	}

	@Override
	public void doChannelLogin(OnChannelLoginCallback lcb) {
		if(activity!= null) {
		}
		Log.d("kxd", "do HaiTu login");
		// Stored before calling the SDK because the logout listener from doChannelInit also reads
		// this field.
		this.lcb = lcb;




		AESDK.login(new AEListener() {
			@Override
			public void onFinish(Map<String, String> result, boolean isSucess) {

				if (isSucess){
					// The uid is used both as the user id and as the user name sent to the caller.
					String uid = result.get("uid");
					String token = result.get("token");
					Log.d("kxd", "do HaiTu login success");
					userid_HaiTu = uid;
				accesstokenString = token;
				username_HaiTu = uid;
				ChannelUserInfo userInfo = new ChannelUserInfo();
				// The device id is the fixed text "HaiTusdk" and not a value read from the device.
				userInfo.setChannel_deviceid("HaiTusdk");
				userInfo.setChannel_token(accesstokenString);
				userInfo.setChannel_userid(userid_HaiTu);
				userInfo.setChannel_username(username_HaiTu);
				lcb.onLoginSuccess(userInfo);

			}else{
				lcb.onLoginFailed(result+"", "login failed", "");
			}
		}
		});
	}

	@Override
	public void doChannelSwitchAccount(OnLogoutCallBack logoutcb) {

		// Switching account only logs out; logoutcb is not called here, and any notice arrives
		// through the logout listener registered in doChannelInit.
		AESDK.loginOut();

	}

	@Override
	public void doChannelLogout(OnLogoutCallBack logoutcb) {
		Log.d("kxd", "do HaiTu logout");
		// As with switching account, logoutcb is not called; a successful SDK logout reaches the
		// caller through the stored login callback.
		AESDK.loginOut();
	}

	@Override
	public void doChannelShowGameCenter() {

	}

	@Override
	public void doChannelShowFloat() {
		Log.d("kxd", "do HaiTu ShowFloat");
	}

	@Override
	public void doChannelShowFloat(Activity activity) {
		Log.d("kxd", "do HaiTu ShowFloat");
	}

	@Override
	public void doChannelHideFloat() {
		Log.d("kxd", "do HaiTu HideFloat");
	}

	@Override
	public void doChannelPay(JuHePayInfo payInfo, OnPayCallBack pcb) {
		Log.d("kxd", "do HaiTu Pay");
		this.pcb = pcb;
		this.payInfo = payInfo;

		// The order id is sent twice, as order_id and as ext, so the SDK result can be matched to
		// the order.
		String orderId = payInfo.getJuHeOrderId();
		String productName = payInfo.getProductName();
		String productId = payInfo.getProductId();
		String productPrice = payInfo.getProductPrice();

		// Amounts are sent in fen, so the price in yuan may have up to two decimals: "6" becomes
		// "600" and "6.05" becomes "605". A missing or other price is reported as a failed payment.
		if (productPrice == null || !productPrice.matches("\\d+(\\.\\d{1,2})?")) {
			pcb.onPayFailed("invalid price " + productPrice, "支付失败", "");
			return;
		}
		// Server and role values come from fields cached by the most recent
		// doChannelSubmitGameData call, so they are null until game data has been submitted once.
		Map<String, String> payParam = new HashMap<String, String>();
		// CP用户ID
		payParam.put("cpuser_id", "1");
		// 当前区服ID
		payParam.put("server_id", server_id);
		// 当前区服名称
		payParam.put("server_name", payInfo.getServerName());
		// 当前角色ID
		payParam.put("role_id", role_id);
		// 当前角色名
		payParam.put("role_name", payInfo.getRoleName());
		// 角色等级
		payParam.put("role_level", role_level);
		// 角色性别(1为男，2为女)
		payParam.put("role_sex", "1");
		// 体力
		payParam.put("role_power", "5");
		// 门票数
		payParam.put("role_ticket_count", "1");
		// 铜钱数
		payParam.put("role_money_count", "1");
		// 角色职业id
		payParam.put("role_profession_id", "12");
		// 角色职业名称
		payParam.put("role_profession_name", "剑士");
		// VIP等级（如果没有可传0）
		payParam.put("vip_level", "1");
		// 联盟ID
		payParam.put("union_id", "2");
		// 联盟名称
		payParam.put("union_name", "学习公会");
		//--以上为角色信息--

		// 订单号
		payParam.put("order_id", orderId);
		// 物品ID
		payParam.put("product_id", productId);
		// 物品名称
		payParam.put("product_name", productName);
		// 物品描述
		payParam.put("product_des", payInfo.getProductDesc());
		// 物品金额(分)
		payParam.put("product_amount", new BigDecimal(productPrice).movePointRight(2).intValue()+"");
		// 购买物品数量
		payParam.put("buy_count", "1");
		// 支付结果回调地址
		payParam.put("notify_url", "http://www.baidu.com");
		// 额外参数
		payParam.put("ext", orderId);
		// On failure only the "message" entry of the result map is passed on, so other error
		// details are dropped.
		AESDK.pay(payParam, new AEListener() {

			@Override
			public void onFinish(Map<String, String> result, boolean isSucess) {
				if (isSucess){
					pcb.onPaySuccess("支付成功");
				}else{
					pcb.onPayFailed(result.get("message"), "支付失败", "");
				}
			}
		});

	}

	@Override
	public void doChannelSubmitGameData(JuHeGameData gameData, String dataType) {
		// Fields are cached before the dataType check, so a later payment uses the latest role
		// even for a dataType that sends no report.
		Log.d("kxd", "do HaiTu SubmitGameData " + dataType);
		role_id = gameData.getRoleId();
		role_level = gameData.getRoleLevel();
		server_id = gameData.getServerId();
		role_name =gameData.getRoleName();
		server_name = gameData.getServerName();
		// The three branches build the same map and differ only in report_type; a dataType
		// matching none of them sends nothing, and a null dataType throws here.
		if (dataType.equals(JuHeConstants.JUHE_DATA_CREATE_ROLE)) {
			Map<String, String> roleParam = new HashMap<String, String>();
			// CP用户ID
			roleParam.put("cpuser_id", "1");
			// 当前区服ID
			roleParam.put("server_id", server_id);
			// 当前区服名称
			roleParam.put("server_name", server_name);
			// 当前角色ID
			roleParam.put("role_id", role_id);
			// 当前角色名
			roleParam.put("role_name", role_name);
			// 角色等级
			roleParam.put("role_level", role_level);
			// 角色性别(1为男，2为女)
			roleParam.put("role_sex", "1");
			// 体力
			roleParam.put("role_power", "5");
			// 门票数
			roleParam.put("role_ticket_count", "1");
			// 铜钱数
			roleParam.put("role_money_count", "1");
			// 角色职业id
			roleParam.put("role_profession_id", "12");
			// 角色职业名称
			roleParam.put("role_profession_name", "剑士");
			// VIP等级（如果没有可传0）
			roleParam.put("vip_level", "1");
			// 联盟ID
			roleParam.put("union_id", "2");
			// 联盟名称
			roleParam.put("union_name", "学习公会");
			// 角色创建时间
			roleParam.put("create_role_time", System.currentTimeMillis() / 1000+"");
			// 上报信息类型。1为创建角色，2为角色升级，3为角色登录
			roleParam.put("report_type", "1");
			// 调用上报接口，完成角色信息上报
			AESDK.reportData(roleParam);
		}else if (dataType.equals(JuHeConstants.JUHE_DATA_ROLE_LEVELUP)) {

			// Same fields as role creation, with report_type 2.
			Map<String, String> roleParam = new HashMap<String, String>();
			// CP用户ID
			roleParam.put("cpuser_id", "1");
			// 当前区服ID
			roleParam.put("server_id", server_id);
			// 当前区服名称
			roleParam.put("server_name", server_name);
			// 当前角色ID
			roleParam.put("role_id", role_id);
			// 当前角色名
			roleParam.put("role_name", role_name);
			// 角色等级
			roleParam.put("role_level", role_level);
			// 角色性别(1为男，2为女)
			roleParam.put("role_sex", "1");
			// 体力
			roleParam.put("role_power", "5");
			// 门票数
			roleParam.put("role_ticket_count", "1");
			// 铜钱数
			roleParam.put("role_money_count", "1");
			// 角色职业id
			roleParam.put("role_profession_id", "12");
			// 角色职业名称
			roleParam.put("role_profession_name", "剑士");
			// VIP等级（如果没有可传0）
			roleParam.put("vip_level", "1");
			// 联盟ID
			roleParam.put("union_id", "2");
			// 联盟名称
			roleParam.put("union_name", "学习公会");
			// 角色创建时间
			roleParam.put("create_role_time", System.currentTimeMillis() / 1000+"");
			// 上报信息类型。1为创建角色，2为角色升级，3为角色登录
			roleParam.put("report_type", "2");
			// 调用上报接口，完成角色信息上报
			AESDK.reportData(roleParam);

		}else if (dataType.equals(JuHeConstants.JUHE_DATA_ROLE_LOGIN)) {

			// Same fields again, with report_type 3 for a role login.
			Map<String, String> roleParam = new HashMap<String, String>();
			// CP用户ID
			roleParam.put("cpuser_id", "1");
			// 当前区服ID
			roleParam.put("server_id", server_id);
			// 当前区服名称
			roleParam.put("server_name", server_name);
			// 当前角色ID
			roleParam.put("role_id", role_id);
			// 当前角色名
			roleParam.put("role_name", role_name);
			// 角色等级
			roleParam.put("role_level", role_level);
			// 角色性别(1为男，2为女)
			roleParam.put("role_sex", "1");
			// 体力
			roleParam.put("role_power", "5");
			// 门票数
			roleParam.put("role_ticket_count", "1");
			// 铜钱数
			roleParam.put("role_money_count", "1");
			// 角色职业id
			roleParam.put("role_profession_id", "12");
			// 角色职业名称
			roleParam.put("role_profession_name", "剑士");
			// VIP等级（如果没有可传0）
			roleParam.put("vip_level", "1");
			// 联盟ID
			roleParam.put("union_id", "2");
			// 联盟名称
			roleParam.put("union_name", "学习公会");
			// 角色创建时间
			roleParam.put("create_role_time", System.currentTimeMillis() / 1000+"");
			// 上报信息类型。1为创建角色，2为角色升级，3为角色登录
			roleParam.put("report_type", "3");
			// 调用上报接口，完成角色信息上报
			AESDK.reportData(roleParam);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Uses the activity stored by onCreate or doChannelInit, not one passed with the result.
		AESDK.onActivityResult(activity, requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed(Activity activity) {
	}

	@Override
	public void onDestroy(Activity activity) {

		// The Activity argument of each lifecycle method is ignored, since these AESDK calls take
		// none.
		AESDK.onDestroy();
	}

	@Override
	public void onNewIntent(Intent intent) {

		AESDK.onNewIntent(intent);
	}

	@Override
	public void onPause(Activity activity) {

		AESDK.onPause();
	}

	@Override
	public void onRestart(Activity activity) {

		AESDK.onRestart();
	}

	@Override
	public void onResume(Activity activity) {

		AESDK.onResume();
	}

	@Override
	public void onStart(Activity activity) {

		AESDK.onStart();
	}

	@Override
	public void onStop(Activity activity) {

		AESDK.onStop();
	}

	@Override
	public void onCreate(Activity activity) {
		// Setting the activity here makes it available to onActivityResult and exit before
		// doChannelInit runs, and doChannelInit later replaces it.
		this.activity = activity;

		AESDK.onCreate(activity);

	}

	@Override
	public void doChannelAppExit(final OnAppExitCallBack exit) {

		// The exit callback is never called. On failure nothing happens, so the game keeps
		// running.
		AESDK.exit(new AEListener() {
			@Override
			public void onFinish(Map<String, String> result, boolean isSucess) {

				if (isSucess) {
					// The activity is finished first, then the process is killed, and System.exit
					// is a second way to end it.
					activity.finish();
					android.os.Process.killProcess(android.os.Process.myPid());
					System.exit(0);
				}
			}
		});
	}

	@Override
	public void doChannelShiMing(int flag, OnShiMingCallBack smcb) {
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		Log.d("kxd", "channel onRequestPermissionsResult");

		// Like onActivityResult, this passes the stored activity, so onCreate or doChannelInit
		// must have run first.
		AESDK.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
	}

}
