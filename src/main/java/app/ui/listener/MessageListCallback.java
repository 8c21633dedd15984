/*
 * Receives the message list from the local store and stores it on MessageActivity. When the list
 * is non-empty it is shown in the message adapter, and unread messages are counted again as those
 * whose state is 0. For example, states 0, 1 and 0 give an unread count of 2.
 */
package app.ui.listener;

import app.db.store.ResultCallback;

import com.jalrolor.core.bean.MessageBean;
import com.jalrolor.tjknwm.main.activity.MessageActivity;

import java.util.List;

/**
 * @package app.ui.listener
 */
public class MessageListCallback extends ResultCallback<MessageBean> {
    public final MessageActivity activity;

    public MessageListCallback(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onList(List<MessageBean> list) {
        MessageActivity.setMessages(activity, list);
        // A null or empty list still replaces the stored messages, but the adapter and the unread
        // count stay as they were.
        if (MessageActivity.getMessages(activity) != null && MessageActivity.getMessages(activity).size() > 0) {
            MessageActivity.getMessageAdapter(activity).setNewData(MessageActivity.getMessages(activity));
            // The list comes again after each change to the messages, so the count starts over.
            activity.unread = 0;
            for (MessageBean message : (List<MessageBean>) MessageActivity.getMessages(activity)) {
                // Only state 0 is counted; any other state, such as 1, counts as read.
                if (message.getState() == 0) {
                    MessageActivity.incrementUnread(activity);
                }
            }
        }
    }
}
