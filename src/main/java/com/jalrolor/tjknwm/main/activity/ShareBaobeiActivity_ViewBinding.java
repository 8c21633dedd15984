/*
 * Wires ShareBaobeiActivity's view fields to its layout through ButterKnife: the constructor looks
 * up each required view by id, casts it to the field's type and assigns it to the activity. The
 * back button gets a ShareBaobeiClickListener and the bottom button layout a ShareTouchListener,
 * both given this binding and the activity. unbind reverses this by nulling every field and
 * detaching both listeners, and may run only once.
 */
package com.jalrolor.tjknwm.main.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.ui.listener.ShareBaobeiClickListener;
import app.ui.listener.ShareTouchListener;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolor.core.view.slider.LoopViewPager;
import com.jalrolor.jpkwt.R;

public class ShareBaobeiActivity_ViewBinding implements Unbinder {

    /**
     * Activity whose fields are filled; null after unbind, which is how a second unbind is
     * detected.
     */
    public ShareBaobeiActivity target;

    /**
     * The two views that carry listeners are kept so unbind can remove those listeners after the
     * activity's fields are cleared.
     */
    public View backView;
    public View btnView;

    @UiThread
    @SuppressLint("ClickableViewAccessibility")
    public ShareBaobeiActivity_ViewBinding(ShareBaobeiActivity target, View view) {
        this.target = target;
        View viewBack;
        View viewBtn;
        // The description string is used in ButterKnife's error message if the id is missing from
        // the layout or has the wrong type.
        viewBack = Utils.findRequiredView(view, R.id.detail_share_back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(viewBack, R.id.detail_share_back, "field 'back'", ImageView.class);
        backView = viewBack;
        viewBack.setOnClickListener(new ShareBaobeiClickListener(this, target));


        target.imageLayout = Utils.findRequiredViewAsType(view, R.id.detail_share_image_layout, "field 'imageLayout'", LinearLayout.class);
        target.plachHolder = Utils.findRequiredView(view, R.id.detail_share_placehold, "field 'plachHolder'");
        target.loopViewPager = Utils.findRequiredViewAsType(view, R.id.detail_share_covers, "field 'loopViewPager'", LoopViewPager.class);
        target.title = Utils.findRequiredViewAsType(view, R.id.detail_share_title, "field 'title'", TextView.class);
        target.priceLayout = Utils.findRequiredViewAsType(view, R.id.detail_share_price_layout, "field 'priceLayout'", RelativeLayout.class);
        target.price = Utils.findRequiredViewAsType(view, R.id.detail_share_price, "field 'price'", TextView.class);
        target.sprice = Utils.findRequiredViewAsType(view, R.id.detail_share_sprice, "field 'sprice'", TextView.class);
        target.coupon = Utils.findRequiredViewAsType(view, R.id.detail_share_coupon, "field 'coupon'", TextView.class);
        target.sales = Utils.findRequiredViewAsType(view, R.id.detail_share_sales, "field 'sales'", TextView.class);
        target.ewmLayout = Utils.findRequiredViewAsType(view, R.id.detail_share_ewm_layout, "field 'ewmLayout'", RelativeLayout.class);
        target.erweima = Utils.findRequiredViewAsType(view, R.id.detail_share_erweima, "field 'erweima'", ImageView.class);
        viewBtn = Utils.findRequiredView(view, R.id.detail_share_btn_layout, "field 'btnLayout' and method 'onTouch'");
        target.btnLayout = Utils.castView(viewBtn, R.id.detail_share_btn_layout, "field 'btnLayout'", FrameLayout.class);
        btnView = viewBtn;
        // The lint warning about performClick is suppressed on the constructor because this view
        // gets a touch listener without a click handler.
        viewBtn.setOnTouchListener(new ShareTouchListener(this, target));


        target.shareBtn = Utils.findRequiredViewAsType(view, R.id.detail_share_btn, "field 'shareBtn'", TextView.class);
        target.indicator = Utils.findRequiredViewAsType(view, R.id.detail_share_indicator, "field 'indicator'", FrameLayout.class);
        target.indText = Utils.findRequiredViewAsType(view, R.id.detail_share_ind_text, "field 'indText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareBaobeiActivity target = this.target;
        // A second unbind fails loudly instead of touching fields that are already null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.imageLayout = null;
        target.plachHolder = null;
        target.loopViewPager = null;
        target.title = null;
        target.priceLayout = null;
        target.price = null;
        target.sprice = null;
        target.coupon = null;
        target.sales = null;
        target.ewmLayout = null;
        target.erweima = null;
        target.btnLayout = null;
        target.shareBtn = null;
        target.indicator = null;
        target.indText = null;

        backView.setOnClickListener(null);
        backView = null;

        // Detaching the listeners drops their references to this binding and the activity.
        btnView.setOnTouchListener(null);
        btnView = null;
    }
}
