/*
 * Handles the registration response. A parsed UserBean marks the activity as registered, stores
 * the user and logs in. Any failure resets that flag, dismisses the loading indicator and shows a
 * toast.
 */
package app.ui.listener;

import com.alibaba.fastjson.JSON;
import com.jalrolor.core.bean.user.UserBean;
import com.jalrolor.tjknwm.main.activity.RegisterActivity;

import app.net.callback.JsonCallback;
import app.util.AppUtils;

public class RegisterResultCallback extends JsonCallback {
    public final RegisterActivity activity;

    public RegisterResultCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int status, String err) {
        this.activity.registered = false;
        this.activity.dismissLoading();
        // Status -4 shows the user-exists message. Any other status is shown with its code, for
        // example "code=-1" when parsing gives null.
        AppUtils.showToast(status == -4 ? "用户已存在,请直接登录" : "注册失败:code=" + status);
    }

    @Override
    public void onSuccess(String data) {
        UserBean user = JSON.parseObject(data, UserBean.class);
        // A null parse result, such as from an empty body, is reported to onFailure with status
        // -1.
        if (user == null) {
            Exception e = new Exception("user object is null.");
            this.onFailure(-1, e.getMessage());
            if (e.getMessage().contains("java.net.SocketTimeoutException") || e.getMessage().contains("timeout") || e.getMessage().contains("Unable to resolve host") && e.getMessage().contains("No address associated with hostname")) {
                this.onTimeout();
                return;
            }
        } else {
            this.activity.registered = true;
            this.activity.user = user;
            this.activity.login(this.activity.user);
            String message = "注册成功:token=" + this.activity.user.getUtoken();
        }
    }
}
