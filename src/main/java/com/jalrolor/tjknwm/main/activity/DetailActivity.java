/*
 * Shows one product, decoded from a JSON WareBean in the launching intent's "data" extra, as three
 * stacked sections inside a ParentRecyclerView: a header with a square image carousel, title,
 * prices, rebate, coupon banner and seller ratings; an optional list of detail images; and a list
 * of recommended items. Two local Realm repositories mark the product as browsed, restore its
 * collected flag and short link, and store collect toggles. ApiClient fetches shop info, detail
 * images, recommendations and converted links, and reports user actions. Many results arrive
 * through listener classes that are handed this activity, so its public fields and static helpers
 * are state shared with them. Share and purchase show a waiting dialog and a countdown, both ended
 * when the activity stops, and onDestroy disposes both repositories.
 */
package com.jalrolor.tjknwm.main.activity;

import app.api.ApiClient;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.StyleSpan;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrolor.core.bean.GuessLikeBean;
import com.jalrolor.core.bean.WareBean;
import com.jalrolor.core.bean.wxy.detail.DetailBean;
import com.jalrolor.core.bean.wxy.detail.EvalBean;
import com.jalrolor.core.bean.wxy.detail.SellerBean;
import com.jalrolor.core.view.adsorbent.ChildRecyclerView;
import com.jalrolor.core.view.adsorbent.ParentRecyclerView;
import com.jalrolor.core.view.adsorbent.BaseRecyclerAdapter;
import com.jalrolor.core.view.slider.LoopViewPager;
import com.jalrolor.jpkwt.R;
import com.jalrolor.tjknwm.main.adapter.DetailSameAdapter;
import com.jalrolor.tjknwm.main.adapter.ImageAdapter;

import app.net.callback.LikeHelpCallback;
import app.dialog.exit.BaseDialog;
import app.dialog.exit.BottomShareDialog;
import app.dialog.exit.ShareDialog;
import app.db.store.SuccessDelegate;
import app.db.store.DetailRepo;
import app.db.store.WareRepo;
import app.db.store.ResultCallback;
import app.util.CallbackConsumer;
import app.util.ResultConsumer;
import app.util.Holder;
import app.util.AppUtils;
import app.view.span.DrawableSpan;
import app.ui.listener.DetailScrollListener;
import app.ui.listener.DetailActionModeCallback;
import app.ui.listener.DetailLoadCallback;
import app.ui.listener.DetailShopCallback;
import app.ui.listener.DetailItemCallback;
import app.ui.listener.GuessLikeCallback;
import app.ui.listener.DetailIndexTask;
import app.ui.listener.DetailConvertCallback;
import app.ui.listener.DetailCouponCallback;

import io.realm.Realm;
import io.realm.RealmList;

import io.reactivex.Flowable;
import io.realm.RealmQuery;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 商品详情Activity
 */
public class DetailActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, CompoundButton.OnCheckedChangeListener, BaseQuickAdapter.OnItemChildClickListener {

    public ImageView back;
    public ImageView backb;
    public TextView shopNameView;
    public TextView shopCityView;
    public TextView descGradeView;
    public TextView descLevelView;
    public TextView servGradeView;
    public TextView servLevelView;
    public TextView postGradeView;
    public TextView postLevelView;
    public ImageView shopIconView;
    /**
     * Status bar height in pixels, taken in initDimens; it offsets the back button and sizes the
     * placeholder because the status bar is made transparent in setStatusBarStyle.
     */
    public int statusBarHeight;
    /**
     * Product parsed from the intent's "data" JSON; it stays null when that extra is missing or
     * empty.
     */
    public WareBean ware;
    /**
     * Stored product detail; onCheckedChanged takes detail image URLs from it and falls back to a
     * network request while it is null.
     */
    public DetailBean detailBean;
    /**
     * Carousel image URLs; they start as the product's small images and loadSmallImages may
     * replace them with a longer list.
     */
    public List<String> smallImages;
    public FrameLayout moveTop;
    public LinearLayout headLayout;
    public View placeholdView;
    public RadioButton bbRb;
    public RadioButton xqRb;
    public RadioButton tjRb;

    public ParentRecyclerView parentRecyclerView;

    public BaseRecyclerAdapter recyclerAdapter;
    /**
     * The three section views in order: header at position 0, detail images at 1, recommendations
     * at 2. It is created in initData and handed to BaseRecyclerAdapter in initViews.
     */
    public List<View> viewList;

    public RelativeLayout loopLayout;
    public LoopViewPager loopViewPager;
    public TextView indicatorView;
    public LoopImageAdapter loopAdapter;
    public TextView titleView;
    public TextView priceView;
    public TextView sPriceView;
    public TextView salesView;
    public TextView fanliView;
    public TextView couponView;
    public CheckBox loadTagBox;
    /**
     * Repository whose Realm holds browse and collect records; disposed in onDestroy.
     */
    public WareRepo collectPresenter;
    /**
     * Repository whose Realm is queried for the stored DetailBean; disposed in onDestroy.
     */
    public DetailRepo detailPresenter;
    /**
     * Scroll distance subtracted from the header height when the detail tab is tapped, so scrollBy
     * stops at the start of the detail images section.
     */
    public int scrollOffset;

