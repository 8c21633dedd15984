/*
 * Replaces the type fragment's assort list with a non-empty JSON array of AssortBean and asks the
 * fragment to rebuild its pages. An empty body, an empty array or a request failure leaves the
 * current assorts and pages as they are.
 */
package app.listeners.fragment;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jalrolor.core.bean.AssortBean;
import com.jalrolor.tjknwm.main.fragment.TypeFragment;

import app.net.callback.JsonCallback;

import java.util.List;

public class TypeAssortCallback extends JsonCallback {
    public final TypeFragment fragment;

    public TypeAssortCallback(TypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        if (!TextUtils.isEmpty(result)) {
            List<AssortBean> list = JSON.parseArray(result, AssortBean.class);
            if (list != null && list.size() > 0) {
                fragment.assorts = list;
                fragment.refreshPages();
            }
        }
    }

    @Override
    public void handleException(Exception e) {

    }
}
