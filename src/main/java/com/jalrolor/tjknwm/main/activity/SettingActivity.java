/*
 * Shows the settings screen: a change-password row, a change-WeChat row and a button that logs in
 * or out, depending on the stored user. initDimens loads the current user from UserRepo, and
 * initData and onClick rely on that user. initData sizes and labels the views from iconSize.
 * onClick opens SettingChangeActivity for either row and takes that activity's answer back through
 * onActivityResult. Every exit path hands a result with code 900 to the caller.
 */
package com.jalrolor.tjknwm.main.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalrolor.core.bean.user.UserBean;
import com.jalrolor.jpkwt.R;

import app.text.LayoutHelper;
import app.db.store.UserRepo;
import app.util.AppUtils;

public class SettingActivity extends BaseActivity {

    /**
     * Holds the "state" flag from the most recent result whose code was 999; onBackPressed passes
     * it back to the caller.
     */
    public boolean stateResult = false;

    /**
     * Owned by this activity: created in initDimens and disposed in onDestroy.
     */
    public UserRepo loginHelper;
    public UserBean user;

    public ImageView back;
    public TextView btn;
    public ImageView pswArrow;
    public TextView pswText;
    public TextView wechatTexta;
    public TextView wechatTextb;
    public ImageView wechatArrow;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * No-op override; all view setup for this screen happens in initData.
     */
    @Override
    public void initViews() {

    }

    /**
     * No-op override, so this screen does no clipboard check.
     */
    @Override
    public void checkClipboard() {

    }

    @Override
    public void initDimens() {
        super.initDimens();
        // The user is read once here; after that the field changes only when logout sets it to
        // null.
        loginHelper = new UserRepo();
        user = loginHelper.currentUser();
    }

