/*
 * Runs a phone-number login screen with two modes, password or SMS code, switched by a checkbox;
 * checked shows the password row. Text watchers keep phoneValid, pswValid and smsValid current,
 * and these flags decide whether the send-code and login buttons are clickable. A login tap shows
 * a LoginDialog and derives the credential: a double MD5 of the password, or the raw SMS code. It
 * then asks ApiClient for the city, and requestLogin, which needs that city, posts the signed
 * form. Public static helpers let code outside the class set fields and call these steps. The
 * result returned on back press carries the login state and, when logged in, the user as JSON.
 */
package com.jalrolor.tjknwm.main.activity;

import app.api.ApiClient;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.jalrolor.core.CoreApplication;
import com.jalrolor.core.bean.user.UserBean;
import com.jalrolor.jpkwt.R;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import app.dialog.exit.LoginDialog;
import app.db.store.UserRepo;
import app.util.AppUtils;
import app.ui.listener.LoginSmsCountdownCallback;
import app.ui.listener.LoginSmsSendCallback;
import app.ui.listener.LoginCallback;
import app.ui.listener.LoginRequestCallback;
import app.ui.listener.LoginUserSavedCallback;
import app.ui.listener.LoginPasswordWatcher;
import app.ui.listener.LoginSmsCodeWatcher;
import app.text.LayoutHelper;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class LoginActivity extends BaseActivity implements TextWatcher, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Set through setLoggedIn; onBackPressed reports it as the "state" extra and adds the user
     * JSON only when it is true.
     */
    public boolean loggedIn = false;

    public ImageView back;
    public EditText phone;
    public ImageView phoneClear;
    public RelativeLayout pswLayout;
    public EditText psw;
    public ImageView pswClear;
    public RelativeLayout smsLayout;
    public EditText smscode;
    public TextView sendSmsBtn;
    public CheckBox cbox;
    public Button login;
    public TextView reg;
    public TextView argument;

    /**
     * The password and SMS fields get their own watchers; the activity itself watches only the
     * phone field, so onTextChanged below always sees phone text.
     */
    public TextWatcher pswWatcher = new LoginPasswordWatcher(this);
    public TextWatcher smscodeWatcher = new LoginSmsCodeWatcher(this);
    public LoginDialog loginDialog;
    public UserRepo userRepo;
    public UserBean user;

    /**
     * Read by updateLoginButton; phoneValid is set in onTextChanged, the other two through
     * setPswValid and setSmsValid.
     */
    public boolean phoneValid;
    public boolean pswValid;
    public boolean smsValid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void checkClipboard() {

    }

    @Override
    public void initDimens() {
        super.initDimens();
        // The repository lives as long as the activity and is released in onDestroy; loginUser
        // relies on it being created here.
        this.userRepo = new UserRepo();
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        // Sizes derive from iconSize. With iconSize 120, the back icon is 120 square with 40
        // padding, the clear icons are 40 square and the send-code button is 60 high.
        int icsq = iconSize / 3;
        RelativeLayout.LayoutParams rparams = LayoutHelper.relativeParams(iconSize, iconSize, RelativeLayout.CENTER_VERTICAL);
        back.setLayoutParams(rparams);
        back.setPadding(icsq, icsq, icsq, icsq);

        RelativeLayout.LayoutParams cparams = new RelativeLayout.LayoutParams(iconSize / 3, iconSize / 3);
        cparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        cparams.addRule(RelativeLayout.CENTER_VERTICAL);
        phone.requestFocus();
        phone.addTextChangedListener(this);

        // phoneClear and pswClear share one LayoutParams object, so any later change to cparams
        // moves both icons.
        phoneClear.setLayoutParams(cparams);

        psw.addTextChangedListener(pswWatcher);
        pswClear.setLayoutParams(cparams);

        smscode.addTextChangedListener(smscodeWatcher);
        RelativeLayout.LayoutParams sparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, iconSize / 2);
        sparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        sparams.addRule(RelativeLayout.CENTER_VERTICAL);
        sendSmsBtn.setLayoutParams(sparams);
        sendSmsBtn.setOnClickListener(this);
        // The send-code button starts disabled and is enabled only once the phone text is exactly
        // 11 characters.
        sendSmsBtn.setClickable(false);

        cbox.setText("使用短信验证码登录");
        // The listener is attached after setChecked, so this initial check does not run
        // onCheckedChanged; the two rows keep the visibility they already had.
        cbox.setChecked(true);
        cbox.setOnCheckedChangeListener(this);

        // The login and register buttons are 0.9 × iconSize tall, 108 for an iconSize of 120, with
        // side margins of half an icon.
        int tvheight = (int) (iconSize * 0.9);
        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tvheight);
        lparams.setMargins(iconSize / 2, iconSize, iconSize / 2, 0);
        login.setLayoutParams(lparams);
        login.setOnClickListener(this);
        login.setClickable(false);

        LinearLayout.LayoutParams cparams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tvheight);
        cparams2.setMargins(iconSize / 2, iconSize / 3, iconSize / 2, 0);
        reg.setLayoutParams(cparams2);

        GradientDrawable sdrawable = new GradientDrawable();
        // A corner radius equal to the full height is at least half the height, so the outlined
        // register button gets fully rounded ends.
        sdrawable.setCornerRadius(tvheight);
        sdrawable.setStroke(3, getResources().getColor(R.color.themecolor));
        reg.setBackground(sdrawable);

        argument.setText(getString(R.string.user_login_argeementb, getString(R.string.app_name)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child activity that finishes with result 890 and state true is passed straight up,
        // with the same code and extras, and this screen closes too. A false state or missing data
        // leaves the login screen open.
        if (resultCode == 890) {
            if (data == null) return;

            boolean state = data.getBooleanExtra("state", false);
            if (state) {
                setResult(890, data);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        dismissLoadingDialog();
        // Always finishes with result 789 and request code 3001 in the extras, after closing the
        // loading dialog. The user bean is serialized only when loggedIn is true; otherwise the
        // caller gets state false and no bean.
        Intent data = new Intent();
        data.putExtra("requestCode", 3001);
        data.putExtra("state", loggedIn);
        if (loggedIn) data.putExtra("bean", JSON.toJSONString(user));
        setResult(789, data);
        finish();
    }

    /**
     * Does nothing when no dialog has been created yet or the dialog is already hidden.
     */
    public final void dismissLoadingDialog() {
        if (loginDialog != null && loginDialog.dialog != null && loginDialog.dialog.isShowing()) {
            loginDialog.dismiss();
        }
    }

    /**
     * Handles the views bound with onClicked. The back icon here finishes without setting a
     * result, unlike onBackPressed.
     */
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.login_back:
                finish();
                break;
            case R.id.login_phone_clear:
                phone.setText("");
                break;
            case R.id.login_psw_clear:
                psw.setText("");
                break;
            case R.id.login_reg_btn:
                // Request code 3002; a registration that returns 890 with state true is forwarded
                // by onActivityResult.
                startActivityForResult(new Intent(this, RegisterActivity.class),3002);
                break;
            case R.id.login_arguments:
                Intent intent1 = new Intent(this, LocalHtmlActivity.class);
                intent1.putExtra("title", "用户协议");
                intent1.putExtra("link", "file:////android_asset/announce.html");
                startActivity(intent1);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.login_smscode_get:
                smscode.requestFocus();
                // The countdown started with 59 is bound to DESTROY, so it stops when the activity
                // is destroyed. It starts before the send request and does not depend on that
                // request's outcome.
                AppUtils.countdown(59, new LoginSmsCountdownCallback(this))
                        .compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe();
                ApiClient.sendSmsCode(phone.getText().toString(), getApplicationContext().getString(R.string.app_name),
                        new LoginSmsSendCallback(this));
                break;
            case R.id.login_btn:
                phone.clearFocus();
                smscode.clearFocus();
                loginDialog = new LoginDialog(this);
                loginDialog.show();
                final String mobile = phone.getText().toString();
                // dtype is 1 in password mode (checkbox checked) and 0 in SMS mode, and code holds
                // the matching credential.
                int dtype = cbox.isChecked() ? 1 : 0;
                String code = "";
                if (cbox.isChecked()) {
                    // hash the password, reverse it and hash it again
                    String pswStr = AppUtils.md5(psw.getText().toString());
                    char[] p = pswStr.toCharArray();
                    // Walks the hex digest from its last char to its first, so "a1b2" would become
                    // "2b1a" before the second hash.
                    for (int i = p.length - 1; i >= 0; i--) {
                        code += p[i];
                    }
                    code = AppUtils.md5(code);
                }else {
                    code = smscode.getText().toString();
                }

                // The login post needs a city, so the city is requested first and mobile, dtype
                // and code travel inside the LoginCallback; requestLogin takes the city as a
                // parameter.
                ApiClient.requestCity(new LoginCallback(this, mobile, dtype, code));

                break;
            default:
                break;
        }
    }

    /**
     * Posts the login form with device identifiers, the credential and a token. The token is
     * computed by ApiClient.sign from vscode, cid, imei, imsi, mobile, code and today's date, in
     * that array order, and most of these values are also sent as separate form fields.
     */
    public final void requestLogin(String mobile, int dtype, String city, String code) {
        LoginRequestCallback callback = new LoginRequestCallback(this);
        String cid = AppUtils.getChannel();
        String imei = AppUtils.getDeviceId(CoreApplication.appContext);
        String imsi = AppUtils.getSubscriberId(CoreApplication.appContext);
        // The version code is a fixed string, used both inside the signature and as the vscode
        // field.
        String vscode = 1005 + "";
        String token = ApiClient.sign(new String[]{vscode, cid, imei, imsi, mobile, code, AppUtils.formatDate("yyyy-MM-dd")});
        new PostFormBuilder().url("https://api.backend.example/svc/api/v2/app/user/login")
                .addParams("cid", cid)
                .addParams("imei", imei)
                .addParams("imsi", imsi)
                .addParams("phone", mobile)
                .addParams("dtype", "" + dtype)
                .addParams("city", city)
                .addParams("code", code)
                .addParams("token", token)
                .addParams("utoken", AppUtils.getUserToken())
                .addParams("vscode", vscode)
                .build().execute(callback);
    }

    /**
     * Static accessors let code outside the class set fields and run the activity's steps; each
     * setter returns the value it stored.
     */
    public static UserBean setUser(LoginActivity activity, UserBean user) {
        activity.user = user;
        return user;
    }

    public static void refreshLoginButton(LoginActivity activity) {
        activity.updateLoginButton();
    }

    public static void sendLoginRequest(LoginActivity activity, String mobile, int dtype, String city, String code) {
        activity.requestLogin(mobile, dtype, city, code);
    }

    public static void refreshSendSmsButton(LoginActivity activity, boolean enabled, String text) {
        activity.updateSendSmsButton(enabled, text);
    }

    public static boolean setPswValid(LoginActivity activity, boolean pswValid) {
        activity.pswValid = pswValid;
        return pswValid;
    }

    public static UserBean getUser(LoginActivity activity) {
        return activity.user;
    }

    public static void saveLoginUser(LoginActivity activity, UserBean user) {
        activity.loginUser(user);
    }

    public static boolean setSmsValid(LoginActivity activity, boolean smsValid) {
        activity.smsValid = smsValid;
        return smsValid;
    }

    public static void closeLoadingDialog(LoginActivity activity) {
        activity.dismissLoadingDialog();
    }

    public static boolean setLoggedIn(LoginActivity activity, boolean loggedIn) {
        activity.loggedIn = loggedIn;
        return loggedIn;
    }

    /**
     * Stamps the current time as the login time before saving; LoginUserSavedCallback is given the
     * activity to act on the save result.
     */
    public final void loginUser(UserBean user) {
        user.setLoginTime(System.currentTimeMillis());
        userRepo.saveUser(user, new LoginUserSavedCallback(this));
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only exactly 11 characters counts as valid, so 10 or 12 both disable the send-code
        // button. The empty text argument leaves its label unchanged.
        phoneValid = s.length() == 11;
        updateSendSmsButton(phoneValid, "");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every phone edit, so the login button reflects the new phoneValid.
        updateLoginButton();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked means password mode: the password row shows, the SMS row hides, and the label
        // switches to offer the other mode.
        if (isChecked) {
            smsLayout.setVisibility(View.GONE);
            pswLayout.setVisibility(View.VISIBLE);
            cbox.setText("使用短信验证码登录");
        } else {
            pswLayout.setVisibility(View.GONE);
            smsLayout.setVisibility(View.VISIBLE);
            cbox.setText("使用密码登录");
        }
    }

    public final void updateLoginButton() {
        // Either credential flag is enough, whichever row is visible; a disabled button is also
        // dimmed to 60% opacity.
        if (phoneValid && (pswValid || smsValid)) {
            login.setClickable(true);
            login.setAlpha(1f);
        } else {
            login.setClickable(false);
            login.setAlpha(0.6f);
        }
    }

    public final void updateSendSmsButton(boolean enabled, String text) {
        // Empty or null text keeps the current label, so callers can change only the enabled
        // state; the text colour follows enabled.
        if (!TextUtils.isEmpty(text)) {
            sendSmsBtn.setText(text);
        }
        sendSmsBtn.setTextColor(enabled ? getResources().getColor(R.color.darkgray) : getResources().getColor(R.color.grey));
        sendSmsBtn.setClickable(enabled);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the repository created in initDimens; the null check covers a repository that
        // was never created.
        if (userRepo != null) {
            userRepo.dispose();
        }
    }

}
