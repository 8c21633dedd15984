package com.jalrolor.tjknwm.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrolor.jpkwt.R;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;

import app.listeners.fragment.BaseScrollListener;
import app.util.AppUtils;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.subjects.BehaviorSubject;

/**
 * 描述: 碎片基类
 *
 * Inflates getLayoutId, binds it with ButterKnife and runs the hooks in a fixed order: first the
 * data hooks (initData, which sets the sizes below and which subclasses extend, then
 * loadInitialData), then the hooks that build views (initViews, initView, createViews), then
 * those that wire them (setupViews, initAdapter, initRefreshLayout, bindListeners). It also keeps the lifecycle
 * events for bindUntilEvent, the empty and loading state of a list, and the scroll distance that
 * shows the move-to-top button.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * A BehaviorSubject replays the latest event to late subscribers, so bindUntilEvent works from
     * any point and ends a stream once the chosen event is emitted.
     */
    public final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();
    public Unbinder unbinder;

    public int iconSize;//图标尺寸
    public int screenWidth;//屏幕宽度
    public int screenHeight;//屏幕高度
    public int unitSize;//标题栏等一行的高度
    public int baseSize;//分类页标题栏单位
    public int itemSize;//分类页分栏单位
    public int pageHeight;//一屏高度, the move-to-top button shows past two of them
    public TextView emptyText;//空布局提示
    public View loadingView;//空布局加载动画
    public RecyclerView.OnScrollListener scrollListener = new BaseScrollListener(this);
    public int scrollDistance;//列表已滚动的距离

    public abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false keeps the layout out of the container, because the fragment manager
        // attaches the returned view itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        setStatusBar();
        // The data hooks run before any view hook, since those build their views with the sizes
        // initData sets.
        initData();
        loadInitialData();
        initViews();
        initView();
        createViews();
        setupViews();
        initAdapter();
        initRefreshLayout();
        bindListeners();
        return view;
    }

    public void setStatusBar() {
    }

    /**
     * The sizes every page lays itself out with; e.g. a 1080 x 1920 screen gives a unitSize of 160.
     */
    public void initData() {
        iconSize = AppUtils.getIconSize(getContext());
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // Integer division drops the remainder, so a 2000-pixel-high screen gives a unitSize of
        // 166.
        unitSize = screenHeight / 12;
        baseSize = unitSize;
        itemSize = unitSize;
        pageHeight = screenHeight;
    }

    public void loadInitialData() {
    }

    public void initViews() {
    }

    public void initView() {
    }

    public void createViews() {
    }

    public void setupViews() {
    }

    public void initAdapter() {
    }

    public void initRefreshLayout() {
    }

    public void bindListeners() {
    }

    /**
     * Runs each time the page comes to the front.
     */
    public void lazyLoad() {
    }

    public void onRetry() {
    }

    /**
     * Pull to refresh on a page that only says how to reload itself.
     */
    public void onRefresh() {
        refreshData();
    }

    public void onLoadMore() {
    }

    public void refreshData() {
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
        // RESUME is emitted before this call, so work started here can already bind to PAUSE or
        // STOP.
        lazyLoad();
    }

    @Override
    public void onPause() {
        // Teardown events go out before the super call, so streams bound to them stop while the
        // fragment is still in its earlier state.
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        // Null when onCreateView never ran. DESTROY_VIEW goes out first, so streams bound to it
        // stop before the bound views are cleared.
        if (unbinder != null) unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @NonNull
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    // ---------------------------------------------------------------- empty state of a list

    /**
     * state 0: nothing found, 1: the network failed, 2: loading (the spinner shows).
     */
    public void showEmptyState(int state, String text) {
        if (emptyText != null) {
            emptyText.setText(text);
            // Any state other than 1 gets the no-data image, and state 2 then drops it again
            // below.
            int image = state == 1 ? R.mipmap.empty_net_error : R.mipmap.empty_no_data;
            emptyText.setCompoundDrawablesWithIntrinsicBounds(0, state == 2 ? 0 : image, 0, 0);
        }
        // The spinner shows only in state 2; every other state hides it and leaves the space to
        // the text.
        if (loadingView != null) loadingView.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
    }

    public void showEmptyState(int state) {
        // Any state other than 0 or 1 gets the loading text.
        showEmptyState(state, state == 0 ? getString(R.string.hintmsg)
                : state == 1 ? "网络不给力,请稍后重试" : getString(R.string.load_more_loading));
    }

    /**
     * The footer that closes a list once everything is shown.
     */
    public View createFooter() {
        ImageView footer = new ImageView(getContext());
        footer.setImageResource(R.mipmap.ic_footer_img);
        footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, iconSize));
        // A quarter of iconSize above and below leaves half of the height for the image; an
        // iconSize of 96 gives 24 of padding each side and 48 for the image.
        footer.setPadding(0, iconSize / 4, 0, iconSize / 4);
        return footer;
    }

    // ---------------------------------------------------------------- move to top

    public static int getScrollDistance(BaseFragment fragment) {
        return fragment.scrollDistance;
    }

    public static void setScrollDistance(BaseFragment fragment, int distance) {
        fragment.scrollDistance = distance;
    }

    public void onScrollWithinThreshold() {
        hideMoveTop();
    }

    public void onScrollBeyondThreshold() {
        showMoveTop();
    }

    public void showMoveTop() {
    }

    public void hideMoveTop() {
    }
}
