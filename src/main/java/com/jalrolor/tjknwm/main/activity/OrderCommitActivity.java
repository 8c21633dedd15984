/*
 * Screen where a logged-in user enters an order number and posts it to a remote order endpoint.
 * initDimens loads the current user's pid and utoken, and initData then sizes and styles the views
 * that OrderCommitActivity_ViewBinding assigned, using iconSize and screenWidth from BaseActivity.
 * onClick switches on the view id: back, submit, or the explanation link. A submit needs a
 * non-empty order number and both credentials, and the form is signed with ApiClient.sign and
 * handed to OrderCommitCallback. The UserRepo opened in initDimens is disposed in onDestroy.
 */
package com.jalrolor.tjknwm.main.activity;

import app.api.ApiClient;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrolor.core.CoreApplication;
import com.jalrolor.core.bean.user.UserBean;
import com.jalrolor.jpkwt.R;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import app.text.LayoutHelper;
import app.db.store.UserRepo;
import app.util.AppUtils;
import app.view.span.DrawableSpan;
import app.ui.listener.OrderCommitCallback;

public class OrderCommitActivity extends BaseActivity implements View.OnFocusChangeListener {
    @Override
    public int getLayoutId() {
        return R.layout.activity_order_commit;
    }

    /**
     * Obtained in initDimens; onClick fetches it again if it is still null.
     */
    public InputMethodManager inputMethodManager;
    public UserRepo userStore;
    /**
     * Both stay null when there is no current user, and onClick checks that before it submits.
     */
    public String pid, utoken;

    /**
     * Empty override, so this screen does no clipboard handling.
     */
    @Override
    public void checkClipboard() {

    }

    @Override
    public void initDimens() {
        super.initDimens();
        inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        userStore = new UserRepo();
        UserBean bean = userStore.currentUser();
        // currentUser can return null, for example when logged out, and the credentials are then
        // left unset.
        if (null != bean) {
            pid = bean.getPid();
            utoken = bean.getUtoken();
        }
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        // One third of the icon size, e.g. iconSize 90 gives 30 px of padding on each side of the
        // back icon.
        int padding = iconSize / 3;
        RelativeLayout.LayoutParams rlp = LayoutHelper.relativeParams(iconSize, iconSize, RelativeLayout.CENTER_VERTICAL);
        back.setLayoutParams(rlp);
        back.setPadding(padding, padding, padding, padding);
        // Width from LayoutHelper.scale of screenWidth with factor 0.7, height one icon, with a
        // top margin of one icon.
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams((int)LayoutHelper.scale(screenWidth, screenWidth, screenWidth, 0.7), iconSize);
        llp.gravity = Gravity.CENTER_HORIZONTAL;
        llp.setMargins(0, iconSize, 0, 0);
        oidLayout.setLayoutParams(llp);
        // Rounded box with a red 3 px outline around the order-number field.
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(20);
        gd.setStroke(3, getResources().getColor(R.color.red));
        oidLayout.setBackground(gd);

        oidEdtxt.setOnFocusChangeListener(this);
        // Button one third of the screen wide, with a height from the same scale call applied to
        // iconSize.
        llp = new LinearLayout.LayoutParams(screenWidth / 3, (int)LayoutHelper.scale(iconSize, iconSize, iconSize, 0.8));
        llp.gravity = Gravity.CENTER_HORIZONTAL;
        llp.setMargins(0, iconSize, 0, iconSize);
        subBtn.setLayoutParams(llp);
        gd = new GradientDrawable();
        // The radius is the same value as the button height, so the ends are fully rounded.
        gd.setCornerRadius((float)LayoutHelper.scale(iconSize, iconSize, iconSize, 0.8));
        gd.setColor(getResources().getColor(R.color.red));
        subBtn.setBackground(gd);
        // the leading "icon" placeholder is replaced by the notice drawable
        String str = "icon " + getString(R.string.order_comit_expa);
        SpannableString spannable = new SpannableString(str);
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_notice);
        int iconPadding = iconSize / 3;
        // Square icon one third of iconSize per side, e.g. 30x30 for iconSize 90.
        drawable.setBounds(0, 0, iconPadding, iconPadding);
        ImageSpan span = new DrawableSpan(drawable);
        // Covers indices 0 to 3, the four characters of "icon", so the space after it stays as a
        // gap before the text.
        spannable.setSpan(span, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        expa.setText(spannable);
        // setFlags replaces the paint's flags, leaving only underline and anti-alias.
        expd.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // userStore is null if initDimens never ran.
        if (null != userStore)
            userStore.dispose();
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Clears the hint while the field has focus and restores it when focus leaves.
        if (hasFocus) {
            oidEdtxt.setHint("");
        } else {
            oidEdtxt.setHint(getString(R.string.order_comit_hint));
        }
    }

    public ImageView back;
    public RelativeLayout oidLayout;
    public EditText oidEdtxt;
    public Button subBtn;
    public TextView expa, expd;

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.order_com_back:
                finish();
                break;
            case R.id.order_comit_sub:
                String oid = oidEdtxt.getText().toString();
                // An empty order number only shows a toast, and no request is sent.
                if(TextUtils.isEmpty(oid)){
                    AppUtils.showToast("请填写订单号");
                } else {
                    // Missing credentials mean the session is gone, so the user is told to log in
                    // again instead.
                    if(!TextUtils.isEmpty(pid) && !TextUtils.isEmpty(utoken)) {
                        String cid = AppUtils.getChannel();
                        String imei = AppUtils.getDeviceId(CoreApplication.appContext);
                        String imsi = AppUtils.getSubscriberId(CoreApplication.appContext);
                        // The version code is sent as the string "1005".
                        String vscode = 1005 + "";
                        // request token computed over the submitted fields and today's date
                        String token = ApiClient.sign(
                                new String[]{vscode, cid, imei, imsi, pid, oid, utoken, AppUtils.formatDate("yyyy-MM-dd")});
                        // Each signed value is posted as a form field, and the response goes to
                        // OrderCommitCallback, which holds this activity.
                        new PostFormBuilder()
                                .url("https://api.orderservice.example/svc/api/v2/app/user/order/add")
                                .addParams("cid", cid)
                                .addParams("imei", imei)
                                .addParams("imsi", imsi)
                                .addParams("oid", oid)
                                .addParams("pid", pid)
                                .addParams("token", token)
                                .addParams("utoken", utoken)
                                .addParams("vscode", vscode)
                                .build()
                                .execute(new OrderCommitCallback(this));
                    } else
                        AppUtils.showToast("登录已失效,请重新登录");
                }
                // The keyboard is hidden after every submit tap, whether or not a request was
                // sent.
                if (null == inputMethodManager)
                    inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(oidEdtxt.getWindowToken(), 0);
                break;
            case R.id.order_comit_expd:
                // The base address comes from ApiClient.decode, and the current time in
                // milliseconds is appended to it, so each open uses a different URL.
                String surl = ApiClient.decode("INMBCOnYIHn57cW1A3dzruR6A6/ILTGsB+i+qU6J6zM");
                long t = System.currentTimeMillis();
                String url = surl + t;
                AppUtils.startWebActivity(this, H5PageActivity.class, "获取订单号", url, true);
                break;
        }
    }
}
