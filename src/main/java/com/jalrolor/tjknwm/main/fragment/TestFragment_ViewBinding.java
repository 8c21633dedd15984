/*
 * Binds a TestFragment's text view to the test_page_text view of its layout, and unbind clears it
 * again. A second unbind throws IllegalStateException because target is already null by then.
 */
package com.jalrolor.tjknwm.main.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolor.jpkwt.R;

public class TestFragment_ViewBinding implements Unbinder {

    public TestFragment target;

    @UiThread
    public TestFragment_ViewBinding(TestFragment target, View source) {
        this.target = target;
        // The quoted label names the field in the error raised when the view is missing or is not
        // a TextView.
        target.textView = Utils.findRequiredViewAsType(source, R.id.test_page_text, "field 'textView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TestFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.textView = null;
    }
}
