package com.jalrolor.tjknwm.main.fragment;

import app.api.ApiClient;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.jalrolor.core.CoreApplication;
import com.jalrolor.core.bean.user.UserBean;
import com.jalrolor.core.view.adsorbent.ParentRecyclerView;
import com.jalrolor.core.view.adsorbent.BaseRecyclerAdapter;
import com.jalrolor.jpkwt.R;
import com.jalrolor.tjknwm.main.activity.CollectActivity;
import com.jalrolor.tjknwm.main.activity.ExchangeActivity;
import com.jalrolor.tjknwm.main.activity.H5PageActivity;
import com.jalrolor.tjknwm.main.activity.HistoryActivity;
import com.jalrolor.tjknwm.main.activity.HomeActivity;
import com.jalrolor.tjknwm.main.activity.InfoActivity;
import com.jalrolor.tjknwm.main.activity.LocalHtmlActivity;
import com.jalrolor.tjknwm.main.activity.LoginActivity;
import com.jalrolor.tjknwm.main.activity.MessageActivity;
import com.jalrolor.tjknwm.main.activity.OrderCommitActivity;
import com.jalrolor.tjknwm.main.activity.OrderListActivity;
import com.jalrolor.tjknwm.main.activity.SettingActivity;
import com.jalrolor.tjknwm.main.activity.ShareActivity;
import com.uis.groupadapter.GroupAdapter;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import app.dialog.exit.NewUserDialog;
import app.db.store.MessageRepo;
import app.db.store.UserRepo;
import app.util.AppUtils;
import app.listeners.fragment.CenterCnameCallback;
import app.listeners.fragment.CenterUserInfoCallback;
import app.listeners.fragment.CenterMessageCountCallback;
import app.listeners.fragment.CenterEmptyListener;

import java.util.ArrayList;
import java.util.List;

public class CenterFragment extends BaseFragment {

