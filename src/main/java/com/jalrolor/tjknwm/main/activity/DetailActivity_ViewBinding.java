/*
 * Wires DetailActivity to its layout with butterknife: the constructor finds thirteen required
 * views by id, casts each to its expected type and stores it in a field of the activity. Six of
 * them, the back and head-back icons, the move-to-top frame and the collect, share and purchase
 * texts, also get their own click listener class, and their views are kept in this binding. unbind
 * nulls all thirteen fields, then removes the six listeners through the kept views; it may run
 * only once.
 */
package com.jalrolor.tjknwm.main.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolor.core.view.adsorbent.ParentRecyclerView;
import com.jalrolor.jpkwt.R;

import app.ui.listener.DetailBackClickListener;
import app.ui.listener.DetailHeadBackClickListener;
import app.ui.listener.DetailMoveTopClickListener;
import app.ui.listener.DetailCollectClickListener;
import app.ui.listener.DetailShareClickListener;
import app.ui.listener.DetailPurchaseClickListener;

public class DetailActivity_ViewBinding implements Unbinder {
    public DetailActivity target;
    public View backView;
    public View backbView;
    public View moveTopView;
    public View collectView;
    public View shareView;
    public View purchaseView;

    @UiThread
    public DetailActivity_ViewBinding(final DetailActivity target, View source) {
        this.target = target;

        View view;
        // Clickable views use findRequiredView plus castView so the uncast view can be kept for
        // unbind; findRequiredViewAsType is used where no listener is needed.
        view = Utils.findRequiredView(source, R.id.detail_back, "field 'back' and method 'onClicked'");
        target.back = Utils.castView(view, R.id.detail_back, "field 'back'", ImageView.class);
        backView = view;
        // Each listener gets this binding and the activity.
        view.setOnClickListener(new DetailBackClickListener(this, target));
        target.headLayout = Utils.findRequiredViewAsType(source, R.id.detail_head_layout, "field 'headLayout'", LinearLayout.class);
        // placeholdView is stored as a plain View, so no cast is done.
        target.placeholdView = Utils.findRequiredView(source, R.id.detail_head_plview, "field 'placeholdView'");
        view = Utils.findRequiredView(source, R.id.detail_backb, "field 'backb' and method 'onClicked'");
        target.backb = Utils.castView(view, R.id.detail_backb, "field 'backb'", ImageView.class);
        backbView = view;
        view.setOnClickListener(new DetailHeadBackClickListener(this, target));
        // The three title radio buttons are only bound here; no listener is set on them.
        target.bbRb = Utils.findRequiredViewAsType(source, R.id.detail_title_bb, "field 'bbRb'", RadioButton.class);
        target.xqRb = Utils.findRequiredViewAsType(source, R.id.detail_title_xq, "field 'xqRb'", RadioButton.class);
        target.tjRb = Utils.findRequiredViewAsType(source, R.id.detail_title_tj, "field 'tjRb'", RadioButton.class);
        target.parentRecyclerView = Utils.findRequiredViewAsType(source, R.id.detail_parent_recycler_view, "field 'parentRecyclerView'", ParentRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.detail_move_top, "field 'moveTop' and method 'onClicked'");
        target.moveTop = Utils.castView(view, R.id.detail_move_top, "field 'moveTop'", FrameLayout.class);
        moveTopView = view;
        view.setOnClickListener(new DetailMoveTopClickListener(this, target));
        target.btmLayout = Utils.findRequiredViewAsType(source, R.id.detail_btm_layout, "field 'btmLayout'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.detail_btm_collect, "field 'mCollect' and method 'onClicked'");
        target.mCollect = Utils.castView(view, R.id.detail_btm_collect, "field 'mCollect'", TextView.class);
        collectView = view;
        view.setOnClickListener(new DetailCollectClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.detail_btm_share, "field 'mShare' and method 'onClicked'");
        target.mShare = Utils.castView(view, R.id.detail_btm_share, "field 'mShare'", TextView.class);
        shareView = view;
        view.setOnClickListener(new DetailShareClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.detail_btm_purchase, "field 'mPurchase' and method 'onClicked'");
        target.mPurchase = Utils.castView(view, R.id.detail_btm_purchase, "field 'mPurchase'", TextView.class);
        purchaseView = view;
        view.setOnClickListener(new DetailPurchaseClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailActivity target = this.target;
        // target is cleared first, so a second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All thirteen fields set in the constructor are nulled here; a field added there must be
        // added here too.
        target.back = null;
        target.headLayout = null;
        target.placeholdView = null;
        target.backb = null;
        target.bbRb = null;
        target.xqRb = null;
        target.tjRb = null;
        target.parentRecyclerView = null;
        target.moveTop = null;
        target.btmLayout = null;
        target.mCollect = null;
        target.mShare = null;
        target.mPurchase = null;

        // Listeners are removed through the kept views, since the activity fields are already null
        // by this point.
        backView.setOnClickListener(null);
        backView = null;
        backbView.setOnClickListener(null);
        backbView = null;
        moveTopView.setOnClickListener(null);
        moveTopView = null;
        collectView.setOnClickListener(null);
        collectView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        purchaseView.setOnClickListener(null);
        purchaseView = null;
    }
}
