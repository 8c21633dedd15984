/*
 * Hosts the three-tab main screen and the startup work around it. Intent extras read in initDimens
 * feed the fragments built in initData, which are keyed by radio button id so onCheckedChanged can
 * swap them into one container. initViews starts network calls, a message subscription and the
 * permission request; once permissions are granted, onPermissionsGranted reports daily activity
 * and shows a one-time guide. Listener and callback classes receive the activity and reach its
 * message count, shop message and dialogs through the static accessors near the end. Back presses
 * show either a product exit dialog built from shopMessage or a plain confirm-exit dialog.
 */
package com.jalrolor.tjknwm.main.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.jalrolor.core.CoreApplication;
import com.jalrolor.core.bean.AssortBean;
import com.jalrolor.core.bean.MessageBean;
import com.jalrolor.core.bean.SmallAssortBean;
import com.jalrolor.core.bean.WareBean;
import com.jalrolor.core.view.button.BadgeButton;
import com.jalrolor.jpkwt.R;
import com.jalrolor.tjknwm.main.fragment.CenterFragment;
import com.jalrolor.tjknwm.main.fragment.HomeFragment;
import com.jalrolor.tjknwm.main.fragment.TypeFragment;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import app.db.store.ActiveRepo;
import app.db.store.MessageRepo;
import app.dialog.exit.ExitDialog;
import app.dialog.exit.ImageDialog;
import app.dialog.exit.DismissListener;
import app.dialog.exit.ShowListener;
import app.dialog.exit.NewUserDialog;
import app.dialog.exit.RecommendDialog;
import app.shop.core.dialog.UpdateButtonListener;
import app.dialog.exit.UpdateDialog;
import app.shop.core.dialog.VersionDialog;
import app.net.callback.SaveBlacklistCallback;
import app.util.AppUtils;
import app.view.dialog.DialogClickListener;
import app.view.dialog.DialogWindow;
import app.ui.listener.HomeActiveCallback;
import app.ui.listener.HomeConvertCallback;
import app.ui.listener.HomeDetailDialogListener;
import app.ui.listener.HomeGuideListener;
import app.ui.listener.HomeMessageDialogListener;
import app.ui.listener.HomeMessageListCallback;
import app.ui.listener.HomeNewUserGuideListener;
import app.ui.listener.HomeUpdateDialogListener;
import app.ui.listener.HomeVersionCallback;
import app.ui.listener.HomeWareCallback;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.helper.PermissionHelper;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

import app.api.ApiClient;

public class HomeActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, EasyPermissions.PermissionCallbacks  {
	public RadioGroup mGroup;
	public RadioButton mainBtn;
	public RadioButton typeBtn;
	public BadgeButton msgBtn;



