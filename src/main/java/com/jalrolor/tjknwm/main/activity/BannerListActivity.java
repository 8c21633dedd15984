package com.jalrolor.tjknwm.main.activity;

import app.api.ApiClient;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrolor.core.bean.WareBean;
import com.jalrolor.core.view.recycler.EasyRefreshLayout;
import com.jalrolor.jpkwt.R;
import com.jalrolor.tjknwm.main.adapter.AnimationAdapter;

import app.text.LayoutHelper;
import app.ui.listener.BannerListCallback;

import java.util.List;

/**
 * The wares of the section a banner names (extra "section"), under the banner's title (extra
 * "title"), as a two-column grid with pull-to-refresh.
 */
public class BannerListActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, EasyRefreshLayout.OnRefreshListener {
    public ImageView mBack;

    public TextView mTitle;

    public EasyRefreshLayout mRefreshLayout;

    public RecyclerView mRecyclerView;

    public ImageView moveTop;

    public int section;
    public String title;

    public AnimationAdapter adapter;
    public List<WareBean> wares;

    public View emptyView;
    public View footerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_banner_list;
    }

    @Override
    public void checkClipboard() {}

    @Override
    public void initDimens() {
        super.initDimens();
        section = getIntent().getIntExtra("section", 0);
        title = getIntent().getStringExtra("title");
        loadData();
    }

    @Override
    public void initData() {
        mTitle.setText(title);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        emptyView = getLayoutInflater().inflate(R.layout.layout_refresh_empty, (ViewGroup) mRecyclerView.getParent(), false);
        RelativeLayout.LayoutParams params = LayoutHelper.relativeParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.CENTER_IN_PARENT);
        emptyView.findViewById(R.id.recyc_list_empty_layout).setLayoutParams(params);
        emptyText = emptyView.findViewById(R.id.recyc_list_empty_text);
        loadingView = emptyView.findViewById(R.id.recyc_list_empty_loading);
        // The spinner shows until the first response comes back.
        showEmptyState(2);
        footerView = createFooter();
        int moveIconSize = iconSize * 4 / 5;
        FrameLayout.LayoutParams moveParams = new FrameLayout.LayoutParams(moveIconSize, moveIconSize);
        moveParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        moveParams.setMargins(0, 0, moveIconSize / 2, moveIconSize);
        moveTop.setLayoutParams(moveParams);
    }

    @Override
    public void initViews() {
        adapter = new AnimationAdapter(R.layout.layout_recycler_list, wares);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.isFirstOnly(true);
        adapter.setOnItemChildClickListener(this);
        adapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setEnablePullToRefresh(true);
        mRefreshLayout.setRefreshListener(this);
        mRecyclerView.addOnScrollListener(scrollListener);
    }

    public final void loadData() {
        // The section id is the list type of the ware list, the whole section in one page.
        ApiClient.requestWares(section, -1, 0, 0, 1, 500, new BannerListCallback(this));
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (wares == null || position >= wares.size()) return;
        WareBean ware = wares.get(position);
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("data", JSON.toJSONString(ware));
        startActivity(intent);
        ApiClient.report(9, ware.getSid());
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.banner_list_back:
                finish();
                break;
            case R.id.base_activity_move_top:
                hideMoveTop();
                setScrollDistance(0);
                mRecyclerView.scrollToPosition(0);
                break;
        }
    }

    @Override
    public void hideMoveTop() {
        moveTop.setVisibility(View.GONE);
    }

    @Override
    public void showMoveTop() {
        moveTop.setVisibility(View.VISIBLE);
    }

    // Accessors used by the list callback
    public static List<WareBean> setWares(BannerListActivity activity, List<WareBean> wares) {
        activity.wares = wares;
        return wares;
    }

    public static List<WareBean> getWares(BannerListActivity activity) {
        return activity.wares;
    }

    public static AnimationAdapter getAdapter(BannerListActivity activity) {
        return activity.adapter;
    }

    public static View getFooterView(BannerListActivity activity) {
        return activity.footerView;
    }

    public static void stopRefresh(BannerListActivity activity) {
        if (activity.mRefreshLayout != null) activity.mRefreshLayout.refreshComplete();
    }
}
