package app.db.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalrolor.core.bean.MessageBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.realm.RealmResults;
import io.realm.Realm;
import io.realm.RealmQuery;

/** Messages as the home page, the account page and the message list store and read them. */
@RunWith(RobolectricTestRunner.class)
public class MessageRepoTest {

    private MessageRepo repo;
    private final List<String> items = new ArrayList<>();
    private final List<List<String>> lists = new ArrayList<>();
    private int failures;

    /**
     * Each onList call adds one list, so a later list means a later delivery; tests read the last
     * one after a change.
     */
    private final ResultCallback<MessageBean> callback = new ResultCallback<MessageBean>() {
        @Override
        public void onItem(MessageBean bean) {
            items.add(bean.getSid());
        }

        @Override
        public void onList(List<MessageBean> list) {
            List<String> sids = new ArrayList<>();
            for (MessageBean bean : list) {
                sids.add(bean.getSid());
            }
            lists.add(sids);
        }

        @Override
        public void onFailure() {
            failures++;
        }
    };

    @Before
    public void storeThreeMessages() {
        Realm.init(RuntimeEnvironment.getApplication());
        repo = new MessageRepo();
        // State 1 is read and 0 unread, going by markAllRead and markRead below. The saves are not
        // in date order, so the tests check sorting, not insertion order.
        MessageBean older = message("a", "2024-01-01 08:00:00", 1);
        MessageBean newest = message("b", "2024-01-03 08:00:00", 0);
        MessageBean middle = message("c", "2024-01-02 08:00:00", 0);
        repo.realm.executeTransactionAsync(realm -> {
            MessageRepo.saveMessage(older, realm);
            MessageRepo.saveMessage(newest, realm);
            MessageRepo.saveMessage(middle, realm);
        });
        runLooper();
    }

    private static void runLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MessageBean message(String sid, String date, int state) {
        MessageBean bean = new MessageBean();
        bean.sid = sid;
        bean.date = date;
        bean.setState(state);
        return bean;
    }

    @Test
    public void newestMessageAndTheUnreadOnesAreReported() {
        repo.observeLatest(callback);
        runLooper();
        // The newest message by date is reported as the single item.
        assertEquals(List.of("b"), items);
        // Only the unread messages are listed, newest first: b (01-03) before c (01-02); a is read
        // and left out.
        assertEquals(List.of("b", "c"), lists.get(0));
    }

    @Test
    public void markingAllReadEmptiesTheObservedUnreadList() {
        repo.observeLatest(callback);
        runLooper();
        repo.realm.executeTransactionAsync(MessageRepo::markAllRead);
        runLooper();
        // The unread list is delivered again after the change, so the latest delivery is the one
        // to check.
        assertEquals(List.of(), lists.get(lists.size() - 1));
    }

    @Test
    public void messageListComesNewestFirstAndMarksOneRead() {
        // The async results load on the looper, and queryMessages is handed them once they do.
        RealmResults<MessageBean> results = new RealmQuery<>(repo.realm, MessageBean.class).findAllAsync();
        results.addChangeListener(found -> repo.queryMessages(callback, found));
        runLooper();
        // All messages are listed here whatever their state, newest first.
        assertEquals(List.of("b", "c", "a"), lists.get(0));
        repo.realm.executeTransactionAsync(realm -> MessageRepo.markRead("c", realm));
        runLooper();
        assertEquals(1, new RealmQuery<>(repo.realm, MessageBean.class).equalTo("sid", "c").findFirst().getState());
    }

    @Test
    public void clearedMessagesEndInFailure() {
        // With no rows, queryMessages reports one failure and never calls onList.
        repo.realm.executeTransactionAsync(ClearMessageTransaction.instance);
        runLooper();
        RealmResults<MessageBean> results = new RealmQuery<>(repo.realm, MessageBean.class).findAllAsync();
        results.addChangeListener(found -> repo.queryMessages(callback, found));
        runLooper();
        assertTrue(lists.isEmpty());
        assertEquals(1, failures);
    }

    @Test
    public void disposeClosesTheRealm() {
        repo.observeLatest(callback);
        runLooper();
        // repo.realm is closed afterwards, so nothing else may use it.
        repo.dispose();
        assertTrue(repo.realm.isClosed());
    }
}
