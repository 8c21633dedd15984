/*
 * Receives stored messages for the home screen. Each list is stored on the activity as given, and
 * a non-empty one also sets the message count, refreshes it and sets the unread badge. A single
 * item becomes the shop message, and failures are ignored.
 */
package app.ui.listener;

import com.jalrolor.core.bean.MessageBean;
import com.jalrolor.tjknwm.main.activity.HomeActivity;

import java.util.List;

import app.db.store.ResultCallback;

public class HomeMessageListCallback extends ResultCallback {

    public final HomeActivity homeActivity;

    public HomeMessageListCallback(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onList(List messageBeanList) {
        // A null or empty list still replaces the stored messages, but the count and badge keep
        // their earlier values.
        HomeActivity.setMessages(this.homeActivity, messageBeanList);
        if (HomeActivity.getMessages(this.homeActivity) != null && HomeActivity.getMessages(this.homeActivity).size() > 0) {
            HomeActivity.setMessageCount(this.homeActivity, HomeActivity.getMessages(this.homeActivity).size());
            this.homeActivity.refreshMessageCount();
            this.homeActivity.msgBtn.setUnreadMessage(HomeActivity.getMessageCount(this.homeActivity));
        }
    }


    @Override
    public void onItem(Object o) {
        // This is an unchecked cast, so an item of any other type throws ClassCastException.
        MessageBean bean = (MessageBean) o;
        HomeActivity.setShopMessage(homeActivity, bean);
    }
}
