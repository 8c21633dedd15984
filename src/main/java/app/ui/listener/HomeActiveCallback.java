/*
 * After the activation request succeeds, builds an ActiveBean from the channel, the device id,
 * today's date in yyyy-MM-dd form, version code 1005 and an empty token. It then saves the bean
 * through ActiveRepo.saveActive inside an asynchronous Realm transaction on the repo's realm. The
 * reply data itself is not read.
 */
package app.ui.listener;

import app.db.store.ActiveRepo;
import app.net.callback.JsonCallback;
import app.util.AppUtils;

import com.jalrolor.core.bean.ActiveBean;
import com.jalrolor.tjknwm.main.activity.HomeActivity;

public class HomeActiveCallback extends JsonCallback {
    public final HomeActivity homeActivity;
    public final ActiveRepo requestCallback;

    public HomeActiveCallback(HomeActivity homeActivity, ActiveRepo requestCallback) {
        this.homeActivity = homeActivity;
        this.requestCallback = requestCallback;
    }

    @Override
    public void onSuccess(String data) {
        // Any exception while building or queueing the record is printed and swallowed, so no save
        // is attempted in that case.
        try {
            ActiveBean activeBean = new ActiveBean();
            activeBean.setCid(AppUtils.getChannel());
            activeBean.setImei(AppUtils.getDeviceId(homeActivity));
            activeBean.setDate(AppUtils.formatDate("yyyy-MM-dd"));
            activeBean.setVscode(1005);
            activeBean.setToken("");
            // Realm runs this lambda on a background thread, so onSuccess returns before the
            // record is written.
            requestCallback.realm.executeTransactionAsync(realm -> ActiveRepo.saveActive(activeBean, realm));
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }
}
