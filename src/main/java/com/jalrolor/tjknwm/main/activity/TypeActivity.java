/*
 * Lists the products of one materiel category in a two-column grid and opens a detail screen when
 * an item is tapped. setStatusBarStyle reads the category id and title from the launching Intent
 * and picks themeColorRes. setupTitleBar, run from initData, paints the title bar with that
 * colour, so it only shows the category colour if setStatusBarStyle ran first. loadData requests
 * page `page` of 30 items through ApiClient; onRefresh and onLoadMore only adjust `page` before
 * calling it. initViews hands emptyView to the adapter, so the adapter gets an inflated empty view
 * only if initData has already run.
 */
package com.jalrolor.tjknwm.main.activity;

import app.api.ApiClient;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrolor.core.bean.TblmMaterielBean;
import com.jalrolor.core.bean.WareBean;
import com.jalrolor.core.view.recycler.EasyRefreshLayout;
import com.jalrolor.jpkwt.R;
import com.jalrolor.tjknwm.main.adapter.TypeAdapter;

import app.text.LayoutHelper;

import app.home.type.HomeType;
import app.net.callback.JsonCallback;
import app.view.span.DrawableSpan;
import app.view.LoadMoreMode;
import app.ui.listener.TypeLoadCallback;

import java.util.List;

/**
 * Implements both listener interfaces so the adapter's child clicks and the refresh layout's pull
 * events call back into this activity.
 */
public class TypeActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, EasyRefreshLayout.OnRefreshListener {
    public LinearLayout mTitleLayout;

    public TextView mBack;

    public ImageView mTitleImg;

    public TextView mTitleText;

    public EasyRefreshLayout mRefreshLayout;

    public RecyclerView mRecyclerView;

    public FrameLayout moveTop;

    public String materielId, materielName;
    /**
     * Starts as the general theme colour; setStatusBarStyle replaces it for three category codes.
     */
    public int themeColorRes = R.color.themecolor;

    public TypeAdapter adapter;
    /**
     * The adapter is built on this list, and onItemChildClick indexes it by position; onRefresh
     * treats a null or empty list as having no data yet.
     */
    public List<TblmMaterielBean> materiels;

    /**
     * 1-based page number sent with each request; onRefresh resets it to 1 and onLoadMore advances
     * it.
     */
    public int page = 1;

    public View emptyView;
    /**
     * Epoch milliseconds that onRefresh compares against to skip repeated pulls within 10 seconds.
     */
    public long lastRefreshTime;