    public FrameLayout btmLayout;
    public TextView mCollect;
    public TextView mShare;
    public TextView mPurchase;

    public View headerView;
    public View imagesView;
    public ChildRecyclerView moreImagesRecycler;
    /**
     * Detail image URLs, loaded lazily when loadTagBox is checked; kept when unchecked so checking
     * again skips the lookup.
     */
    public List<String> detailImages;
    public ImageAdapter imageAdapter;
    public ChildRecyclerView sameRecycler;
    /**
     * Recommended items behind sameAdapter; onItemChildClick indexes it by adapter position.
     */
    public List<GuessLikeBean> guessLikeList;
    public DetailSameAdapter sameAdapter;

    /**
     * Waiting dialog shown by share and purchase; each press creates a new one and overwrites this
     * reference, so dismissShareDialog closes only the latest.
     */
    public BottomShareDialog shareDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    public void initDimens() {
        super.initDimens();
        statusBarHeight = AppUtils.getStatusBarHeight(this);
        Intent data = getIntent();
        // Without the extra or with an empty string, ware is left null.
        if (data != null && data.hasExtra("data")) {
            String json = data.getStringExtra("data");
            if (!TextUtils.isEmpty(json)) {
                // 初始化WareBean
                ware = JSON.parseObject(json, WareBean.class);
            }
        }
        if (ware != null) {
            smallImages = ware.getSmallImages();
        }

        // Both repositories are created here, before any view setup reads their realm fields.
        collectPresenter = new WareRepo();
        detailPresenter = new DetailRepo();
    }

    @Override
    public void initViews() {
        // The adapter receives whatever list viewList references at this call; initData assigns
        // viewList a new list.
        recyclerAdapter = new BaseRecyclerAdapter(viewList);
        recyclerAdapter.addFooterSpace(10);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The bottom margin equals the height of btmLayout (iconSize), so the floating share and
        // purchase bar does not cover the last content.
        params.setMargins(0, 0, 0, iconSize);
        parentRecyclerView.setLayoutParams(params);
        parentRecyclerView.setLayoutManager(layoutManager);
        parentRecyclerView.setAdapter(recyclerAdapter);
        parentRecyclerView.setHasFixedSize(true);
        //设置是否允许冲突
        parentRecyclerView.setEnableConflict(true);
        //设置是否开启父RecyclerView滑动事件链
        parentRecyclerView.setEnableParentChain(false);
        //设置是否开启子RecyclerView滑动事件链
        parentRecyclerView.setEnableChildChain(false);
        parentRecyclerView.addOnScrollListener(pageScrollListener);

        // 查询详情是否收藏
        String sid = ware.getSid();
        Realm wareRealm = collectPresenter.realm;
        // checkIfValid throws if this Realm was already closed, before any query is built.
        wareRealm.checkIfValid();
        RealmQuery query = new RealmQuery<>(wareRealm, WareBean.class);
        query.equalTo("sid", sid);
        WareBean wareData = (WareBean) query.findFirst();
        if (wareData != null) {
            // Only the collected flag is copied from the stored record; the short link is copied
            // only when the intent gave none, and a stored "null" text is ignored.
            ware.setCollected(wareData.isCollected());
            if (TextUtils.isEmpty(ware.getCrslink())) {
                String crSl = wareData.getCrslink();
                if (!TextUtils.isEmpty(crSl) && !crSl.equals("null")) {
                    // 短链接
                    ware.setCrslink(crSl);
                }
            }
        }
        // The browse time and flag are set before saving, so the stored record is marked as
        // browsed.
        ware.setDtime(AppUtils.formatDate("yyyy-MM-dd HH:mm:ss"));
        ware.setBrowsed(true);
        // 存为浏览记录
        WareRepo browseRepo = collectPresenter;
        WareBean browsed = ware;
        // The save runs in a background transaction; the returned task is kept in
        // firstSubscription on the repository.
        browseRepo.firstSubscription = browseRepo.realm.executeTransactionAsync(transactionRealm -> WareRepo.saveWare(browsed, transactionRealm));
        // Updates the collect button from the flag that may have just been restored from storage.
        refreshCollectView();
        // 查询商品详情
        String detailSid = ware.getSid();
        ResultCallback detailCallback = new DetailLoadCallback(this);
        Realm detailRealm = detailPresenter.realm;
        detailRealm.checkIfValid();
        // The detail query result is handed to queryDetail together with this sid, which passes
        // the matching detail to DetailLoadCallback.
        new RealmQuery<>(detailRealm, DetailBean.class).findAllAsync()
                .addChangeListener(results -> DetailRepo.queryDetail(detailSid, detailCallback, results));

        // 接口上报
        ApiClient.report(0, ware.getSid());
    }

