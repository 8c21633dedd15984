/*
 * Builds the home screen as a pull-to-refresh ParentRecyclerView whose rows are six header views,
 * in order: a banner carousel, four category tabs, a horizontal hot-ware list, a two-column
 * section grid, a pinned tab strip and a ViewPager of HomePageFragment pages. loadInitialData
 * works out the pixel sizes, starts the search-tag, banner and ware requests and reads the section
 * ids from the arguments. setupViews then sizes the fixed header and calls initHeaderViews, which
 * needs all of those values. Callbacks and listeners are built with this fragment, and the static
 * get/set methods hand them its fields. refreshData repeats the requests at most once every three
 * seconds, and banner or ware taps end in openBanner or openWareDetail.
 */
package com.jalrolor.tjknwm.main.fragment;

import app.api.ApiClient;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.jalrolor.core.CoreApplication;
import com.jalrolor.core.bean.BannerBean;
import com.jalrolor.core.bean.WareBean;
import com.jalrolor.core.view.adsorbent.ParentRecyclerView;
import com.jalrolor.core.view.adsorbent.SingleAdsorbentListener;
import com.jalrolor.core.view.adsorbent.BasePagerAdapter;
import com.jalrolor.core.view.adsorbent.BaseRecyclerAdapter;
import com.jalrolor.core.view.recycler.EasyRefreshLayout;
import com.jalrolor.core.view.slider.CircleIndicator;
import com.jalrolor.core.view.slider.LoopViewPager;
import com.jalrolor.jpkwt.R;
import com.jalrolor.tjknwm.main.activity.BannerListActivity;
import com.jalrolor.tjknwm.main.activity.DetailActivity;
import com.jalrolor.tjknwm.main.activity.H5PageActivity;
import com.jalrolor.tjknwm.main.activity.SearchActivity;
import com.jalrolor.tjknwm.main.adapter.HorizontalAdapter;
import com.jalrolor.tjknwm.main.adapter.SectionAdapter;
import com.uis.groupadapter.GroupAdapter;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import com.bumptech.glide.Glide;
import app.util.AppUtils;
import app.view.span.DrawableSpan;
import app.home.type.HomeType;
import app.listeners.fragment.HomeAdsorbentListener;
import app.listeners.fragment.HomeCategoryClickListener;
import app.listeners.fragment.HomeBannerClickListener;
import app.listeners.fragment.HomeBannerChildClickListener;
import app.listeners.fragment.HomeWareChildClickListener;
import app.listeners.fragment.HomeSearchCallback;
import app.listeners.fragment.HomeBannerCallback;
import app.listeners.fragment.HomeBannerListCallback;
import app.listeners.fragment.HomeWareCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, ViewPager.OnPageChangeListener, EasyRefreshLayout.OnRefreshListener {
    public View placeHolder;
    public EasyRefreshLayout mRefreshLayout;
    public ParentRecyclerView mRecyclerView;

    public ImageView mainBg;
    public LinearLayout mainHeaderLayout;
    public TextView searchBar;
    public TextView zqgl;
    public TextView sqgl;
    public RelativeLayout mainListLayout;

    public LoopViewPager bannerPager;
    public CircleIndicator bannerIndicator;
    public RecyclerView sectionRecycler;
    public RecyclerView hotRecycler;
    public ViewPager viewPager;
    public TabLayout tabLayout;

    /**
     * Pixel sizes computed once in loadInitialData from the screen size and unitSize; setupViews
     * and initHeaderViews lay out views with them, so they must be set before either runs.
     */
    public int tabWidth;
    public int tabHeight;
    public int statusBarHeight;
    public int headerHeight;
    public int spacing;
    public int pinHeight;
    public int searchBarHeight;

    /**
     * Index of the ViewPager page last selected, kept up to date by onPageSelected so that
     * refreshData reloads only the visible page.
     */
    public int currentPage = 0;
    public String keyword;
    /**
     * Time in milliseconds of the last finishRefresh call; it starts at 0, so the first pull
     * always passes the three-second check in refreshData.
     */
    public long lastRefreshTime;
    /**
     * Three tab titles and the section id each page loads, matched by index; parseAssortConfig
     * fills both, and pageFragments follows the same order.
     */
    public String[] assortNames;
    public int[] sectionIds;
    /**
     * Rows shown by the outer recycler, added in this order: banner, category, hot, section, pin
     * layout, ViewPager.
     */
    public List<View> headerViews;
    public RelativeLayout pinLayout;
    public List<HomeType> categories;
    public List<String> bannerImages;
    public SectionAdapter sectionAdapter;
    public HorizontalAdapter hotAdapter;
    public List<String> tabTitles;
    public List<Fragment> pageFragments;

    public int bannerHeight;
    public List<BannerBean> banners;
    public List<BannerBean> sections;
    public List<WareBean> hotWares;

    /**
     * Each listener gets this fragment so it can call back into the static accessors and the open
     * methods.
     */
    public SingleAdsorbentListener scrollListener = new HomeAdsorbentListener(this);
    public View.OnClickListener typeClickListener = new HomeCategoryClickListener(this);
    public View.OnClickListener bannerClickListener = new HomeBannerClickListener(this);
    public BaseQuickAdapter.OnItemChildClickListener sectionClickListener = new HomeBannerChildClickListener(this);
    public BaseQuickAdapter.OnItemChildClickListener hotItemClickListener = new HomeWareChildClickListener(this);

    /**
     * "keys" carries the comma-separated section ids that loadInitialData passes to
     * parseAssortConfig; "data" is stored, but this class reads only "keys".
     */
    public static HomeFragment newInstance(String assortString, String assortTitles) {
        Bundle args = new Bundle();
        args.putString("keys",assortString);
        args.putString("data", assortTitles);
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //设置轮播适配器，多于一张时开启自动轮播
    public static void setupBannerPager(HomeFragment fragment) {
        // A null list leaves the pager untouched. An empty list still gets the adapter and falls
        // into the single-image branch, so looping is switched off.
        if (fragment.bannerImages != null) {
            // BannerPagerAdapter is an inner class, so it is created through the fragment instance
            // and reads that fragment's bannerImages and bannerHeight.
            fragment.bannerPager.setAdapter(fragment.new BannerPagerAdapter());
            fragment.bannerPager.setBoundaryCaching(true);
            // The indicator and auto-scroll only make sense with two or more pages. With one page,
            // boundary looping is turned off so the user cannot swipe onto a copy of the same
            // image.
            if (fragment.bannerImages.size() > 1) {
                fragment.bannerIndicator.setViewPager(fragment.bannerPager);
                fragment.bannerPager.startAutoScroll();
            } else {
                fragment.bannerPager.setBoundaryLooping(false);
                fragment.bannerPager.stopAutoScroll();
            }
        }
    }

    //静态访问方法
    public static RelativeLayout getPinLayout(HomeFragment fragment) {
        return fragment.pinLayout;
    }

    /**
     * Setters return the value they store so a caller can assign and use it in one expression.
     */
    public static String setKeyword(HomeFragment fragment, String keyword) {
        fragment.keyword = keyword;
        return keyword;
    }

    public static List setBannerImages(HomeFragment fragment, List list) {
        fragment.bannerImages = list;
        return list;
    }

    public static void handleBannerClick(HomeFragment fragment, BannerBean banner) {
        fragment.openBanner(banner);
    }

    public static void handleWareClick(HomeFragment fragment, WareBean ware) {
        fragment.openWareDetail(ware);
    }

    public static TabLayout getTabLayout(HomeFragment fragment) {
        return fragment.tabLayout;
    }

    public static List setBanners(HomeFragment fragment, List list) {
        fragment.banners = list;
        return list;
    }

    public static String getKeyword(HomeFragment fragment) {
        return fragment.keyword;
    }

    public static List setSections(HomeFragment fragment, List list) {
        fragment.sections = list;
        return list;
    }

    public static List setHotWares(HomeFragment fragment, List list) {
        fragment.hotWares = list;
        return list;
    }

    public static void refreshSearchHint(HomeFragment fragment) {
        fragment.updateSearchHint();
    }

    public static List getBannerImages(HomeFragment fragment) {
        return fragment.bannerImages;
    }

    public static int getBannerHeight(HomeFragment fragment) {
        return fragment.bannerHeight;
    }

    public static View.OnClickListener getBannerClickListener(HomeFragment fragment) {
        return fragment.bannerClickListener;
    }

    public static SectionAdapter getSectionAdapter(HomeFragment fragment) {
        return fragment.sectionAdapter;
    }

    public static HorizontalAdapter getHotAdapter(HomeFragment fragment) {
        return fragment.hotAdapter;
    }

    public static int getTabWidth(HomeFragment fragment) {
        return fragment.tabWidth;
    }

    public static int getTabHeight(HomeFragment fragment) {
        return fragment.tabHeight;
    }

    public static List getCategories(HomeFragment fragment) {
        return fragment.categories;
    }

    public static LoopViewPager getBannerPager(HomeFragment fragment) {
        return fragment.bannerPager;
    }

    public static List getBanners(HomeFragment fragment) {
        return fragment.banners;
    }

    public static List getSections(HomeFragment fragment) {
        return fragment.sections;
    }

    public static List getHotWares(HomeFragment fragment) {
        return fragment.hotWares;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_layout_home;
    }

    @Override
    public void initRefreshLayout() {
        mRefreshLayout.setEnablePullToRefresh(true);
        mRefreshLayout.setRefreshListener(this);
    }

    @Override
    public void refreshData() {
        // Pulls that come within 3000 ms of the last finishRefresh end at once. For example,
        // lastRefreshTime 10000 and now 12500 gives 2500, so the spinner stops and no request is
        // sent.
        long sinceLastRefresh = System.currentTimeMillis() - lastRefreshTime;
        if (sinceLastRefresh < 3000) finishRefresh();
        else {
            loadSearchTags();//刷新标签
            // Both the banner-image request and the banner-list request run here, as they do on
            // first load, so the carousel and its click data are fetched together.
            ApiClient.requestBanners(new HomeBannerCallback(this));
            loadBanners();//刷新轮播
            ApiClient.requestWares(14, -1, 0, 0, 1, 500, new HomeWareCallback(this));//刷新热销
            ((HomePageFragment) pageFragments.get(currentPage)).loadPage(sectionIds[currentPage]);//刷新当前分页
        }
    }

    public final void loadSearchTags() {
        HomeSearchCallback callback = new HomeSearchCallback(this);
        // Fires a form POST with no parameters; HomeSearchCallback handles the reply.
        new PostFormBuilder()
                .url("https://api.shopapp.example/shop/api/v1/shops/searchTag")
               .build().execute(callback);
    }

    public final void loadBanners() {
        HomeBannerListCallback callback = new HomeBannerListCallback(this);
        // Same POST pattern as loadSearchTags, with an extra "rid" parameter taken from AppUtils;
        // HomeBannerListCallback handles the reply.
        new PostFormBuilder()
                .url("https://api.shopapp.example/shop/api/v1/activitys/banners2")
                .addParams("rid", AppUtils.getSecondDecoded())
                .build().execute(callback);
    }

    public void finishRefresh() {
        // The refresh layout is only completed when it is actually spinning, but the timestamp is
        // always stamped, so a programmatic call also restarts the three-second window.
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing())
            mRefreshLayout.refreshComplete();
        lastRefreshTime = System.currentTimeMillis();
    }

    @Override
    public void loadInitialData() {
        // The superclass runs first because the sizes below read unitSize, screenWidth and
        // screenHeight.
        super.loadInitialData();
        statusBarHeight = AppUtils.getStatusBarHeight(getContext());
        // Example with unitSize 160, screenHeight 1920 and screenWidth 1080: headerHeight 160,
        // spacing 160, pinHeight 160, tabWidth 864, tabHeight 96, searchBarHeight 112.
        headerHeight = unitSize;
        spacing = screenHeight / 12;
        pinHeight = unitSize;
        tabWidth = (int) (screenWidth * 0.8);
        tabHeight = (int) (pinHeight * 0.6);
        searchBarHeight = (int) (unitSize * 0.7);

        categories = Arrays.asList(HomeType.getRecommendedTypes());
        loadSearchTags();
        loadBanners();
        // The same hot-ware request as refreshData, with identical arguments, so the first load
        // and later refreshes fetch the same list.
        ApiClient.requestWares(14, -1, 0, 0, 1, 500, new HomeWareCallback(this));

        Bundle bundle = getArguments();
        // Without arguments, parseAssortConfig is never called and assortNames and sectionIds stay
        // null.
        if (bundle != null) parseAssortConfig(bundle.getString("keys", ""));
    }

    @Override
    public void setupViews() {
        // The background image spans the full width at half that height, for example 1080 × 540.
        mainBg.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, screenWidth / 2));
        mainBg.setBackgroundColor(Color.WHITE);

        placeHolder.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight));
        mainHeaderLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, headerHeight));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (screenWidth * 0.6), searchBarHeight);
        params.setMargins(0, 0, 0, 10);
        searchBar.setLayoutParams(params);
        int color = getResources().getColor(R.color.bgcolor);
        GradientDrawable drawable = new GradientDrawable();
        // A corner radius equal to the bar height rounds both ends of the search bar into a pill
        // shape.
        drawable.setCornerRadius(searchBarHeight);
        drawable.setColor(color);
        searchBar.setBackground(drawable);
        searchBar.setOnClickListener(this);
        // The default hint is set before updateSearchHint so the bar has text before any
        // search-tag reply arrives.
        keyword = "复制宝贝标题搜索";
        updateSearchHint();

        // Both guide icons are squared to one fifteenth of the screen width, for example 72 px on
        // a 1080 px screen.
        int p = screenWidth / 15;
        Drawable top = getResources().getDrawable(R.mipmap.ic_zqgl);
        top.setBounds(0, 0, p, p);
        zqgl.setCompoundDrawables(null, top, null, null);
        zqgl.setText("赚钱攻略");
        zqgl.setOnClickListener(this);

        top = getResources().getDrawable(R.mipmap.ic_sqgl);
        top.setBounds(0, 0, p, p);
        sqgl.setCompoundDrawables(null, top, null, null);
        sqgl.setText("省钱攻略");
        sqgl.setOnClickListener(this);

        mainListLayout.setBackgroundColor(Color.WHITE);
        initHeaderViews();//初始化headerView区域
    }

    //初始化headerView区域
    public void initHeaderViews() {
        // Needs assortNames and sectionIds from parseAssortConfig. One HomePageFragment is created
        // per section id, so there are as many pages as ids.
        tabTitles = Arrays.asList(assortNames);
        pageFragments = new ArrayList<>();
        for (int i : sectionIds)
            pageFragments.add(HomePageFragment.newInstance(i));

        headerViews = new ArrayList<>();//headerView 列表

        /*轮播区域*/
        View bannerHeader = getLayoutInflater().inflate(R.layout.fragment_layout_home_header_typeb, null);
        headerViews.add(bannerHeader);

        // The banner is 2.5 units tall, for example 400 px with unitSize 160; the same height is
        // used for each carousel page view.
        bannerHeight = (int) (unitSize * 2.5);
        bannerHeader.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, bannerHeight));

        bannerPager = bannerHeader.findViewById(R.id.home_header_banner_viewpager);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, bannerHeight);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        bannerPager.setLayoutParams(params);

        bannerIndicator = bannerHeader.findViewById(R.id.home_header_banner_indicator);
        // The banner request is started only once the pager and indicator exist, because the reply
        // is shown in them.
        ApiClient.requestBanners(new HomeBannerCallback(this));

        /*主题区域*/
        View typeHeader = getLayoutInflater().inflate(R.layout.fragment_layout_home_header_typea, null);
        headerViews.add(typeHeader);
        LinearLayout.LayoutParams typeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        typeParams.setMargins(0, unitSize / 4, 0, unitSize / 4);
        typeHeader.setLayoutParams(typeParams);

        // Each of the four category views is set up by setupTypeTab, which picks its icon, text
        // and tag from the view id.
        setupTypeTab(typeHeader.findViewById(R.id.home_header_typea));
        setupTypeTab(typeHeader.findViewById(R.id.home_header_typeb));
        setupTypeTab(typeHeader.findViewById(R.id.home_header_typec));
        setupTypeTab(typeHeader.findViewById(R.id.home_header_typed));

        /*热销区域*/
        View hotHeader = getLayoutInflater().inflate(R.layout.fragment_layout_home_header_typed, null);
        headerViews.add(hotHeader);
        LinearLayout.LayoutParams hotParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        hotParams.setMargins(unitSize / 4, 0, unitSize / 4, 0);
        hotHeader.setLayoutParams(hotParams);

        TextView hotTitle = hotHeader.findViewById(R.id.home_my_horiz_recycler_title);
        hotTitle.setText(getString(R.string.home_hot_title));
        Drawable top = getResources().getDrawable(R.mipmap.ic_hot);
        int hotIconSize = unitSize / 3;
        top.setBounds(0, 0, hotIconSize, hotIconSize);
        hotTitle.setCompoundDrawables(top, null, null, null);
        hotTitle.setCompoundDrawablePadding(5);

        hotRecycler = hotHeader.findViewById(R.id.home_my_horiz_recycler);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        hotRecycler.setLayoutManager(mLayoutManager);
        hotRecycler.setNestedScrollingEnabled(true);

        // The adapter is given whatever hotWares holds now, which may still be null before the
        // ware reply arrives.
        hotAdapter = new HorizontalAdapter(R.layout.fragment_layout_home_horiz_item, hotWares);
        hotAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        hotAdapter.isFirstOnly(true);
        hotAdapter.setOnItemChildClickListener(hotItemClickListener);
        hotAdapter.setHeaderAndEmpty(false);
        hotAdapter.setEnableLoadMore(false);
        hotRecycler.setAdapter(hotAdapter);

        /*名品区域*/
        View sectionHeader = getLayoutInflater().inflate(R.layout.fragment_layout_home_header_typec, null);
        headerViews.add(sectionHeader);
        sectionRecycler = sectionHeader.findViewById(R.id.home_header_section_recycler);
        // A GridLayoutManager with span count 2 lays the sections out in two columns.
        sectionRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        sectionRecycler.setNestedScrollingEnabled(true);
        sectionAdapter = new SectionAdapter(R.layout.fragment_layout_home_section_item, sections);
        sectionAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        sectionAdapter.isFirstOnly(true);
        sectionAdapter.setOnItemChildClickListener(sectionClickListener);
        sectionAdapter.setHeaderAndEmpty(false);
        sectionAdapter.setEnableLoadMore(false);
        sectionRecycler.setAdapter(sectionAdapter);

        /*悬浮区域*/
        pinLayout = new RelativeLayout(getContext());
        headerViews.add(pinLayout);
        pinLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, pinHeight));
        pinLayout.setGravity(Gravity.CENTER);

        tabLayout = (TabLayout) getLayoutInflater().inflate(R.layout.fragment_layout_home_pin, null);
        pinLayout.addView(tabLayout, new RelativeLayout.LayoutParams(tabWidth, tabHeight));

        viewPager = (ViewPager) getLayoutInflater().inflate(R.layout.fragment_layout_home_vp, null);
        headerViews.add(viewPager);
        // The ViewPager fills the screen below the status bar, header, spacing and pin row. With
        // the example sizes: 1920 − 60 − 160 − 160 − 160 = 1380 px.
        viewPager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight - statusBarHeight - headerHeight - spacing - pinHeight));
        // Child fragment manager is used because the pages are nested inside this fragment.
        BasePagerAdapter adapter = new BasePagerAdapter(getChildFragmentManager(), tabTitles, pageFragments);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        adapter.notifyDataSetChanged();
        viewPager.addOnPageChangeListener(this);

        // Tabs take their titles from the adapter's tabTitles and stay in sync with page swipes.
        tabLayout.setupWithViewPager(viewPager);

        GroupAdapter headerAdapter = new BaseRecyclerAdapter(headerViews);
        // A 10-unit footer space is added below the last header row.
        headerAdapter.addFooterSpace(10);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(headerAdapter);
        // Conflict handling lets the inner ViewPager lists and the outer list share vertical
        // scrolling. The child chain is enabled and the parent chain is not.
        mRecyclerView.setEnableConflict(true);// 打开view 冲突处理
        mRecyclerView.setEnableParentChain(false);
        mRecyclerView.setEnableChildChain(true);
        mRecyclerView.addOnScrollListener(scrollListener);
    }

    public final void setupTypeTab(TextView category) {
        // Any id other than the four listed falls through to the first case, so it is treated as
        // category 0. The tag set on each view is the category index 0–3.
        switch (category.getId()) {
            case R.id.home_header_typea:
            default: {
                int type = 0;
                int res = R.mipmap.main_type_a;
                int name = R.string.home_type_a;

                Drawable drawable = getResources().getDrawable(res);
                // The icon is sized to 0.9 units, for example 144 px with unitSize 160, and drawn
                // above the text.
                drawable.setBounds(0, 0, (int) (unitSize * 0.9), (int) (unitSize * 0.9));
                category.setCompoundDrawables(null, drawable, null, null);
                category.setCompoundDrawablePadding(10);
                category.setText(getString(name));
                category.setTag(type);
                category.setOnClickListener(typeClickListener);
            }
            break;
            case R.id.home_header_typeb: {
                int type = 1;
                int res = R.mipmap.main_type_b;
                int name = R.string.home_type_b;

                Drawable drawable = getResources().getDrawable(res);
                drawable.setBounds(0, 0, (int) (unitSize * 0.9), (int) (unitSize * 0.9));
                category.setCompoundDrawables(null, drawable, null, null);
                category.setCompoundDrawablePadding(10);
                category.setText(getString(name));
                category.setTag(type);
                category.setOnClickListener(typeClickListener);
            }
            break;
            case R.id.home_header_typec: {
                int type = 2;
                int res = R.mipmap.main_type_c;
                int name = R.string.home_type_c;

                Drawable drawable = getResources().getDrawable(res);
                drawable.setBounds(0, 0, (int) (unitSize * 0.9), (int) (unitSize * 0.9));
                category.setCompoundDrawables(null, drawable, null, null);
                category.setCompoundDrawablePadding(10);
                category.setText(getString(name));
                category.setTag(type);
                category.setOnClickListener(typeClickListener);
            }
            break;

            case R.id.home_header_typed: {
                int type = 3;
                int res = R.mipmap.main_type_d;
                int name = R.string.home_type_d;

                Drawable drawable = getResources().getDrawable(res);
                drawable.setBounds(0, 0, (int) (unitSize * 0.9), (int) (unitSize * 0.9));
                category.setCompoundDrawables(null, drawable, null, null);
                category.setCompoundDrawablePadding(10);
                category.setText(getString(name));
                category.setTag(type);
                category.setOnClickListener(typeClickListener);
            }
            break;
        }
    }

    //更新搜索提示词
    public final void updateSearchHint() {
        // "[icon]" is six characters, so span range 0–6 replaces exactly that text with the search
        // drawable. The two spaces after it separate the icon from the keyword.
        String res = "[icon]  " + keyword;
        SpannableString span = new SpannableString(res);
        Drawable drawable = getResources().getDrawable(R.mipmap.search_gray);
        drawable.setBounds(0, 0, unitSize / 3, unitSize / 3);
        span.setSpan(new DrawableSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE), 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        searchBar.setText(span);
    }

    //打开轮播
    public final void openBanner(BannerBean banner) {
        // The event is counted with the banner type before dispatch, so it is recorded even for
        // types that match no case and open nothing.
        int bannerType = banner.getBtype();
        ApiClient.countEvent(getContext(), bannerType);
        switch (bannerType) {
            case 0: {
                String itemurl = banner.getLinks();
                // Type 0 passes the link to AppUtils without the empty check that type 3 has.
                AppUtils.openTaobao(getContext(), itemurl);
            }
            break;
            case 1: {//跳转单品展示
                String shops = banner.getShops();
                if (!TextUtils.isEmpty(shops)) {
                    // Shop JSON is parsed and then serialized again, so DetailActivity gets the
                    // WareBean form under "data". An empty string or a null parse opens nothing.
                    WareBean shop = JSON.parseObject(shops, WareBean.class);
                    if (shop != null) {
                        Intent intent = new Intent(getContext(), DetailActivity.class);
                        intent.putExtra("data", JSON.toJSONString(shop));
                        startActivity(intent);
                    }
                }
            }
            break;
            case 2: {//跳转的内页选材轮播
                Intent intent = new Intent(getContext(), BannerListActivity.class);
                // For type 2, links must hold an integer section id; Integer.parseInt throws on
                // any other text.
                intent.putExtra("section", Integer.parseInt(banner.getLinks()));
                intent.putExtra("title", banner.getBname());
                startActivity(intent);
            }
            break;
            case 3: {//跳转淘宝天猫
                String itemurl = banner.getLinks();
                if (!TextUtils.isEmpty(itemurl)) AppUtils.openTaobao(getContext(), itemurl);
            }
            break;
        }
    }

    public final void openWareDetail(WareBean ware) {
        if (ware != null) {
            Intent intent = new Intent(getActivity(), DetailActivity.class);
            intent.putExtra("data", JSON.toJSONString(ware));
            // Request code 2019 is sent both as an extra and as the result code; onActivityResult
            // in this class does nothing with the reply.
            intent.putExtra("reqcode", 2019);
            startActivityForResult(intent, 2019);
        }
        // Event 30 is counted on every call, including when ware is null and no screen opens.
        ApiClient.countEvent(getContext(), 30);
    }

    public void parseAssortConfig(String assort) {
        String assort1 = getResources().getString(R.string.home_assort_a);
        String assort2 = getResources().getString(R.string.home_assort_b);
        String assort3 = getResources().getString(R.string.home_assort_c);
        assortNames = new String[]{assort1, assort2, assort3};

        try {
            if (!TextUtils.isEmpty(assort)) {
                // Exactly the first three comma-separated values are parsed. With "10,11,12"
                // sectionIds becomes {10,11,12} and the method returns early.
                String[] ids = assort.split(",");
                sectionIds = new int[3];
                for (int i = 0; i < sectionIds.length; i++)
                    sectionIds[i] = Integer.parseInt(ids[i]);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Default section ids used when no valid config is given.
        sectionIds = new int[]{1500, 1501, 1502};
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // This id belongs to the search bar, which had this fragment set as its click listener
            // in setupViews.
            case R.id.home_search_view: {
                startActivity(new Intent(getActivity(), SearchActivity.class));
                ApiClient.report(0, "");
            }
            break;
            case R.id.home_header_sqgl: {//省钱攻略
                String url = AppUtils.getThirdDecoded();
                AppUtils.startWebActivity(getContext(), H5PageActivity.class, "省钱攻略", url, true);
                ApiClient.report(1, "");
            }
            break;
            case R.id.home_header_zqgl: {    //赚钱攻略
                String decoded = ApiClient.decode("INMBCOnYIHn57cW1A3dzruR6A6/ILTGsGf2+qU6J6zM");
                // The current time in milliseconds is appended to the decoded string to build the
                // page URL.
                AppUtils.startWebActivity(getContext(), H5PageActivity.class, "赚钱攻略", decoded + System.currentTimeMillis(), true);
            }
            break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only the index is kept; refreshData reads it on the next pull.
        currentPage = position;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HomeFragment");
        // Auto-scroll is stopped while the fragment is paused; onResume restarts it under the same
        // more-than-one-image rule as setupBannerPager.
        if (bannerPager != null)
            bannerPager.stopAutoScroll();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onResume() {
        super.onResume();
        final String tag = "HomeFragment";
        MobclickAgent.onPageStart(tag);
        if (bannerPager != null && bannerImages != null && bannerImages.size() > 1)
            bannerPager.startAutoScroll();
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the page view itself, so identity is the correct match.
            return view == o;
        }

        @Override
        public int getCount() {
            // Returns 0 until setBannerImages supplies a list.
            return bannerImages == null ? 0 : bannerImages.size();
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView view = new ImageView(getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, bannerHeight));
            if (bannerImages != null) {
                String link = bannerImages.get(position);
                // GIF links are loaded as animated images at their own size with no padding. Other
                // images go through ApiClient.loadImage with side padding of one fifth of a unit,
                // for example 32 px each with unitSize 160.
                if (link.endsWith("gif")) {
                    Glide
                            .with(getContext())
                            .asGif()
                            .load(link)
                            .apply(CoreApplication
                                    .getImageOptions()
                                    .resize(-1, -1)
                                    .build())
                            .into(view);
                    view.setPadding(0, 0, 0, 0);
                } else {
                    ApiClient.loadImage(getContext(), link, view);
                    view.setPadding(unitSize / 5, 0, unitSize / 5, 0);
                }
            }
            container.addView(view);
            // Every page shares one click listener, so it has to work out which banner was tapped
            // from the view or the pager.
            view.setOnClickListener(bannerClickListener);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view added in instantiateItem so the pager can recycle positions without
            // leaking views.
            container.removeView((View) object);
        }
    }
}
