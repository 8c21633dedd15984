/*
 * Lists the wares the user has browsed, with a back button and a popup menu whose single entry
 * clears the history. initDimens creates the repository and starts an asynchronous WareBean query;
 * its change listener passes results through WareRepo.queryBrowsed to a HistoryListCallback bound
 * to this activity. initData builds the empty view and the menu, and initViews attaches the list
 * adapter. Tapping a row reports two events and opens the detail screen; tapping a row child marks
 * that ware as not browsed and runs the query again. Writes run as asynchronous realm transactions
 * whose handles are stored on the repository, which is disposed in onDestroy.
 */
package com.jalrolor.tjknwm.main.activity;

import app.api.ApiClient;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrolor.core.bean.WareBean;
import com.jalrolor.core.view.menu.MenuAdapter;
import com.jalrolor.core.view.recycler.EasyRefreshLayout;
import com.jalrolor.jpkwt.R;
import com.jalrolor.tjknwm.main.adapter.HistoryAdapter;

import app.text.LayoutHelper;
import app.db.store.ResultCallback;
import app.db.store.WareRepo;
import app.main.core.view.popup.ActionPopup;
import app.ui.listener.HistoryListCallback;

import io.realm.Realm;

import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends BaseActivity
        implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener {


    public ImageView back;

    public ImageView menu;

    public EasyRefreshLayout mRefreshLayout;

    public RecyclerView mRecyclerView;

    public List<WareBean> wareList;

    public HistoryAdapter adapter;

    public View emptyView;

    public WareRepo presenter;

    public View menuView;

    public ActionPopup popupWindow;

    /**
     * Any child tap in the menu clears all browsed marks in an asynchronous transaction, whatever
     * the position. The popup closes even if starting the transaction throws.
     */
    public BaseQuickAdapter.OnItemChildClickListener childClickListener = (baseAdapter, view, position) -> {
        try {
            if (presenter != null) {
                presenter.firstSubscription = presenter.realm.executeTransactionAsync(WareRepo::clearBrowsed);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (popupWindow != null) popupWindow.dismiss();
    };

    @Override
    public void initDimens() {
        super.initDimens();
        // The repository must exist before loadHistory, which reads its realm.
        this.presenter = new WareRepo();
        loadHistory();
    }

    @Override
    public void initData() {
        int defaultSize = this.iconSize, defaultPadding = defaultSize / 3;
        RelativeLayout.LayoutParams eParams = LayoutHelper.relativeParams(defaultSize, defaultSize, RelativeLayout.CENTER_VERTICAL);
        back.setLayoutParams(eParams);
        back.setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding);
        // The menu icon is a third of iconSize per side with the same right margin; for example,
        // iconSize 90 gives a 30x30 icon placed 30 px from the right edge.
        RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(defaultPadding, defaultPadding);
        mParams.addRule(RelativeLayout.CENTER_VERTICAL);
        mParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mParams.setMargins(0, 0, defaultPadding, 0);
        menu.setLayoutParams(mParams);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Inflated with the refresh layout as parent for its layout params but not attached; the
        // adapter shows it when the list has no rows.
        this.emptyView = getLayoutInflater().inflate(R.layout.layout_refresh_empty, mRefreshLayout, false);
        RelativeLayout.LayoutParams params = LayoutHelper.relativeParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, RelativeLayout.CENTER_IN_PARENT);
        this.emptyView.findViewById(R.id.recyc_list_empty_layout).setLayoutParams(params);
        this.emptyText = this.emptyView.findViewById(R.id.recyc_list_empty_text);
        this.showEmptyImage(0, "没有浏览记录");
        this.menuView = getLayoutInflater().inflate(R.layout.layout_menu, null);
        RecyclerView recyclerView = this.menuView.findViewById(R.id.menu_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The menu holds only the clear-all entry.
        List<String> menus = new ArrayList<>();
        menus.add("清除全部");
        BaseQuickAdapter<String, BaseViewHolder> menuAdapter = new MenuAdapter(R.layout.layout_menu_item, menus);
        menuAdapter.disableLoadMoreIfNotFullPage(recyclerView);
        menuAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_RIGHT);
        menuAdapter.isFirstOnly(true);
        menuAdapter.setEnableLoadMore(false);
        menuAdapter.setOnItemChildClickListener(this.childClickListener);
        recyclerView.setAdapter(menuAdapter);
    }

    @Override
    public void initViews() {
        adapter = new HistoryAdapter(R.layout.layout_recycler_history, wareList);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.isFirstOnly(true);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        mRefreshLayout.setEnablePullToRefresh(false);
        adapter.setEnableLoadMore(false);
        mRecyclerView.setAdapter(adapter);
        // The adapter starts with no rows, so the empty view set next is what shows until data
        // arrives.
        adapter.setNewData(null);
        adapter.setEmptyView(emptyView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    public void initEvents() {

    }

    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.history_menu:
                this.popupWindow = new ActionPopup(this, this.menuView);
                // The popup is half the screen wide and opens below the menu icon, shifted left by
                // its own width less half an icon. For example, a screen of 1080 and an icon of 90
                // give width 540, offsetX -495 and offsetY 45. A new popup is built on each tap.
                this.popupWindow.width = this.screenWidth / 2;
                this.popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                this.popupWindow.dimAlpha = 0.5f;
                this.popupWindow.gravity = Gravity.BOTTOM;
                this.popupWindow.anchor = this.menu;
                this.popupWindow.offsetX = -this.screenWidth / 2 + this.iconSize / 2;
                this.popupWindow.offsetY = this.iconSize / 2;
                this.popupWindow.show();
                break;
            case R.id.history_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        try {
            // The adapter position indexes wareList directly, so the list must match the rows on
            // screen.
            WareBean item = this.wareList.get(i);
            String sid = item.getSid();
            // On success the history query runs again, and loadHistory adds a fresh change
            // listener.
            Realm.Transaction.OnSuccess onSuccess = () -> loadHistory();
            this.presenter.secondSubscription = this.presenter.realm.executeTransactionAsync(realm -> WareRepo.setBrowsed(sid, false, realm), onSuccess);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        WareBean ware = this.wareList.get(i);
        // Two report events go out with the ware's sid before the detail screen opens.
        ApiClient.report("1702", ware.getSid());
        ApiClient.report("1701", ware.getSid());
        Intent intent = new Intent(this, DetailActivity.class);
        // The stored item goes through WareBean.parse before fastjson serializes it into the data
        // extra.
        intent.putExtra("data", JSON.toJSONString(WareBean.parse(ware)));
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The repository is disposed only if initDimens created it.
        if (this.presenter != null) this.presenter.dispose();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the rows whenever the screen returns to the foreground.
        if (this.adapter != null) this.adapter.notifyDataSetChanged();
    }

    /**
     * Runs the browsed-items query on the presenter's realm. checkIfValid is called first, so a
     * closed realm fails before the query is built.
     */
    public final void loadHistory() {
        ResultCallback callback = new HistoryListCallback(this);
        Realm realm = this.presenter.realm;
        realm.checkIfValid();
        // Each call registers a new listener on a fresh async result set, and each change hands
        // the results to queryBrowsed with this activity's callback.
        new RealmQuery<>(realm, WareBean.class).findAllAsync().addChangeListener(results -> WareRepo.queryBrowsed(callback, results));
    }
}
