/*
 * Wires the search screen's views into SearchActivity fields and attaches listeners to the five
 * interactive views: back, the search box, the search button, history clear and move-to-top. The
 * constructor resolves every id from the given source view, so all of them must exist in the
 * inflated hierarchy. Only the views that carry a listener are also held here, so that unbind can
 * detach them later. unbind clears the activity fields and these references, and it can run only
 * once, because it uses the nulled activity reference to tell that the bindings are already gone.
 */
package com.jalrolor.tjknwm.main.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolor.core.view.button.SwitchButton;
import com.jalrolor.core.view.recycler.EasyRefreshLayout;
import com.jalrolor.jpkwt.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import app.ui.listener.SearchBackClickListener;
import app.ui.listener.SearchEditClickListener;
import app.ui.listener.SearchTouchListener;
import app.ui.listener.SearchHistoryClearClickListener;
import app.ui.listener.SearchMoveTopClickListener;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses null here as its "already
   * cleared" marker.
   */
  public SearchActivity activity;

  /**
   * This and the next three view fields exist only so unbind can remove the listeners set in the
   * constructor.
   */
  public View backView;

  public View searchEditView;

  public View searchBtnView;

  public View historyClearView;

  public View moveTopView;

  @UiThread
  @SuppressLint("ClickableViewAccessibility")
  public SearchActivity_ViewBinding(final SearchActivity activity, View source) {
    this.activity = activity;

    // Reused for each view that gets a listener; it is reassigned before every use, so it always
    // holds the view being handled.
    View view;
    // The description string is used only in the error that ButterKnife raises when the id is
    // absent or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.search_back, "field 'mBack' and method 'onClicked'");
    activity.mBack = Utils.castView(view, R.id.search_back, "field 'mBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new SearchBackClickListener(this, activity));
    // Fields with no listener go through Utils.findRequiredViewAsType straight from source, so no view reference is kept
    // for them.
    activity.searchIcon = Utils.findRequiredViewAsType(source, R.id.search_ic, "field 'searchIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.search_edit_view, "field 'mEditText' and method 'onClicked'");
    activity.mEditText = Utils.castView(view, R.id.search_edit_view, "field 'mEditText'", EditText.class);
    searchEditView = view;
    view.setOnClickListener(new SearchEditClickListener(this, activity));
    // This view gets a touch listener rather than a click listener, so unbind must clear it with
    // setOnTouchListener, not setOnClickListener.
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'mSearchBtn' and method 'onTouched'");
    activity.mSearchBtn = Utils.castView(view, R.id.search_btn, "field 'mSearchBtn'", TextView.class);
    searchBtnView = view;
    view.setOnTouchListener(new SearchTouchListener(this, activity));
    // The views from here to the refresh list take no listener, so each is fetched and cast in one
    // call and no extra reference is kept.
    activity.mHistoryText = Utils.findRequiredViewAsType(source, R.id.search_history_text, "field 'mHistoryText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_history_clear, "field 'mHistoryClear' and method 'onClicked'");
    activity.mHistoryClear = Utils.castView(view, R.id.search_history_clear, "field 'mHistoryClear'", TextView.class);
    historyClearView = view;
    view.setOnClickListener(new SearchHistoryClearClickListener(this, activity));
    activity.mHistoryLayout = Utils.findRequiredViewAsType(source, R.id.search_history_layout, "field 'mHistoryLayout'", LinearLayout.class);
    activity.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.search_flowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
    activity.mSortLayout = Utils.findRequiredViewAsType(source, R.id.search_sort_layout, "field 'mSortLayout'", LinearLayout.class);
    activity.mGroup = Utils.findRequiredViewAsType(source, R.id.search_sort_group, "field 'mGroup'", RadioGroup.class);
    activity.mRadioBtna = Utils.findRequiredViewAsType(source, R.id.search_sort_a, "field 'mRadioBtna'", RadioButton.class);
    activity.mRadioBtnb = Utils.findRequiredViewAsType(source, R.id.search_sort_b, "field 'mRadioBtnb'", RadioButton.class);
    activity.mRadioBtnc = Utils.findRequiredViewAsType(source, R.id.search_sort_c, "field 'mRadioBtnc'", RadioButton.class);
    activity.mSortText = Utils.findRequiredViewAsType(source, R.id.search_sort_coupon_text, "field 'mSortText'", TextView.class);
    activity.mSwitchBtn = Utils.findRequiredViewAsType(source, R.id.search_sort_coupon_btn, "field 'mSwitchBtn'", SwitchButton.class);
    activity.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.search_swip_layout, "field 'mRefreshLayout'", EasyRefreshLayout.class);
    activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // Resolved from the same source as the rest, so a layout without this id makes the whole
    // binding fail here.
    view = Utils.findRequiredView(source, R.id.base_activity_move_top, "field 'moveTop' and method 'onClicked'");
    activity.moveTop = Utils.castView(view, R.id.base_activity_move_top, "field 'moveTop'", ImageView.class);
    moveTopView = view;
    view.setOnClickListener(new SearchMoveTopClickListener(this, activity));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is nulled, so the clears below still reach the activity.
    SearchActivity activity = this.activity;
    // A second unbind call lands here and throws instead of running the clears again.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    // Nulling the fields stops the activity from holding detached views after unbind.
    activity.mBack = null;
    activity.searchIcon = null;
    activity.mEditText = null;
    activity.mSearchBtn = null;
    activity.mHistoryText = null;
    activity.mHistoryClear = null;
    activity.mHistoryLayout = null;
    activity.mFlowLayout = null;
    activity.mSortLayout = null;
    activity.mGroup = null;
    activity.mRadioBtna = null;
    activity.mRadioBtnb = null;
    activity.mRadioBtnc = null;
    activity.mSortText = null;
    activity.mSwitchBtn = null;
    activity.mRefreshLayout = null;
    activity.mRecyclerView = null;
    activity.moveTop = null;

    // Removing each listener drops the views' references to the listener objects, which were built
    // with this binding and the activity.
    backView.setOnClickListener(null);
    backView = null;
    searchEditView.setOnClickListener(null);
    searchEditView = null;
    searchBtnView.setOnTouchListener(null);
    searchBtnView = null;
    historyClearView.setOnClickListener(null);
    historyClearView = null;
    moveTopView.setOnClickListener(null);
    moveTopView = null;
  }
}
