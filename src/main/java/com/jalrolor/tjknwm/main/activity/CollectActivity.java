/*
 * Lists the user's collected wares in a single-column list backed by a WareRepo over Realm, and
 * lets each row be opened, removed or shared. initDimens creates the repository and the wares list
 * and starts loadCollections, whose async Realm query hands its results to CollectLoadCallback.
 * initData sizes the header icons, builds the empty view and a one-entry popup menu that runs
 * WareRepo.clearCollected in an async Realm transaction. initViews wraps wares and the empty view
 * in a CollectionAdapter, so it needs both already built. Row taps open DetailActivity; row child
 * clicks either set the ware's collected flag to false and reload, or show a loading dialog and a
 * share dialog, fetching links through ApiClient.convertLink when the stored ones are missing.
 */
package com.jalrolor.tjknwm.main.activity;

import app.api.ApiClient;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrolor.core.bean.WareBean;
import com.jalrolor.core.view.menu.MenuAdapter;
import com.jalrolor.core.view.recycler.EasyRefreshLayout;
import com.jalrolor.jpkwt.R;
import com.jalrolor.tjknwm.main.adapter.CollectionAdapter;
import com.umeng.analytics.MobclickAgent;

import app.text.LayoutHelper;
import app.dialog.exit.ShareDialog;
import app.dialog.exit.BottomShareDialog;
import app.db.store.WareRepo;
import app.db.store.ResultCallback;
import app.util.AppUtils;
import app.main.core.view.popup.ActionPopup;
import app.ui.listener.CollectLoadCallback;
import app.ui.listener.CollectActionCallback;
import app.ui.listener.CollectConvertCallback;

import io.realm.Realm;

