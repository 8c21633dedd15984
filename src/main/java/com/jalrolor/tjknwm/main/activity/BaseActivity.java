package com.jalrolor.tjknwm.main.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrolor.core.bean.WareBean;
import com.jalrolor.jpkwt.R;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import app.api.ApiClient;
import app.dialog.KeywordDialog;
import app.dialog.exit.SmartSearchDialog;
import app.ui.listener.ActivityScrollListener;
import app.ui.listener.KeywordCallback;
import app.ui.listener.ProductActionCallback;
import app.ui.listener.SearchResultHandler;
import app.util.AppUtils;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.subjects.BehaviorSubject;

/**
 * 描述: 页面基类
 *
 * Sets up a screen in a fixed order: setStatusBarStyle, the layout bound with ButterKnife,
 * initDimens (the sizes below, which subclasses extend), initData, initViews and initEvents.
 * It also keeps the lifecycle events for bindUntilEvent, the empty and loading state of a list,
 * the scroll offset that shows the move-to-top button, and the clipboard smart search that runs
 * whenever a screen comes to the front.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();
    public Unbinder unbinder;

    public int iconSize;//图标尺寸
    public int screenWidth;//屏幕宽度
    public int screenHeight;//屏幕高度
    public int pageHeight;//一屏高度, the move-to-top button shows past two of them
    public int offsetUnit;//滚动偏移单位
    public TextView emptyText;//空布局提示
    public View loadingView;//空布局加载动画
    public RecyclerView.OnScrollListener scrollListener = new ActivityScrollListener(this);
    public int scrollDistance;//列表已滚动的距离
    public static String lastClip;//已查询过的剪切板内容

    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        preInit();
        setStatusBarStyle();
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initDimens();
        if (isFinishing()) return; // a screen that closes itself in initDimens is not built
        initData();
        initViews();
        initEvents();
    }

    public void preInit() {
    }

    public void setStatusBarStyle() {
        ApiClient.setStatusBarColor(this, getResources().getColor(R.color.themecolor));
    }

    /**
     * The sizes every screen lays itself out with; e.g. a 1080 x 1920 screen at 480 dpi gives an
     * iconSize of 144 and an offsetUnit of 48.
     */
    public void initDimens() {
        iconSize = AppUtils.getIconSize(this);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        pageHeight = screenHeight;
        offsetUnit = iconSize / 3;
    }

    public void initData() {
    }

    public void initViews() {
    }

    public void initEvents() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
        checkClipboard();
    }

    @Override
    protected void onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        if (unbinder != null) unbinder.unbind();
        super.onDestroy();
    }

    /**
     * Completes the stream it is composed into when this screen reaches the given event.
     */
    @NonNull
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    // ---------------------------------------------------------------- empty state of a list

    /**
     * state 0: nothing found, 1: the network failed, 2: loading (the spinner shows).
     */
    public void showEmptyImage(int state, String text) {
        if (emptyText != null) {
            emptyText.setText(text);
            int image = state == 1 ? R.mipmap.empty_net_error : R.mipmap.empty_no_data;
            emptyText.setCompoundDrawablesWithIntrinsicBounds(0, state == 2 ? 0 : image, 0, 0);
        }
        if (loadingView != null) loadingView.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
    }

    public void showEmptyState(int state) {
        showEmptyImage(state, state == 0 ? getString(R.string.hintmsg)
                : state == 1 ? "网络不给力,请稍后重试" : getString(R.string.load_more_loading));
    }

    /**
     * The footer that closes a list once everything is shown.
     */
    public View createFooter() {
        ImageView footer = new ImageView(this);
        footer.setImageResource(R.mipmap.ic_footer_img);
        footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, iconSize));
        footer.setPadding(0, iconSize / 4, 0, iconSize / 4);
        return footer;
    }

    // ---------------------------------------------------------------- move to top

    public int getScrollDistance() {
        return scrollDistance;
    }

    public void setScrollDistance(int scrollDistance) {
        this.scrollDistance = scrollDistance;
    }

    public int getWindowHeight() {
        return pageHeight;
    }

    public void showMoveTop() {
    }

    public void hideMoveTop() {
    }

    // ---------------------------------------------------------------- clipboard smart search

    /**
     * Runs on every resume; screens that do not look at the clipboard override it with nothing.
     */
    public void checkClipboard() {
        readClipboard();
    }

    /**
     * Asks the server about the copied text, unless it is empty, was asked about already, or the
     * smart-search dialog was closed on it; the answer opens the dialog of the ware or keyword.
     */
    public void readClipboard() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) return;
        String text = clip.getItemAt(0).getText().toString().trim();
        String closed = getSharedPreferences(getPackageName(), MODE_PRIVATE).getString("clip_closed", "");
        if (TextUtils.isEmpty(text) || text.equals(closed) || text.equals(lastClip)) return;
        lastClip = text;
        String rid = AppUtils.randomId();
        new PostFormBuilder().url("https://api.goods-search.example/shop/api/v2/helps/search")
                .addParams("cid", AppUtils.getChannel())
                .addParams("imei", AppUtils.getDeviceId(this))
                .addParams("imsi", AppUtils.getSubscriberId(this))
                .addParams("vscode", "1005")
                .addParams("atype", "0")
                .addParams("pageNum", "1")
                .addParams("pageSize", "30")
                .addParams("para", text)
                .addParams("rid", rid)
                .addParams("utoken", AppUtils.getUserToken())
                .addParams("token", ApiClient.sign(text, rid, "", AppUtils.formatDate("yyyy-MM-dd")))
                .addParams("hasCoupon", "0")
                .addParams("sort", "")
                .addParams("onlysearch", "1")
                .addParams("similar", "0")
                .build()
                .execute(new SearchResultHandler(this, text));
    }

    /**
     * mode 0: the ware the copied text names (go to its detail), 1: the first hit of a search
     * (search similar wares).
     */
    public void showSmartSearch(int mode, WareBean ware) {
        if (isFinishing()) return;
        SmartSearchDialog dialog = new SmartSearchDialog(this, ware);
        ProductActionCallback callback = new ProductActionCallback(this, ware, dialog, mode);
        dialog.dialog.setOnShowListener(d -> callback.onShare());
        dialog.findView(R.id.search_smart_btn).setOnClickListener(v -> callback.onOpen());
        dialog.dialog.setClickListener(R.id.search_smart_close, v -> {
            dialog.dismiss();
            callback.onClose();
        });
        dialog.show();
    }

    /**
     * The copied text matched no single ware: offers to search it.
     */
    public void searchKeyword(String keyword) {
        if (isFinishing()) return;
        KeywordDialog dialog = new KeywordDialog(this, keyword);
        KeywordCallback callback = new KeywordCallback(this, keyword, dialog);
        dialog.dialog.setOnShowListener(d -> callback.onShare());
        dialog.setDialogListener(callback);
        dialog.show();
    }
}
