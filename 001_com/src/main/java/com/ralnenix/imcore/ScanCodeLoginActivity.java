/*
 * Runs the scan-code login screen. onCreate subscribes to EventBus, binds views and calls
 * initView, which builds the AES session key, logs out the current user, restores the cached
 * address config, creates the message handler and starts an update check. onResume requests
 * runtime permissions, starts the X5 web core and picks the login mode from RestTools.BASEURL. A
 * scanned code goes through jsonParser to an address request, and onDynamicStatus stores the
 * returned addresses before logging in or opening the ordinary login screen. login() sends device
 * identifiers and the RSA-wrapped AES_KEY, and onGetlogin decrypts the reply with that same
 * AES_KEY.
 */
package com.ralnenix.imcore;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bertsir.zbar.Qr.ScanResult;
import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.altania.Huawei_SecurityControl;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.ralnenix.db.UserInfoDBManager;
import com.ralnenix.db.domain.UserInfo;
import com.ralnenix.event.DynamicChatEvent;
import com.ralnenix.event.FinishEvent;
import com.ralnenix.event.LoginEvent;
import com.ralnenix.event.ToastEvent;
import com.ralnenix.event.UpdateEvent;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.userdata.LoginHandler;
import com.ralnenix.model.IpBean;
import com.ralnenix.model.IpBeanList;
import com.ralnenix.model.LoginData;
import com.ralnenix.model.Other;
import com.ralnenix.model.UpdateBean;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.net.profession.NetProfessionManager;
import com.ralnenix.service.ConnectionService;
import com.ralnenix.tools.PermissionListener;
import com.ralnenix.tools.RestTools;
import com.ralnenix.util.AESUtils;
import com.ralnenix.util.AppUtil;
import com.ralnenix.util.Common;
import com.ralnenix.util.LogUtil;
import com.ralnenix.util.RSAUtil;
import com.ralnenix.util.ToolUtil;
import com.ralnenix.util.sp.PreferencesManager;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.DownloadEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.teltetix.tool.ToolUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import me.codeboy.android.aligntextview.AlignTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScanCodeLoginActivity extends BaseActivity {

	@BindView(R.id.imv_logo)
	ImageView imvLogo;
	@BindView(R.id.btn_login)
	TextView btnLogin;
	@BindView(R.id.btn_scan_code)
	TextView btnScanCode;
	@BindView(R.id.address_setting)
	ImageView addressSetting;
	@BindView(R.id.agreement_check)
	CheckBox agreementCheck;
	@BindView(R.id.agreement)
	TextView agreement;
	@BindView(R.id.policy)
	TextView policy;
	/**
	 * Kept in a field so the close button's listener can dismiss the error dialog that onGetlogin
	 * builds.
	 */
	private Dialog base_dialog;
	/**
	 * Rebuilt on each LoginEvent from the decrypted response content plus the outer code and
	 * message.
	 */
	LoginData loginData;
	private UserInfo user;
	private Context mContext;
	private Handler mHandler;
	/**
	 * Set in onResume. "1" means no base URL is configured, so the main button scans; "2" means
	 * the main button does one-key login and a separate scan button is shown.
	 */
	private String loginType = "";
	private String TAG = "ScanCodeLoginActivity";
	private PermissionListener permissionListener;
	private PreferencesManager preferencesManager = PreferencesManager.getSingleInstance();
	private Gson mGson = new Gson();
	private boolean isLogin = false;
	/**
	 * Cached preference string that openApk sets to "true" after launching the installer.
	 * installApp returns early only when this is non-empty and the plugin package is installed.
	 */
	private String plug_in_installation;
	/**
	 * Last successful address config. initView restores it from preferences and onDynamicStatus
	 * replaces it; it supplies the login type and the auto-login flag.
	 */
	private IpBeanList ipBean;
	/**
	 * Requested on every onResume; one denial in the result finishes the activity.
	 */
	String[] mPermissions = {
			Manifest.permission.READ_PHONE_STATE,
			Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BODY_SENSORS,
			Manifest.permission.ACCESS_COARSE_LOCATION,
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.CAMERA,
			Manifest.permission.CHANGE_WIFI_STATE,
			Manifest.permission.RECORD_AUDIO
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scan_code_login);
		//注册订阅类型
		EventBus.getDefault().register(this);
		ButterKnife.bind(this);
		initView();
		// Runs only when the dual-system flag is "1" and no plugin type is set. installApp reads
		// plug_in_installation, and initView has already loaded it because this thread starts
		// after initView returns.
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (Common.isDualSystem.equals("1")) {
					if (TextUtils.isEmpty(Common.plug_in_type)) {
						installApp();
					}
				}
			}
		}).start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so returning from system settings checks again. When nothing is
		// missing, onGranted runs synchronously on the main thread.
		requestRuntimePermissions(mPermissions, new PermissionListener() {
			@Override
			public void onGranted() {
				// With reading_plug_ins set, ToolUtils init and the X5 listener run on a worker
				// thread, and X5 starts only when QbSdk reports a first-time init is needed.
				// Otherwise initX5Core runs directly on each grant.
				if (Common.reading_plug_ins) {
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
								new ToolUtils().init(ScanCodeLoginActivity.this);
								setDownloadListener();
								if (QbSdk.isNeedInitX5FirstTime()) {
									initX5Core();
								} else {
									Log.w("lxk", "不需要加载");
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}).start();

				} else {
					initX5Core();
				}
			}

			@Override
			public void onDenied(List<String> deniedPermission) {
				finish();
			}
		});
		// For example, an empty BASEURL gives loginType "1": the main button shows the scan text
		// and the extra scan button is hidden.
		if (TextUtils.isEmpty(RestTools.BASEURL)) {
			loginType = "1";
			btnLogin.setText(R.string.scan_code_login);
			btnScanCode.setVisibility(View.GONE);
		} else {
			loginType = "2";
			btnLogin.setText(R.string.once_login);
			btnScanCode.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void requestRuntimePermissions(String[] permissions, PermissionListener listener) {
		List<String> permissionList = new ArrayList<>();
		// Stored so the asynchronous result callback can reach the same listener.
		this.permissionListener = listener;
		//将尚未授予的权限放入到权限列表中
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(this, permission)
					!= PackageManager.PERMISSION_GRANTED) {
				permissionList.add(permission);
			}
		}
		//为空，表明权限已经申请通过
		if (!permissionList.isEmpty()) {
			//发起权限请求，注意这里将list转数组
			ActivityCompat.requestPermissions(this,
					permissionList.toArray(new String[permissionList.size()]), 0);
		} else {
			listener.onGranted();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   @NonNull String[] permissions,
										   @NonNull int[] grantResults) {
		// grantResults is index-aligned with permissions. For example, with camera denied and the
		// rest granted, onDenied receives [CAMERA] and the activity finishes.
		List<String> deniedPermissionList = new ArrayList<>();
		if (requestCode == 0) {
			for (int i = 0; i < permissions.length; i++) {
				if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
					deniedPermissionList.add(permissions[i]);
				}
			}
			if (!deniedPermissionList.isEmpty()) {
				permissionListener.onDenied(deniedPermissionList);
			} else {
				permissionListener.onGranted();
			}
		}
	}

	/**
	 * AESKEY holds AES_KEY encrypted with the RSA public key for sending; AES_KEY is the raw
	 * session key that onGetlogin uses to decrypt.
	 */
	private String AESKEY;
	private String AES_KEY;

	private void initView() {
		try {
			setNoTitleBar();
			AESUtils aesUtils = new AESUtils();
			AES_KEY = aesUtils.generateKey();
			try {
				RSAUtil rsaUtil = new RSAUtil();
				this.AESKEY = rsaUtil.encryptByPublicKeys(AES_KEY);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// AES_KEY is replaced here after AESKEY was wrapped, so login() wraps it again before
			// sending to keep the pair matched.
			aesUtils = new AESUtils();
			AES_KEY = aesUtils.generateKey();
			mContext = this;
			// Sets the current user's status to 0 in the database, then loads the default login
			// user separately.
			user = UserInfoDBManager.getInstance().getCurrentLoginUser();
			if (user != null) {
				user.setLoginStatus(0);
				UserInfoDBManager.getInstance().update(user);
			}
			user = UserInfoDBManager.getInstance().getDefaultLoginUser(false);
			// Restoring the saved config lets one-key login work without scanning again.
			ipBean = PreferencesManager.getSingleInstance().getModleData("ipBean", IpBeanList.class, "ipBean");
			plug_in_installation = (String) preferencesManager.getData("plug_in_installation", "", "plug_in_installation");
			//初始化handler
			mHandler = new LoginHandler(this) {
				//重写handlemessage方法
				@Override
				public void handleMessage(Message msg) {
					switch (msg.what) {
						case 2:
							btnLogin.setClickable(true);
							break;
						case -1:
							//关闭加载中Dialog
							closeProgressDialog();
							btnLogin.setClickable(true);
							break;
						case 8:
							//显示加载中Dialog
							showProgressDialog();
							startLoginTimer();
							break;
						case 10:
							break;
						case 13:
							if (msg.arg1 == 0) {
								//获取expireTime
								String strTime = msg.getData().getString("expireTime", "0");
								int expireTime = Integer.valueOf(strTime);

								MyToast.showLoginToast(mContext, "验证码已成功发送，请注意查收");
								LogUtil.writeToFile(TAG, "获取验证码成功 expireTime = " + expireTime);

								if (expireTime <= 0) {
									MyToast.showLoginToast(mContext, "验证码已过期, expireTime：" + expireTime);
								}
							} else {
								MyToast.showLoginToast(mContext, "获取验证码失败，请重试");
								LogUtil.writeToFile(TAG, "获取验证码失败, 错误码：" + msg.arg1);
							}
							break;
						case 6:
							break;
					}
					// Every code, including 3 from onGetlogin, is also passed to the LoginHandler
					// base handling.
					super.handleMessage(msg);
				}
			};
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs once per creation, after the handler exists, with the version name, version code
		// and dual-system flag as strings.
		NetProfessionManager.checkAppUpdate("" + AppUtil.getAppVersionName(ScanCodeLoginActivity.this, getPackageName()), "" + AppUtil.getAppVersionCode(ScanCodeLoginActivity.this, getPackageName()), Common.isDualSystem);
	}


	@OnClick({R.id.btn_login, R.id.btn_scan_code, R.id.address_setting})
	public void onViewClicked(View view) {
		// Both login and scan require the agreement checkbox; without it they only show a toast.
		switch (view.getId()) {
			case R.id.btn_login:
				if (!agreementCheck.isChecked()) {
					MyToast.showLoginToast(mContext, "请同意用户协议和隐私政策");
					return;
				}
				// Type "1" always scans. Type "2" logs in with the cached config's login type, or
				// asks the user to scan when no config is cached.
				if (loginType.equals("1")) {
					seanCode();
				} else {
					if (ipBean != null) {
						login(ipBean.getContent().getLoginType());
					} else {
						MyToast.showLoginToast(mContext, "请扫码登录");
					}
				}
				break;
			case R.id.btn_scan_code:
				if (!agreementCheck.isChecked()) {
					MyToast.showLoginToast(mContext, "请同意用户协议和隐私政策");
					return;
				}
				seanCode();
				break;
		}
	}

	//扫码地址解析
	private void jsonParser(String jsonStr) {

		try {
			if (!TextUtils.isEmpty(jsonStr)) {
				NetProfessionManager.getipAddress(jsonStr, jsonStr);
			}
		} catch (Exception e) {

		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDynamicStatus(DynamicChatEvent dynamicChatEvent) {
		try {
			String responseBody = dynamicChatEvent.getResponseBody();
			Log.d("数据", responseBody);
			Gson gson = new Gson();
			IpBeanList bean = gson.fromJson(responseBody, new TypeToken<IpBeanList>() {
			}.getType());
			List<IpBean.AddressConfigListBean> addressConfigList = bean.getContent().getAddressConfigList();
			if (bean.code == 200) {
				ipBean = bean;
				preferencesManager.putModleData("ipBean", ipBean, "ipBean");
				if (addressConfigList != null && addressConfigList.size() > 0) {
					for (IpBean.AddressConfigListBean addressConfigListBean : addressConfigList) {
						// Maps type 1 to the request address, 2 to tcp, 3 to collection and 4 to
						// file; other types are skipped. A later entry of the same type overwrites
						// an earlier one.
						switch (addressConfigListBean.getType()) {
							case 1:
								preferencesManager.putData("requestUrl", addressConfigListBean.getUrl(), "requestUrl");
								preferencesManager.putData("requestPort", addressConfigListBean.getPort(), "requestPort");
								break;
							case 2:
								preferencesManager.putData("tcpUrl", addressConfigListBean.getUrl(), "tcpUrl");
								preferencesManager.putData("tcpPort", addressConfigListBean.getPort(), "tcpPort");
								break;
							case 3:
								preferencesManager.putData("collectionUrl", addressConfigListBean.getUrl(), "collectionUrl");
								preferencesManager.putData("collectionPort", addressConfigListBean.getPort(), "collectionPort");
								break;
							case 4:
								preferencesManager.putData("fileUrl", addressConfigListBean.getUrl(), "fileUrl");
								preferencesManager.putData("filePort", addressConfigListBean.getPort(), "filePort");
								break;
						}
					}

					// Flag "1" logs in at once; any other value opens the ordinary login screen.
					// initUrlPort runs right after, before login's 1000 ms delayed body reads
					// RestTools.FILEURL.
					if (ipBean.getContent().getIsAutoLogin().equals("1")) {
						login(ipBean.getContent().getLoginType());
					} else {
						new ToolUtil().startActivityUtil(ScanCodeLoginActivity.this, new Intent(ScanCodeLoginActivity.this, OrdinaryLoginActivity.class));
					}
					//初始化地址
					RestTools.initUrlPort(ScanCodeLoginActivity.this);
				} else {
					// A successful reply with no addresses only shows the server message.
					MyToast.showShortToast(ScanCodeLoginActivity.this, ipBean.msg);
				}
			} else {
				MyToast.showShortToast(ScanCodeLoginActivity.this, "配置失败");
			}

		} catch (Exception e) {
			// Parse failures and nulls in the reply chain end here and are only logged.
			Log.d("workbench", e.toString());
			e.printStackTrace();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Starts ConnectionService with the "action_kill" action. From Android O, a service started
	 * while the app may be in the background must use startForegroundService.
	 */
	private void staetService() {
		Intent service = new Intent(getApplicationContext(), ConnectionService.class);
		service.setAction("action_kill");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			//Android8.0以上app启动后台服务只能用这种方法
			startForegroundService(service);
		} else {
			startService(service);
		}
	}

	private void seanCode() {
		// When the camera is unusable, only a permission hint toast is shown. Otherwise the
		// scanner opens portrait, QR-only and single-shot.
		if (ToolUtil.isCameraCanUse()) {
			QrConfig qrConfig = new QrConfig.Builder()
					.setDesText("识别二维码")//扫描框下文字
					.setShowDes(true)//是否显示扫描框下面文字
					.setShowLight(true)//显示手电筒按钮
					.setShowTitle(true)//显示Title
					.setShowAlbum(false)//显示从相册选择按钮
					.setNeedCrop(true)
					.setCornerColor(Color.parseColor("#2f7efe"))//设置扫描框颜色
					.setLineColor(Color.parseColor("#2f7efe"))//设置扫描线颜色
					.setLineSpeed(2 * 1000)//设置扫描线速度
					.setScanType(1)//设置扫码类型（二维码，条形码，全部，自定义，默认为二维码）
					.setScanViewType(1)
					.setCustombarcodeformat(13)//此项只有自定义扫码有效
					.setPlaySound(true)//是否扫描成功后bi~的声音
					.setDingPath(R.raw.qrcode)//设置提示音(不设置为默认的Ding~)
					.setIsOnlyCenter(false)//是否只识别框中内容(默认为全屏识别)
					.setTitleText("扫描二维码")//设置Title文字
					.setTitleBackgroudColor(Color.parseColor("#2f7efe"))//设置Title颜色
					.setTitleTextColor(Color.WHITE)//设置Title文字颜色
					.setShowZoom(false)//是否手动调整焦距
					.setAutoZoom(false)//是否自动调整焦距
					.setFingerZoom(false)//是否双指缩放
					.setDoubleEngine(true)//双引擎识别（解决识别速度慢问题）
					.setScreenOrientation(1)//若应用有横竖屏切换，设置此项可固定竖屏扫码
					.setOpenAlbumText("选择要识别的图片")//打开相册按钮文字
					.setLooperScan(false)//是否连扫
					.setLooperWaitTime(3 * 1000)//连扫间隔时间
					.setScanLineStyle(3)//设置扫描线样式
					.setAutoLight(true)//自动光线

					.setShowVibrator(true)//识别成功是否震动

					.create();
			QrManager.getInstance().init(qrConfig).startScan(ScanCodeLoginActivity.this, new QrManager.OnScanResultCallback() {
				@Override
				public void onScanSuccess(ScanResult result) {
					LogUtil.writeToFile(TAG, "onScanSuccess: " + result);
					// The decoded content is passed on, and that starts the address request whose
					// reply onDynamicStatus handles.
					jsonParser(result.getContent());
				}
			});
		} else {
			MyToast.showShortToast(ScanCodeLoginActivity.this, getResources().getString(R.string.open_camera_permission));
		}
	}

	private void login(String loginType) {
		try {
			RSAUtil rsaUtil = new RSAUtil();
			// Wraps the current AES_KEY so the key sent with onekeylogin is the one onGetlogin
			// will use to decrypt.
			this.AESKEY = rsaUtil.encryptByPublicKeys(AES_KEY);
		} catch (Exception e) {
			e.printStackTrace();
		}
		UserInfoDBManager.getInstance().getAll();
		// The dialog is closed by onToastEvent, by a non-200 or failing login reply, or by message
		// -1.
		LoginHandler.showProgressDialog();
		// The handler is created on the main thread, so the delayed body runs there 1000 ms later
		// and can start services and read views.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					//Android8.0以上app启动后台服务只能用这种方法
					startForegroundService(new Intent(getApplicationContext(), ConnectionService.class));
				} else {
					startService(new Intent(getApplicationContext(), ConnectionService.class));
				}
				String url = RestTools.FILEURL;
				// Stores the file address for other components; commit writes synchronously before
				// the login request goes out.
				SharedPreferences sharedPreferences = getSharedPreferences("UCS_DEMO_DEFAULT", Context.MODE_PRIVATE);
				sharedPreferences.edit().putString("UCS_LYFILEADDRESS", url).commit();
				Log.d("品牌", "" + Build.BRAND.toLowerCase());
				// Three paths: without dual system, log in directly. With dual system and a
				// matching brand, log in if the plugin is installed and a login is cached, launch
				// the plugin then log in if nothing is cached, or install the plugin if it is
				// missing and no plugin type is set.
				if (Common.isDualSystem.equals("1")) {
					// Common.plug_in_type is appended to each brand literal, so an empty type
					// matches any brand containing either literal, while a non-empty type needs
					// the suffixed text.
					if (Build.BRAND.toLowerCase().contains("honor" + Common.plug_in_type) | Build.BRAND.toLowerCase().contains("huawei" + Common.plug_in_type)) {
						if (isAppInstall(mContext, "com.teltetix.sdk")) {
							// A loginBean exists only after an earlier successful onGetlogin,
							// which persists it.
							LoginData loginBean = PreferencesManager.getSingleInstance().getModleData("loginBean", LoginData.class, "loginBean");
							if (loginBean != null) {
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
									startForegroundService(new Intent(getApplicationContext(), ConnectionService.class));
								} else {
									startService(new Intent(getApplicationContext(), ConnectionService.class));
								}
								ToolUtil toolUtil = new ToolUtil();
								String imei = toolUtil.getImei(ScanCodeLoginActivity.this);
								String subscriberID = toolUtil.getSubscriberId1(ScanCodeLoginActivity.this);
								String iccid = toolUtil.getIccid(ScanCodeLoginActivity.this);
								NetProfessionManager.onekeylogin("", "", "", loginType, subscriberID, imei, iccid, AESKEY);
							} else {
								// Launches the plugin first; the worker thread only posts the
								// service start and login back to the UI thread.
								installationApp();
								new Thread(new Runnable() {
									@Override
									public void run() {
										try {
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
														startForegroundService(new Intent(getApplicationContext(), ConnectionService.class));
													} else {
														startService(new Intent(getApplicationContext(), ConnectionService.class));
													}
													ToolUtil toolUtil = new ToolUtil();
													String imei = toolUtil.getImei(ScanCodeLoginActivity.this);
													String subscriberID = toolUtil.getSubscriberId1(ScanCodeLoginActivity.this);
													String iccid = toolUtil.getIccid(ScanCodeLoginActivity.this);
													NetProfessionManager.onekeylogin("", "", "", loginType, subscriberID, imei, iccid, AESKEY);
												}
											});
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								}).start();

							}
						} else if (TextUtils.isEmpty(Common.plug_in_type)) {
							installApp();
						}
					}
				} else {
					ToolUtil toolUtil = new ToolUtil();
					String imei = toolUtil.getImei(ScanCodeLoginActivity.this);
					String subscriberID = toolUtil.getSubscriberId1(ScanCodeLoginActivity.this);
					String iccid = toolUtil.getIccid(ScanCodeLoginActivity.this);
					NetProfessionManager.onekeylogin("", "", "", loginType, subscriberID, imei, iccid, AESKEY);
				}

			}
		}, 1000);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onGetlogin(LoginEvent loginEvent) {
		try {
			String responseBody = loginEvent.getResponseBody();
			Other other = mGson.fromJson(responseBody, new TypeToken<Other>() {
			}.getType());
			AESUtils aesUtils = new AESUtils();
			String data = aesUtils.decryptAes(AES_KEY, other.getContent());
			loginData = new LoginData();
			LoginData.ContentBean contentBean = mGson.fromJson(data, new TypeToken<LoginData.ContentBean>() {
			}.getType());
			loginData.setContent(contentBean);
			loginData.setCode(other.code);
			loginData.setMsg(other.msg);
			if (loginData != null) {
				// Success persists loginBean and the token, fills the static RestTools fields, and
				// sends message 3 carrying the IM token to the handler.
				if (loginData.code == 200) {
					if (loginData.getContent() == null) {
						MyToast.showShortToast(this, "获取登录数据失败");
						return;
					}
					preferencesManager.putModleData("loginBean", loginData, "loginBean");
					preferencesManager.putData("loginToken", loginData.getContent().getToken(), "loginToken");

					LogUtil.writeToFile(TAG, "获取token成功");
					RestTools.mToken = loginData.getContent().getImToken();
					RestTools.mNickName = loginData.getContent().getRealName();
					RestTools.mPhoneNum = loginData.getContent().getPhoneNum();
					isLogin = true;
					Message msg = mHandler.obtainMessage(3);
					Bundle bundle = new Bundle();
					bundle.putString("imtoken", loginData.getContent().getImToken());
					msg.setData(bundle);
					mHandler.sendMessage(msg);

				} else {
					// On a non-200 code, a full-width dialog shows the server message. The width
					// comes from the default display after the dialog is shown.
					LoginHandler.closeProgressDialog();
					base_dialog = new Dialog(mContext, R.style.DialogStyle);
					base_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					base_dialog.show();
					WindowManager.LayoutParams params = base_dialog.getWindow().getAttributes();
					params.width = base_dialog.getWindow().getWindowManager().getDefaultDisplay().getWidth();
					base_dialog.getWindow().setAttributes(params);
					base_dialog.setContentView(R.layout.dialog_login_error);
					AlignTextView error_content = base_dialog.findViewById(R.id.error_content);
					TextView close = base_dialog.findViewById(R.id.close);
					error_content.setText(loginData.msg);
					close.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							base_dialog.dismiss();
						}
					});
				}
			}
		} catch (Exception e) {
			// Decryption or parse failures only close the progress dialog.
			LoginHandler.closeProgressDialog();
			e.printStackTrace();
		}

	}

	//初始化X5内核
	private void initX5Core() {

		// The settings map must be applied through initTbsSettings before initX5Environment.
		// Downloads are allowed off Wi-Fi, and the first-time flag is set after init starts.
		HashMap<String, Object> map = new HashMap<>();
		// 使用loadlibrary加载x5sdk
		map.put("use_speedy_classloader", true);
		// 使用servicce加载优化
		map.put("use_dexloader_service", true);
		QbSdk.initTbsSettings(map);
		// 强制在非Wi-Fi下载
		QbSdk.setDownloadWithoutWifi(true);
		QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
			@Override
			public void onViewInitFinished(boolean arg0) {
				// 接入X5之后Activity的回调执行onViewInitFinished表示X5 Activity初始化完成
				LogUtil.writeToFile(TAG, " onViewInitFinished is內核初始化完成的回调= " + arg0);
			}

			@Override
			public void onCoreInitFinished() {
				LogUtil.writeToFile(TAG, "onCoreInitFinished: ");
			}
		};
		//x5内核初始化接口
		QbSdk.initX5Environment(getApplicationContext(), cb);
		QbSdk.setNeedInitX5FirstTime(true);

	}



	private void setDownloadListener() {
		// Only logs download progress and, on install, a diagnostic summary of the X5 core state.
		QbSdk.setTbsListener(new TbsListener() {
			// 第一个参数：下载进度百分比
			@Override
			public void onDownloadProgress(int i) {
				Log.w(TAG, "内核下载进度 = " + i);
			}

			// 参数是下载结果的状态码。如成功、失败等
			@Override
			public void onDownloadFinish(int i) {
				Log.w(TAG, "内核下载完成");
			}

			// 参数是安装结果的状态码。如成功、失败等
			@Override
			public void onInstallFinish(int i) {
				Log.w(TAG, "onInstallFinish = " + i);
				//通过canLoadX5FirstTimeThirdApp获取X5内核是否初次完成加载
				//系统内核是否可用。false表示不可用，会回退到系统内核、true表示正常使用X5内核
				boolean coreOK = QbSdk.canLoadX5FirstTimeThirdApp(ScanCodeLoginActivity.this);
				//通过该方法判断x5内核是否可用，建议不使用此方法，后续创建到腾讯x5内核的WebView都会是腾讯x5内核，
				//没有降级策略，另外不可用也会安装腾讯x5内核，因而可以参考此方法实现自己的降级策略
				boolean coreOK2 = QbSdk.canLoadX5(ScanCodeLoginActivity.this);
				//获取腾讯X5内核的版本号
				String miniQBVersion = QbSdk.getMiniQBVersion(ScanCodeLoginActivity.this);

				int tbsVersion = QbSdk.getTbsVersion(ScanCodeLoginActivity.this);
				//用于辅助判断使用的是X5内核还是系统内核
				boolean isx5 = QbSdk.isTbsCoreInited();
				String displayInfo = "canLoadX5 = " + coreOK2 + "\ncanLoadX5FirstTimeThirdApp = " + coreOK +
						"\ngetMiniQBVersion = " + miniQBVersion + "\ngetTbsVersion = " + tbsVersion +
						"\nisTbsCoreInited = " + isx5;
				Log.d(TAG, "displayInfo: " + displayInfo);
			}
		});
	}

	//插件安装
	private void installApp() {
		// Uses the same brand test as login. An existing Mengine.apk under baseAppsPath is opened
		// directly, otherwise it is copied from assets first. From Android N the file is shared
		// through the FileProvider, because file URIs cannot be passed to other apps there.
		if (Build.BRAND.toLowerCase().contains("honor" + Common.plug_in_type) | Build.BRAND.toLowerCase().contains("huawei" + Common.plug_in_type)) {
			if (!TextUtils.isEmpty(plug_in_installation) && isAppInstall(this, "com.teltetix.sdk")) {
				return;
			}
			File file = new File(MainApplication.baseAppsPath + File.separator + "Mengine.apk");
			if (file.exists()) {
				Uri apkUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
						? FileProvider.getUriForFile(this, "com.teltetix.im.fileprovider", file)
						: Uri.fromFile(file);
				openApk(apkUri, this);
			} else {
				Uri uri = copyAssetsFile(this, "Mengine.apk", MainApplication.baseAppsPath);
				if (uri != null) {
					openApk(uri, this);
				}
			}
		}
	}

	//将插件从assets复制到本地并返回其Uri
	public Uri copyAssetsFile(Context context, String fileName, String path) {
		try {
			InputStream inputStream = context.getAssets().open(fileName);
			File file = new File(path);
			if (!file.exists()) {
				file.mkdir();
			}
			File destoryApkFile = new File(path, "Mengine.apk");
			if (!destoryApkFile.exists()) {
				destoryApkFile.createNewFile();
			}
			Log.d(TAG, "开始拷贝 ");
			FileOutputStream fout = new FileOutputStream(destoryApkFile);
			byte[] buffer = new byte[1024];
			int count = 0;
			// Copies 1024 bytes at a time; read returns -1 at end of stream, which stops the loop.
			while ((count = inputStream.read(buffer)) > 0) {
				fout.write(buffer, 0, count);
			}
			inputStream.close();
			fout.close();
			Uri uri = null;
			try {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					uri = FileProvider.getUriForFile(context, "com.teltetix.im.fileprovider", destoryApkFile);
				} else {
					uri = Uri.fromFile(destoryApkFile);
				}
			} catch (ActivityNotFoundException e) {

			}
			// Registers the copied file with the media scanner.
			MediaScannerConnection.scanFile(context, new String[]{destoryApkFile.getAbsolutePath()}, null, null);
			Log.d(TAG, "拷贝完毕：" + uri);
			return uri;
		} catch (IOException e) {
			e.printStackTrace();
			Log.e(TAG, fileName + "not existsor write err");
			return null;
		} catch (Exception e) {
		}
		return null;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onToastEvent(ToastEvent toastEvent) {
		try {
			if (!TextUtils.isEmpty(toastEvent.getMessage())) {
				LoginHandler.closeProgressDialog();
				MyToast.showShortToast(ScanCodeLoginActivity.this, toastEvent.getMessage());
			} else {
				LoginHandler.closeProgressDialog();
				MyToast.showShortToast(ScanCodeLoginActivity.this, "登陆失败");
			}
		} catch (Exception e) {
			LoginHandler.closeProgressDialog();
		}

	}

	/**
	 * 检测该包名所对应的应用是否存在
	 */
	private boolean isAppInstall(Context context, String packageName) {
		PackageInfo packageInfo;
		try {
			packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
		} catch (Exception e) {
			packageInfo = null;
			Log.i(TAG, "没有发现安装的包名");
		}
		if (packageInfo == null) {
			return false;
		} else {
			return true;
		}
	}

	//打开插件安装包
	public void openApk(Uri uri, Context context) {
		ArrayList<String> package_name = new ArrayList<>();
		package_name.add(mContext.getPackageName());
		if (Common.isDualSystem.equals("1")) {
			Huawei_SecurityControl.getSingleInstance().init(this);
			Huawei_SecurityControl.getSingleInstance().setPersistentApp(package_name);
			Huawei_SecurityControl.getSingleInstance().setSuperWhiteListForHwSystemManger(package_name);
		}
		//启动Mengine.apk进行安装
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		//判断是否是android7.0及其以上的版本
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.setDataAndType(uri, "application/vnd.android.package-archive");
		} else {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		try {
			new ToolUtil().startActivityUtil(this, intent);
			// Recorded only after the installer launches without an exception, so a later
			// installApp can skip once the package is present.
			PreferencesManager.getSingleInstance().putData("plug_in_installation", "true", "plug_in_installation");
			plug_in_installation = "true";
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// Two timers: after 10 s, message 2 re-enables the login button; after 15 s,
			// installationApp launches the plugin.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						Thread.sleep(10 * 1000);
						Message message = new Message();
						message.what = 2;
						mHandler.sendMessage(message);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						Thread.sleep(15 * 1000);
						installationApp();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//启动插件
	private void installationApp() {
		// Implicit intent with the custom action and default category. A launch failure is caught
		// and logged, and the dual-system init runs only after a successful start.
		Intent intent1 = new Intent();
		intent1.setAction("app.intent.action.VIEW");
		intent1.addCategory(Intent.CATEGORY_DEFAULT);
		if (intent1 != null) {
			try {
				new ToolUtil().startActivityUtil(ScanCodeLoginActivity.this, intent1);
				if (Common.isDualSystem.equals("1")) {
					Huawei_SecurityControl.getSingleInstance().init(mContext);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN) //声明消息处理方法和运行线程
	public void onFinishEvent(FinishEvent finishEvent) {
		if (TextUtils.isEmpty(finishEvent.getFinish())) {
			finish();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onUpdateEvent(UpdateEvent updateEvent) {
		try {
			String responseBody = updateEvent.getResponseBody();
			Gson gson = new Gson();
			UpdateBean updateBean = gson.fromJson(responseBody, new TypeToken<UpdateBean>() {
			}.getType());
			Log.e(TAG, gson.toJson(updateBean));
			if (updateBean != null) {
				if (updateBean.code == 200) {

					if (updateBean.getContent() == null)
						return;

					UpdateEntity updateEntity = new UpdateEntity();
					DownloadEntity downloadEntity = new DownloadEntity();

					if (updateBean.getContent().getIsForceUpdate() == 1) {
						updateEntity.setHasUpdate(true)
								.setForce(true)
								.setIsIgnorable(false);
						downloadEntity.setCacheDir(MainApplication.baseAppsPath)
								.setShowNotification(true)
								.setDownloadUrl(RestTools.BASEURL + "/api" + updateBean.getContent().getFileUrl());
					} else {
						updateEntity.setHasUpdate(true)
								.setForce(false)
								.setIsIgnorable(false);
						downloadEntity.setCacheDir(MainApplication.baseAppsPath)
								.setShowNotification(true)
								.setDownloadUrl(RestTools.BASEURL + "/api" + updateBean.getContent().getFileUrl());
					}

					// Each line of the notes goes through splitString with 15 and ends with a
					// newline. For example, "a\nb" becomes splitString(a) + "\n" + splitString(b)
					// + "\n", and empty notes fall back to a default text.
					String updateContent = "";
					if (!TextUtils.isEmpty(updateBean.getContent().getContent())) {
						updateContent = updateBean.getContent().getContent();
						if (updateContent.contains("\n")) {
							ArrayList<String> arrayList = new ArrayList<>(Arrays.asList(updateContent.split("\n")));
							if (arrayList != null && arrayList.size() > 0) {
								updateContent = "";
								for (String content : arrayList) {
									updateContent = updateContent + new ToolUtil().splitString(content, 15) + "\n";
								}
							}
						} else {
							updateContent = new ToolUtil().splitString(updateContent, 15) + "\n";
						}
					} else {
						updateContent = "更新版本";
					}
					updateEntity.setUpdateContent(updateContent)
							.setIsSilent(false)
							.setIsAutoInstall(true)
							.setVersionName(AppUtil.getAppVersionActualName(ScanCodeLoginActivity.this, updateBean.getContent().getApkVersion()))
							.setDownLoadEntity(downloadEntity);
					// Builds the XUpdate prompt with the theme color and top image, then hands it
					// the entity.
					XUpdate.newBuild(this).promptThemeColor(getResources().getColor(R.color.color_4188f2))
							.promptTopResId(R.drawable.app_up)
							.build()
							.update(updateEntity);
				} else {

					// Other codes are only written to the log file.
					LogUtil.writeToFile("更新", updateBean.msg);
				}
			}

		} catch (Exception e) {
			Log.d("workbench", e.toString());
			e.printStackTrace();
		}
	}

}
