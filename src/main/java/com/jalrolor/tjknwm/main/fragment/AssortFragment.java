/*
 * Builds a category page whose parent list holds three header views in order: a banner plus a
 * four-column sub-category grid, a white spacer for the sort bar, and a fixed-height page with a
 * two-column product grid. initData computes sizes, selects the first sub-category and calls
 * requestData. requestData asks ApiClient for products using the shared fields position, sortKey,
 * sortType and sortOrder, and passes the reply to an AssortDataCallback that holds this fragment.
 * Sort-button touches, pull-to-refresh and sub-category clicks change those fields and request
 * again. The public static accessors let the listener and callback classes in the app.listeners
 * package read and write the fragment's fields.
 */
package com.jalrolor.tjknwm.main.fragment;

import app.api.ApiClient;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrolor.core.bean.BannerBean;
import com.jalrolor.core.bean.SmallAssortBean;
import com.jalrolor.core.bean.WareBean;
import com.jalrolor.core.view.adsorbent.ChildRecyclerView;
import com.jalrolor.core.view.adsorbent.ParentRecyclerView;
import com.jalrolor.core.view.adsorbent.SingleAdsorbentListener;
import com.jalrolor.core.view.adsorbent.BaseRecyclerAdapter;
import com.jalrolor.core.view.recycler.EasyRefreshLayout;
import com.jalrolor.jpkwt.R;
import com.jalrolor.tjknwm.main.activity.BannerListActivity;
import com.jalrolor.tjknwm.main.activity.DetailActivity;
import com.jalrolor.tjknwm.main.adapter.AnimationAdapter;
import com.jalrolor.tjknwm.main.adapter.SmallAssortAdapter;
import com.uis.groupadapter.GroupAdapter;
import com.umeng.analytics.MobclickAgent;

