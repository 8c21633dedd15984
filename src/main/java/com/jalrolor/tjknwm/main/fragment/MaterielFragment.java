/*
 * Shows the items of one topic, chosen by the "id" argument, as a two-column grid with
 * pull-to-refresh. onCreateView reads the id before the base class builds the view. initData
 * scales the float button's size and requests a page of 30 items, and the reply goes to a
 * MaterielLoadCallback that holds this fragment. Static accessors let other classes reach the
 * list, adapter, footer, page number and load time. Tapping an item turns it into a WareBean and
 * opens the detail screen.
 */
package com.jalrolor.tjknwm.main.fragment;

import app.api.ApiClient;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrolor.core.bean.TblmMaterielBean;
import com.jalrolor.core.bean.WareBean;
import com.jalrolor.core.view.recycler.EasyRefreshLayout;
import com.jalrolor.jpkwt.R;
import com.jalrolor.tjknwm.main.activity.DetailActivity;
import com.jalrolor.tjknwm.main.adapter.TypeAdapter;

import app.net.callback.JsonCallback;
import app.util.AppUtils;
import app.view.LoadMoreMode;
import app.home.type.HomeType;
import app.listeners.fragment.MaterielLoadCallback;

import app.text.LayoutHelper;

import java.util.List;

/**
 * 专题页 分类
 */
