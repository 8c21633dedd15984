/*
 * Lets the user change either the login password or the WeChat ID, chosen by the integer "type"
 * extra, after proving control of a phone number with an SMS code. initDimens reads type, pid and
 * utoken from the launching intent, and initData sizes and labels the views from type. onClick
 * then drives the two network steps: requesting an SMS code with a countdown on the send button,
 * and posting the validated, signed form. Neither step runs unless pid and utoken are both
 * non-empty. When the user presses the system back key, onBackPressed hands the outcome back to
 * the caller through the changed and newValue fields.
 */
package com.jalrolor.tjknwm.main.activity;

import app.api.ApiClient;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrolor.core.CoreApplication;
import com.jalrolor.jpkwt.R;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import com.trello.rxlifecycle2.android.ActivityEvent;
import app.db.store.UserRepo;
import app.util.AppUtils;
import app.ui.listener.SettingChangeSmsCountdownCallback;
import app.ui.listener.SettingChangeSmsSendCallback;
import app.ui.listener.SettingChangeCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改登录密码或微信号
 */
public class SettingChangeActivity extends BaseActivity {

    public ImageView back;
    public TextView title;
    public TextView phoneText;
    public EditText phoneEdit;
    public TextView smsText;
    public EditText smsEdit;
    public TextView smsSend;
    public TextView newText;
    public EditText newEdit;
    public TextView altText;
    public TextView subtn;

    /**
     * Read from the "type" intent extra and -1 when it is absent. Only 0 and 1 set the title and
     * hint. Any other value shows the WeChat wording, posts to the second endpoint and sends
     * neither a pwd nor a wechat field.
     */
    public int type; //0 password  1 微信号
    public String pid, utoken;
    /**
     * Holds the raw input during validation. For a password it then holds the double-hashed form,
     * which is both sent and later returned from onBackPressed.
     */
    public String newValue;
    /**
     * Starts false and is only read in onBackPressed within this class, so the new value reaches
     * the caller only if something else sets it to true.
     */
    public boolean changed = false;

    public UserRepo userRepo;

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.set_change_back: //返回键
                finish();
                break;

            case R.id.set_change_sms_get: // 获取验证码
                String phone = phoneEdit.getText().toString();
                // Only a minimum of 11 characters is checked, so longer strings pass and are sent
                // as they are.
                if (TextUtils.isEmpty(phone) || phone.length() < 11) {
                    AppUtils.showToast("请正确填写手机号");
                    return;
                }
                // Without both pid and utoken the click is silently ignored: no toast, no
                // countdown and no request.
                if (!TextUtils.isEmpty(pid) && !TextUtils.isEmpty(utoken)) {
                    // Counts down from 59 and is bound to the DESTROY lifecycle event, so the
                    // subscription ends when the activity is destroyed. The callback receives this
                    // activity.
                    AppUtils.countdown(59, new SettingChangeSmsCountdownCallback(this))
                            .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe();
                    // 开始发送验证码
                    ApiClient.sendSmsCode(phone,
                            getApplicationContext().getString(R.string.app_name),
                            new SettingChangeSmsSendCallback(this));
                }
                break;

