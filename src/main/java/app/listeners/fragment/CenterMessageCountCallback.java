/*
 * Turns a message query result into CenterFragment's unread count, where a null or empty list
 * counts as zero, and then redraws the unread badge.
 */
package app.listeners.fragment;

import com.jalrolor.core.bean.MessageBean;
import com.jalrolor.tjknwm.main.fragment.CenterFragment;

import app.db.store.ResultCallback;

import java.util.List;

public class CenterMessageCountCallback extends ResultCallback<MessageBean> {
    public final CenterFragment fragment;

    public CenterMessageCountCallback(CenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure() {
        // On failure the count keeps its previous value and only the badge is redrawn.
        fragment.refreshUnreadBadge();
    }

    @Override
    public void onList(List<MessageBean> targetList) {
        if (null != targetList && targetList.size() > 0) {
            fragment.setUnreadCount(targetList.size());
        } else {
            fragment.setUnreadCount(0);
        }

        fragment.refreshUnreadBadge();
    }
}