import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CollectActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Set from the layout by CollectActivity_ViewBinding before the init methods use them.
     */
    public ImageView mBack;
    public ImageView mMenu;

    public EasyRefreshLayout mRefreshLayout;
    public RecyclerView mRecyclerView;

    /**
     * Backing list of the adapter; onItemClick and onItemChildClick index it by adapter position,
     * so it must match what the adapter shows.
     */
    public List<WareBean> wares;
    public CollectionAdapter adapter;

    public View emptyView;

    /**
     * 菜单
     */
    public View menuView;
    /**
     * Null until the menu icon is first clicked; afterwards it holds the latest popup, so the menu
     * listener can dismiss it.
     */
    public ActionPopup popupMenu;

    /**
     * Created in initDimens and disposed in onDestroy; loadCollections reads its realm, so it must
     * exist before any load.
     */
    public WareRepo collectRepository;

    /**
     * Empty override, so nothing runs when the base class calls checkClipboard on this screen.
     */
    @Override
    public void checkClipboard() { }

    @Override
    public int getLayoutId() {
        return R.layout.activity_collect;
    }


    @Override
    public void initDimens() {
        super.initDimens();

        // Repository and list are created before loadCollections, which dereferences
        // collectRepository right away.
        collectRepository = new WareRepo();
        wares             = new ArrayList<>();
        loadCollections();
    }

    @Override
    public void initData() {
        // Both header icons are sized from iconSize: for iconSize 96, pd is 32, so the back button
        // is 96x96 with 32 padding on each side, and the menu icon is 32x32 with a 32 right
        // margin.
        int pd = iconSize/3;
        RelativeLayout.LayoutParams params
                = LayoutHelper.relativeParams(iconSize, iconSize, RelativeLayout.CENTER_VERTICAL);
        mBack.setLayoutParams(params);
        mBack.setPadding(pd, pd, pd, pd);

        params = new RelativeLayout.LayoutParams(pd, pd);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.setMargins(0, 0, pd, 0);
        mMenu.setLayoutParams(params);

        mRecyclerView.setHasFixedSize(true);
        // A span count of 1 makes the grid a plain single-column list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));

        // Inflated against mRefreshLayout without attaching, so the root gets layout params from
        // that parent; the adapter takes it later in initViews.
        emptyView = getLayoutInflater().inflate(R.layout.layout_refresh_empty, mRefreshLayout, false);
        RelativeLayout.LayoutParams layoutParams = LayoutHelper.relativeParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.CENTER_IN_PARENT);
        emptyView.findViewById(R.id.recyc_list_empty_layout).setLayoutParams(layoutParams);
        emptyText = emptyView.findViewById(R.id.recyc_list_empty_text);
        showEmptyImage(0, "没有收藏的宝贝");

        // init menu item
        menuView = getLayoutInflater().inflate(R.layout.layout_menu, null);
        RecyclerView menuList = menuView.findViewById(R.id.menu_recycler_view);
        menuList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The menu has a single entry, and menuItemClickListener ignores the position, so any
        // click on it clears all collections.
        List<String> menus = new ArrayList<>(); menus.add("全部取消");
        BaseQuickAdapter<String, BaseViewHolder> menuAdapter = new MenuAdapter(R.layout.layout_menu_item, menus);
        // Load-more is switched off for the menu, since its entries are fixed.
        menuAdapter.disableLoadMoreIfNotFullPage(menuList);
        menuAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_RIGHT);
        menuAdapter.isFirstOnly(true);
        menuAdapter.setEnableLoadMore(false);
        menuAdapter.setOnItemChildClickListener(menuItemClickListener);
        menuList.setAdapter(menuAdapter);
    }

    /**
     * Exceptions from the transaction call are printed and swallowed, and the popup is dismissed
     * either way.
     */
    public BaseQuickAdapter.OnItemChildClickListener menuItemClickListener = (adapter, view, position) -> {
        try {
            if (collectRepository != null) {
                WareRepo repository = collectRepository;
                // Hands WareRepo::clearCollected to the repository's realm as a task and keeps the
                // returned handle in firstSubscription. The list is not reloaded here.
                repository.firstSubscription = repository.realm.executeTransactionAsync(WareRepo::clearCollected);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        if (popupMenu != null)
            popupMenu.dismiss();
    };


    @Override
    public void initViews() {
        adapter = new CollectionAdapter(R.layout.layout_recycler_collection, wares);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.isFirstOnly(true);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        
        // Pull-to-refresh and load-more are off because the whole list comes from one local Realm
        // query.
        mRefreshLayout.setEnablePullToRefresh(false);
        adapter.setEnableLoadMore(false);
        mRecyclerView.setAdapter(adapter);
        // emptyView comes from initData; the adapter shows it whenever wares is empty.
        adapter.setEmptyView(emptyView);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.collection_back:
                finish();
                break;
            case R.id.collection_menu:
                // A new popup is built on every click, reusing the same menuView as its content.
                popupMenu = new ActionPopup(this, menuView);
                popupMenu.width = screenWidth/2;
                popupMenu.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                popupMenu.dimAlpha = 0.5f;
                popupMenu.gravity = Gravity.BOTTOM;
                popupMenu.anchor = mMenu;
                // Popup is half the screen wide; for screenWidth 1080 and iconSize 96, offsetX is
                // -540 + 48 = -492 and offsetY is 48, relative to the menu icon.
                popupMenu.offsetX = -screenWidth/2 + iconSize/2;
                popupMenu.offsetY = iconSize/2;
                popupMenu.show();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Code 0 is reported for opening a ware; the detail screen receives the parsed ware as
        // JSON under "data".
        WareBean item = this.wares.get(position);
        ApiClient.report(0, item.getSid());
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("data", JSON.toJSONString(WareBean.parse(item)));
        startActivity(intent);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.recyc_collection_cancel:
                try {
                    WareBean item = this.wares.get(position);
                    // After the flag is written, loadCollections runs again to refresh the list;
                    // any exception, including an out-of-range position, is printed and swallowed,
                    // so the row stays.
                    collectRepository.setCollectedAsync(item.getSid(), false, this::loadCollections);
                    ApiClient.report(2, item.getSid());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.recyc_collection_share:
                // The loading dialog is kept in loadingDialog so hideProgress or dismissProgress
                // can close it later.
                loadingDialog = new BottomShareDialog(this);
                loadingDialog.show();
                // bindUntilEvent(STOP) ends the 5-step countdown when the activity stops, so
                // CollectActionCallback is not driven after that.
                AppUtils.countdown(5, new CollectActionCallback(this))
                        .compose(bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.STOP))
                        .subscribe();
                WareBean item = this.wares.get(position);
                String token = item.getCrtoken();
                String link = item.getCrslink();
                String itemid = item.getSid();
                int dtype = item.getMtype();

                // 友盟统计事件
                try {
                    Map<String, String> params = ApiClient.getEventParams(this);
                    params.put("sid", itemid);
                    String source = "taobao";
                    // mtype picks the platform name: 1 gives "tmall", 2 gives "jd", and any other
                    // value, such as 0, keeps "taobao". Analytics failures are printed and do not
                    // stop the share.
                    if (dtype == 1) {
                        source = "tmall";
                    } else if (dtype == 2) {
                        source = "jd";
                    }
                    params.put("platform", source);
                    MobclickAgent.onEvent(this, "share_haibao", params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ApiClient.report(1, item.getSid());
                // The short link is preferred and the long link used when it is empty. Example: an
                // empty crslink, a non-empty crllink and a non-empty crtoken go straight to the
                // dialog; an empty crtoken always triggers convertLink, whose branch leaves the
                // loading dialog open here.
                if (TextUtils.isEmpty(TextUtils.isEmpty(link)? item.getCrllink(): link)
                        || TextUtils.isEmpty(token)) {// 重新获取分享链接
                    ApiClient.convertLink(
                            item.getSid(),
                            new CollectConvertCallback(this, item)
                    );
                } else {// 显示分享对话框
                    hideProgress();
                    showShareDialog(WareBean.parse(item));
                }

                break;
        }
    }


    /**
     * Every call starts a new query over all WareBean rows with no filter; the change listener
     * fires on the first result and again when the data changes, and WareRepo.queryCollected is
     * given the results whole.
     */
    public final void loadCollections() {
        WareRepo repository = this.collectRepository;
        ResultCallback callback = new CollectLoadCallback(this);
        Realm realm = repository.realm;
        // Validates the Realm before the query is built, so an unusable instance fails here
        // instead of inside the query.
        realm.checkIfValid();
        // The query runs without blocking, and the results reach CollectLoadCallback through
        // WareRepo.queryCollected. wares and the adapter are updated there, not in this method.
        new RealmQuery<>(realm, WareBean.class).findAllAsync().addChangeListener(results -> WareRepo.queryCollected(callback, results));
    }

    /**
     * Static accessors expose wares, the adapter and the repository to code that holds only the
     * activity.
     */
    public static List getWares(CollectActivity activity) {
        return activity.wares;
    }

    /**
     * Replaces the field only; the adapter keeps whatever list it already holds.
     */
    public static List setWares(CollectActivity activity, List wares) {
        activity.wares = wares;
        return wares;
    }

    public static void showShareDialog(CollectActivity activity, WareBean ware) {
        activity.showShareDialog(ware);
    }

    public static CollectionAdapter getAdapter(CollectActivity activity) {
        return activity.adapter;
    }

    public static WareRepo getCollectRepository(CollectActivity activity) {
        return activity.collectRepository;
    }


    /**
     * Link copy uses crslink, falling back to crllink; if both are empty the click does nothing
     * and the dialog stays open. Token copy also rejects the literal strings "无" and "null". Each
     * of the three share channels, 0, 1 and 2, opens ShareBaobeiActivity with the ware as JSON.
     */
    public final void showShareDialog(WareBean ware) {

        ShareDialog dialog = new ShareDialog(this);
        dialog.bindClickListener(v -> {
            Intent intent;
            switch (v.getId()) {
                case R.id.dialog_share_link: // 复制链接
                    String token = ware.getCrslink();
                    if (TextUtils.isEmpty(token))
                        token = ware.getCrllink();
                    if (!TextUtils.isEmpty(token)) {
                        ApiClient.copyText(this, token);
                        AppUtils.showToast("链接已复制");
                        dialog.dismiss();
                    }
                    break;
                case R.id.dialog_share_token: // 复制淘口令
                    token = ware.getCrtoken();
                    if (!TextUtils.isEmpty(token)
                            && !token.equals("无")
                            && !token.equals("null")) {
                        ApiClient.copyText(this, token);
                        AppUtils.showToast("淘口令已复制");
                        dialog.dismiss();
                    }
                    break;
                case R.id.dialog_share_wechat: // 分享至微信
                    intent = new Intent(getApplicationContext(), ShareBaobeiActivity.class);
                    intent.putExtra("channel", 0);
                    intent.putExtra("bean", JSON.toJSONString(ware));
                    startActivity(intent);
                    dialog.dismiss();
                    break;
                case R.id.dialog_share_qq: // 分享至QQ
                    intent = new Intent(getApplicationContext(), ShareBaobeiActivity.class);
                    intent.putExtra("channel", 1);
                    intent.putExtra("bean", JSON.toJSONString(ware));
                    startActivity(intent);
                    dialog.dismiss();
                    break;
                case R.id.dialog_share_save: // 分享至本地
                    intent = new Intent(getApplicationContext(), ShareBaobeiActivity.class);
                    intent.putExtra("channel", 2);
                    intent.putExtra("bean", JSON.toJSONString(ware));
                    startActivity(intent);
                    dialog.dismiss();
                    break;
            }
        });
        dialog.show();
    }


    /**
     * 加载提示
     */
    public BottomShareDialog loadingDialog;

    /**
     * Safe to call before any share has started, since loadingDialog stays null until then.
     */
    public final void hideProgress() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Static twin of hideProgress for callers that only hold the activity.
     */
    public static void dismissProgress(CollectActivity activity) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because collectRepository is set only in initDimens.
        if (collectRepository != null) {
            collectRepository.dispose();
        }
    }
}