            case R.id.set_change_sub: // 确定绑定
                // Validation runs in a fixed order and stops at the first failure with a toast:
                // phone of at least 11 characters, code of at least 4, a non-empty new value, then
                // the password pattern when type is 0.
                String phone2 = phoneEdit.getText().toString();
                String msg = "请正确填写手机号";
                if (TextUtils.isEmpty(phone2) || phone2.length() < 11) {
                    AppUtils.showToast(msg);
                    return;
                }
                String code = smsEdit.getText().toString();
                msg = "请正确填写验证码";
                if (TextUtils.isEmpty(code) || code.length() < 4) {
                    AppUtils.showToast(msg);
                    return;
                }
                newValue = newEdit.getText().toString();
                if (TextUtils.isEmpty(newValue)) {
                    StringBuilder temp = new StringBuilder("请填写");
                    temp.append(type == 0 ? "密码" : "微信号");
                    msg = temp.toString();
                    AppUtils.showToast(msg);
                    return;
                }
                if (type == 0) {
                    // The lookaheads require a total length of 6 to 16 characters, at least one
                    // digit and at least one ASCII letter. For example "abc123" passes, while
                    // "abcdef" and "12345" fail.
                    String mpsw = "(?=^.{6,16}$)(?=.*\\d)(?=.*[A-Za-z]).*$";
                    if (!AppUtils.matches(mpsw, newValue)) {
                        msg = "密码格式不正确";
                        AppUtils.showToast(msg);
                        return;
                    }
                }
                // Checked only after input validation, so with missing credentials the user still
                // sees validation toasts, but a valid submit sends nothing.
                if (TextUtils.isEmpty(pid) || TextUtils.isEmpty(utoken)) return;
                if (type == 0) {
                    // The password is not sent as typed. It is hashed, the characters of that hash
                    // are reversed, and the reversed string is hashed again. If the first hash
                    // were "a1b2", the second hash would be taken of "2b1a".
                    char[] c = AppUtils.md5(newValue).toCharArray();
                    String pwd = "";
                    for (int cindex = c.length - 1; cindex >= 0; cindex--) {
                        pwd += c[cindex];
                    }
                    newValue = AppUtils.md5(pwd);
                }
                SettingChangeCallback callback = new SettingChangeCallback(SettingChangeActivity.this, phone2, code);
                // 开始请求网络
                String cid = AppUtils.getChannel();
                String imei = AppUtils.getDeviceId(CoreApplication.appContext);
                String imsi = AppUtils.getSubscriberId(CoreApplication.appContext);
                // A fixed value that goes both into the signature input and into the vscode
                // parameter.
                String vscode = 1005 + "";
                // The signature covers these fields in exactly this order, using the already
                // hashed newValue. Today's date is part of the signed input but is not sent as a
                // parameter.
                String token = ApiClient.sign(new String[]{vscode, cid, imei, imsi, pid, newValue,
                        phone2, code, utoken, AppUtils.formatDate("yyyy-MM-dd")});
                Map<String, String> params = new HashMap<>();
                params.put("cid", cid);
                params.put("imei", imei);
                params.put("imsi", imsi);
                params.put("phone", phone2);
                params.put("code", code);
                params.put("pid", pid);
                params.put("token", token);
                params.put("utoken", utoken);
                params.put("vscode", vscode);
                // The new value goes under a key chosen by type.
                if (type == 0) {
                    params.put("pwd", newValue);
                } else if (type == 1) {
                    params.put("wechat", newValue);
                }
                String url = type == 0 ? "https://api.rebate-app.example/svc/api/v2/app/user/updpwd"
                        : "https://api.rebate-app.example/svc/api/v2/app/user/updwe";
                // Sent asynchronously. The callback built above, which holds the activity, the
                // phone and the code, handles the response.
                new PostFormBuilder().url(url).params(params).build().execute(callback);
                break;
        }
    }

    /**
     * Enables or disables the send button together with its label and text color: sky blue when
     * clickable, gray when not.
     */
    public final void setSmsSendState(boolean enable, String txt) {
        smsSend.setClickable(enable);
        smsSend.setText(txt);
        smsSend.setTextColor(enable ? getResources().getColor(R.color.skyblue) : getResources().getColor(R.color.gray));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_change;
    }

    @Override
    public void checkClipboard() {
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initDimens() {
        super.initDimens();
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras leave type at -1 and pid or utoken null, which later blocks both the
            // SMS request and the submit request.
            type = intent.getIntExtra("type", -1);
            pid = intent.getStringExtra("pid");
            utoken = intent.getStringExtra("utoken");
        }
        userRepo = new UserRepo();
    }

    @Override
    public void initData() {
        // 返回
        int backSize = iconSize;
        // The back icon is an iconSize square with a third of that size as padding on every side.
        // With iconSize 90, the icon is drawn in the central 30 by 30 pixels.
        int backPadding = backSize / 3;
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(backSize, backSize);
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        back.setLayoutParams(backParams);
        back.setPadding(backPadding, backPadding, backPadding, backPadding);
        // 标题
        if (type == 0) title.setText("修改登录密码");
        else if (type == 1) title.setText("修改微信号");
        // 手机号
        LinearLayout.LayoutParams smsTextParams =
                new LinearLayout.LayoutParams(screenWidth / 4, iconSize);
        // One LayoutParams object is shared by the phone, code and new-value labels, so changing
        // it here changes all three. Each label is a quarter of the screen wide (270 pixels on a
        // 1080-pixel screen) with a left margin of half iconSize.
        smsTextParams.setMargins(iconSize / 2, 0, 0, 0);
        phoneText.setLayoutParams(smsTextParams);
        phoneText.setText("手机号");
        LinearLayout.LayoutParams smsEditParams =
                new LinearLayout.LayoutParams(screenWidth / 2, iconSize);
        phoneEdit.setLayoutParams(smsEditParams);
        // 验证码
        smsText.setLayoutParams(smsTextParams);
        smsText.setText("验证码");
        // The code field and the send button each take a third of the width, 360 pixels on a
        // 1080-pixel screen.
        LinearLayout.LayoutParams smsCodeParams =
                new LinearLayout.LayoutParams(screenWidth / 3, iconSize);
        smsEdit.setLayoutParams(smsCodeParams);
        // 短信发送
        LinearLayout.LayoutParams smsParams =
                new LinearLayout.LayoutParams(screenWidth / 3, iconSize);
        smsSend.setLayoutParams(smsParams);
        // The send button starts enabled.
        setSmsSendState(true, "获取验证码");
        // 新值
        String temp = type == 0 ? "密码" : "微信";
        newText.setLayoutParams(smsTextParams);
        newText.setText("设置新" + temp);
        newEdit.setHint("输入新的" + temp);
        LinearLayout.LayoutParams newEditParams =
                new LinearLayout.LayoutParams(screenWidth / 2, iconSize);
        newEdit.setLayoutParams(newEditParams);
        if (type == 0) altText.setText("提示:密码" + getString(R.string.reg_psw_hint));
        else if (type == 1) altText.setText("提示:为保证能够正常提现,请填写真实常用微信号");
        // 确认按钮
        subtn.setText("确认绑定");
        LinearLayout.LayoutParams subParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, iconSize);
        subParams.setMargins(iconSize, iconSize, iconSize, 0);
        subtn.setLayoutParams(subParams);
        // Red background whose corner radius equals the button height, giving fully rounded ends,
        // drawn at alpha 200 out of 255.
        GradientDrawable skd = new GradientDrawable();
        skd.setColor(getResources().getColor(R.color.red));
        skd.setCornerRadius(iconSize);
        skd.setAlpha(200);
        subtn.setBackground(skd);
    }

    @Override
    public void onBackPressed() {
        // Only the system back key sets a result; the back icon calls finish() directly. The
        // result code is always 999 and "state" carries changed. After a change, type, a per-type
        // request code and the new value (hashed for passwords) are added.
        Intent data = new Intent();
        data.putExtra("state", changed);
        if (changed) {
            data.putExtra("type", type);
            if (type == 0) {
                data.putExtra("reqcode", 3004);
                data.putExtra("psw", newValue);
            } else if (type == 1) {
                data.putExtra("reqcode", 3005);
                data.putExtra("wechat", newValue);
            }
        }
        setResult(999, data);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the repository created in initDimens. The null check covers destruction before
        // initDimens ran.
        if (userRepo != null) userRepo.dispose();
    }
}
