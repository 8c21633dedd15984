/*
 * Applies a user-info response to CenterFragment. A failure marks the user as logged out, redraws
 * the user views and shows a toast. A parsed JSON object marks the user as logged in and builds a
 * UserBean from its fields. That bean is then shown and, when a user store exists, saved in an
 * asynchronous Realm transaction.
 */
package app.listeners.fragment;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalrolor.core.bean.user.UserBean;
import com.jalrolor.tjknwm.main.fragment.CenterFragment;

import app.db.store.ResultErrorNotifier;
import app.db.store.ResultSuccessHandler;
import app.db.store.UserRepo;
import app.net.callback.JsonCallback;
import app.util.AppUtils;

public class CenterUserInfoCallback extends JsonCallback {
    public final CenterFragment fragment;

    public CenterUserInfoCallback(CenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int responseCode, String response) {
        fragment.loggedIn = false;

        fragment.refreshUserViews();

        AppUtils.showToast("\u767b\u5f55\u5df2\u5931\u6548,\u8bf7\u91cd\u65b0\u767b\u5f55");
    }

    @Override
    public void onSuccess(String response) {
        // An empty body, or one that parses to null, returns early and leaves loggedIn and the
        // views as they were.
        if (TextUtils.isEmpty(response)) return;
        JSONObject object = JSON.parseObject(response);
        if (null == object) return;
        fragment.loggedIn = true;
        String phone = object.getString("phone");
        String pid = object.getString("pid");
        String utoken = object.getString("utoken");
        String wechat = object.getString("wechat");
        String zwechat = object.getString("zwechat");
        // A missing "points" key counts as no points.
        long points = object.getLongValue("points");

        final UserBean user = new UserBean();
        user.setPid(pid);
        user.setUtoken(utoken);
        user.setPhone(phone);
        user.setWechat(wechat);
        user.setZwechat(zwechat);
        user.setPoints(points);

        fragment.user = user;
        fragment.refreshUserViews();
        if (null != fragment.userStore) {
            UserRepo userStore = fragment.userStore;
            // The write runs off the calling thread, and its subscription is stored in
            // thirdSubscription, replacing any subscription held there before.
            userStore.thirdSubscription = userStore.realm.executeTransactionAsync(target -> UserRepo.updateUser(user, target), new ResultSuccessHandler(null), new ResultErrorNotifier(null));
        }
    }
}