    @Override
    public void initData() {
        // 返回键
        int smallIcon = (int) (iconSize * 0.6);
        int halfIcon = iconSize / 6;
        int unitMargin = halfIcon * 2;
        RelativeLayout.LayoutParams paramsBack = new RelativeLayout.LayoutParams(smallIcon, smallIcon);
        // The top margin adds statusBarHeight because content draws under the transparent status
        // bar.
        paramsBack.setMargins(unitMargin, statusBarHeight + halfIcon, 0, halfIcon);
        back.setLayoutParams(paramsBack);
        // 状态栏占位
        LinearLayout.LayoutParams paramsPlacehold = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        placeholdView.setLayoutParams(paramsPlacehold);
        // 返回键_b
        RelativeLayout.LayoutParams paramsBack_b = new RelativeLayout.LayoutParams(smallIcon, smallIcon);
        // Unlike back, backb gets no status bar offset.
        paramsBack_b.setMargins(unitMargin, halfIcon, 0, halfIcon);
        backb.setLayoutParams(paramsBack_b);

        bbRb.setText("宝贝");
        xqRb.setText("详情");
        tjRb.setText("推荐");

        // 返回顶部
        int moveTopSize = iconSize * 4 / 5;
        FrameLayout.LayoutParams paramsScroll = new FrameLayout.LayoutParams(moveTopSize, moveTopSize);
        paramsScroll.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        paramsScroll.setMargins(0, 0, moveTopSize / 2, iconSize + moveTopSize);
        moveTop.setLayoutParams(paramsScroll);

        // header布局
        viewList = new ArrayList<>();
        headerView = getLayoutInflater().inflate(R.layout.activity_detail_header, null);
        viewList.add(headerView);
        loopLayout = findView(headerView, R.id.detail_loop_layout);
        loopViewPager = findView(headerView, R.id.detail_loop_images);
        indicatorView = findView(headerView, R.id.detail_loop_indicator);
        titleView = findView(headerView, R.id.detail_info_title);
        priceView = findView(headerView, R.id.detail_info_price);
        sPriceView = findView(headerView, R.id.detail_info_sprice);
        salesView = findView(headerView, R.id.detail_info_sales);
        fanliView = findView(headerView, R.id.detail_info_fanli);
        shopIconView = findView(headerView, R.id.detail_info_shop_icon);
        shopNameView = findView(headerView, R.id.detail_info_shop_name);
        shopCityView = findView(headerView, R.id.detail_info_shop_city);
        descGradeView = findView(headerView, R.id.detail_shop_desc_grade);
        descLevelView = findView(headerView, R.id.detail_shop_desc_level);
        servGradeView = findView(headerView, R.id.detail_shop_serv_grade);
        servLevelView = findView(headerView, R.id.detail_shop_serv_level);
        postGradeView = findView(headerView, R.id.detail_shop_post_grade);
        postLevelView = findView(headerView, R.id.detail_shop_post_level);
        couponView = findView(headerView, R.id.detail_info_coupon);
        loadTagBox = findView(headerView, R.id.detail_info_load_tag);

        // Carousel is square, screenWidth on both sides.
        loopLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenWidth));
        loopAdapter = new LoopImageAdapter();
        loopViewPager.setAdapter(loopAdapter);
        // Runs after the adapter is set, so looping is decided from the current smallImages.
        updateLoopViewPager();
        loopViewPager.addOnPageChangeListener(this);
        RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(iconSize, iconSize / 2);
        indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        indicatorParams.setMargins(0, 0, iconSize / 2, iconSize / 2);
        indicatorView.setLayoutParams(indicatorParams);
        GradientDrawable indicatorGradient = new GradientDrawable();
        indicatorGradient.setColor(Color.parseColor("#50000000"));
        // A radius of 100 px on a view iconSize/2 high rounds the ends into a pill.
        indicatorGradient.setCornerRadius(100);
        indicatorView.setBackground(indicatorGradient);

        // Mtype 0 picks one marketplace badge and any other value the other; the same test chooses
        // the label in sPriceView.
        Drawable mtypeIcon = getResources().getDrawable(ware.getMtype() == 0 ? R.mipmap.taobao : R.mipmap.tmall);
        int wh = iconSize / 3;
        mtypeIcon.setBounds(0, 0, wh, wh);
        DrawableSpan dSpan = new DrawableSpan(mtypeIcon, DynamicDrawableSpan.ALIGN_BOTTOM);
        // The span covers only the first of the two leading spaces, which the badge replaces; the
        // second space separates badge and title.
        SpannableString curSs1 = new SpannableString(
                "  " + ware.getSname()
        );
        curSs1.setSpan(dSpan,0,1 ,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleView.setText(curSs1);
        titleView.setCustomSelectionActionModeCallback(selectionCallback);

        float coupon = ware.getCoupon();
        // Sale price after the coupon, computed by ApiClient from sprice and the coupon value.
        float cPrice = ApiClient.couponPrice(ware.getSprice(), coupon);
        SpannableStringBuilder ssb1 = new SpannableStringBuilder("券后价￥");
        String cp = ApiClient.formatPrice(cPrice);
        ssb1.append(cp);
        // The prefix "券后价￥" has four characters, so bold from index 3 covers the currency sign and
        // the number.
        ssb1.setSpan(new StyleSpan(Typeface.BOLD), 3, ssb1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(25, true);
        int ti = cp.indexOf(".");
        // Enlarges only the integer part: for cp "19.90" the dot is at 2, so the span covers
        // indices 4 to 6, "19"; with no dot it runs to the end.
        ssb1.setSpan(span, 4, ti < 0 ? ssb1.length() : (4 + ti), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        priceView.setText(ssb1);

        String mType = ware.getMtype() == 0 ? "淘宝" : "天猫";
        // With a coupon the struck price is sprice, otherwise syprice.
        sPriceView.setText(mType + "价:" + ApiClient.formatPrice(coupon > 0 ? ware.getSprice() : ware.getSyprice()));
        // setFlags replaces all paint flags, so anti-aliasing is set here together with the
        // strike-through.
        sPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        salesView.setText(ware.getSales() + "已购买");
        int fcode = ware.getFcode();
        // A rebate shows only for a positive fcode; zero or negative leaves the view empty with no
        // background.
        if (fcode > 0) {
            String fcodes = "￥" + AppUtils.formatPrice(fcode);
            String money = getResources().getString(R.string.fanli_money_alt, fcodes);
            fanliView.setText(money);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(8);
            drawable.setColor(getResources().getColor(R.color.pink));
            // Alpha 30 of 255 gives a faint pink tint behind the rebate text.
            drawable.setAlpha(30);
            fanliView.setBackground(drawable);
        } else {
            fanliView.setText("");
        }
        shopIconView.setLayoutParams(new LinearLayout.LayoutParams(iconSize / 3, iconSize / 3));
        // Banner is 90% of the screen width with a 54:10 aspect; a 1080 px screen gives 972 by
        // 180.
        int couponLayoutWidth = (int) (screenWidth * 0.9);
        int couponLayoutHeight = couponLayoutWidth * 10 / 54;
        int couponMargin = iconSize / 5;
        RelativeLayout.LayoutParams couponParams = new RelativeLayout.LayoutParams(couponLayoutWidth, couponLayoutHeight);
        couponParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        couponParams.setMargins(0, couponMargin, 0, couponMargin);
        couponView.setLayoutParams(couponParams);
        String money = ApiClient.formatPrice(ware.getCoupon());
        SpannableStringBuilder ssb = new SpannableStringBuilder("￥" + money + "元优惠券");
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(30, true);
        // Enlarges the digits after the currency sign: for money "5" the text is "￥5元优惠券" and the
        // span covers index 1 to 2.
        ssb.setSpan(absoluteSizeSpan, 1, money.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        couponView.setText(ssb);
        couponView.setPadding(iconSize, 0, 0, 0);
        couponView.setOnClickListener(this);

        // Tapping this row toggles loadTagBox in onClick, which triggers onCheckedChanged to load
        // or clear the detail images.
        findView(headerView, R.id.detail_info_load).setOnClickListener(this);
        int loadTagSize = (int) (iconSize * 0.4);
        RelativeLayout.LayoutParams loadParams = new RelativeLayout.LayoutParams(loadTagSize, loadTagSize);
        loadParams.addRule(RelativeLayout.CENTER_VERTICAL);
        loadParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        loadParams.setMargins(0, 0, iconSize / 3, 0);
        loadTagBox.setLayoutParams(loadParams);
        loadTagBox.setOnCheckedChangeListener(this);

        // 宝贝详情布局
        imagesView = getLayoutInflater().inflate(R.layout.activity_detail_wimgs, null);
        viewList.add(imagesView);
        moreImagesRecycler = (ChildRecyclerView) findView(imagesView, R.id.detail_more_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        moreImagesRecycler.setLayoutManager(layoutManager);
        moreImagesRecycler.setHasFixedSize(true);
        moreImagesRecycler.setNestedScrollingEnabled(false);
        // Starts with whatever detailImages holds now; onCheckedChanged later pushes the list with
        // setNewData.
        imageAdapter = new ImageAdapter(R.layout.layout_recycler_image, detailImages);
        imageAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // The fade-in plays only the first time each row appears.
        imageAdapter.isFirstOnly(true);
        imageAdapter.setEnableLoadMore(false);
        imageAdapter.disableLoadMoreIfNotFullPage(moreImagesRecycler);
        moreImagesRecycler.setAdapter(imageAdapter);


        // 猜你喜欢布局
        View sameView = getLayoutInflater().inflate(R.layout.activity_detail_wsame, null);
        viewList.add(sameView);
        ImageView sameTag = (ImageView) findView(sameView, R.id.detail_same_title);
        LinearLayout.LayoutParams samePa = new LinearLayout.LayoutParams(screenWidth * 2 / 5, LinearLayout.LayoutParams.WRAP_CONTENT);
        samePa.setMargins(0, iconSize / 2, 0, iconSize / 2);
        samePa.gravity = Gravity.CENTER_HORIZONTAL;
        sameTag.setLayoutParams(samePa);
        sameRecycler = (ChildRecyclerView) findView(sameView, R.id.detail_same_recycler);
        sameRecycler.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayoutManager lm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        lm.setSmoothScrollbarEnabled(true);
        lm.setAutoMeasureEnabled(true);
        sameRecycler.setLayoutManager(lm);
        DividerItemDecoration did = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        did.setDrawable(getResources().getDrawable(R.drawable.recycler_divider_style));
        sameRecycler.addItemDecoration(did);
        sameRecycler.setHasFixedSize(true);
        sameRecycler.setNestedScrollingEnabled(false);
        // Item child clicks in this list are routed to onItemChildClick, which opens another
        // detail screen.
        sameAdapter = new DetailSameAdapter(R.layout.layout_recycler_same, guessLikeList);
        sameAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        sameAdapter.isFirstOnly(true);
        sameAdapter.setEnableLoadMore(false);
        sameAdapter.disableLoadMoreIfNotFullPage(sameRecycler);
        sameAdapter.setOnItemChildClickListener(this);
        sameRecycler.setAdapter(sameAdapter);

        // 猜你喜欢数据
        GuessLikeCallback guessLikeCallback = new GuessLikeCallback(this);
        // Recommendations load asynchronously; GuessLikeCallback is given this activity to deliver
        // them.
        ApiClient.requestCity(new LikeHelpCallback(guessLikeCallback, 1,100));

        // 底部悬浮的分享和购买按钮
        FrameLayout.LayoutParams bottomParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, iconSize);
        bottomParams.gravity = Gravity.BOTTOM;
        btmLayout.setLayoutParams(bottomParams);
        // Each button is 35% of the screen width and 80% of iconSize high; a 1080 px screen with
        // iconSize 150 gives 378 by 120.
        int mCollectWidth = (int) (screenWidth * 0.35);
        int mCollectHeight = (int) (iconSize * 0.8);
        int iconsize_3 = iconSize / 3;
        // Sets the collect button again here from the current ware flag.
        refreshCollectView();
        LinearLayout.LayoutParams cLp = new LinearLayout.LayoutParams(mCollectWidth, mCollectHeight);
        cLp.gravity = Gravity.CENTER_VERTICAL;
        mShare.setLayoutParams(cLp);
        Drawable shareDrawable = getResources().getDrawable(R.mipmap.ic_d_share);
        shareDrawable.setBounds(0, 0, iconsize_3, iconsize_3);
        SpannableString mCs = new SpannableString("icon  " + getString(R.string.detail_share));
        DrawableSpan iconSpan = new DrawableSpan(shareDrawable);
        // The DrawableSpan replaces the four characters of the "icon" placeholder, and the two spaces
        // after it separate the icon from the label.
        mCs.setSpan(iconSpan, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mShare.setText(mCs);
        int coLeft = getResources().getColor(R.color.yellow);
        int coRight = getResources().getColor(R.color.darkyellow);
        GradientDrawable cGd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{coLeft, coRight});
        // Radii pairs run top-left, top-right, bottom-right, bottom-left; share rounds its left
        // side and purchase its right side, so the two buttons form one pill.
        cGd.setCornerRadii(new float[]{mCollectHeight, mCollectHeight, 0, 0, 0, 0, mCollectHeight, mCollectHeight});
        mShare.setBackground(cGd);

        LinearLayout.LayoutParams mPurchaseParams = new LinearLayout.LayoutParams(mCollectWidth, mCollectHeight);
        mPurchaseParams.gravity = Gravity.CENTER_VERTICAL;
        mPurchaseParams.setMargins(0, 0, iconSize / 3, 0);
        mPurchase.setLayoutParams(mPurchaseParams);
        Drawable mPurchaseDrawable = getResources().getDrawable(R.mipmap.ic_d_coupon);
        mPurchaseDrawable.setBounds(0, 0, iconsize_3, iconsize_3);
        // Same "icon" placeholder as the share label; the span replaces its first four characters.
        SpannableString mPurchaseSs = new SpannableString("icon  " + getString(R.string.detail_purchase));
        DrawableSpan purchaseSpan = new DrawableSpan(mPurchaseDrawable);
        mPurchaseSs.setSpan(purchaseSpan, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mPurchase.setText(mPurchaseSs);
        int mLeft = getResources().getColor(R.color.orange);
        int mRight = getResources().getColor(R.color.red);
        GradientDrawable purchaseDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{mLeft, mRight});
        purchaseDrawable.setCornerRadii(new float[]{0, 0, mCollectHeight, mCollectHeight, mCollectHeight, mCollectHeight, 0, 0});
        mPurchase.setBackground(purchaseDrawable);
    }

    /**
     * Null ware counts as not collected. Bounds must be set because setCompoundDrawables draws at
     * the drawable's own bounds.
     */
    public final void refreshCollectView() {
        boolean collected = ware == null ? false : ware.isCollected();
        String text = (collected ? "已" : "") + "收藏";
        int drawableId = collected ? R.mipmap.ic_d_collect : R.mipmap.ic_d_uncollect;
        int colorId = collected ? R.color.themecolor : R.color.gray;
        Drawable drawable = getResources().getDrawable(drawableId);
        drawable.setBounds(0, 0, iconSize / 3, iconSize / 3);
        mCollect.setCompoundDrawables(null, drawable, null, null);
        mCollect.setCompoundDrawablePadding(10);
        mCollect.setText(text);
        mCollect.setTextColor(getResources().getColor(colorId));
    }

    // 接收商品详情中的轮播图
    public static void loadSmallImages(DetailActivity activity, RealmList images) {
        List<String> current = activity.smallImages;
        if ((current == null || current.size() <= 1) && images != null && images.size() > 1) {
            activity.smallImages = images.subList(0, images.size());
            activity.loopAdapter.notifyDataSetChanged();
            activity.loopViewPager.setAdapter(activity.loopAdapter);
            activity.updateLoopViewPager();
        }
    }

    // 更新循环pager的参数
    public final void updateLoopViewPager() {
        if (smallImages != null &&
                smallImages.size() > 1) {
            // 循环
            loopViewPager.startLooping();
        } else {
            loopViewPager.setBoundaryLooping(false);
        }
    }

    // 控制header的透明度
    public int headerAlpha = 0;
    /**
     * Maps scroll to alpha: 245 or more gives 255, 10 or less gives 0, anything between is used as
     * is; scrollY 100 fades the header to 100/255 and the back button to 155/255. HeaderAlpha
     * keeps the last value as the next animation's start.
     */
    public static void fadeHeader(DetailActivity activity, int scrollY) {
        int alpha = scrollY >= 245 ? 0xff : scrollY <= 10 ? 0x00 : scrollY;
        if (alpha != 0x00 || alpha != 0xff) {
            activity.back.startAnimation(activity.fadeAnimation(255 - activity.headerAlpha, 255 - alpha));
            activity.headLayout.startAnimation(activity.fadeAnimation(activity.headerAlpha, alpha));
        }
        activity.headerAlpha = alpha;
    }

    // 按是否有券打开对应的商品链接
    public static void openWareLink(DetailActivity activity) {
        // A positive coupon opens the coupon link, otherwise the plain product link.
        AppUtils.openTaobao(activity, activity.ware.getCoupon() > 0.0F ? activity.ware.getCllink() : activity.ware.getSllink());
    }

    // 请求店铺信息
    public static void requestShopInfo(DetailActivity activity) {
        // Passes true, where onCheckedChanged passes false, with DetailShopCallback receiving the
        // result.
        ApiClient.requestItemDetail(activity.ware.getSid(), activity.ware.getMtype(), true, new DetailShopCallback(activity));
    }


    // 滚动时的回调
    public RecyclerView.OnScrollListener pageScrollListener = new DetailScrollListener(this);

    // 标题文字选择时的回调
    public ActionMode.Callback selectionCallback = new DetailActionModeCallback(this);

    // 绑定店铺信息
    public final void bindSellerInfo(SellerBean seller) {
        // Each evaluate needs a non-null type and a level string that parses as an integer, or
        // equals and parseInt throw; types other than desc, serv and post are ignored.
        ApiClient.loadRoundImage(this, 5.0F, seller.getShopIcon(), shopIconView);
        shopNameView.setText(seller.getShopName());
        shopCityView.setText("粉丝:" + seller.getFans());
        List<EvalBean> evals = seller.getEvaluates();
        if (evals != null) {
            for (EvalBean eval : evals) {
                if (eval.getType().equals("desc")) {
                    // 描述
                    descGradeView.setText(eval.getScore());
                    descLevelView.setText(eval.getLevelText());
                    applyLevelBackground(descLevelView, Integer.parseInt(eval.getLevel()));
                } else if (eval.getType().equals("serv")) {
                    // 服务
                    servGradeView.setText(eval.getScore());
                    servLevelView.setText(eval.getLevelText());
                    applyLevelBackground(servLevelView, Integer.parseInt(eval.getLevel()));
                } else if (eval.getType().equals("post")) {
                    // 物流
                    postGradeView.setText(eval.getScore());
                    postLevelView.setText(eval.getLevelText());
                    applyLevelBackground(postLevelView, Integer.parseInt(eval.getLevel()));
                }
            }
        }
    }

    // 给等级设置背景色
    public final void applyLevelBackground(TextView levelView, int level) {
        // Level -1 gives red and 0 golden; 1 and any other value keep the default green.
        int colorId = R.color.greenc;
        switch (level) {
            case -1:
                // 差
                colorId = R.color.red;
                break;
            case 0:
                // 一般
                colorId = R.color.golden;
                break;
            case 1:
                // 好
                break;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(5);
        drawable.setColor(getResources().getColor(colorId));
        levelView.setBackground(drawable);
    }

    /**
     * The link option prefers the short link and falls back to the long one; if both are empty
     * nothing is copied and the dialog stays open. The token option skips the "无" and "null"
     * placeholder texts. WeChat, QQ and save map to channels 0, 1 and 2, which are sent with the
     * bean JSON to ShareBaobeiActivity; other ids do nothing.
     */
    public final void showShareDialog(final WareBean bean) {
        ShareDialog dialog = new ShareDialog(this);
        dialog.bindClickListener(v -> {
            int channel;
            switch (v.getId()) {
                case R.id.dialog_share_link:
                    // 复制链接
                    String clink = bean.getCrslink();
                    if (TextUtils.isEmpty(clink)) {
                        clink = bean.getCrllink();
                    }
                    if (!TextUtils.isEmpty(clink)) {
                        ApiClient.copyText(this, clink);
                        AppUtils.showToast("链接已复制");
                        dialog.dismiss();
                    }
                    return;
                case R.id.dialog_share_token:
                    // 复制淘口令
                    String ctoken = bean.getCrtoken();
                    if (!TextUtils.isEmpty(ctoken)) {
                        if (!ctoken.equals("无") && !ctoken.equals("null")) {
                            ApiClient.copyText(this, ctoken);
                            AppUtils.showToast("淘口令已复制");
                            dialog.dismiss();
                        }
                    }
                    return;
                case R.id.dialog_share_wechat:
                    channel = 0;
                    break;
                case R.id.dialog_share_save:
                    channel = 2;
                    break;
                case R.id.dialog_share_qq:
                    channel = 1;
                    break;
                default:
                    return;
            }
            Intent intent = new Intent(this, ShareBaobeiActivity.class);
            intent.putExtra("channel", channel);
            intent.putExtra("bean", JSON.toJSONString(bean));
            startActivity(intent);
            dialog.dismiss();
        });
        dialog.show();
    }

    // 打开链接
    public final void openLink(String data) {
        AppUtils.openTaobao(this, data);
    }


    // 返回Alpha动画
    public final AlphaAnimation fadeAnimation(int start, int to) {
        // A zero duration with fillAfter keeps the end alpha, so this acts as an instant alpha
        // setter.
        AlphaAnimation alphaAnimation = new AlphaAnimation(alphaOf(start),
                alphaOf(to));
        alphaAnimation.setDuration(0);
        alphaAnimation.setFillAfter(true);
        return alphaAnimation;
    }

    public final float alphaOf(int i) {
        // Rounds i/255 to two decimals; the ROOT locale keeps '.' as the separator that parseFloat
        // needs, so 100 gives 0.392 and then 0.39.
        DecimalFormat decimalFormat=new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
        return Float.parseFloat(decimalFormat.format(i / (float)0xff));
    }

    @Override
    public void setStatusBarStyle() {
        // Content draws beneath the transparent status bar, which is why statusBarHeight offsets
        // the back button and placeholder; light mode is switched on for its icons.
        ApiClient.transparentStatusBar(this);
        ApiClient.setStatusBarLightMode(this, true);
    }

    @Override
    public void hideMoveTop() {
        if (moveTop != null) {
            moveTop.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMoveTop() {
        if (moveTop != null) {
            moveTop.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles title bar and bottom bar views; header views go through onClick instead.
     */
    public void onClicked(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.detail_back:
            case R.id.detail_backb:
                // 返回按钮
                onBackPressed();
                return;
            case R.id.detail_title_bb:
            case R.id.detail_move_top:
                // 宝贝详情
                bbRb.setChecked(true);
                parentRecyclerView.smoothScrollToPosition(0);
                return;
            case R.id.detail_title_xq:
                // 商品详情
                parentRecyclerView.scrollBy(0, headerView.getHeight() - scrollOffset);
                return;
            case R.id.detail_title_tj:
                // 猜你喜欢
                parentRecyclerView.smoothScrollToPosition(300);
                return ;
            case R.id.detail_btm_collect:
                // 收藏
                boolean collected = !ware.isCollected();
                ware.setCollected(collected);
                refreshCollectView();
                String sid = ware.getSid();
                collectPresenter.secondSubscription = collectPresenter.realm.executeTransactionAsync(
                        transactionRealm -> WareRepo.setCollected(sid, collected, transactionRealm),
                        new SuccessDelegate(null));

                ApiClient.report(2, ware.getSid());
                return;
            case R.id.detail_btm_share:
                // 转链并分享
                shareDialog = new BottomShareDialog(this);
                shareDialog.show();
                startCountdown(5, 1);
                String shareLink = ware.getCtoken();
                String crslink = ware.getCrslink();
                if (!TextUtils.isEmpty(TextUtils.isEmpty(crslink) ? ware.getCrllink() : crslink) &&
                        !TextUtils.isEmpty(shareLink)) {
                    dismissShareDialog();
                    showShareDialog(ware);
                } else {
                    String mid = ware.getSid();
                    ApiClient.convertLink(mid, new DetailConvertCallback(this));
                }
                ApiClient.report(3, ware.getSid());
                return;
            case R.id.detail_btm_purchase:
                // 立即领券
                requestPurchase();

                ApiClient.report(1, ware.getSid());
                return;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.detail_info_coupon:
                // 立即领券
                requestPurchase();
                ApiClient.report(0, ware.getSid());
                return;
            case R.id.detail_info_load:
                // 尺码表是否加载
                loadTagBox.setChecked(!loadTagBox.isChecked());
                return;
        }
    }

    // 访问网络领券
    public final void requestPurchase() {
        // With a stored short link it opens that link at once with no countdown, leaving the
        // waiting dialog for onStop to close; otherwise it converts the link and starts a
        // 10-second countdown with id 0.
        shareDialog = new BottomShareDialog(this);
        shareDialog.show();
        String link = ware.getCrslink();
        if (!TextUtils.isEmpty(link)) {
            AppUtils.openTaobao(this, link);
            return;
        }
        String sid = ware.getSid();
        ApiClient.convertLink(sid, new DetailCouponCallback(this, sid));
        startCountdown(10, 0);

        // 接口上报
        ApiClient.report(1, sid);
    }

    // 关闭转链等待弹窗
    public final void dismissShareDialog() {
        // Null-safe, so it can run from onStop before any dialog was created.
        BaseDialog dialog = shareDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    // 展示弹窗的顺序和倒计时
    public final void startCountdown(int seconds, int id) {
        // Interval emits 0, 1, 2 and so on each second starting at once, and take limits it to
        // seconds ticks, each mapped to the remaining seconds. The same DetailIndexTask gets the
        // subscribe, tick and completion events. Binding to STOP cancels the stream, so after the
        // activity stops the completion action is skipped.
        Holder indexTask = new DetailIndexTask(this, id);
        Flowable.interval(0, 1, TimeUnit.SECONDS)
                .take(seconds)
                .map(aLong -> AppUtils.remainingSeconds(seconds, aLong))
                .doOnSubscribe(new ResultConsumer(indexTask))
                .doOnNext(new CallbackConsumer(indexTask))
                .doOnComplete(() -> AppUtils.openDetail(indexTask))
                .compose(bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.STOP))
                .subscribe();
    }

    // ParentRecyclerView的子item点击事件回调
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // 猜你喜欢点击数据监听
        try {
            if (guessLikeList != null && guessLikeList.size() > 0) {
                // Position indexes guessLikeList; an out-of-range index throws and is caught and
                // printed below.
                GuessLikeBean bean = guessLikeList.get(position);
                if (bean != null) {
                    WareBean wareBean = GuessLikeBean.parse(bean);
                    Intent detailIntent = new Intent(getApplicationContext(), DetailActivity.class);
                    // Uses the same "data" JSON extra that initDimens parses, so the new screen
                    // gets the converted item.
                    detailIntent.putExtra("data", JSON.toJSONString(wareBean));
                    startActivity(detailIntent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 返回
    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        // The result always uses code 123; reqcode 2019 is added only when the launcher passed a
        // reqcode extra.
        if (getIntent().hasExtra("reqcode")) {
            data.putExtra("reqcode", 2019);
        }
        setResult(123, data);
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        try {
            if (indicatorView != null) {
                // Shows the 1-based page over the image count, with 0 as the total while
                // smallImages is null.
                indicatorView.setText((position + 1) + "/" + ((smallImages == null) ? 0: smallImages.size()));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // When checked, it uses cached images first, then the stored detail's image list; if
        // neither has any it requests them and returns without touching the adapter, leaving
        // DetailItemCallback to deliver them. Unchecking clears only the adapter, so the cache is
        // kept.
        if (isChecked) {
            // 加载
            if (detailImages == null || detailImages.size() <= 0) {
                if (detailBean == null) {
                    ApiClient.requestItemDetail(ware.getSid(), ware.getMtype(), false, new DetailItemCallback(this));
                    return;
                }
                RealmList<String> details = detailBean.getItem_detail();
                if (details == null || details.size() <= 0) {
                    // 查询宝贝详情界面
                    ApiClient.requestItemDetail(ware.getSid(), ware.getMtype(), false, new DetailItemCallback(this));
                    return;
                }
                detailImages = details.subList(0, details.size());
            }
            imageAdapter.setNewData(detailImages);
        } else {
            // 不加载
            imageAdapter.setNewData(null);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes any waiting dialog; the countdown bound to STOP ends at the same time.
        dismissShareDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes each repository that was created in initDimens.
        if (collectPresenter != null) {
            collectPresenter.dispose();
        }
        if (detailPresenter != null) {
            detailPresenter.dispose();
        }
    }

    /**
     * Pages are built straight from smallImages, so changing that list needs notifyDataSetChanged
     * or a new setAdapter, as loadSmallImages does.
     */
    private class LoopImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return smallImages == null ? 0 : smallImages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // Each page object is its ImageView, so identity is enough.
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(getApplicationContext());
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(screenWidth,
                    screenWidth);
            imageView.setLayoutParams(lp);
            try {
                String image = smallImages.get(position);
                if (!TextUtils.isEmpty(image)) {
                    // URLs without a scheme get "https:" in front, and the "_500x500" suffix is
                    // appended before loading. Any error is swallowed and an empty ImageView is
                    // still added, so the page count stays consistent.
                    if (!image.startsWith("http")) {
                        image = "https:" + image;
                    }
                    image += "_500x500";
                    ApiClient.loadImage(getApplicationContext(), image, imageView);
                }
            } catch (Exception e) {
            }
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the same view that instantiateItem added and returned.
            container.removeView((View)object);
        }
    }

    public <T extends View> T findView(View v, int id) {
        // The return type comes from the assignment target, so a wrong target type fails there
        // with ClassCastException.
        return v.findViewById(id);
    }

}