    public View footerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_type;
    }

    @Override
    public void initViews() {
        adapter = new TypeAdapter(R.layout.layout_recycler_type, materiels);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.isFirstOnly(true);
        adapter.setOnItemChildClickListener(this);
        // Keeps the header and footer visible alongside the empty view instead of letting the
        // empty view replace them.
        adapter.setHeaderAndEmpty(true);
        adapter.setEmptyView(emptyView);
        footerView = createFooter();
        mRefreshLayout.setEnablePullToRefresh(true);
        // Load-more is switched off in both the adapter and the refresh layout, leaving
        // pull-to-refresh as the enabled gesture.
        adapter.setEnableLoadMore(false);
        adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        mRefreshLayout.setLoadMoreModel(LoadMoreMode.NONE);
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setRefreshListener(this);
        mRecyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void checkClipboard() {}

    @Override
    public void initDimens() {
        super.initDimens();
        // The first page is requested here, after the base dimensions are set up, with page still
        // at its initial value of 1.
        loadData();
    }

    @Override
    public void initData() {
        setupTitleBar();
        mRefreshLayout.setVisibility(View.VISIBLE);
        mRecyclerView.setHasFixedSize(true);
        // Two columns fill left to right, so the third item starts the second row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Inflated against the list's parent to get layout params but not attached (false); the
        // adapter shows it when the list is empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_refresh_empty, (ViewGroup) mRecyclerView.getParent(), false);
        RelativeLayout.LayoutParams params = LayoutHelper.relativeParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.CENTER_IN_PARENT);
        emptyView.findViewById(R.id.recyc_list_empty_layout).setLayoutParams(params);
        // emptyText and loadingView are inherited fields; they are filled from the empty view
        // here, before showEmptyState is called.
        emptyText = emptyView.findViewById(R.id.recyc_list_empty_text);
        loadingView = emptyView.findViewById(R.id.recyc_list_empty_loading);
        showEmptyState(2);
        // The move-top button is four fifths of iconSize and anchored bottom-right; with iconSize
        // 100 it is 80 px square, with a 40 px right margin and an 80 px bottom margin.
        int moveIconSize = iconSize * 4 / 5;
        FrameLayout.LayoutParams moveParams = new FrameLayout.LayoutParams(moveIconSize, moveIconSize);
        moveParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        moveParams.setMargins(0, 0, moveIconSize / 2, moveIconSize);
        moveTop.setLayoutParams(moveParams);
    }

    @Override
    public void hideMoveTop() {
        moveTop.setVisibility(View.GONE);
    }

    @Override
    public void showMoveTop() {
        moveTop.setVisibility(View.VISIBLE);
    }

    @Override
    public void setStatusBarStyle() {
        if (getIntent() != null) {
            materielId = getIntent().getStringExtra("materiel_id");
            materielName = getIntent().getStringExtra("materiel_name");
        }

        // equals is called on materielId, so the Intent must carry a non-null "materiel_id". An id
        // that matches none of the three codes keeps the default colour.
        if (materielId.equals(HomeType.getCodeById(6))) {
            themeColorRes = R.color.yellow;
        } else if (materielId.equals(HomeType.getCodeById(7))) {
            themeColorRes = R.color.lightblue;
        } else if (materielId.equals(HomeType.getCodeById(8))) {
            themeColorRes = R.color.red;
        }

        // The status bar is tinted with the same colour the title bar uses.
        ApiClient.setStatusBarLightMode(this, true);
        ApiClient.setStatusBarColor(this, getResources().getColor(themeColorRes));
    }

    @Override
    public void onRefresh() {
        // Data loaded less than 10 seconds ago is not requested again
        if ((System.currentTimeMillis() - lastRefreshTime < 1000 * 10) && materiels != null && materiels.size() > 0) {
            // The early return must still end the refresh animation, otherwise the pull indicator
            // would keep spinning.
            if (mRefreshLayout != null) {
                mRefreshLayout.refreshComplete();
            }
            return;
        }
        // Example: after a refresh at time t, a pull at t+4000 with items shown stops above; a
        // pull at t+12000, or with an empty list, reloads from page 1.
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, so the first load-more asks for page 2.
        page++;
        loadData();
    }

    public final void loadData() {
        // The page size is fixed at 30, and the response goes to a TypeLoadCallback that holds
        // this activity.
        ApiClient.requestMaterielList(materielId, page, 30, new TypeLoadCallback(this));
    }

    /**
     * Turns a raw JSON response into a list of TblmMaterielBean and passes it to onDataLoaded.
     */
    public class TypeListCallback extends JsonCallback {
        public TypeListCallback(TypeLoadCallback loadCallback) {
        }

        @Override
        public void onSuccess(String data) {
            // Null or empty text is sent to handleException with no exception object instead of
            // being parsed.
            if (TextUtils.isEmpty(data)) {
                handleException(null);
                return;
            }
            // Expects a JSON array; fastjson maps each element onto a TblmMaterielBean.
            onDataLoaded(JSON.parseArray(data, TblmMaterielBean.class));
        }

        // Supplied by subclasses
        public void onDataLoaded(List<TblmMaterielBean> bean) {
            throw null;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is used directly as an index into materiels, the list the adapter was built
        // with.
        TblmMaterielBean bean = materiels.get(position);
        if (bean != null) {
            ApiClient.report(4, bean.getItemId() + "");
            Intent intent = new Intent(this, DetailActivity.class);
            WareBean wareBean = new WareBean();
            wareBean.setSid(bean.getItemId() + "");
            wareBean.setSname(bean.getTitle());
            // zkFinalPrice must parse as a float and volume must be non-null; otherwise the tap
            // throws before the detail screen opens.
            wareBean.setSprice(Float.parseFloat(bean.getZkFinalPrice()));
            wareBean.setCoupon(bean.getCouponAmount());
            wareBean.setSales(bean.getVolume().intValue());
            // Both link fields are filled with the coupon share URL.
            wareBean.setCllink(bean.getCouponShareUrl());
            wareBean.setSllink(bean.getCouponShareUrl());
            wareBean.setSicon(bean.getPictUrl());
            wareBean.setFcode(bean.getFcode());
            wareBean.setSmallImages(bean.getSmallImages());
            // DetailActivity receives the whole WareBean as one JSON string under "data".
            intent.putExtra("data", JSON.toJSONString(wareBean));

            startActivity(intent);
        }
    }

    public void onClick(View view) {
        // Dispatches on the view id; the binding wires this method to the back view and the
        // move-top view.
        switch (view.getId()) {
            case R.id.base_type_back:
                finish();
                break;

            case R.id.base_type_move_top:
                // Hides the button, then animates the list back to its first item.
                hideMoveTop();
                mRecyclerView.smoothScrollToPosition(0);
                break;

            default:
                break;
        }
    }

    public void setupTitleBar() {
        mTitleLayout.setBackgroundColor(getResources().getColor(themeColorRes));

        int iSize = iconSize / 3;
        // The back arrow is drawn as a span: a DrawableSpan covers the whole six-character
        // placeholder (0 to 6), so only the drawable shows, sized at one third of iconSize.
        SpannableString iconSpan = new SpannableString("[icon]");
        Drawable icon_back = getResources().getDrawable(R.mipmap.ic_type_list_back);
        icon_back.setBounds(0, 0, iSize, iSize);
        iconSpan.setSpan(new DrawableSpan(icon_back), 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mBack.setText(iconSpan);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.BLACK);
        drawable.setAlpha(100);
        // The radii pairs run top-left, top-right, bottom-right, bottom-left, so only the
        // right-side corners are rounded; alpha 100 of 255 makes the black backing translucent.
        drawable.setCornerRadii(new float[]{0f, 0f, iSize, iSize, iSize, iSize, 0f, 0f});
        mBack.setBackground(drawable);
        // With iSize 30 this gives left padding 33, top and bottom 7, and right 15, leaving extra
        // room on the flat left side.
        mBack.setPadding((int) (iSize * 1.1), iSize / 4, iSize / 2, iSize / 4);

        RelativeLayout.LayoutParams params = LayoutHelper.relativeParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.CENTER_IN_PARENT);
        // The title image is centred with half an iconSize of space above and below.
        params.setMargins(0, iconSize / 2, 0, iconSize / 2);
        mTitleImg.setLayoutParams(params);
        mTitleText.setText(materielName);
    }
}
