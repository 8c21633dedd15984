/*
 * Drives a phone-number registration screen. It sizes and wires the form views that
 * RegisterActivity_ViewBinding assigns, enables the SMS and register buttons from three validity
 * flags, and submits the form. The activity itself watches the phone field, while separate watcher
 * objects built with this instance watch the code and password fields. A register tap hashes the
 * password and asks ApiClient for a city through RegisterCnameCallback, and doRegister posts the
 * signed form with that city. The outcome goes back to the caller through setResult in
 * onBackPressed, which carries the registered flag and, when it is set, the user as JSON.
 */
package com.jalrolor.tjknwm.main.activity;

import app.api.ApiClient;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalrolor.core.CoreApplication;
import com.jalrolor.core.bean.user.UserBean;
import com.jalrolor.jpkwt.R;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import app.dialog.exit.LoginDialog;
import app.db.store.UserRepo;
import app.util.AppUtils;
import app.ui.listener.RegisterSmsCodeWatcher;
import app.ui.listener.RegisterPasswordWatcher;
import app.ui.listener.RegisterSmsCountdownListener;
import app.ui.listener.RegisterNoopCallback;
import app.ui.listener.RegisterCnameCallback;
import app.ui.listener.RegisterResultCallback;
import app.ui.listener.BackPressedCallback;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class RegisterActivity extends BaseActivity implements TextWatcher, View.OnClickListener {
    /**
     * Set by onTextChanged when the phone text is exactly 11 characters; with smsValid and
     * pswValid it decides in updateRegButton whether registering is allowed.
     */
    public boolean phoneValid;
    public boolean smsValid;
    public boolean pswValid;
    /**
     * Starts false; onBackPressed sends it as the "state" extra and adds the "bean" extra only
     * when it is true.
     */
    public boolean registered = false;

    /**
     * Created in initDimens and disposed in onDestroy; login uses it to store the user.
     */
    public UserRepo userPresenter;
    public UserBean user;

    public TextWatcher smscodeWatcher = new RegisterSmsCodeWatcher(this);
    public TextWatcher pswWatcher = new RegisterPasswordWatcher(this);

    /**
     * Created anew on each register tap and null until the first one, which is why dismissLoading
     * checks it for null.
     */
    public LoginDialog loadingDialog;

    /**
     * An empty message keeps the button's current label, so callers passing "" change only colour
     * and clickability: darkgray when clickable, grey when not.
     */
    public final void updateSendSmsButton(boolean clickable, String message) {
        if (!TextUtils.isEmpty(message)) {
            sendSmsBtn.setText(message);
        }
        if (clickable) {
            sendSmsBtn.setTextColor(getResources().getColor(R.color.darkgray));
        } else {
            sendSmsBtn.setTextColor(getResources().getColor(R.color.grey));
        }
        sendSmsBtn.setClickable(clickable);
    }

    /**
     * The register button is clickable only when all three flags are true; otherwise it is
     * disabled and dimmed to 60% opacity so the state is visible.
     */
    public void updateRegButton() {
        if (phoneValid && pswValid && smsValid) {
            reg.setClickable(true);
            reg.setAlpha(1.0f);
        } else {
            reg.setClickable(false);
            reg.setAlpha(0.6f);
        }
    }

    public ImageView back;
    public EditText phone;
    public EditText psw;
    public ImageView phoneClear;
    public ImageView pswClear;
    public EditText smscode;
    public TextView sendSmsBtn;
    public Button reg;
    public TextView argument;

    @Override
    public void checkClipboard() {

    }

    @Override
    public void initViews() {
    }

    @Override
    public void initDimens() {
        super.initDimens();
        userPresenter = new UserRepo();
    }

    @Override
    public void initData() {
        // All sizes come from iconSize; with iconSize 120, for example, the back icon is 120x120
        // with 40 padding, each clear icon 40x40, the SMS button 60 high and the register button
        // 108 high with 60 side margins and 120 top and bottom.
        int padd = iconSize / 3;
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        back.setLayoutParams(backParams);
        back.setPadding(padd, padd, padd, padd);
        RelativeLayout.LayoutParams phoneClearParam = new RelativeLayout.LayoutParams(iconSize / 3, iconSize / 3);
        phoneClearParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        phoneClearParam.addRule(RelativeLayout.CENTER_VERTICAL);
        phone.requestFocus();

        // Only the phone field uses this activity's own TextWatcher methods; the password and code
        // fields use their own watcher objects.
        phone.addTextChangedListener(this);
        phoneClear.setLayoutParams(phoneClearParam);

        psw.addTextChangedListener(pswWatcher);
        // Both clear icons share one LayoutParams instance, so a change to it affects both.
        pswClear.setLayoutParams(phoneClearParam);

        smscode.addTextChangedListener(smscodeWatcher);
        RelativeLayout.LayoutParams smscodeParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, iconSize / 2);
        smscodeParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        smscodeParam.addRule(RelativeLayout.CENTER_VERTICAL);
        sendSmsBtn.setLayoutParams(smscodeParam);
        sendSmsBtn.setOnClickListener(this);
        // Both action buttons start non-clickable until the phone check and updateRegButton enable
        // them.
        sendSmsBtn.setClickable(false);

        LinearLayout.LayoutParams regParam = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (iconSize * 0.9));
        regParam.setMargins(iconSize / 2, iconSize, iconSize / 2, iconSize);
        reg.setLayoutParams(regParam);
        reg.setOnClickListener(this);
        reg.setClickable(false);

        argument.setText(getString(R.string.user_login_argeementb, getString(R.string.app_name)));
    }

    @Override
    public void onBackPressed() {
        // Closes any visible loading dialog before the activity finishes.
        dismissLoading();
        Intent data = new Intent();
        data.putExtra("requestCode", 3002);
        data.putExtra("state", registered);
        if (registered) {
            data.putExtra("bean", JSON.toJSONString(user));
        }
        // Every back press sends the same result code and requestCode extra, so the caller tells
        // success apart only by the "state" extra.
        setResult(890, data);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Validity is judged by length alone: any 11 characters count as a valid phone, 10 or 12
        // do not; the SMS button follows the flag without its label changing.
        if (charSequence.length() == 11) {
            phoneValid = true;
            updateSendSmsButton(phoneValid, "");
        } else {
            phoneValid = false;
            updateSendSmsButton(phoneValid, "");
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs after every phone edit so the register button reflects the new phoneValid value.
        updateRegButton();
    }

    /**
     * Handles taps on the views the binding class gives listeners to; any other id falls to the
     * default case and does nothing.
     */
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.reg_back:
                onBackPressed();
                break;
            case R.id.reg_arguments:
                Intent arg = new Intent(this, LocalHtmlActivity.class);
                arg.putExtra("title", "用户协议");
                arg.putExtra("link", "file:////android_asset/announce.html");
                startActivity(arg);
                break;
            case R.id.reg_login:
                startActivity(new Intent(this, LoginActivity.class));
                // Finishing here removes the register screen, so the login screen replaces it
                // instead of stacking on top.
                finish();
                break;
            case R.id.reg_phone_clear:
                phone.setText("");
                break;
            case R.id.reg_psw_clear:
                psw.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // userPresenter is only set in initDimens, so it may still be null here.
        if (userPresenter != null) {
            userPresenter.dispose();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reg_btn:
                phone.clearFocus();
                smscode.clearFocus();
                loadingDialog = new LoginDialog(this);
                loadingDialog.show();
                String phone_number = phone.getText().toString();
                // The password is hashed, reversed and hashed again before it is sent
                String md5 = AppUtils.md5(psw.getText().toString());
                // Builds the reversed digest one character at a time from the last index down; a
                // digest starting "ab" and ending "yz" becomes "zy…ba" before the second md5.
                char[] chars = md5.toCharArray();
                int ind = chars.length - 1;
                String pd = "";
                while (ind >= 0) {
                    StringBuilder stringBuilder = new StringBuilder(pd);
                    stringBuilder.append(chars[ind]);
                    ind--;
                    pd = stringBuilder.toString();
                }
                // Only this double digest is passed on; the raw field text goes no further than
                // the first md5.
                String password = AppUtils.md5(pd);

                String smscode_input = smscode.getText().toString();
                // The city request runs first; the phone, double-hashed password and code travel
                // in RegisterCnameCallback, and doRegister takes the city as a separate last
                // argument.
                ApiClient.requestCity(new RegisterCnameCallback(this, phone_number, password, smscode_input));
                break;
            case R.id.reg_smscode_get:
                smscode.requestFocus();
                // The 59-step countdown is bound to the DESTROY event, so its subscription ends
                // when the activity is destroyed; the SMS request is sent right after it starts.
                AppUtils.countdown(59, new RegisterSmsCountdownListener(this))
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe();
                ApiClient.sendSmsCode(phone.getText().toString(), getApplicationContext().getString(R.string.app_name), new RegisterNoopCallback(this));
                break;
        }

    }

    public final void dismissLoading() {
        // Dismisses only when the dialog exists and its inner dialog is showing, so it can be
        // called at any time, even before any register tap.
        if (loadingDialog != null)
            if (loadingDialog.dialog == null ? false : loadingDialog.dialog.isShowing())
                loadingDialog.dismiss();
    }

    public final void login(UserBean user) {
        // The login time is stamped before saving so the stored user carries it;
        // BackPressedCallback is built with this activity as the save callback.
        user.setLoginTime(System.currentTimeMillis());
        userPresenter.saveUser(user, new BackPressedCallback(this));
    }

    public final void doRegister(String mobile, String password, String smscode, String city) {
        RegisterResultCallback callback = new RegisterResultCallback(this);
        String cid = AppUtils.getChannel();
        String imei = AppUtils.getDeviceId(CoreApplication.appContext);
        String imsi = AppUtils.getSubscriberId(CoreApplication.appContext);

        // The same vscode value is both signed and sent, so one change keeps the two in step.
        int vscode = 1005;

        // The token signs the version code, channel, device and subscriber ids, phone, SMS code
        // and today's date as yyyy-MM-dd; password, city and utoken are sent but are not among the
        // signed values.
        String token = ApiClient.sign(vscode + "", cid, imei, imsi, mobile, smscode, AppUtils.formatDate("yyyy-MM-dd"));
        new PostFormBuilder()
                .url("https://api.shop.example/shop/api/v2/app/user/register")
                .addParams("cid", cid)
                .addParams("imei", imei)
                .addParams("imsi", imsi)
                .addParams("phone", mobile)
                .addParams("pwd", password)
                .addParams("city", city)
                .addParams("code", smscode)
                .addParams("token", token)
                .addParams("utoken", AppUtils.randomId())
                .addParams("vscode", vscode + "")
                .build().execute(callback);
    }
}
