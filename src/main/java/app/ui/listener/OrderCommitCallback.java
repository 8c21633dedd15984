/*
 * Reports the result of an order submission. A failure shows a fixed toast whatever the code or
 * message. A success shows a toast, opens OrderListActivity with type 1 and then finishes the
 * commit screen.
 */
package app.ui.listener;

import android.content.Intent;

import app.net.callback.JsonCallback;
import app.util.AppUtils;

import com.jalrolor.tjknwm.main.activity.OrderCommitActivity;
import com.jalrolor.tjknwm.main.activity.OrderListActivity;

/**
 * @package app.ui.listener
 */
public class OrderCommitCallback extends JsonCallback {
    public final OrderCommitActivity activity;

    public OrderCommitCallback(OrderCommitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String message) {
        String info = "msg=" + message;
        AppUtils.showToast("未找到此订单或订单已提交");
    }

    @Override
    public void onSuccess(String json) {
        AppUtils.showToast("提交成功");
        // The intent is built with the application context but started from the activity, so no
        // new-task flag is needed.
        Intent orders = new Intent(activity.getApplicationContext(), OrderListActivity.class);
        orders.putExtra("type", 1);
        activity.startActivity(orders);
        // The activity is finished after startActivity, so pressing back from the order list does
        // not return to the submitted form.
        activity.finish();
    }
}