import app.util.AppUtils;
import app.view.LoadMoreMode;
import app.listeners.fragment.AssortAdsorbentListener;
import app.listeners.fragment.AssortItemClickListener;
import app.listeners.fragment.AssortDataCallback;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AssortFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener, BaseQuickAdapter.OnItemChildClickListener, EasyRefreshLayout.OnRefreshListener {

    /**
     * A title's index is also its RadioButton id and becomes sortType. Index 0 is the default
     * order and resets the sort fields; 1 to 3 sort by a field.
     */
    public static String[] sortTitles = {"综合", "销量", "价格", "券额"};
    public static int[] sortIcons = {R.mipmap.ic_sort_desc, R.mipmap.ic_sort_aesc, R.mipmap.ic_sort_none};

    public SmallAssortAdapter smallAssortAdapter;
    public AnimationAdapter animationAdapter;
    public RadioGroup sortGroup;
    /**
     * position is the category passed to requestWares. It is set by the constructor and replaced
     * in onCreateView when the arguments carry a "position" value. The height fields feed the
     * sizes computed in createViews.
     */
    public int statusBarHeight, tabHeight, pinHeight, headerHeight, position;
    public List<View> headerViews;
    public View headerView, emptyView, footerView;
    public String bannerImage;
    public BannerBean banner;
    public RelativeLayout spacerLayout;
    public ChildRecyclerView childRecyclerView;
    public List<WareBean> wares;
    public List<SmallAssortBean> assortList;

    /**
     * sortKey comes from the selected sub-category, selectedIndex points into assortList, and
     * sortType and sortOrder are set by onTouch.
     */
    public int sortType = 0, sortOrder = 0, sortKey, selectedIndex = 0;
    public long lastRefreshTime;
    /**
     * Position of spacerLayout, where the sort bar pins, among the parent list's header views.
     */
    public int adsorbentPosition = 1;

    @BindView(R.id.section_recycler_view)
    public ParentRecyclerView parentRecyclerView;
    @BindView(R.id.section_easy_refresh)
    public EasyRefreshLayout mRefreshLayout;
    public ImageView moveTopView;

    /**
     * The list may be null, in which case initData skips both the selection and the first request.
     */
    public AssortFragment(int type, String bannerImage, BannerBean banner, List<SmallAssortBean> list) {
        this.position = type;
        this.bannerImage = bannerImage;
        this.banner = banner;
        this.assortList = list;
    }

    /**
     * Each static setter returns the value it stored, so a caller can assign and use the value in
     * one expression.
     */
    public static int setSelectedIndex(AssortFragment fragment, int index) {
        fragment.selectedIndex = index;
        return index;
    }

    public static RelativeLayout getSpacerLayout(AssortFragment fragment) {
        return fragment.spacerLayout;
    }

    public static List setWares(AssortFragment fragment, List list) {
        fragment.wares = list;
        return list;
    }

    public static int setSortKey(AssortFragment fragment, int sortKey) {
        fragment.sortKey = sortKey;
        return sortKey;
    }

    public static RadioGroup getSortGroup(AssortFragment fragment) {
        return fragment.sortGroup;
    }

    public static View getFooterView(AssortFragment fragment) {
        return fragment.footerView;
    }

    public static void accessCompleteRefresh(AssortFragment fragment) {
        fragment.completeRefresh();
    }

    public static ChildRecyclerView getChildRecyclerView(AssortFragment fragment) {
        return fragment.childRecyclerView;
    }

    public static int getHeaderHeight(AssortFragment fragment) {
        return fragment.headerHeight;
    }

    public static int getSelectedIndex(AssortFragment fragment) {
        return fragment.selectedIndex;
    }

    public static List getAssortList(AssortFragment fragment) {
        return fragment.assortList;
    }

    public static SmallAssortAdapter getSmallAssortAdapter(AssortFragment fragment) {
        return fragment.smallAssortAdapter;
    }

    public static void accessRequestData(AssortFragment fragment) {
        fragment.requestData();
    }

    public static List getWares(AssortFragment fragment) {
        return fragment.wares;
    }

    public static AnimationAdapter getAnimationAdapter(AssortFragment fragment) {
        return fragment.animationAdapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_layout_type_section;
    }

    @Override
    public void setupViews() {
        mRefreshLayout.setEnablePullToRefresh(true);
        mRefreshLayout.setLoadMoreModel(LoadMoreMode.NONE);
        mRefreshLayout.setRefreshListener(this);

        // The header views reach the adapter in the order createViews added them: banner section
        // at 0, spacer at 1 (matching adsorbentPosition) and child page at 2.
        GroupAdapter recyclerAdapter = new BaseRecyclerAdapter(headerViews);
        recyclerAdapter.addFooterSpace(10);
        parentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        parentRecyclerView.setAdapter(recyclerAdapter);
        parentRecyclerView.setEnableConflict(true);
        parentRecyclerView.setEnableParentChain(false);
        parentRecyclerView.setEnableChildChain(true);
        // This is the subclass's own scrollListener field, an AssortAdsorbentListener created by
        // the field initializer. It is not the base-class listener that the child list uses.
        parentRecyclerView.addOnScrollListener(scrollListener);
        parentRecyclerView.smoothScrollToPosition(0);

        // This uses childRecyclerView, which only createViews assigns, so createViews must run
        // first.
        childRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void initData() {
        super.initData();
        // These sizes must be set before createViews runs, because the spacer and child page
        // heights are built from them. With itemSize 100 and screenHeight 2000, the header is 100,
        // the tab is 160 and the pin is 166.
        statusBarHeight = AppUtils.getStatusBarHeight(getContext());
        headerHeight = itemSize;
        tabHeight = (int) (itemSize * 1.6);
        pinHeight = screenHeight / 12;

        if (assortList != null) {
            // The old selection flag is cleared before index 0 is chosen, so calling initData
            // again leaves only one item marked. The list must hold at least one element, or
            // get(0) throws.
            assortList.get(selectedIndex).setSelected(false);
            selectedIndex = 0;
            assortList.get(selectedIndex).setSelected(true);
            sortKey = assortList.get(selectedIndex).getKey();
            requestData();
        }
    }

    @Override
    public void createViews() {
        headerViews = new ArrayList<>();
        headerView = getLayoutInflater().inflate(R.layout.fragment_layout_type_section_header, null);
        headerView.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        headerViews.add(headerView);

        ImageView headerImg = findHeaderView(R.id.type_header_img);
        // The banner is 2.5 × itemSize tall, for example 250 px when itemSize is 100, with 15 px
        // margins on every side.
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (2.5 * itemSize));
        headerParams.setMargins(15, 15, 15, 15);
        headerImg.setLayoutParams(headerParams);
        headerImg.setOnClickListener(this);
        ApiClient.loadImage(getContext(), bannerImage, headerImg);

        RecyclerView smallRecyclerView = findHeaderView(R.id.type_header_recycler);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        smallRecyclerView.setLayoutManager(gridLayoutManager);
        smallAssortAdapter = new SmallAssortAdapter(R.layout.fragment_layout_type_section_item, assortList);
        smallAssortAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        smallAssortAdapter.isFirstOnly(true);
        smallAssortAdapter.setOnItemChildClickListener(childClickListener);
        smallAssortAdapter.setHeaderAndEmpty(false);
        smallAssortAdapter.setEnableLoadMore(false);
        smallRecyclerView.setAdapter(smallAssortAdapter);

        // The spacer's height is headerHeight, and the sort bar's height is itemSize, which
        // initData also assigns to headerHeight, so the spacer leaves exactly the bar's height.
        // The sort bar is not added to any view here; getSortGroup hands it to the other listener
        // classes.
        spacerLayout = new RelativeLayout(getContext());
        spacerLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));
        spacerLayout.setGravity(Gravity.CENTER);
        spacerLayout.setBackgroundColor(Color.WHITE);
        headerViews.add(spacerLayout);

        sortGroup = (RadioGroup) getLayoutInflater().inflate(R.layout.fragment_layout_type_section_pin, null);
        sortGroup.setLayoutParams(new RadioGroup.LayoutParams(screenWidth, itemSize));
        sortGroup.setGravity(Gravity.CENTER);
        RadioGroup.LayoutParams radioParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemSize);
        radioParams.setMargins(itemSize / 3, 0, itemSize / 3, 0);
        radioParams.gravity = Gravity.CENTER;

        // Each button's id equals its index, which lets onTouch find a button with getChildAt(id).
        // The default button gets tag -1 and no icon. The others start at tag 2, the unsorted
        // icon.
        for (int index = 0; index < sortTitles.length; index++) {
            RadioButton button = new RadioButton(getContext());
            button.setId(index);
            button.setText(sortTitles[index]);
            button.setTextSize(12);
            button.setTextColor(getResources().getColorStateList(R.color.radio_sort_color));
            button.setGravity(Gravity.CENTER);
            button.setBackground(null);
            button.setOnTouchListener(this);
            button.setButtonDrawable(null);
            if (index == 0) {
                button.setTag(-1);
            } else {
                button.setTag(2);
                setSortIcon(button, 2);
            }
            sortGroup.addView(button, radioParams);
        }
        // Checking button 0 programmatically does not fire onTouch, so no extra request is made
        // here.
        sortGroup.check(0);

        View childLayout = getLayoutInflater().inflate(R.layout.fragment_layout_type_section_list, null);
        // The child page fills what is left of the screen. For example, 2000 − 60 status − 160 tab
        // − 166 pin − 100 header = 1514 px.
        childLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight - statusBarHeight - tabHeight - pinHeight - headerHeight));
        headerViews.add(childLayout);
        childRecyclerView = childLayout.findViewById(R.id.type_section_child_recycler);
        childRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // super.scrollListener names the base class's listener, which is hidden by this class's
        // field of the same name. The child list reports scrolling to the base class, while the
        // parent list uses AssortAdsorbentListener.
        childRecyclerView.addOnScrollListener(super.scrollListener);

        // The empty view is inflated against the child list's parent for layout params but is not
        // attached (false), because the adapter shows it.
        emptyView = getLayoutInflater().inflate(R.layout.layout_refresh_empty, (ViewGroup) childRecyclerView.getParent(), false);
        emptyText = emptyView.findViewById(R.id.recyc_list_empty_text);
        loadingView = emptyView.findViewById(R.id.recyc_list_empty_loading);
        showEmptyState(0);
        footerView = createFooter();

        // The move-to-top button is a square of 0.8 × itemSize, anchored bottom-right. With
        // itemSize 100 it is 80 px, with a 40 px right margin and an 80 px bottom margin.
        int footerHeight = (int) (itemSize * 0.8);
        FrameLayout.LayoutParams footerParams = new FrameLayout.LayoutParams(footerHeight, footerHeight);
        footerParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        footerParams.setMargins(0, 0, footerHeight / 2, footerHeight);
        moveTopView = childLayout.findViewById(R.id.section_move_top);
        moveTopView.setLayoutParams(footerParams);
        moveTopView.setOnClickListener(this);

        animationAdapter = new AnimationAdapter(R.layout.layout_recycler_list, wares);
        animationAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        animationAdapter.isFirstOnly(true);
        animationAdapter.setOnItemChildClickListener(this);
        animationAdapter.setEnableLoadMore(false);
        animationAdapter.setHeaderAndEmpty(true);
        animationAdapter.setEmptyView(emptyView);
        animationAdapter.setFooterView(footerView);
        childRecyclerView.setAdapter(animationAdapter);
    }

    /**
     * This returns null until createViews has inflated headerView.
     */
    public <T extends View> T findHeaderView(int resId) {
        return headerView != null ? headerView.findViewById(resId) : null;
    }

    /**
     * Skips reloading when the list was refreshed less than ten seconds ago
     */
    @Override
    public void onRefresh() {
        // Example: if the last completeRefresh ran 4 s ago and products are loaded, the pull only
        // ends with a toast. After 12 s, or with an empty or null list, it calls requestData.
        if ((System.currentTimeMillis() - lastRefreshTime < 10 * 1000) && (wares != null && wares.size() > 0)) {
            completeRefresh();
            AppUtils.showToast("数据已是最新");
        } else {
            requestData();
        }
    }

    @Override
    public void onLoadMore() {
        // Nothing is loaded here. intervalRange emits 0 at once and 1 after a second, then
        // completes, and the completion ends the load-more state about one second after the call.
        Flowable.intervalRange(0, 2, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnComplete(() -> mRefreshLayout.loadMoreComplete())
                .subscribe();
    }

    @Override
    public void showMoveTop() {
        moveTopView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideMoveTop() {
        moveTopView.setVisibility(View.GONE);
    }

    /**
     * Returning false lets the RadioButton still handle the touch, so it becomes checked as usual.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // On press of another button, the previously checked direction button is reset to
                // the unsorted icon and tag before the new choice takes effect; the default button
                // (id 0) has no icon.
                int id = sortGroup.getCheckedRadioButtonId();
                if (id != 0 && id != view.getId()) {
                    setSortIcon(sortGroup.getChildAt(id), 2);
                    sortGroup.getChildAt(id).setTag(2);
                }
                break;
            case MotionEvent.ACTION_UP:
                int resId = view.getId();
                // The tag holds the sort icon index: 0 descending, 1 ascending, 2 unsorted
                int type = (int) view.getTag();

                // Trace for the price button (id 2): from tag 2 a tap sets sortType 2, sortOrder
                // 0, tag 0 and the descending icon. The next tap sees tag 0 and gives sortOrder 1,
                // tag 1 and the ascending icon. A third tap returns to descending. The button only
                // shows unsorted again after the ACTION_DOWN reset, when another button is
                // pressed.
                if (resId == 0) {
                    sortType = 0;
                    sortOrder = 0;
                } else {
                    sortType = resId;
                    if (type == 2 || type == 1) {
                        sortOrder = 0;
                        type = 0;
                    } else {
                        sortOrder = 1;
                        type = 1;
                    }
                    view.setTag(type);
                    setSortIcon(view, sortOrder);
                }

                // Every release requests data, including repeated taps on the default button.
                requestData();
                break;
            default:
                break;
        }

        return false;
    }

    /**
     * The sort value indexes sortIcons directly, so it must be 0, 1 or 2. The icon is an
     * itemSize/3 square drawn right of the text.
     */
    public final void setSortIcon(View view, int sort) {
        RadioButton button = (RadioButton) view;
        int icon = sortIcons[sort];
        Drawable drawable = getResources().getDrawable(icon);
        drawable.setBounds(0, 0, itemSize / 3, itemSize / 3);
        button.setCompoundDrawablePadding(5);
        button.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    public void onClick(View v) {
        int type;
        switch (v.getId()) {
            case R.id.section_move_top:
                hideMoveTop();
                childRecyclerView.smoothScrollToPosition(0);
                break;
            case R.id.type_header_img:
                // countEvent is logged for every banner type before dispatch. Type 0 opens the
                // links, type 1 opens details for the product JSON in shops, type 2 opens the
                // banner list, and type 3 opens the links only when they are non-empty. Other
                // types do nothing.
                if (banner != null) {
                    type = banner.getBtype();
                    ApiClient.countEvent(getContext(), type);
                    switch (type) {
                        case 0: {
                            AppUtils.openTaobao(getContext(), banner.getLinks());
                            break;
                        }
                        case 1: {
                            String product = banner.getShops();
                            if (!TextUtils.isEmpty(product)) {
                                WareBean wareBean = JSON.parseObject(product, WareBean.class);
                                if (wareBean != null) {
                                    Intent intent = new Intent(getContext(), DetailActivity.class);
                                    // The product is parsed and then serialized again, so the
                                    // detail screen always receives WareBean-shaped JSON under
                                    // "data".
                                    intent.putExtra("data", JSON.toJSONString(wareBean));
                                    startActivity(intent);
                                }
                            }
                            break;
                        }
                        case 2: {
                            Intent intent = new Intent(getContext(), BannerListActivity.class);
                            // For type 2 the links field must hold an integer, because
                            // Integer.parseInt throws otherwise.
                            intent.putExtra("section", Integer.parseInt(banner.getLinks()));
                            intent.putExtra("title", banner.getBname());
                            startActivity(intent);
                            break;
                        }
                        case 3: {
                            String key = banner.getLinks();
                            if (!TextUtils.isEmpty(key)) {
                                AppUtils.openTaobao(getContext(), key);
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Requests the product list for the current category and sort order
     */
    public final void requestData() {
        showEmptyState(2);
        // The request carries the current category, sub-category key and sort fields. The callback
        // receives this fragment and works on it through the static accessors.
        ApiClient.requestWares(position, sortKey, sortType, sortOrder, 1, 500, new AssortDataCallback(this));
    }

    /**
     * Records the refresh time and ends the pull-to-refresh state
     */
    public final void completeRefresh() {
        // This timestamp is what the ten-second skip in onRefresh compares against.
        lastRefreshTime = System.currentTimeMillis();
        if (mRefreshLayout != null) {
            mRefreshLayout.refreshComplete();
        }
    }

    @Override
    public void onDestroyView() {
        // The base emits the lifecycle event.
        super.onDestroyView();
    }

    /**
     * The clicked position indexes wares directly, so wares must match the adapter's rows. The
     * event count runs whenever wares is non-empty, even if the entry is null.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (wares != null && wares.size() > 0) {
            WareBean wareBean = wares.get(position);
            if (wareBean != null) {
                Intent intent = new Intent(getContext(), DetailActivity.class);
                intent.putExtra("data", JSON.toJSONString(wareBean));
                startActivity(intent);
                ApiClient.report("30002", wareBean.getSid());
            }
            ApiClient.countEvent(getContext(), 31);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPageEnd here pairs with onPageStart in onResume under the same page name, so each
        // visible period is recorded as one page view.
        MobclickAgent.onPageEnd("AssortFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("AssortFragment");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When arguments are present, the "position" argument replaces the constructor's type, and
        // a missing key gives 0.
        Bundle arguments = getArguments();
        if (arguments != null) {
            position = arguments.getInt("position", 0);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Field initializers run during construction, so both listeners already exist, each holding
     * this fragment, before any lifecycle method uses them.
     */
    public SingleAdsorbentListener scrollListener = new AssortAdsorbentListener(this);

    public BaseQuickAdapter.OnItemChildClickListener childClickListener = new AssortItemClickListener(this);
}
