/*
 * Parses the gift response into GiftBean objects, stores them in activity.giftList and shows them
 * through hongbaoAdapter. A failed or empty response clears the adapter only when no gifts were
 * loaded before, so a list that is already shown stays on screen.
 */
package app.ui.listener;

import com.alibaba.fastjson.JSON;
import com.jalrolor.core.bean.user.GiftBean;
import com.jalrolor.tjknwm.main.activity.ExchangeActivity;

import app.net.callback.JsonCallback;

import java.util.List;

public class ExchangeGiftCallback extends JsonCallback {
    public final ExchangeActivity activity;
    public ExchangeGiftCallback(ExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int err, String failed) {
        String msgFail = "gift------>onFailed:" + err + "/" + failed;
        if (this.activity.giftList == null || this.activity.giftList.size() <= 0) {
            this.activity.hongbaoAdapter.setNewData(null);
        }
    }

    @Override
    public void onSuccess(String data) {
        String message = "gift------>onComplete:" + data;
        // A null or empty parse result goes to the else branch and is treated like a failure.
        List<GiftBean> gifts = JSON.parseArray(data, GiftBean.class);
        if (gifts != null && gifts.size() > 0) {
            this.activity.giftList = gifts;
            this.activity.hongbaoAdapter.setNewData(this.activity.giftList);
        } else {
            String failed = "";
            String msgFail = "gift------>onFailed:" + "-1" + "/" + failed;
            // This follows the same rule as onFailure: an earlier non-empty list is kept as it is.
            if (this.activity.giftList == null || this.activity.giftList.size() <= 0) {
                this.activity.hongbaoAdapter.setNewData(null);
            }
        }
    }
}