	/**
	 * Requested together under request code 1024; the same code ties the request to
	 * permissionCheckCallback and to the synthetic result built in requestPermissions.
	 */
	public String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.SYSTEM_ALERT_WINDOW};
	/**
	 * Raw extras from the launching intent, each null when absent; assortData is JSON that
	 * loadRecommendWare parses.
	 */
	public String assortData, askey, prevData;
	public MessageRepo presenter;
	public HomeFragment homeFragment;
	public TypeFragment typeFragment;
	public CenterFragment centerFragment;
	/**
	 * Maps each bottom tab's radio button id to its fragment; filled in initData and read by
	 * onCheckedChanged.
	 */
	public SparseArray<Fragment> mFragments;

	/**
	 * One twelfth of the screen height, e.g. 140 px on a 1680 px screen; used as the bottom bar's
	 * height.
	 */
	public int bottomBarHeight;

	@Override
	public void setStatusBarStyle() {
		ApiClient.transparentStatusBar(this);
		ApiClient.setStatusBarLightMode(this, true);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_home;
	}

	@Override
	public void preInit() {

	}

	@Override
	public void checkClipboard() {
		// Falls back to the main tab id when the views are not bound yet, so the clipboard is read
		// then too; on any other tab nothing happens.
		int id = mGroup != null ? mGroup.getCheckedRadioButtonId() : R.id.bottom_menu_tab_main;
		if (id == R.id.bottom_menu_tab_main) {
			// Exceptions from readClipboard are printed and swallowed so this hook does not break
			// the screen.
			try {
				readClipboard();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void initDimens() {
		super.initDimens();
		this.bottomBarHeight = screenHeight / 12;
		// Created here, before initViews subscribes through it and onDestroy disposes it.
		this.presenter = new MessageRepo();
		Intent intent = getIntent();
		if (intent != null) {
			assortData = intent.getStringExtra("assort_data");
			askey = intent.getStringExtra("home_askey");
			prevData = intent.getStringExtra("prev_data");
		}
	}

	@Override
	public void initViews() {
		// 加载查询黑名单
		loadSearchBug();
		// 请求系统权限
		requestPermissions();
		// 读取消息
		presenter.observeLatest(new HomeMessageListCallback(this));
		ApiClient.countEvent(this, 0);
		// 留存统计
		SharedPreferences sp = getSharedPreferences(getPackageName(), MODE_PRIVATE);
		// firstapp stays 0 when the key is missing, which makes the day count far above 30, so no
		// retention event is sent.
		long firstapp = 0;
		if (sp != null) firstapp = sp.getLong("firstapp", 0);
		// Whole days elapsed, truncated: 36 hours gives 1, so the event is tagged 1日留存; only days
		// 1 to 30 are reported.
		int dates = (int) ((System.currentTimeMillis() - firstapp) / (1000*60*60*24));
		if (dates > 0 && dates <= 30) {
			Map<String, String> preserve = ApiClient.getEventParams(this);
			preserve.put("preserve",dates+"日留存");
			MobclickAgent.onEvent(this, "preserve", preserve);
		}
		// 版本更新检查
		HomeVersionCallback clientBack = new HomeVersionCallback(this);
		String cid = AppUtils.getChannel();
		new PostFormBuilder().url("https://api.shop.example/app/api/v1/clients/updateCheck/" + "0").addParams("ctype", "0" + "").addParams("cid", cid)
				.addParams("vs", 1005 + "").build().execute(clientBack);
	}

	public void requestPermissions() {
		// When all three permissions are already held, only the empty annotated callback runs and
		// no result is dispatched.
		if (ApiClient.hasPermissions(this, this.permissions)) {
			permissionCheckCallback();
		} else {
			String[] perms = this.permissions;
			PermissionHelper<?> helper = PermissionHelper.newInstance(this);
			String[] requested = perms.clone();
			// Checks again through the helper's context; if all are held, a result with every
			// entry 0 (PackageManager.PERMISSION_GRANTED) is dispatched for code 1024 as if the
			// user had granted them, otherwise the rationale dialog and system prompt are shown.
			if (ApiClient.hasPermissions(helper.getContext(), requested.clone())) {
				// 已有全部权限时直接按授予结果回调
				Object host = helper.getHost();
				String[] granted = requested.clone();
				int[] results = new int[granted.length];
				for (int i = 0; i < granted.length; i++) {
					results[i] = 0;
				}
				ApiClient.dispatchPermissionsResult(1024, granted, results, host);
			} else {
				helper.requestPermissions("开启权限获取最新的优惠信息", "确定", "取消", R.style.EasyPermission, 1024, requested.clone());
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwards the system result to ApiClient.dispatchPermissionsResult with this activity as
		// the receiver of the permission callbacks.
		ApiClient.dispatchPermissionsResult(requestCode, permissions, grantResults, this);
	}

	@Override
	public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

	}

	@Override
	public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
		try {
			ApiClient.afterPermissionGranted(this);
			// 本地记录判断是否今天已经统计过日活了
			ActiveRepo activeRepo = new ActiveRepo();
			// Completes only when ActiveRepo has no record for today; otherwise the stream neither
			// emits nor completes, and the daily-activity report is skipped.
			Flowable.create((FlowableOnSubscribe<String>) e -> {
				if (activeRepo.findToday() == null) {
					e.onComplete();
				}
			}, BackpressureStrategy.LATEST)
					.observeOn(Schedulers.io())
					.subscribeOn(AndroidSchedulers.mainThread())
					.doOnComplete(() -> {
						HomeActiveCallback callback = new HomeActiveCallback(this, activeRepo);
						try {
							String version = 1005 + "";
							String cid = AppUtils.getChannel();
							String imei = AppUtils.getDeviceId(CoreApplication.appContext);
							String today = AppUtils.formatDate("yyyy-MM-dd");
							// ApiClient.sign is applied to version, channel, device id and the day
							// string in this order; the day string itself is not sent as a field.
							String[] ents = new String[]{version, cid, imei, today};
							String token = ApiClient.sign(ents);
							new PostFormBuilder().url("https://api.shop.example/app/api/v1/datas/uv")
									.addParams("cid", cid)
									.addParams("imei", imei)
									.addParams("token", token)
									.addParams("vscode", version)
									.build().execute(callback);
						} catch (Exception ignore) {
							ignore.printStackTrace();
						}
						// Counted after the try block, so it runs even when building or sending
						// the request threw.
						ApiClient.countEvent(getApplicationContext(),2);
					}).subscribe(s -> {}, Throwable::printStackTrace);
		} catch (Exception e) {
			e.printStackTrace();
		}
		SharedPreferences sp = getSharedPreferences(getPackageName(), MODE_PRIVATE);
		int dialogShown = 0;
		// A value of 0, also the default when the key is missing, means the new-function guide has
		// not been shown yet; ApiClient.putValue then stores 1 under the same key name.
		if (sp != null) dialogShown = sp.getInt("new_function_dialog", 0);
		if (dialogShown == 0) {
			ImageDialog imageDialog = new ImageDialog(this);
			DialogClickListener listener = new HomeGuideListener(this);
			DialogWindow dialogWindow = imageDialog.dialog;
			if (dialogWindow != null) {
				dialogWindow.setOnShowListener(new ShowListener(listener));
				// The close button is routed through ImageDialog.onCloseClicked with the same
				// HomeGuideListener that receives show and dismiss events.
				dialogWindow.setClickListener(com.jalrolor.core.R.id.image_dialog_btn, view -> imageDialog.onCloseClicked(listener, view));
				dialogWindow.setOnDismissListener(new DismissListener(listener));
			}
			imageDialog.show();
			ApiClient.putValue(getApplicationContext(), "new_function_dialog", 1);
		}
	}

	/**
	 * Picks the tab icon by index (0 main, 1 type, 2 mine, anything else main) and sizes it to a
	 * square of one fourteenth of the screen height, e.g. 120 px on a 1680 px screen;
	 * setCompoundDrawables needs these bounds already set.
	 */
	public final Drawable getTabDrawable(int type) {
		Drawable drawable = null;
		int ds = R.drawable.bottom_radio_main_bg;
		switch (type) {
			case 0:
				drawable = getResources().getDrawable(ds);
				break;
			case 1:
				ds = R.drawable.bottom_radio_type_bg;
				drawable = getResources().getDrawable(ds);
				break;
			case 2:
				ds = R.drawable.bottom_radio_mine_bg;
				drawable = getResources().getDrawable(ds);
				break;
			default:
				drawable = getResources().getDrawable(ds);
				break;
		}
		drawable.setBounds(0, 0, screenHeight / 14, screenHeight / 14);
		return drawable;
	}

	@Override
	public void initData() {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, bottomBarHeight);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		mGroup.setLayoutParams(params);
		mGroup.setOnCheckedChangeListener(this);
		mainBtn.setCompoundDrawables(null, null, null, getTabDrawable(0));
		typeBtn.setCompoundDrawables(null, null, null, getTabDrawable(1));
		msgBtn.setCompoundDrawables(null, null, null, getTabDrawable(2));
		// The same three fragment instances are reused on every tab switch; the initial commit
		// shows the main tab without going through onCheckedChanged.
		mFragments = new SparseArray<>();
		homeFragment = HomeFragment.newInstance(askey, prevData);
		mFragments.append(R.id.bottom_menu_tab_main, homeFragment);
		typeFragment = TypeFragment.newInstance(assortData);
		mFragments.append(R.id.bottom_menu_tab_type, typeFragment);
		centerFragment = new CenterFragment();
		mFragments.append(R.id.bottom_menu_tab_msg, centerFragment);
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
				mFragments.get(R.id.bottom_menu_tab_main)).commit();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Replaces whatever fragment is shown with the one keyed by the newly checked button id.
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
				mFragments.get(checkedId)).commit();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 3002 with a state extra passes; a true state shows the new-user guide
		// dialog.
		if (requestCode != 16061 && requestCode != 100 && requestCode == 3002 && data != null && data.hasExtra("state")) {
			boolean state = data.getBooleanExtra("state", false);
			if (state) {
				NewUserDialog newUserDialog = new NewUserDialog(this);
				newUserDialog.bindListeners(new HomeNewUserGuideListener(HomeActivity.this));
				newUserDialog.show();
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the subscription started by observeLatest in initViews.
		if (presenter != null)presenter.dispose();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The badge picks up counts stored while the screen was away, since the setters only store
		// the number.
		refreshMessageCount();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Unread count shown on msgBtn; setMessageCount and updateMessageCount change it without
	 * redrawing the badge, which only refreshMessageCount does.
	 */
	public int messageCount;

	/**
	 * 更新消息条数
	 */
	public void refreshMessageCount() {
		msgBtn.setUnreadMessage(messageCount);
	}

	/**
	 * Message whose product the exit dialog offers; null means a plain exit confirm.
	 * loadRecommendWare also reads its date.
	 */
	public MessageBean shopMessage;

	public List<MessageBean> messages;

	@Override
	public void onBackPressed() {
		// Any exception while reading the message or computing the prices falls back to the plain
		// exit dialog, as does an empty icon.
		if (shopMessage != null) {
			try {
				String sicon = shopMessage.getSicon();
				String sname = shopMessage.getSname();
				float coupon = shopMessage.getCoupon();
				float price, originalPrice;
				// With a coupon, price is the price after the coupon and originalPrice the sale
				// price. Without one, price is the sale price and originalPrice comes from getSyprice.
				if (coupon > 0) {
					originalPrice = shopMessage.getSprice();
					price = ApiClient.couponPrice(originalPrice, coupon);
				} else {
					price = shopMessage.getSprice();
					originalPrice = shopMessage.getSyprice();
				}
				if (!TextUtils.isEmpty(sicon)) {
					ExitDialog exitDialog = new ExitDialog(this, sicon, sname, price, originalPrice);
					exitDialog.setDialogListener(new HomeMessageDialogListener(this, shopMessage, exitDialog));
					exitDialog.show();
				} else {
					showExitDialog();
				}
			} catch (Exception e) {
				showExitDialog();
			}
		} else {
			showExitDialog();
		}
	}

	/**
	 * 显示退出框
	 */
	public final void showExitDialog() {
		// Reports code 0 when the dialog is offered and code 2 only when the user confirms; the
		// left button just closes it.
		ApiClient.report(0,"");
		UpdateDialog dialog = new UpdateDialog(this);
		dialog.messageView.setText("确定要退出吗?");
		dialog.setLeftButton("再逛一会", view -> dialog.dismiss());
		dialog.setRightButton("确定", view -> {
			dialog.dismiss();
			ApiClient.report(2,"");
			finish();
		});
		dialog.show();
	}

	@AfterPermissionGranted(1024)
	public void permissionCheckCallback() { }

	public static void showUpdateDialog(HomeActivity activity, String version) {
		// When this app's package differs from AppUtils.getFirstDecoded() and that package is
		// installed, it is launched and the process exits; System.exit runs even if the launch
		// threw, so the version dialog is not shown in that case.
		if (!activity.getPackageName().equals(AppUtils.getFirstDecoded())) {
			boolean install = AppUtils.isAppInstalled(activity, AppUtils.getFirstDecoded());
			if (install) {
				try {
					PackageManager pm = activity.getPackageManager();
					Intent intent = pm.getLaunchIntentForPackage(AppUtils.getFirstDecoded());
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					activity.startActivity(intent);
				} catch (Exception ignore) {}
				System.exit(0);
			}
		}
		// Otherwise the version dialog is wired so the update button, show and dismiss all go to
		// one HomeUpdateDialogListener carrying the version string.
		VersionDialog dialog = new VersionDialog(activity);
		HomeUpdateDialogListener listener = new HomeUpdateDialogListener(activity, dialog, version);
		DialogWindow dialogWindow = dialog.dialog;
		if (dialogWindow != null) {
			dialogWindow.setClickListener(com.jalrolor.core.R.id.update_btn, new UpdateButtonListener(listener));
			dialogWindow.setOnShowListener(new ShowListener(listener));
			dialogWindow.setOnDismissListener(new DismissListener(listener));
		}
		dialog.show();
		ApiClient.countEvent(activity,0);
	}

	/**
	 * First tries any handler for the URL. On failure it retries with the stock browser component;
	 * when that fails too, nothing is opened.
	 */
	public static void openBrowser(HomeActivity activity, String url) {
		// Both events are counted before any launch, so they are recorded even when nothing opens
		// the link.
		ApiClient.countEvent(activity.getApplicationContext(), 5);
		ApiClient.countEvent(activity, 1);
		try {
			Uri uri = Uri.parse(url);
			activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} catch (Exception e) {
			// 失败时改用系统浏览器打开
			try {
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
				activity.startActivity(intent);
			} catch (Exception ignore) {}
		}
	}

	/**
	 * No parameters are sent; SaveBlacklistCallback handles the response.
	 */
	public void loadSearchBug() {
		new PostFormBuilder().url("https://api.shop.example/app/api/v1/shops/searchbug")
				.build().execute(new SaveBlacklistCallback());
	}

	/**
	 * The ware's sid is converted by ApiClient.convertLink, and HomeConvertCallback receives the
	 * result together with the ware.
	 */
	public final void openWare(WareBean wareBean) {
		String sid = wareBean.getSid();
		HomeConvertCallback callback = new HomeConvertCallback(this, wareBean);
		ApiClient.convertLink(sid, callback);
	}

	public final void showRecommendDialog(WareBean wareBean) {
		// Round-trips the ware through JSON to build a MessageBean from fields with matching
		// names; the listener gets both the JSON text and that bean.
		String s = JSON.toJSONString(wareBean);
		MessageBean msgBean = JSON.parseObject(s, MessageBean.class);
		RecommendDialog recommendDialog = new RecommendDialog(this, wareBean);
		DialogClickListener listener = new HomeDetailDialogListener(this, s, msgBean);
		DialogWindow dialogWindow = recommendDialog.dialog;
		if (dialogWindow != null) {
			dialogWindow.setOnShowListener(new ShowListener(listener));
			dialogWindow.setOnDismissListener(new DismissListener(listener));
			// Tapping the main layout is sent to onCloseClick with the same listener used for show
			// and dismiss.
			dialogWindow.setClickListener(com.jalrolor.core.R.id.recomm_main_layout, view -> recommendDialog.onCloseClick(listener, view));
		}
		recommendDialog.show();
	}

	/**
	 * Skips when the held shop message is dated today; otherwise requests wares under the first
	 * child of the category with key 22 in assortData. Stops silently when the JSON is empty, the
	 * category is absent or its first child is null.
	 */
	public static void loadRecommendWare(HomeActivity activity) {
		if (activity.shopMessage != null) {
			String date = activity.shopMessage.getDate();
			String YMDHMS = "yyyy-MM-dd HH:mm:ss";
			String YMD = "yyyy-MM-dd";
			try {
				// Reduces "yyyy-MM-dd HH:mm:ss" to "yyyy-MM-dd". If parsing fails, the raw string
				// is compared, so it only matches when already in day form; a missing date never
				// matches.
				date = new SimpleDateFormat(YMD).format(new SimpleDateFormat(YMDHMS).parse(date.trim()));
			} catch (Exception e) {
				e.printStackTrace();
			}
			String today = AppUtils.formatDate(YMD);
			if (today.equals(date)) {
				return;
			}
		}
		if (!TextUtils.isEmpty(activity.assortData)) {
			List<AssortBean> assortBeans = JSON.parseArray(activity.assortData, AssortBean.class);
			if (assortBeans != null && assortBeans.size() > 0) {
				AssortBean assort = null;
				for (AssortBean tmp : assortBeans) {
					if (tmp.getKey() == 22) {
						assort = tmp;
						break;
					}
				}
				if (assort == null) return;
				List<SmallAssortBean> children = assort.getChildren();
				if (children != null && children.size() > 0) {
					SmallAssortBean smallAssort = children.get(0);
					if (smallAssort == null) return;
					// Passes the fixed arguments 0, 0, 1, 1 after the child key; HomeWareCallback
					// handles the response.
					ApiClient.requestWares(22, smallAssort.getKey(), 0, 0, 1, 1, new HomeWareCallback(activity));
				}
			}
		}
	}

	/**
	 * Static accessors let the listener and callback classes, which are handed this activity, read
	 * and set its state; each setter returns the value it stores.
	 */
	public static int setMessageCount(HomeActivity activity, int messageCount) {
		activity.messageCount = messageCount;
		return messageCount;
	}

	public static MessageBean setShopMessage(HomeActivity activity, MessageBean shopMessage) {
		activity.shopMessage = shopMessage;
		return shopMessage;
	}

	public static List setMessages(HomeActivity activity, List messages) {
		activity.messages = messages;
		return messages;
	}

	public static void startOpenWare(HomeActivity activity, WareBean wareBean) {
		activity.openWare(wareBean);
	}

	public static MessageRepo getPresenter(HomeActivity activity) {
		return activity.presenter;
	}

	public static void startRecommendDialog(HomeActivity activity, WareBean wareBean) {
		activity.showRecommendDialog(wareBean);
	}

	public static List getMessages(HomeActivity activity) {
		return activity.messages;
	}

	public static int getMessageCount(HomeActivity activity) {
		return activity.messageCount;
	}

	public static CenterFragment getCenterFragment(HomeActivity activity) {
		return activity.centerFragment;
	}

	/**
	 * Like setMessageCount, stores the count only; refreshMessageCount must run to show it.
	 */
	public void updateMessageCount(int messageCount) {
		this.messageCount = messageCount;
	}


}
