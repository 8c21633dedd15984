/*
 * Reports the result of an exchange submission with a toast. On success it also brings the record
 * list up to date.
 */
package app.ui.listener;

import com.jalrolor.tjknwm.main.activity.ExchangeActivity;

import app.net.callback.JsonCallback;
import app.util.AppUtils;

public class ExchangeSubmitCallback extends JsonCallback {
    public final ExchangeActivity activity;
    public ExchangeSubmitCallback(ExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int err, String msg) {
        AppUtils.showToast("兑换失败,请联系客服微信");
    }

    @Override
    public void onSuccess(String data) {
        AppUtils.showToast("提交成功,请复制取款码发送至客服微信获取返利");
        // If pinArrow is already checked, the records are requested directly. Otherwise the toggle
        // is only switched to checked here, and this method makes no request.
        if (this.activity.pinArrow.isChecked()) {
            this.activity.requestRecords();
        } else {
            this.activity.pinArrow.setChecked(!this.activity.pinArrow.isChecked());
        }
    }
}