    @Override
    public void initData() {
        // Every size below derives from iconSize. For example, iconSize 120 gives padding 40, an
        // inner icon of 48 (120 * 0.4, truncated) and half-icon margins of 60.
        int padding = iconSize / 3;
        RelativeLayout.LayoutParams relativeLayout = LayoutHelper.relativeParams(iconSize, iconSize, RelativeLayout.CENTER_VERTICAL);
        back.setLayoutParams(relativeLayout);
        back.setPadding(padding, padding, padding, padding);

        int innerIcon = (int) (iconSize * 0.4);
        // This single LayoutParams object is later set on both arrows, so a change to it affects
        // both of them.
        relativeLayout = new RelativeLayout.LayoutParams(innerIcon, innerIcon);
        relativeLayout.addRule(RelativeLayout.CENTER_VERTICAL);
        relativeLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        relativeLayout.setMargins(0, 0, iconSize / 2, 0);

        pswText.setText("修改密码");
        RelativeLayout.LayoutParams rela = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, iconSize);
        rela.setMargins(iconSize / 2, 0, 0, 0);
        pswText.setLayoutParams(rela);
        // icon
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_set_psw);
        // setCompoundDrawables draws with the drawable's existing bounds, so the bounds must be
        // set first or the icon won't show at the intended size.
        drawable.setBounds(0, 0, innerIcon, innerIcon);
        pswText.setCompoundDrawables(drawable, null, null, null);
        pswText.setCompoundDrawablePadding(20);
        // arrow
        pswArrow.setLayoutParams(relativeLayout);
        wechatTexta.setText("修改微信号");
        LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, iconSize);
        // Unlike the password label, this label sits in a LinearLayout, so it needs LinearLayout
        // params; it also gets a 20px right margin.
        lay.setMargins(iconSize / 2, 0, 20, 0);
        wechatTexta.setLayoutParams(lay);
        // icon
        drawable = getResources().getDrawable(R.mipmap.ic_set_wechat);
        drawable.setBounds(0, 0, innerIcon, innerIcon);
        wechatTexta.setCompoundDrawables(drawable, null, null, null);
        wechatTexta.setCompoundDrawablePadding(20);
        // wechat
        if (user != null && !TextUtils.isEmpty(user.getWechat())) {
            wechatTextb.setText(getString(R.string.setting_change_wechatb, user.getWechat()));
        }
        // arrow
        wechatArrow.setLayoutParams(relativeLayout);

        // The button label is chosen by login state; onClick uses the same isLoggedIn check to
        // pick logout or login.
        if (isLoggedIn()) {
            btn.setText("退出当前账号");
        } else {
            btn.setText(getString(R.string.center_login));
        }
        int margins = iconSize / 2;
        FrameLayout.LayoutParams frame = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, iconSize);
        // The bottom margin is half the others; iconSize 120 gives margins of 60, 60, 60 and 30.
        frame.setMargins(margins, margins, margins, margins / 2);
        btn.setLayoutParams(frame);

        // Red background with 15px rounded corners, drawn at alpha 200 out of 255.
        GradientDrawable gradient = new GradientDrawable();
        gradient.setCornerRadius(15);
        gradient.setColor(getResources().getColor(R.color.red));
        gradient.setAlpha(200);
        btn.setBackground(gradient);
    }

    /**
     * Logged in means a loaded user with non-empty pid and utoken; a null user counts as logged
     * out.
     */
    public final boolean isLoggedIn() {
        return user != null && !TextUtils.isEmpty(user.getPid()) && !TextUtils.isEmpty(user.getUtoken());
    }

    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.setting_back:
                onBackPressed();
                break;
            // Both change rows open the same activity and differ only in "type" (0 for password, 1
            // for WeChat) and in the request code. onActivityResult ignores the request code and
            // reads the "type" extra instead.
            case R.id.setting_psw_layout:
                if (isLoggedIn()) {
                    intent = new Intent(this, SettingChangeActivity.class);
                    intent.putExtra("type", 0);
                    intent.putExtra("pid", user.getPid());
                    intent.putExtra("utoken", user.getUtoken());
                    startActivityForResult(intent, 3004);
                } else {
                    AppUtils.showToast("登录已失效,请重新登录");
                }
                break;
            case R.id.setting_wechat_layout:
                if (isLoggedIn()) {
                    intent = new Intent(this, SettingChangeActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("pid", user.getPid());
                    intent.putExtra("utoken", user.getUtoken());
                    startActivityForResult(intent, 3005);
                } else {
                    AppUtils.showToast("登录已失效,请重新登录");
                }
                break;
            case R.id.setting_btn:
                if (isLoggedIn()) {
                    try {
                        if (loginHelper != null) {
                            // pid is copied to a local before user is set to null, because the
                            // async transaction lambda runs later and must not read the field.
                            String pid = user.getPid();
                            // The delete runs asynchronously. Its handle is stored on the repo's
                            // firstSubscription field, and the repo is disposed in onDestroy.
                            loginHelper.firstSubscription = loginHelper.realm.executeTransactionAsync(emitter -> UserRepo.deleteUser(pid, emitter));
                        }
                        user = null;
                        btn.setText(getString(R.string.center_login));
                        intent = new Intent();
                        intent.putExtra("reqcode", 3003);
                        intent.putExtra("logout", true);
                        // Tells the caller, under code 900 and reqcode 3003, that a logout
                        // happened. finish runs after the try block, so the screen closes even if
                        // this step throws.
                        setResult(900, intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    finish();
                } else {
                    // When there is no valid login, the button returns login=true and state=false
                    // under result code 900 and closes the screen.
                    intent = new Intent();
                    intent.putExtra("state", false);
                    intent.putExtra("login", true);
                    setResult(900, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with code 999 are handled. Each one overwrites stateResult, and only type 1
        // updates the WeChat line, using the returned "wechat" value.
        if (resultCode == 999) {
            stateResult = data.getBooleanExtra("state", false);
            if (stateResult) {
                int type = data.getIntExtra("type", -1);
                if (type == 1) {
                    String wechat = data.getStringExtra("wechat");
                    wechatTextb.setText(getString(R.string.setting_change_wechatb, wechat));
                }
                AppUtils.showToast("修改成功");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Closing with back returns the same 900 result with reqcode 3003, carrying stateResult,
        // which holds the flag from the most recent 999 result.
        Intent intent = new Intent();
        intent.putExtra("reqcode", 3003);
        intent.putExtra("state", stateResult);
        setResult(900, intent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because loginHelper is assigned only in initDimens.
        if (loginHelper != null) {
            loginHelper.dispose();
        }
    }
}
