/*
 * Shows the signed-in user's orders for one order state in a vertical list with an empty-state
 * view. newInstance stores the state in the arguments, and initData reads it back together with
 * the current user's pid and utoken. initViews prepares the list and the empty view, and
 * setupViews attaches the adapter and calls loadOrders. loadOrders posts a signed form request and
 * hands the response to an OrderListCallback that holds this fragment. The UserRepo opened in
 * initData is disposed in onDestroy.
 */
package com.jalrolor.tjknwm.main.fragment;

import app.api.ApiClient;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrolor.core.CoreApplication;
import com.jalrolor.core.bean.user.OrderBean;
import com.jalrolor.core.bean.user.UserBean;
import com.jalrolor.core.view.recycler.EasyRefreshLayout;
import com.jalrolor.jpkwt.R;
import com.jalrolor.tjknwm.main.adapter.OrderLinearAdapter;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import app.db.store.UserRepo;
import app.util.AppUtils;
import app.listeners.fragment.OrderListCallback;

import java.util.List;

public class OrderListFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Filled in by OrderListFragment_ViewBinding and set back to null when it unbinds.
     */
    public EasyRefreshLayout      mRefreshLayout;
    public RecyclerView           mRecyclerView;
    public View emptyView;

    public OrderLinearAdapter adapter;

    /**
     * Kept only when the arguments carry no "state" key, which newInstance always adds.
     */
    public int orderState = 10;

    public int pageNum = 1;
    /**
     * Pull-to-refresh and load-more are switched off, so only page 1 is ever requested, and this
     * size caps how many orders that one request may return.
     */
    public int pageSize = 5000;

    public UserRepo      userStore;

    public String pid;
    public String utoken;

    public List<OrderBean> orders;

    /**
     * The state goes into the arguments Bundle so that it is kept when the system recreates the
     * fragment.
     */
    public static OrderListFragment newInstance(int state) {
        Bundle args = new Bundle();
        args.putInt("state", state);
        OrderListFragment fragment = new OrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_layout_order;
    }

    @Override
    public void setupViews() {

        adapter = new OrderLinearAdapter(R.layout.fragment_layout_order_item,orders);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // The fade-in animation plays only the first time each row appears.
        adapter.isFirstOnly(true);
        adapter.setOnItemChildClickListener(this);
        mRefreshLayout.setEnablePullToRefresh(false);
        adapter.setEnableLoadMore(false);
        mRecyclerView.setAdapter(adapter);
        // Uses the emptyView built in initViews, so initViews has to run before setupViews.
        adapter.setEmptyView(emptyView);

        loadOrders();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void initData() {
        super.initData();
        Bundle args = getArguments();
        // The containsKey check keeps the default of 10 when no state was given, so the fallback
        // of 0 passed to getInt is never reached.
        if (args != null && args.containsKey("state")) {
            orderState = args.getInt("state", 0);
        }
        userStore = new UserRepo();
        UserBean user = userStore.currentUser();
        // With no current user, pid and utoken stay null and loadOrders sends nothing.
        if(user != null){
            pid = user.getPid();
            utoken = user.getUtoken();
        }
    }

    @Override
    public void initViews() {

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        //设置空布局
        emptyView = getLayoutInflater().inflate(R.layout.layout_refresh_empty,mRefreshLayout,false);
        // The empty view was inflated with mRefreshLayout only as the source of its layout params
        // and is not attached to it. Here its inner layout gets wrap-content params centred in its
        // RelativeLayout parent.
        RelativeLayout.LayoutParams emptyLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        emptyLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        emptyView.findViewById(R.id.recyc_list_empty_layout).setLayoutParams(emptyLp);
        emptyText = emptyView.findViewById(R.id.recyc_list_empty_text);
        showEmptyState(0,"没有订单记录");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // userStore is only created in initData, so this check covers a destroy that comes before
        // initData has run.
        if(userStore != null){
            userStore.dispose();
        }
    }

    public void loadOrders(){

        // Both pid and utoken must be non-empty, or no request is made.
        if(!TextUtils.isEmpty(pid) && !TextUtils.isEmpty(utoken)){
            // btype is always 0 and is sent as dtype.
            int btype=0;
            int state=orderState;
            int page=pageNum;
            int size=pageSize;
            String xpid = pid;
            String uKey = utoken;

            String channel = AppUtils.getChannel();
            String imei = AppUtils.getDeviceId(CoreApplication.appContext);
            String imsi = AppUtils.getSubscriberId(CoreApplication.appContext);
            String vscode = 1005 + "";
            String nowDate = AppUtils.formatDate("yyyy-MM-dd");
            // ApiClient.sign works on these nine values in this exact order. They match the form
            // fields except pageNum and pageSize, with today's date as yyyy-MM-dd added at the
            // end. Reordering the array, or changing a value in the form without changing it here,
            // gives a different token.
            String token = ApiClient.sign(new String[] {
                    vscode,
                    channel,
                    imei,
                    imsi,
                    xpid,
                    btype + "",
                    state + "",
                    uKey,
                    nowDate
            });

            // The callback holds a reference to this fragment so that the response can reach it.
            OrderListCallback callback = new OrderListCallback(this);
            PostFormBuilder builder = new PostFormBuilder();
            builder = builder.url("https://api.shop.example/api/v2/app/user/order/list")
                    .addParams("cid", channel)
                    .addParams("imei", imei)
                    .addParams("imsi", imsi)
                    .addParams("dstatus", state + "")
                    .addParams("dtype", btype + "")
                    .addParams("pid", xpid)
                    .addParams("token", token)
                    .addParams("utoken", uKey)
                    .addParams("vscode", vscode)
                    .addParams("pageNum", page + "")
                    .addParams("pageSize", size + "");
            // build() turns the form into a request, and execute passes the result to the
            // callback.
            builder.build().execute(callback);
        }
    }


}
