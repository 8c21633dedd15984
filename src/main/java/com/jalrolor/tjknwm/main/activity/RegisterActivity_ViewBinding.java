/*
 * Binds RegisterActivity's view fields to views found in a layout root, attaches click listeners,
 * and undoes both in unbind. The constructor looks up each required view by id and casts it to its
 * field type, and for the four clickable views it also keeps the View so unbind can detach its
 * listener. unbind may run only once: it clears target first and throws if target is already null.
 */
package com.jalrolor.tjknwm.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolor.jpkwt.R;

import app.ui.listener.RegisterBackClickListener;
import app.ui.listener.RegisterPhoneClearClickListener;
import app.ui.listener.RegisterAgreementClickListener;
import app.ui.listener.RegisterLoginClickListener;

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null means the bindings were already released.
     */
    public RegisterActivity target;

    /**
     * These four are kept only so unbind can remove the click listeners the views received.
     */
    public View backView;
    public View phoneClearView;
    public View argumentView;
    public View loginView;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.reg_back, "field 'back' and method 'onClicked'");
        target.back = Utils.castView(view, R.id.reg_back, "field 'back'", ImageView.class);
        backView = view;
        // Each listener is built with this binding and the activity.
        view.setOnClickListener(new RegisterBackClickListener(this, target));

        target.phone = Utils.findRequiredViewAsType(source, R.id.reg_phone, "field 'phone'", EditText.class);

        view = Utils.findRequiredView(source, R.id.reg_phone_clear, "field 'phoneClear' and method 'onClicked'");
        target.phoneClear = Utils.castView(view, R.id.reg_phone_clear, "field 'phoneClear'", ImageView.class);
        phoneClearView = view;
        view.setOnClickListener(new RegisterPhoneClearClickListener(this, target));

        target.psw = Utils.findRequiredViewAsType(source, R.id.reg_psw, "field 'psw'", EditText.class);

        target.pswClear = Utils.findRequiredViewAsType(source, R.id.reg_psw_clear, "field 'pswClear'", ImageView.class);

        target.smscode = Utils.findRequiredViewAsType(source, R.id.reg_smscode, "field 'smscode'", EditText.class);

        target.sendSmsBtn = Utils.findRequiredViewAsType(source, R.id.reg_smscode_get, "field 'sendSmsBtn'", TextView.class);

        target.reg = Utils.findRequiredViewAsType(source, R.id.reg_btn, "field 'reg'", Button.class);

        view = Utils.findRequiredView(source, R.id.reg_arguments, "field 'argument' and method 'onClicked'");
        target.argument = Utils.castView(view, R.id.reg_arguments, "field 'argument'", TextView.class);
        argumentView = view;
        view.setOnClickListener(new RegisterAgreementClickListener(this, target));

        // reg_login has no field in the activity; only its View is kept, for listener removal.
        loginView = Utils.findRequiredView(source, R.id.reg_login, "method 'onClicked'");
        loginView.setOnClickListener(new RegisterLoginClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target before anything else makes a second call fail at the null check instead
        // of touching released fields.
        this.target = null;

        target.back = null;
        target.phone = null;
        target.phoneClear = null;
        target.psw = null;
        target.pswClear = null;
        target.smscode = null;
        target.sendSmsBtn = null;
        target.reg = null;
        target.argument = null;

        // Detaching the listeners, which were built with this binding and the activity, stops
        // later clicks on these views from reaching the activity.
        backView.setOnClickListener(null);
        backView = null;
        phoneClearView.setOnClickListener(null);
        phoneClearView = null;
        argumentView.setOnClickListener(null);
        argumentView = null;
        loginView.setOnClickListener(null);
        loginView = null;
    }
}
