/*
 * Turns the login response into a UserBean. A parsed user marks the activity as logged in, stores
 * the user on it and saves it. A null result is routed through onFailure with code -1.
 */
package app.ui.listener;

import com.alibaba.fastjson.JSON;
import com.jalrolor.core.bean.user.UserBean;
import com.jalrolor.tjknwm.main.activity.LoginActivity;

import app.net.callback.JsonCallback;
import app.util.AppUtils;

/**
 * 描述: 登录请求回调
 *
 */

public class LoginRequestCallback extends JsonCallback {
    public final LoginActivity activity;

    public LoginRequestCallback(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onSuccess(String data) {
        UserBean bean = JSON.parseObject(data, UserBean.class);

        if (bean == null) {
            Exception exception = new Exception("user object is null.");
            onFailure(-1, exception.getMessage());

            String message = exception.getMessage();
            if (message.contains("java.net.SocketTimeoutException") || message
                    .contains("timeout") || (message
                    .contains("Unable to resolve host") && message
                    .contains("No address associated with hostname"))) {
                onTimeout();
            }
            return;
        }

        LoginActivity.setLoggedIn(activity, true);
        // 更新用户数据
        LoginActivity.setUser(activity, bean);
        // Saves the user read back from the activity after setUser, not the local bean variable.
        LoginActivity.saveLoginUser(activity, LoginActivity.getUser(activity));
    }

    @Override
    public void onFailure(int code, String message) {
        LoginActivity.setLoggedIn(activity, false);
        LoginActivity.closeLoadingDialog(activity);
        // Code -1 with a not-registered message asks the user to register. Any other case builds
        // the toast from the activity's cbox: checked shows the wrong-credentials text, and
        // unchecked shows the code, for example "登录失败:code=500".
        if (code == -1 && (message.contains("此用户不存在") || message.contains("注册后重试"))) {
            AppUtils.showToast("用户不存在,请先注册");
        } else {
            AppUtils.showToast(activity.cbox.isChecked() ? "登录失败,用户名或密码错误" : "登录失败:code=" + code);
        }
    }

}
