/*
 * Shows one category of wares as a vertical list inside HomeFragment, fetching a single page of up
 * to 500 items for the type given to newInstance. initData reads the type and starts the request,
 * and the reply goes to a HomePageCallback that holds this fragment; the static accessors let
 * other classes read or replace the list and reach the adapter. initAdapter uses the emptyView
 * that initView creates, so initView has to run first. Tapping an item child opens the detail
 * screen with the ware as JSON; the float button scrolls back to the top.
 */
package com.jalrolor.tjknwm.main.fragment;

import app.api.ApiClient;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrolor.core.bean.WareBean;
import com.jalrolor.core.view.adsorbent.ChildRecyclerView;
import com.jalrolor.jpkwt.R;
import com.jalrolor.tjknwm.main.activity.DetailActivity;
import com.jalrolor.tjknwm.main.adapter.LinearAdapter;

import app.listeners.fragment.HomePageCallback;

import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.List;

public class HomePageFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {

    public List<WareBean> wareList;
    public LinearAdapter adapter;
    public View emptyView;
  /**
   * pageNumber is never changed in this class, and a page size of 500 asks for everything in one
   * request, so this list does no paging.
   */
  public int pageNumber = 1;
  public int pageSize = 500;
  public int sourceType;

  public ChildRecyclerView mRecyclerView;
  public ImageView moveTop;

  /**
   * 页面 类型
   * @param type 分类类型
   * @return 首页页面
   */
  public static HomePageFragment newInstance(int type) {
        Bundle args = new Bundle();
    // This key must match the one initData reads back.
    args.putInt("sltype", type);
    HomePageFragment fragment = new HomePageFragment();
    fragment.setArguments(args);
    return fragment;
  }

  public static List getWareList(HomePageFragment fragment) {
    return fragment.wareList;
  }

  /**
   * Replaces the list on the given fragment and returns the same list it was passed.
   */
  public static List setWareList(HomePageFragment fragment, List wareList) {
    fragment.wareList = wareList;
    return wareList;
  }

  public static LinearAdapter getAdapter(HomePageFragment fragment) {
    return fragment.adapter;
  }

  public void loadPage(int type) {
    // The constants 15, 0 and 0 are passed as they are, with the category, page and page size; the
    // reply goes to a HomePageCallback holding this fragment.
    ApiClient.requestWares(15, type, 0, 0, pageNumber, pageSize, new HomePageCallback(this));
  }

  /**
   * 通知父页面
   */
  public static void refreshParent(HomePageFragment page) {
        // The page must be nested in a HomeFragment; with no parent fragment, the cast yields null
        // and finishRefresh throws a NullPointerException.
        HomeFragment fragment = (HomeFragment) page.getParentFragment();
        fragment.finishRefresh();
    }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_layout_home_page;
  }

  @Override
  public void initAdapter() {
    // Built from whatever wareList holds at this point, with the emptyView from initView shown
    // while there are no rows.
    adapter = new LinearAdapter(R.layout.layout_recycler_linear, wareList);
    adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
    // With isFirstOnly set, the alpha fade plays only the first time each row appears.
    adapter.isFirstOnly(true);
    adapter.setHeaderAndEmpty(true);
    adapter.setEmptyView(emptyView);
    adapter.setFooterView(createFooter());
    adapter.setOnItemChildClickListener(this);
    mRecyclerView.setAdapter(adapter);
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    // Taps are ignored while there is no data; otherwise position is used directly as the index
    // into wareList.
    if (null == wareList || wareList.size() <= 0) return;
    WareBean bean = wareList.get(position);
    if (null != bean) {
      Intent intent = new Intent(getContext(), DetailActivity.class);
      // The ware is sent as a JSON string under "data"; MaterielFragment sends its items under the
      // same key.
      intent.putExtra("data", JSON.toJSONString(bean));
      startActivity(intent);
      ApiClient.report(2, bean.getSid());
      ApiClient.countEvent(getContext(),30);
    }
  }

  @Override
  public void onStop() {
    // The base emits the STOP event.
    super.onStop();
  }

  @Override
  public void initData() {
        super.initData();
        if (getArguments() != null) {
          // With no arguments, sourceType keeps its default of 0, and that is what loadPage sends.
          sourceType = getArguments().getInt("sltype", 1505);
    }
    loadPage(sourceType);
  }

  @Override
  public void initView() {
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    mRecyclerView.addOnScrollListener(scrollListener);
    DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
    divider.setDrawable(getResources().getDrawable(R.drawable.recycler_divider_style));
    mRecyclerView.addItemDecoration(divider);
    // Inflated with the recycler's parent for layout params but not attached to it, because the
    // adapter places the empty view itself.
    emptyView = getLayoutInflater().inflate(R.layout.layout_refresh_empty, (ViewGroup) mRecyclerView.getParent(), false);
    emptyText = emptyView.findViewById(R.id.recyc_list_empty_text);
    loadingView = emptyView.findViewById(R.id.recyc_list_empty_loading);
    showEmptyState(2);
    //初始化置顶按钮
    int size = (int) (iconSize * 0.8);
    // The button side is 80% of iconSize. For example, iconSize 100 gives an 80-pixel square, 40
    // pixels in from the right edge and 80 pixels up from the bottom.
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
    params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
    params.setMargins(0,0, size / 2, size);
    moveTop.setLayoutParams(params);
  }

  @Override
  public void hideMoveTop() {
    moveTop.setVisibility(View.GONE);
  }

  @Override
  public void showMoveTop() {
    moveTop.setVisibility(View.VISIBLE);
  }

  /**
   * Click handler for the float button: it hides the button, then smooth-scrolls the list back to
   * the first row.
   */
  public void onClick(View v) {
    hideMoveTop();
    mRecyclerView.smoothScrollToPosition(0);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onPause() {
        super.onPause();
    }

  @Override
  public void onResume() {
        super.onResume();
    }
}