    public ParentRecyclerView recyclerView;
    public View contentView;
    public LinearLayout headerLayout;
    public LinearLayout loginLayout;
    public LinearLayout unloginLayout;
    public TextView unreadBadge;
    public int unreadCount = 0;
    public LinearLayout horMenuLayout;
    public TextView orderAdd;
    public TextView orderHandle;
    public TextView orderComp;
    public TextView orderLose;
    public LinearLayout verMenuLayout;
    public TextView corder;
    public TextView czuji;
    public TextView ccoll;
    public TextView cgong;
    public TextView cabout;
    public TextView canno;
    public TextView cmesg;
    public TextView cshare;
    public TextView csetting;
    public ImageView userIcon;
    public TextView userJifen;
    public TextView userMoney;
    public TextView userPhone;
    //初始化用
    public int statusBarHeight;
    public int margin;
    public MessageRepo messageRepo;
    public UserBean user;
    public UserRepo userStore;
    public boolean loggedIn = false;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_layout_center_content;
    }

    @Override
    public void initData() {
        super.initData();
        iconSize = AppUtils.getIconSize(getContext());
        statusBarHeight = AppUtils.getStatusBarHeight(getContext());
        // A view made again (onCreateView before onDestroy) releases the repositories of the last one.
        if (messageRepo != null) messageRepo.dispose();
        if (userStore != null) userStore.dispose();
        messageRepo = new MessageRepo();
        userStore = new UserRepo();
        refreshLoginState();
    }

    @Override
    public void initViews() {
        // All sizes on this screen are derived from iconSize. For example, with iconSize 120:
        // margin 40, header height 130, order icons 96, menu icons 48, arrow 60, menu row height
        // 108.
        margin = iconSize / 3;
        LinearLayout.LayoutParams hlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, iconSize + 10);
        // The top margin is 1.3 times the status bar height so the header sits below the status
        // bar with some extra space.
        hlp.setMargins(margin, (int) (statusBarHeight * 1.3), margin, margin);
        headerLayout.setLayoutParams(hlp);
        LinearLayout.LayoutParams hcllp = new LinearLayout.LayoutParams(iconSize, iconSize);
        hcllp.gravity = Gravity.CENTER_VERTICAL;
        hcllp.setMargins(0, 0, margin / 3, 0);
        userIcon.setLayoutParams(hcllp);
        GradientDrawable iicgd = new GradientDrawable();
        iicgd.setCornerRadius(iconSize);
        iicgd.setStroke(3, Color.WHITE);
        iicgd.setColor(getResources().getColor(R.color.bgcolor));
        userIcon.setBackground(iicgd);
        ApiClient.loadSizedImage(getContext(), R.mipmap.ic_logout_icon, iconSize, userIcon);
        LinearLayout.LayoutParams hmlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        hmlp.setMargins(margin, 0, margin, 0);
        horMenuLayout.setLayoutParams(hmlp);
        GradientDrawable hmlgd = new GradientDrawable();
        hmlgd.setColor(Color.WHITE);
        hmlgd.setCornerRadius(15);
        horMenuLayout.setBackground(hmlgd);
        // Order icons are drawn at 80% of iconSize; for example iconSize 100 gives 80 pixel icons.
        int b = (int) (iconSize * 0.8);
        setDrawableTop(orderAdd, R.mipmap.ic_ord_a, b);
        setDrawableTop(orderHandle, R.mipmap.ic_ord_b, b);
        setDrawableTop(orderComp, R.mipmap.ic_ord_c, b);
        setDrawableTop(orderLose, R.mipmap.ic_ord_d, b);
        LinearLayout.LayoutParams vmlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        vmlp.setMargins(margin, margin / 2, margin, margin / 2);
        verMenuLayout.setLayoutParams(vmlp);
        GradientDrawable vmlgd = new GradientDrawable();
        vmlgd.setColor(Color.WHITE);
        vmlgd.setCornerRadius(15);
        verMenuLayout.setBackground(vmlgd);
        int size = iconSize / 2;
        int bs = (int) (iconSize * 0.4); // 调整此处为设置图片的大小
        Drawable rightArrow = getResources().getDrawable(R.mipmap.ic_arrow_right);
        rightArrow.setBounds(0, 0, size, size);
        // Indices 0 to 7 must match the cases in styleMenuItem; any other index leaves the text
        // view null and the call fails.
        styleMenuItem(0, bs, rightArrow);
        styleMenuItem(1, bs, rightArrow);
        styleMenuItem(2, bs, rightArrow);
        styleMenuItem(3, bs, rightArrow);
        styleMenuItem(4, bs, rightArrow);
        styleMenuItem(5, bs, rightArrow);
        styleMenuItem(6, bs, rightArrow);
        styleMenuItem(7, bs, rightArrow);
        // The message row is styled separately because it sits in a RelativeLayout next to the
        // unread badge, so it needs RelativeLayout parameters instead of the LinearLayout ones
        // used by styleMenuItem.
        Drawable msgIcon = getResources().getDrawable(R.mipmap.center_cmesg);
        msgIcon.setBounds(0, 0, bs, bs);
        cmesg.setCompoundDrawables(msgIcon, null, rightArrow, null);
        cmesg.setCompoundDrawablePadding(20);
        cmesg.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (iconSize * 0.9)));
        cmesg.setPadding(margin, 0, margin, 0);
        int w = iconSize / 3;
        int h = w;
        RelativeLayout.LayoutParams totlp = new RelativeLayout.LayoutParams(w, h);
        totlp.addRule(RelativeLayout.CENTER_VERTICAL);
        totlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // The badge is pushed in by three margins from the right edge so it sits left of the row's
        // arrow icon.
        totlp.setMargins(0, 0, margin * 3, 0);
        unreadBadge.setLayoutParams(totlp);
        unreadBadge.setPadding(5, 0, 5, 0);
        GradientDrawable dgd = new GradientDrawable();
        dgd.setCornerRadius(iconSize);
        dgd.setColor(getResources().getColor(R.color.themecolor));
        unreadBadge.setBackground(dgd);
        refreshUnreadBadge();

        List<View> views = new ArrayList<>();
        views.add(contentView);
        GroupAdapter adapter = new BaseRecyclerAdapter(views);
        adapter.addFooterSpace(10);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // The recycler resolves nested scroll conflicts, passing scroll to children but not up to
        // its parent.
        recyclerView.setEnableConflict(true);
        recyclerView.setEnableParentChain(false);
        recyclerView.setEnableChildChain(true);
    }

    @Override
    public void bindListeners() {
        messageRepo.observeLatest(new CenterMessageCountCallback(CenterFragment.this));
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case 789:
            case 890:
                // Results with codes 789 and 890 read extras without a null check on data, so they
                // depend on the returning activity always setting a result intent; the 900 and 999
                // branch is the only one that tolerates a null intent.
                int requestCode2 = data.getIntExtra("requestCode", 0);
                loggedIn = data.getBooleanExtra("state", false);
                if (!loggedIn) break;
                String str = data.getStringExtra("bean"); //账户信息
                // An empty or unparsable account payload returns immediately and leaves loggedIn
                // already set to true from the extra above, without refreshing the views.
                if (TextUtils.isEmpty(str)) return;
                UserBean bean = JSON.parseObject(str, UserBean.class);
                if (bean == null) return;
                user = bean;
                refreshUserViews();
                // Only the request code carried inside the result intent is checked here, not the
                // one passed to this method, so the new user dialog depends on the returning
                // activity echoing 3002.
                if (requestCode2 == 3002) {
                    NewUserDialog dialog = new NewUserDialog(getActivity());
                    dialog.bindListeners(new CenterEmptyListener(CenterFragment.this));
                    dialog.show();
                }
                break;
            case 900:
            case 999:
                if (data == null) break;
                // A returned state flag or an explicit logout both re-read the stored user, so the
                // screen follows whatever the repository now holds; the login flag instead sends
                // the user to the login screen.
                if (data.getBooleanExtra("state", false) || data.getBooleanExtra("logout", false)) {
                    refreshLoginState();
                } else if (data.getBooleanExtra("login", false)) {
                    openLogin();
                }
                break;
            case 456:
                data.getBooleanExtra("checked", false);
                break;
        }

    }

    public final void openLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivityForResult(intent, 3001);
    }

    /**
     * A stored user counts as logged in only when phone, pid and utoken are all non-empty; a
     * partial record is dropped and treated as logged out. On success the city is requested next,
     * and its callback receives pid and utoken for the follow-up user info request.
     */
    public final void refreshLoginState() {
        user = userStore.currentUser(); //判断登录状态
        if (user == null) {
            loggedIn = false;
        } else {
            if (!TextUtils.isEmpty(user.getPhone())
                    && !TextUtils.isEmpty(user.getPid())
                    && !TextUtils.isEmpty(user.getUtoken())) {
                loggedIn = true;
                refreshUserViews();
                String pid = user.getPid();
                String utoken = user.getUtoken();
                ApiClient.requestCity(new CenterCnameCallback(CenterFragment.this, pid, utoken));
                // Returns early because the views were already refreshed above; the shared refresh
                // at the end is only for the logged-out paths.
                return;
            } else {
                loggedIn = false;
                user = null;
            }
        }
        refreshUserViews();
    }

    /**
     * Every view is null-checked because this runs from initData before initViews and may also run
     * from async callbacks after the views are gone.
     */
    public final void refreshUserViews() {
        if (getContext() != null) {
            ApiClient.loadSizedImage(getContext()
                    , loggedIn ? R.mipmap.ic_login_icon : R.mipmap.ic_logout_icon
                    , iconSize
                    , userIcon);
        }
        if (loginLayout != null) loginLayout.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        if (unloginLayout != null)
            unloginLayout.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        if (userIcon != null) userIcon.setEnabled(!loggedIn);
        // The points value is shown both as the integer score and, through formatPrice, as the
        // money amount below; when logged out both fall back to zero even if a user object is
        // still held.
        long k = user == null ? 0 : user.getPoints(); // 积分等于余额
        if (!loggedIn) k = 0;
        if (userJifen != null) userJifen.setText(k + "");
        String mph = user == null ? "" : user.getPhone();
        if (userPhone != null) userPhone.setText(mph);
        String mn = loggedIn && user != null ? AppUtils.formatPrice(user.getPoints()) + "元 " : "0.0元 ";
        SpannableString ss = new SpannableString(mn);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(10, true);
        int a = mn.length();
        // Marks the last two characters, the unit and its trailing space, at 10 dip so only the
        // amount stays at full size; both branches end in "元 ", so the string is always at least
        // two characters long and the span range is valid.
        ss.setSpan(ass, a - 2, a, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        if (userMoney != null) userMoney.setText(ss);
    }

    public final void requestUserInfo(String pid, String utoken, String city) {
        CenterUserInfoCallback callback = new CenterUserInfoCallback(CenterFragment.this);
        final String channel = AppUtils.getChannel();
        final String vcode = 1005 + ""; // app version code
        final String imei = AppUtils.getDeviceId(CoreApplication.appContext);
        final String imsi = AppUtils.getSubscriberId(CoreApplication.appContext);
        final String cstr = AppUtils.formatDate("yyyy-MM-dd");
        String utstr = ApiClient.sign(new String[]{vcode, channel, imei, imsi, pid, utoken, cstr});
        new PostFormBuilder().url("https://api.appserver.example/app/api/v2/app/user/info")
                .addParams("cid", channel)
                .addParams("imei", imei)
                .addParams("imsi", imsi)
                .addParams("city", city)
                .addParams("pid", pid)
                .addParams("token", utstr)
                .addParams("utoken", utoken)
                .addParams("vscode", vcode)
                .build()
                .execute(callback);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The outer layout holds only the recycler; the real content is inflated separately and
        // bound with ButterKnife, then handed to the adapter as its single item view.
        View contentMain = inflater.inflate(R.layout.fragment_layout_center, container, false);
        recyclerView = contentMain.findViewById(R.id.center_recycler);
        contentView = inflater.inflate(getLayoutId(), null);
        unbinder = ButterKnife.bind(this, contentView);
        // Order matters: initData sets iconSize, statusBarHeight and the repositories, initViews
        // sizes everything from iconSize, and bindListeners needs messageRepo to exist.
        initData();
        initViews();
        bindListeners();
        return contentMain;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (messageRepo != null) messageRepo.dispose();
        if (userStore != null) userStore.dispose();
    }

    /**
     * Maps a menu index to its icon and row view; an index outside 0 to 7 leaves ttv null and
     * throws on the first call.
     */
    public final void styleMenuItem(int idx, int bs, Drawable rightArrow) {
        int res = 0;
        TextView ttv = null;
        switch (idx) {
            case 0:
                res = R.mipmap.center_corder;
                ttv = corder;
                break;
            case 1:
                res = R.mipmap.center_czuji;
                ttv = czuji;
                break;
            case 2:
                res = R.mipmap.center_ccoll;
                ttv = ccoll;
                break;
            case 3:
                res = R.mipmap.center_cglue;
                ttv = cgong;
                break;
            case 4:
                res = R.mipmap.center_cshare;
                ttv = cshare;
                break;
            case 5:
                res = R.mipmap.center_cabout;
                ttv = cabout;
                break;
            case 6:
                res = R.mipmap.center_canno;
                ttv = canno;
                break;
            case 7:
                res = R.mipmap.center_csetting;
                ttv = csetting;
                break;
        }
        ttv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (iconSize * 0.9)));
        ttv.setPadding(margin, 0, margin, 0);
        Drawable drawableL = getResources().getDrawable(res);
        drawableL.setBounds(0, 0, bs, bs);
        ttv.setCompoundDrawables(drawableL, null, rightArrow, null);
        ttv.setCompoundDrawablePadding(20);
    }

    public final void setDrawableTop(TextView controler, int drawableRes, int iconSize) {
        Drawable orderIconDrawable = getResources().getDrawable(drawableRes);
        orderIconDrawable.setBounds(0, 0, iconSize, iconSize);
        controler.setCompoundDrawables(null, orderIconDrawable, null, null);
        controler.setCompoundDrawablePadding(10);
    }

    /**
     * Counts of 100 or more show "99+"; a single digit gets a square badge at one third of
     * iconSize, while wider text gets half of iconSize. Zero or a negative count hides the badge
     * but still updates the size.
     */
    public final void refreshUnreadBadge() {
        if (unreadBadge != null) {
            if (unreadCount <= 0) {
                unreadBadge.setVisibility(View.GONE);
            } else {
                if (unreadCount >= 100) {
                    unreadBadge.setVisibility(View.VISIBLE);
                    unreadBadge.setText("99+");
                } else {
                    unreadBadge.setVisibility(View.VISIBLE);
                    unreadBadge.setText(unreadCount + "");
                }
            }
            ViewGroup.LayoutParams ulp;
            if (unreadCount > 0 && unreadCount < 10)
                ulp = unreadBadge.getLayoutParams();
            else
                ulp = unreadBadge.getLayoutParams();
            if (unreadCount > 0 && unreadCount < 10)
                ulp.width = iconSize / 3;
            else
                ulp.width = iconSize / 2;
            ulp.height = iconSize / 3;
            unreadBadge.setLayoutParams(ulp);
        }
        // The host is expected to be HomeActivity; with any other host, or when detached, the cast
        // or call fails and the exception is only printed, so the home badge is left unchanged.
        try {
            HomeActivity ma = (HomeActivity) getActivity();
            ma.updateMessageCount(unreadCount);
            ma.refreshMessageCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The ord value chooses the event code reported after the click; -1, used for the points
     * entry, order entries and settings, reports nothing. The header icon reports 40001 on every
     * tap, even when already logged in.
     */
    public void onClick(View view) {
        int ord = -1;
        Intent intent;
        switch (view.getId()) {
            case R.id.center_jifen_layout:
                if (loggedIn) {
                    intent = new Intent(getActivity(), ExchangeActivity.class);
                    startActivity(intent);
                } else {
                    openLogin();
                }
                break;
            case R.id.center_unlogin_log:
            case R.id.center_header_icon:
                ord = 0;
                if (!loggedIn) {
                    openLogin();
                }
                break;
            case R.id.center_hmenu_add:
                if (loggedIn) {
                    intent = new Intent(getActivity(), OrderCommitActivity.class);
                    startActivity(intent);
                } else {
                    openLogin();
                }
                break;
            case R.id.center_hmenu_hand:
                if (loggedIn) {
                    openOrderList(1);
                } else {
                    openLogin();
                }
                break;
            case R.id.center_hmenu_comp:
                if (loggedIn) {
                    openOrderList(2);
                } else {
                    openLogin();
                }
                break;
            case R.id.center_hmenu_lose:
                if (loggedIn) {
                    openOrderList(3);
                } else {
                    openLogin();
                }
                break;
            case R.id.center_vmenu_orders:
                if (loggedIn) {
                    openOrderList(0);
                } else {
                    openLogin();
                }
                break;
            case R.id.center_vmenu_zuji:
                intent = new Intent(getActivity(), HistoryActivity.class);
                startActivity(intent);
                ord = 1;
                break;
            case R.id.center_vmenu_coll:
                ord = 2;
                intent = new Intent(getActivity(), CollectActivity.class);
                startActivity(intent);
                break;
            case R.id.center_vmenu_gonglue:
                ord = 5;
                //省钱攻略网页
                AppUtils.startWebActivity(getContext(), H5PageActivity.class, "省钱攻略", AppUtils.getThirdDecoded(), true);
                break;
            case R.id.center_vmenu_announce:
                ord = 7;
                intent = new Intent(getActivity(), LocalHtmlActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("link", "file:////android_asset/announce.html");
                startActivity(intent);
                break;
            case R.id.center_vmenu_about:
                ord = 6;
                intent = new Intent(getActivity(), InfoActivity.class);
                startActivity(intent);
                break;
            case R.id.center_vmenu_share:
                ord = 4;
                intent = new Intent(getActivity(), ShareActivity.class);
                startActivity(intent);
                break;
            case R.id.center_vmenu_msg:
                ord = 3;
                intent = new Intent(getActivity(), MessageActivity.class);
                // Started for a result so the message screen can send back a result that this
                // fragment handles.
                startActivityForResult(intent, 3000);
                break;
            case R.id.center_vmenu_setting:
                ord = -1;
                intent = new Intent(getActivity(), SettingActivity.class);
                // Started for a result so that logging out or in from settings is picked up
                // through the 900 and 999 result codes.
                startActivityForResult(intent, 3003);
                break;
        }
        if (ord >= 0) {
            String actionCode = "";
            switch (ord) {
                case 0:
                    actionCode = "40001";
                    break;
                case 1:
                    actionCode = "40002";
                    break;
                case 2:
                    actionCode = "40003";
                    break;
                case 3:
                    actionCode = "40004";
                    break;
                case 4:
                    actionCode = "40005";
                    break;
                case 5:
                    actionCode = "40006";
                    break;
                case 6:
                    actionCode = "40007";
                    break;
                case 7:
                    actionCode = "40008";
                    break;
            }
            ApiClient.report(actionCode, "");
        }
    }

    public final void openOrderList(int p) {
        Intent intent = new Intent(getActivity(), OrderListActivity.class);
        intent.putExtra("type", p);
        startActivity(intent);
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
