/*
 * Binds a LoginActivity to its layout. The constructor finds each required view by id, casts it
 * and stores it in the activity's public fields, and attaches click listeners to five of them:
 * back, phone clear, password clear, register and agreement. Those five views are also kept in
 * this binding's fields, so unbind can detach their listeners after the activity's fields are
 * nulled. unbind can run once; a second call throws.
 */
package com.jalrolor.tjknwm.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolor.jpkwt.R;

import app.ui.listener.LoginBackClickListener;
import app.ui.listener.LoginPhoneClearClickListener;
import app.ui.listener.LoginPasswordClearClickListener;
import app.ui.listener.LoginRegisterClickListener;
import app.ui.listener.LoginAgreementClickListener;

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity target;

  public View viewBack;

  public View viewPswClear;

  public View viewReg;

  public View viewPhoneClear;

  public View viewArguments;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The local view variable is reused for each clickable view: it is found once, cast into the
    // target field, remembered for unbind and given its listener.
    view = Utils.findRequiredView(source, R.id.login_back, "field 'back' and method 'onClicked'");
    target.back = Utils.castView(view, R.id.login_back, "field 'back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new LoginBackClickListener(this, target));
    target.phone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_phone_clear, "field 'phoneClear' and method 'onClicked'");
    target.phoneClear = Utils.castView(view, R.id.login_phone_clear, "field 'phoneClear'", ImageView.class);
    viewPhoneClear = view;
    view.setOnClickListener(new LoginPhoneClearClickListener(this, target));
    target.pswLayout = Utils.findRequiredViewAsType(source, R.id.login_psw_layout, "field 'pswLayout'", RelativeLayout.class);
    target.psw = Utils.findRequiredViewAsType(source, R.id.login_psw, "field 'psw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_psw_clear, "field 'pswClear' and method 'onClicked'");
    target.pswClear = Utils.castView(view, R.id.login_psw_clear, "field 'pswClear'", ImageView.class);
    viewPswClear = view;
    view.setOnClickListener(new LoginPasswordClearClickListener(this, target));
    target.smsLayout = Utils.findRequiredViewAsType(source, R.id.login_sms_layout, "field 'smsLayout'", RelativeLayout.class);
    target.smscode = Utils.findRequiredViewAsType(source, R.id.login_smscode, "field 'smscode'", EditText.class);
    // sendSmsBtn, cbox and login get no listeners here; the activity attaches its own in initData.
    target.sendSmsBtn = Utils.findRequiredViewAsType(source, R.id.login_smscode_get, "field 'sendSmsBtn'", TextView.class);
    target.cbox = Utils.findRequiredViewAsType(source, R.id.login_alt_right, "field 'cbox'", CheckBox.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'login'", Button.class);
    view = Utils.findRequiredView(source, R.id.login_reg_btn, "field 'reg' and method 'onClicked'");
    target.reg = Utils.castView(view, R.id.login_reg_btn, "field 'reg'", TextView.class);
    viewReg = view;
    view.setOnClickListener(new LoginRegisterClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.login_arguments, "field 'argument' and method 'onClicked'");
    target.argument = Utils.castView(view, R.id.login_arguments, "field 'argument'", TextView.class);
    viewArguments = view;
    view.setOnClickListener(new LoginAgreementClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the check above catches any repeated call.
    this.target = null;

    target.back = null;
    target.phone = null;
    target.phoneClear = null;
    target.pswLayout = null;
    target.psw = null;
    target.pswClear = null;
    target.smsLayout = null;
    target.smscode = null;
    target.sendSmsBtn = null;
    target.cbox = null;
    target.login = null;
    target.reg = null;
    target.argument = null;

    // Listeners are removed through the remembered views, because the activity's fields were
    // nulled just above.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewPhoneClear.setOnClickListener(null);
    viewPhoneClear = null;
    viewPswClear.setOnClickListener(null);
    viewPswClear = null;
    viewReg.setOnClickListener(null);
    viewReg = null;
    viewArguments.setOnClickListener(null);
    viewArguments = null;
  }
}