public class MaterielFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener,
  EasyRefreshLayout.OnRefreshListener {

  //专题Id
  public String materielId;
  //加载页码
  public int pageNumber = 1;
  //上次加载时间
  public long lastLoadTime;

  public TypeAdapter adapter;
  public List<TblmMaterielBean> itemList;
  public View emptyView;
  public View footerView;
  public EasyRefreshLayout mRefreshLayout;
  public RecyclerView mRecyclerView;
  public ImageView moveTop;

  public static Fragment newInstance(String id) {
    Fragment fragment = new MaterielFragment();
    Bundle args = new Bundle();
    args.putString("id", id);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Static accessors let other classes read the page number and footer, read or replace the list,
   * reach the adapter, and set the last load time; the setters return the value they store.
   */
  public static int getPageNumber(MaterielFragment fragment) {
    return fragment.pageNumber;
  }

  public static long setLastLoadTime(MaterielFragment fragment, long lastLoadTime) {
    fragment.lastLoadTime = lastLoadTime;
    return lastLoadTime;
  }

  public static List setItemList(MaterielFragment fragment, List itemList) {
    fragment.itemList = itemList;
    return itemList;
  }

  public static List getItemList(MaterielFragment fragment) {
    return fragment.itemList;
  }

  public static TypeAdapter getAdapter(MaterielFragment fragment) {
    return fragment.adapter;
  }

  public static View getFooterView(MaterielFragment fragment) {
    return fragment.footerView;
  }

  @Override
  public int getLayoutId() {
    return R.layout.layout_section_list;
  }

  @Override
  public void initAdapter() {
    adapter = new TypeAdapter(R.layout.layout_recycler_type, itemList);
    adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
    adapter.isFirstOnly(true);
    adapter.setOnItemChildClickListener(this);
    adapter.setHeaderAndEmpty(true);
    adapter.setEmptyView(emptyView);
    // The footer is created and kept here but not added to the adapter; getFooterView hands it
    // out.
    footerView = createFooter();
    mRefreshLayout.setEnablePullToRefresh(true);
    // Load-more is switched off in both the adapter and the refresh layout, leaving only
    // pull-to-refresh.
    adapter.setEnableLoadMore(false);
    adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
    mRefreshLayout.setLoadMoreModel(LoadMoreMode.NONE);
    mRecyclerView.setAdapter(adapter);
    mRefreshLayout.setRefreshListener( this);
    mRecyclerView.addOnScrollListener(scrollListener);
  }

  @Override
  public void initData() {
        super.initData();
    // Scales the icon size to 4/5 with integer math, so 100 becomes 80; initView sizes the float
    // button from this field.
    iconSize = AppUtils.getIconSize(getContext()) * 4 / 5;
    loadData();
  }

  @Override
  public void initView() {
    //初始化置顶按钮
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(iconSize, iconSize);
    params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
    // Places the square button at the bottom right, inset half its size from the right and its
    // full size from the bottom. For example, a size of 80 gives margins of 40 and 80.
    params.setMargins(0,0, iconSize / 2, iconSize);
    moveTop.setLayoutParams(params);

    mRecyclerView.setHasFixedSize(true);
    // Two columns per row.
    mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
    emptyView = getLayoutInflater().inflate(R.layout.layout_refresh_empty, (ViewGroup) mRecyclerView.getParent(), false);
    // Centres the empty layout's inner box within the empty view.
    RelativeLayout.LayoutParams layoutParams = LayoutHelper.relativeParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.CENTER_IN_PARENT);
    emptyView.findViewById(R.id.recyc_list_empty_layout).setLayoutParams(layoutParams);
    emptyText = emptyView.findViewById(R.id.recyc_list_empty_text);
    loadingView = emptyView.findViewById(R.id.recyc_list_empty_loading);
    showEmptyState(2);
  }

  public class ItemsCallback extends JsonCallback {
    public ItemsCallback(MaterielLoadCallback callback) {}

    @Override
    public void onSuccess(String data) {
      // An empty or null reply counts as a failure and goes to handleException with no cause;
      // anything else is parsed as a JSON array of topic items.
      if (TextUtils.isEmpty(data)) {
        handleException(null);
        return;
      }
      List<TblmMaterielBean> list = JSON.parseArray(data, TblmMaterielBean.class);
      onItemsLoaded(list);
    }

    public void onItemsLoaded(List<TblmMaterielBean> items) {
      throw null;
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

  @Override
  public void onRefresh() {
    // Skips the request when the last load was under 10,000 ms ago and rows are already shown, and
    // just ends the refresh animation. A pull 4 seconds after a load with rows present therefore
    // does nothing, while an empty list always reloads. lastLoadTime starts at 0, so the first
    // pull always loads.
    if (System.currentTimeMillis() - lastLoadTime < 10 * 1000) {
      if (null != itemList && itemList.size() > 0) {
        if (null != mRefreshLayout) {
          mRefreshLayout.refreshComplete();
        }
        return;
      }
    }
    // A real refresh starts again from the first page.
    pageNumber = 1;
    loadData();
  }

  @Override
  public void onLoadMore() {
    // Moves to the next page, then requests it for the same topic.
    pageNumber += 1;
    loadData();
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    // position indexes itemList directly. The price string must parse as a float and the volume
    // must be non-null, or the conversion below throws.
    TblmMaterielBean item = itemList.get(position);
    if (null != item) {
      ApiClient.report(4, "" + item.getItemId());
      Intent intent = new Intent(getContext(), DetailActivity.class);
      // Maps the topic item onto a WareBean, so the detail screen gets the same JSON shape that
      // HomePageFragment sends under "data".
      WareBean bean = new WareBean();
      bean.setSid("" + item.getItemId());
      bean.setSname(item.getTitle());
      bean.setSprice(Float.parseFloat(item.getZkFinalPrice()));
      bean.setCoupon(item.getCouponAmount());
      bean.setSales(item.getVolume().intValue());
      // The coupon share link fills both link fields.
      bean.setCllink(item.getCouponShareUrl());
      bean.setSllink(item.getCouponShareUrl());
      bean.setSicon(item.getPictUrl());
      bean.setFcode(item.getFcode());
      bean.setSmallImages(item.getSmallImages());
      intent.putExtra("data", JSON.toJSONString(bean));
      startActivity(intent);
    }
  }

  public final void loadData() {
    // Each request asks for 30 items of the current topic and page.
    ApiClient.requestMaterielList(materielId, pageNumber, 30,
            new MaterielLoadCallback(this));
  }

  public void onClick(View v) {
    hideMoveTop();
    mRecyclerView.smoothScrollToPosition(0);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    Bundle bundle = getArguments();
    if (null != bundle) {
      // If the bundle has no "id" value, HomeType's code for 1 is used instead; if there are no
      // arguments at all, materielId stays null.
      materielId = bundle.getString("id", HomeType.getCodeById(1));
    }
    // Delegates only after the id is read, so materielId is set before the base class builds the
    // view.
    return super.onCreateView(inflater, container, savedInstanceState);
  }
}
