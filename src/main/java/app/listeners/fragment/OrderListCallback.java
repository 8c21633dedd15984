/*
 * Shows a user's orders from a JSON OrderListBean. A non-empty list replaces the fragment's orders
 * and the adapter data; a null response or an empty list goes through onFailure. onFailure shows
 * the no-orders empty state only when the fragment holds no orders, so earlier orders stay on
 * screen after a failed refresh.
 */
package app.listeners.fragment;

import com.alibaba.fastjson.JSON;
import com.jalrolor.core.bean.user.OrderBean;
import com.jalrolor.core.bean.user.OrderListBean;
import com.jalrolor.tjknwm.main.fragment.OrderListFragment;

import app.net.callback.JsonCallback;

import java.util.List;

public class OrderListCallback extends JsonCallback {
    public final OrderListFragment fragment;

    public OrderListCallback(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        // the message is built and then discarded
        new StringBuilder("user order list,onComplete<").append(fragment.orderState).append(">:").append(result).toString();
        OrderListBean response = JSON.parseObject(result, OrderListBean.class);
        // The null response and the empty list both report code -1 with an empty message.
        if (response == null) {
            onFailure(-1, "");
        } else {
            List<OrderBean> list = response.getList();
            if (list != null && list.size() > 0) {
                // The list is stored on the fragment before the adapter gets it, so onFailure can
                // later tell whether any orders exist.
                fragment.orders = list;
                fragment.adapter.setNewData(fragment.orders);
            } else {
                onFailure(-1, "");
            }
        }
    }

    @Override
    public void onFailure(final int code, final String result) {
        new StringBuilder("user order list,onFailed<").append(fragment.orderState).append(">:").append(result).toString();
        if (fragment.orders == null || fragment.orders.size() <= 0) {
            fragment.showEmptyState(0, "没有订单记录");
        }
    }
}
