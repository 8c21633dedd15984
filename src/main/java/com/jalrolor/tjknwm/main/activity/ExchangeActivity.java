/*
 * Shows the user's points as a cash balance, lets them bind a WeChat id, lists gifts they can
 * redeem and, in a collapsible section, their withdrawal records. The whole screen is one
 * ParentRecyclerView whose pages are a header view, a placeholder twice the title height and a
 * record view that holds a child list, with event-conflict handling turned on between the two
 * lists. The UserBean read in initDimens supplies the pid, utoken, balance and WeChat id for every
 * request and check. Replies come back through callback classes that are given this activity: the
 * gift list is requested in initDimens, records when the pin arrow is checked, and a redemption
 * when a gift item's child view is clicked.
 */
package com.jalrolor.tjknwm.main.activity;

import app.api.ApiClient;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrolor.core.CoreApplication;
import com.jalrolor.core.bean.user.ExchargeBean;
import com.jalrolor.core.bean.user.GiftBean;
import com.jalrolor.core.bean.user.UserBean;
import com.jalrolor.core.view.adsorbent.ChildRecyclerView;
import com.jalrolor.core.view.adsorbent.ParentRecyclerView;
import com.jalrolor.core.view.adsorbent.SingleAdsorbentListener;
import com.jalrolor.core.view.adsorbent.BaseRecyclerAdapter;
import com.jalrolor.jpkwt.R;
import com.jalrolor.tjknwm.main.fragment.HbtxAdapter;
import com.jalrolor.tjknwm.main.fragment.HongbaoAdapter;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import app.text.LayoutHelper;
import app.db.store.UserRepo;
import app.util.AppUtils;
import app.db.store.UserResultHandler;
import app.ui.listener.ExchangeAdsorbentListener;
import app.ui.listener.ExchangeGiftCallback;
import app.ui.listener.ExchangeRecordCallback;
import app.ui.listener.ExchangeSubmitCallback;
import app.ui.listener.ExchangeUserCallback;

import io.realm.Realm;
import io.realm.RealmModel;

import io.realm.RealmQuery;
import io.realm.internal.OsResults;
import io.realm.internal.PendingRow;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.TableQuery;
import io.realm.internal.core.DescriptorOrdering;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serves as click listener for the header controls, as checked-change listener for the pin arrow
 * and as child-click listener for the gift list.
 */
public class ExchangeActivity extends BaseActivity implements View.OnClickListener
        , CompoundButton.OnCheckedChangeListener, BaseQuickAdapter.OnItemChildClickListener {
    public int                     statusBarHeight;
    public int                     titleHeight;
    public int                     placeholderHeight;
    public TextView                bindHintText;
    public RelativeLayout          bindLayout;
    public TextView                bindButton;
    public EditText                wechatInput;
    public ImageView               bindCloseButton;
    public LinearLayout            wechatLayout;
    public TextView                wechatUserText;
    public TextView                kefuWechatText;
    public TextView                copyButton;
    public HongbaoAdapter          hongbaoAdapter;
    public RelativeLayout          placeholderLayout;
    public View                    pinView;
    public CheckBox                pinArrow;
    public TextView                refreshButton;
    public View                    recordView;
    public FrameLayout             emptyView;
    public ImageView               back;
    public RelativeLayout          titleLayout;
    public ParentRecyclerView      mRecyclerView;
    public HbtxAdapter             recordAdapter;
    /**
     * Created with this activity when the activity is constructed and added to the parent list as
     * a scroll listener in initViews.
     */
    public SingleAdsorbentListener adsorbentListener = new ExchangeAdsorbentListener(this);
    public List<View> pages;
    /**
     * userManager and user are both set in initDimens; user is read once there and is not re-read
     * when other requests run.
     */
    public UserRepo userManager;
    public UserBean user;
    public List<GiftBean> giftList;
    /**
     * Root of the inflated header page; findView searches only inside it.
     */
    public View headerView;
    public List<ExchargeBean> recordList;
    /**
     * Copies the withdrawal code of the tapped record; position indexes recordList directly, so
     * the adapter must be showing that same list.
     */
    public BaseQuickAdapter.OnItemChildClickListener copyItemClickListener = (adapter, view, position) -> {
        ApiClient.copyText(ExchangeActivity.this, recordList.get(position).getQcode());
        AppUtils.showToast("取款码已复制");
    };

    @Override
    public void initDimens() {
        super.initDimens();
        statusBarHeight = AppUtils.getStatusBarHeight(this);
        // 标题高度等于图标大小
        titleHeight = iconSize;
        // 二级页面显现高度为标题高度的2倍
        placeholderHeight = titleHeight * 2;
        // With no stored user the screen toasts and closes at once; an empty pid or utoken instead
        // keeps the screen open but skips the gift request.
        userManager = new UserRepo();
        user = userManager.currentUser();
        if (user == null) {
            AppUtils.showToast("获取积分信息失败,请重新登录");
            finish();
            return;
        }
        String pid = user.getPid();
        if (TextUtils.isEmpty(pid)) {
            return;
        }
        String utoken = user.getUtoken();
        if (TextUtils.isEmpty(utoken)) {
            return;
        }
        String cid = AppUtils.getChannel();
        String imei = AppUtils.getDeviceId(CoreApplication.appContext);
        String imsi = AppUtils.getSubscriberId(CoreApplication.appContext);
        int vscode = 1005;
        // The token parameter is ApiClient.sign over the version code, channel, device ids, pid,
        // utoken and today's date as yyyy-MM-dd, so the same inputs give a different token on a
        // different day.
        String token = ApiClient.sign(new String[]{vscode + "", cid, imei, imsi, pid, pid, utoken, AppUtils.formatDate("yyyy-MM-dd")});
        // Requests the redeemable gift list; ExchangeGiftCallback gets this activity to handle the
        // reply.
        new PostFormBuilder().url("https://api.store.example/shop/api/v2/app/user/order/dlist")
                .addParams("cid", cid)
                .addParams("imei", imei)
                .addParams("imsi", imsi)
                .addParams("pid", pid)
                .addParams("token", token)
                .addParams("utoken", utoken)
                .addParams("vscode", vscode + "")
                .build()
                .execute(new ExchangeGiftCallback(this));
    }

    @Override
    public void initViews() {
        // pages is assigned only in initData, so it must already hold the header, placeholder and
        // record views when this adapter is built.
        BaseRecyclerAdapter recyclerAdapter = new BaseRecyclerAdapter(pages);
        recyclerAdapter.addFooterSpace(10);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(recyclerAdapter);
        // 开启RecyclerView的事件冲突处理
        mRecyclerView.setEnableConflict(true);
        // 关闭父RecyclerView事件链
        mRecyclerView.setEnableParentChain(false);
        // 开启子RecyclerView事件链
        mRecyclerView.setEnableChildChain(true);
        // 设置父布局滑动监听器
        mRecyclerView.addOnScrollListener(adsorbentListener);
    }

    @Override
    public void initData() {
        // The title bar is exactly titleHeight, that is iconSize, tall.
        titleLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, titleHeight));
        // The back icon is iconSize square with a third of iconSize as padding on each side; for
        // iconSize 90 that is 30 px of padding and a 30 px area for the drawable.
        int backMargin = iconSize / 3;
        RelativeLayout.LayoutParams backParams = LayoutHelper.relativeParams(iconSize, iconSize, RelativeLayout.CENTER_VERTICAL);
        back.setLayoutParams(backParams);
        back.setPadding(backMargin, backMargin, backMargin, backMargin);
        // 这里使用一个集合来装载所有的页面,这些页面将交由一个BaseRecyclerAdapter进行管理
        pages = new ArrayList<>();
        headerView = getLayoutInflater().inflate(R.layout.activity_exchange_header, null);
        pages.add(headerView);
        // 可提现金额
        TextView ketixianText = findView(R.id.tixian_yuer);
        // Points are converted at 100 points per currency unit and shown with one decimal: 1234
        // points gives 12.34, formatted as 12.3; zero or negative points keep the preset 0.0.
        long points = user.getPoints();
        String ketixian = "0.0";
        if (points > 0) {
            DecimalFormat format1 = new DecimalFormat("0.0");
            ketixian = format1.format(points / 100.0d);
        }
        SpannableString kexx = new SpannableString(LayoutHelper.concat("￥", ketixian));
        AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(24, true);
        // The span starts at index 1, so only the number is drawn at 24dp and the leading currency
        // sign keeps the TextView's own size.
        kexx.setSpan(sizeSpan2, 1, kexx.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ketixianText.setText(kexx);

        bindHintText = findView(R.id.tixian_type_text);
        LinearLayout.LayoutParams bindParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) LayoutHelper.scale(iconSize, iconSize, iconSize, 0.6));
        bindParams.gravity = Gravity.CENTER_HORIZONTAL;
        bindHintText.setLayoutParams(bindParams);
        int h = iconSize / 3;
        bindHintText.setPadding(h, 0, h, 0);
        // The same green is used for the pill outline and its text, and a corner radius of
        // iconSize rounds the ends fully.
        int mainColor = getResources().getColor(R.color.greenb);
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(iconSize);
        gd.setStroke(2, mainColor);
        bindHintText.setBackground(gd);
        bindHintText.setTextColor(mainColor);
        bindHintText.setText("请先绑定微信号");
        // Tapping the hint hides it and shows the bind form, see onClick.
        bindHintText.setOnClickListener(this);
        bindLayout = findView(R.id.tixian_bind_layout);
        bindLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) LayoutHelper.scale(iconSize, iconSize, iconSize, 2.5)));
        wechatInput = findView(R.id.tixian_bind_wechat);
        // The input takes half the screen width and the bind button below takes a quarter, so both
        // fit on one row.
        wechatInput.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 2, (int) LayoutHelper.scale(iconSize, iconSize, iconSize, 0.8)));
        GradientDrawable gd2 = new GradientDrawable();
        gd2.setCornerRadius(15);
        gd2.setColor(getResources().getColor(R.color.bgcolor));
        wechatInput.setBackground(gd2);
        bindButton = findView(R.id.tixian_bind_wechat_btn);
        bindButton.setText("立即绑定");
        LinearLayout.LayoutParams bindButtonParams = new LinearLayout.LayoutParams(screenWidth / 4, (int) LayoutHelper.scale(iconSize, iconSize, iconSize, 0.8));
        bindButtonParams.setMargins(20, 0, 20, 0);
        bindButton.setLayoutParams(bindButtonParams);
        GradientDrawable bgg2 = new GradientDrawable();
        bgg2.setCornerRadius(15);
        bgg2.setColor(getResources().getColor(R.color.greenb));
        bindButton.setBackground(bgg2);
        bindButton.setOnClickListener(this);
        // The close button sits at the top right of the bind form and swaps it back for the hint.
        bindCloseButton = findView(R.id.tixian_bind_close);
        RelativeLayout.LayoutParams bindCloseParams = new RelativeLayout.LayoutParams(iconSize / 2, iconSize / 2);
        bindCloseParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bindCloseButton.setLayoutParams(bindCloseParams);
        bindCloseButton.setOnClickListener(this);
        wechatLayout = findView(R.id.tixian_wechat_layout);
        wechatUserText = findView(R.id.tixian_wechat_user);
        kefuWechatText = findView(R.id.tixian_wechat_kefu);
        copyButton = findView(R.id.tixian_wechat_copy);
        copyButton.setText("复制");
        LinearLayout.LayoutParams copyParams = new LinearLayout.LayoutParams(iconSize, iconSize / 2);
        copyParams.setMargins(10, 0, 10, 0);
        copyButton.setLayoutParams(copyParams);
        GradientDrawable bgg3 = new GradientDrawable();
        bgg3.setCornerRadius(15);
        bgg3.setColor(getResources().getColor(R.color.greenb));
        copyButton.setBackground(bgg3);
        copyButton.setOnClickListener(this);
        // Decides from the stored WeChat id which of the hint, the bind form and the bound-account
        // row is visible.
        updateWechatState(user.getWechat());
        View ht = findView(R.id.tixian_hongbao_title);
        ht.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, iconSize));
        RecyclerView recyclerView = findView(R.id.tixian_hongbao_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // The manager is built vertical but is switched to horizontal here, so gift cards scroll
        // sideways.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // The load animation runs only the first time each item appears, and load-more is turned
        // off.
        hongbaoAdapter = new HongbaoAdapter(R.layout.activity_exchange_hongbao, giftList);
        hongbaoAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        hongbaoAdapter.isFirstOnly(true);
        hongbaoAdapter.setOnItemChildClickListener(this);// 设置兑换点击事件监听器
        hongbaoAdapter.setHeaderAndEmpty(false);
        hongbaoAdapter.setEnableLoadMore(false);
        recyclerView.setAdapter(hongbaoAdapter);
        // 可提现记录
        int height = (iconSize / 3);
        // Second page: an empty centred block placeholderHeight tall that spaces the header from
        // the record page.
        placeholderLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams pp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, placeholderHeight);
        placeholderLayout.setLayoutParams(pp);
        placeholderLayout.setGravity(Gravity.CENTER);
        pages.add(placeholderLayout);
        // The pin bar is inflated on its own and is not one of the pages; its title row toggles
        // the arrow when tapped.
        pinView = getLayoutInflater().inflate(R.layout.activity_exchange_pin, null);
        RelativeLayout pinLayout = pinView.findViewById(R.id.tixian_pin_layout);
        pinLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, iconSize));
        pinLayout.setOnClickListener(this);
        refreshButton = pinView.findViewById(R.id.tixian_his_refresh);
        refreshButton.setText("刷新");
        LinearLayout.LayoutParams refreshParams = new LinearLayout.LayoutParams(iconSize, iconSize / 2);
        refreshParams.setMargins(20, 0, 0, 0);
        refreshButton.setLayoutParams(refreshParams);
        GradientDrawable gd3 = new GradientDrawable();
        gd3.setColor(getResources().getColor(R.color.bgcolor));
        // A corner radius of half of iconSize on a button iconSize / 2 tall gives fully rounded
        // ends.
        gd3.setCornerRadius(iconSize / 2);
        gd3.setStroke(2, getResources().getColor(R.color.gray));
        refreshButton.setBackground(gd3);
        refreshButton.setOnClickListener(this);
        pinArrow = pinView.findViewById(R.id.tixian_pin_arrow);
        RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(iconSize / 2, iconSize / 2);
        arrowParams.addRule(RelativeLayout.CENTER_VERTICAL);
        arrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        arrowParams.setMargins(0, 0, height / 3, 0);
        pinArrow.setLayoutParams(arrowParams);
        // Checking the arrow fetches records and unchecking it collapses the record page, see
        // onCheckedChanged.
        pinArrow.setOnCheckedChangeListener(this);
        LinearLayout ll = pinView.findViewById(R.id.tixian_pin_title_layout);
        ll.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, iconSize));
        recordView = getLayoutInflater().inflate(R.layout.activity_exchange_tixian, null);
        pages.add(recordView);
        // The record page starts 0 px tall, so the history stays hidden until the arrow is
        // checked.
        RelativeLayout.LayoutParams container_param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        recordView.setLayoutParams(container_param);
        ChildRecyclerView recyclerView2 = recordView.findViewById(R.id.tixian_his_child_recycler);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView2.setLayoutManager(layoutManager2);
        emptyView = recordView.findViewById(R.id.tx_empty_view);
        TextView emptyText = recordView.findViewById(R.id.tx_empty_text);
        Drawable drawableAttention = getResources().getDrawable(R.mipmap.data_empty);
        // The empty-state picture is drawn iconSize square above the text.
        drawableAttention.setBounds(0, 0, iconSize, iconSize);
        emptyText.setCompoundDrawablePadding(20);
        emptyText.setCompoundDrawables(null, drawableAttention, null, null);
        emptyText.setText("没有提现记录");
        recordAdapter = new HbtxAdapter(R.layout.activity_exchange_tixian_item, recordList);
        recordAdapter.setOnItemChildClickListener(copyItemClickListener);
        recordAdapter.setEnableLoadMore(false);
        // Header and empty view may show at the same time, so the empty message still appears
        // under any header.
        recordAdapter.setHeaderAndEmpty(true);
        recyclerView2.setAdapter(recordAdapter);
    }

    // 在头部视图中查找控件
    public final <T extends View> T findView(int id) {
        // headerView is null until initData inflates it, so this must not be called before that.
        return headerView.findViewById(id);
    }

    /**
     * An empty id shows only the bind hint; a non-empty id hides both bind controls and shows the
     * id with the service account, falling back to helpdesk_01 when the user has none.
     */
    public final void updateWechatState(String wechat) {
        if (TextUtils.isEmpty(wechat)) {
            bindHintText.setVisibility(View.VISIBLE);
            bindLayout.setVisibility(View.GONE);
            wechatLayout.setVisibility(View.GONE);
        } else {
            bindLayout.setVisibility(View.GONE);
            bindHintText.setVisibility(View.GONE);
            wechatLayout.setVisibility(View.VISIBLE);
            wechatUserText.setText(getString(R.string.center_tixian_user_wechat, wechat));
            String zwechat = user.getZwechat();
            if (TextUtils.isEmpty(zwechat)) {
                zwechat = "helpdesk_01";
            }
            kefuWechatText.setText(getString(R.string.center_tixian_kefu_wechat, zwechat));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange;
    }

    /**
     * The back-button binding names this method as its click target; it closes the screen.
     */
    public void onClicked(View view) {
        finish();
    }

    /**
     * Overridden with an empty body, so the base class's clipboard check does nothing on this
     * screen.
     */
    @Override
    public void checkClipboard() {
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Expanding is left to the reply of the record request; collapsing is done here by setting
        // the record page height back to 0.
        if (isChecked) {
            requestRecords();
        } else {
            ViewGroup.LayoutParams layoutParams = recordView.getLayoutParams();
            layoutParams.height = 0;
            recordView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Returns quietly with no toast when pid or utoken is empty.
     */
    public final void requestRecords() {
        String pid = user.getPid();
        if (TextUtils.isEmpty(pid)) {
            return;
        }
        String utoken = user.getUtoken();
        if (TextUtils.isEmpty(utoken)) {
            return;
        }
        String cid = AppUtils.getChannel();
        String imei = AppUtils.getDeviceId(CoreApplication.appContext);
        String imsi = AppUtils.getSubscriberId(CoreApplication.appContext);
        int vscode = 1005;
        // The signed values here differ from the gift request: pid is given once and no extra
        // fields are added.
        String token = ApiClient.sign(new String[]{vscode + "", cid, imei, imsi, pid, utoken, AppUtils.formatDate("yyyy-MM-dd")});
        // Page 1 with a page size of 5000 asks for up to 5000 records in a single reply.
        new PostFormBuilder().url("https://api.store.example/shop/api/v2/app/user/order/rlist")
                .addParams("cid", cid)
                .addParams("imei", imei)
                .addParams("imsi", imsi)
                .addParams("pid", pid)
                .addParams("token", token)
                .addParams("utoken", utoken)
                .addParams("vscode", vscode + "")
                .addParams("pageNum", 1 + "")
                .addParams("pageSize", 5000 + "")
                .build()
                .execute(new ExchangeRecordCallback(this));
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        switch (vid) {
            // The hint and the bind form swap visibility; the close case below swaps them back.
            case R.id.tixian_type_text://绑定微信号
                bindHintText.setVisibility(View.GONE);
                bindLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.tixian_bind_close://取消绑定
                bindLayout.setVisibility(View.GONE);
                bindHintText.setVisibility(View.VISIBLE);
                break;
            case R.id.tixian_bind_wechat_btn: // 开始绑定
                // Only an empty input is rejected here; any other text is sent as is.
                String wechat = wechatInput.getText().toString();
                if (TextUtils.isEmpty(wechat)) {
                    AppUtils.showToast("微信号不能为空");
                    return;
                }
                //跟新微信号
                userManager.updateWechatAsync(user.getPid(), wechat, () -> {
                    ExchangeUserCallback userCallback = new ExchangeUserCallback(ExchangeActivity.this);
                    // 异步查询当前用户并监听其变化
                    Realm realm = userManager.realm;
                    realm.checkIfValid();
                    DescriptorOrdering ordering = new DescriptorOrdering();
                    // forValues is true only when UserBean is not a Realm model class; then no
                    // table query is built and the check below throws.
                    boolean forValues = !RealmQuery.isClassForRealmModel(UserBean.class);
                    TableQuery query;
                    if (forValues) {
                        query = null;
                    } else {
                        query = realm.getSchema().getSchemaForClass(UserBean.class).table.where();
                    }
                    realm.checkIfValid();
                    if (forValues) {
                        throw new UnsupportedOperationException("findFirstAsync() available only when type parameter 'E' is implementing RealmModel.");
                    }
                    // An async query needs a thread that can deliver notifications; this call
                    // fails with the given message otherwise.
                    realm.sharedRealm.capabilities.checkCanDeliverNotification("Async query cannot be created on current thread.");
                    Row row;
                    // Inside a write transaction the first row is read at once; outside one, a
                    // PendingRow stands in until the query finishes and is then tied to the
                    // model's proxy state.
                    if (realm.isInTransaction()) {
                        row = OsResults.createFromQuery(realm.sharedRealm, query).firstUncheckedRow();
                    } else {
                        row = new PendingRow(realm.sharedRealm, query, ordering, false);
                    }
                    // Builds the UserBean proxy over that row using the schema's column info.
                    RealmModel model = realm.configuration.getSchemaMediator().newInstance(UserBean.class, realm, row, realm.getSchema().getColumnInfo(UserBean.class), false,
                            Collections.emptyList());
                    if (row instanceof PendingRow) {
                        RealmObjectProxy proxy = (RealmObjectProxy) model;
                        ((PendingRow) row).setFrontEnd(proxy.realmGet$proxyState());
                    }
                    ((UserBean) model).addChangeListener(new UserResultHandler(userCallback));
                    updateWechatState(wechat);
                });
                break;
            case R.id.tixian_pin_layout:// 头部点击
                // Toggling the arrow runs onCheckedChanged, so the bar behaves the same as tapping
                // the arrow itself.
                pinArrow.setChecked(!pinArrow.isChecked());
                break;
            case R.id.tixian_wechat_copy:// 复制客服微信账号
                // Uses the same helpdesk_01 fallback as updateWechatState, so the copied id
                // matches the one shown.
                String zwechat = user.getZwechat();
                if (TextUtils.isEmpty(zwechat)) {
                    zwechat = "helpdesk_01";
                }
                ApiClient.copyText(getApplicationContext(), zwechat);
                AppUtils.showToast("客服微信号已复制到剪切板");
                break;
            case R.id.tixian_his_refresh: // 刷新
                AppUtils.showToast("数据刷新");
                // When the arrow is already checked the records are fetched again; otherwise
                // checking it fires onCheckedChanged, which makes the single request.
                if (pinArrow.isChecked()) {
                    requestRecords();
                } else {
                    pinArrow.setChecked(true);
                }
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes giftList directly, so the adapter must be showing that same list.
        if (giftList == null || giftList.size() <= 0) {
            AppUtils.showToast("兑换失败");
            return;
        }
        GiftBean bean = giftList.get(position);
        if (bean == null) {
            AppUtils.showToast("兑换失败");
            return;
        }
        // The gift's cost is parsed from rcode and compared with raw points: with rcode 500 and
        // 300 points the redemption stops with the low-balance toast.
        int rcode = Integer.parseInt(bean.getRcode());
        if (rcode > user.getPoints()) {
            AppUtils.showToast("余额不足");
            return;
        }
        String rid = bean.getRid();
        // Checks run in order: the list, the item, the balance, a bound WeChat id, then pid and
        // utoken, and each stops the request with a toast.
        String wechat = user.getWechat();
        if (TextUtils.isEmpty(wechat)) {
            AppUtils.showToast("请先绑定微信号");
            return;
        }
        String pid = user.getPid();
        if (TextUtils.isEmpty(pid)) {
            AppUtils.showToast("兑换失败");
            return;
        }
        String utoken = user.getUtoken();
        if (TextUtils.isEmpty(utoken)) {
            AppUtils.showToast("兑换失败");
            return;
        }
        String cid = AppUtils.getChannel();
        String imei = AppUtils.getDeviceId(CoreApplication.appContext);
        String imsi = AppUtils.getSubscriberId(CoreApplication.appContext);
        int vscode = 1005;
        // This signature also covers the gift id rid, so the token differs for each gift.
        String token = ApiClient.sign(new String[]{vscode + "", cid, imei, imsi, pid, rid, pid, utoken, utoken, AppUtils.formatDate("yyyy-MM-dd")});
        // The reply, success or failure, is handled by ExchangeSubmitCallback with this activity.
        new PostFormBuilder().url("https://api.store.example/shop/api/v2/app/user/order/remit")
                .addParams("cid", cid)
                .addParams("imei", imei)
                .addParams("imsi", imsi)
                .addParams("vscode", vscode + "")
                .addParams("pid", pid)
                .addParams("rid", rid) // 礼品id
                .addParams("token", token)
                .addParams("utoken", utoken)
                .addParams("we", wechat)
                .build()
                .execute(new ExchangeSubmitCallback(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // userManager is created in initDimens, so it can still be null if the screen closes
        // before that.
        if (userManager != null) {
            userManager.dispose();
        }
    }
}
