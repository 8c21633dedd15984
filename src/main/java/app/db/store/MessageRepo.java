/*
 * Keeps MessageBean data for the message views. observeLatest watches all messages newest first
 * and reports the latest one plus the unread list. Static helpers mark messages read or save them
 * inside a caller's write transaction. The results field holds the live async query so that
 * dispose can detach its listeners before closing the realm. queryMessages sorts a given result
 * set and hands back detached copies.
 */
package app.db.store;

import com.jalrolor.core.CoreApplication;
import com.jalrolor.core.bean.MessageBean;

import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmResults;
import io.realm.Sort;

import io.realm.RealmQuery;
import io.realm.log.RealmLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MessageRepo implements Serializable {

  public RealmAsyncTask firstSubscription;
  public RealmAsyncTask secondSubscription;
  public Realm realm;

  /**
   * Set by observeLatest and read by dispose to remove its listeners.
   */
  public RealmResults<MessageBean> results;

  public MessageRepo() {
    realm = CoreApplication.getRealm();
  }

  public void dispose() {
    try {
      if (firstSubscription != null) {
        firstSubscription.cancel();
        firstSubscription = null;
      }
      if (secondSubscription != null) {
        secondSubscription.cancel();
      }
      if (results != null) {
        // removes all change listeners from the results
        // A closed realm is only logged here; listener removal still proceeds below.
        if (results.baseRealm.isClosed()) {
          RealmLog.warn("Calling removeChangeListener on a closed Realm %s, make sure to close all listeners before closing the Realm.",
              results.baseRealm.configuration.getPath());
        }
        results.osResults.removeAllListeners();
      }
      realm.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void observeLatest(ResultCallback<MessageBean> callback) {
    realm.checkIfValid();

    RealmQuery<MessageBean> query = new RealmQuery<>(realm, MessageBean.class);
    query.sort("date", Sort.DESCENDING);
    // The query runs in the background; the listener below fires once it loads and again after
    // each change to the table.
    results = query.findAllAsync();
    results.addChangeListener(t -> {
      // Each callback gets the newest message by date through onItem, then the messages with state
      // 0 through onList; an empty table gives only an empty onList.
      if (t!=null && t.size() > 0) {
        MessageBean bean = t.get(0);
        if (bean!=null && callback!=null) {
          callback.onItem(bean);
        }

        RealmQuery<MessageBean> unreadquery = t.where();
        unreadquery.equalTo("state", Integer.valueOf(0));
        List<MessageBean> unreadlist = unreadquery.findAll();
        if (callback!=null) {
          callback.onList(unreadlist);
        }
      } else {
        if (callback!=null) {
          callback.onList(new ArrayList<MessageBean>());
        }
      }
    });
  }

  /**
   * Sets state to 1 for the message with this sid; state 0 is what observeLatest counts as unread.
   */
  public static void markRead(String sid, Realm realm) {
    realm.checkIfValid();
    RealmQuery<MessageBean> query = new RealmQuery<>(realm, MessageBean.class);
    query.equalTo("sid", sid);
    MessageBean bean = query.findFirst();
    if (bean != null) {
      bean.setState(1);
      realm.copyToRealmOrUpdate(bean);
    }
  }

  public static void markAllRead(Realm realm) {
    realm.checkIfValid();
    RealmQuery<MessageBean> query = new RealmQuery<>(realm, MessageBean.class);
    query.equalTo("state", Integer.valueOf(0));
    List<MessageBean> list = query.findAll();
    if (list.size() > 0) {
      for (MessageBean bean : list) {
        bean.setState(1);
      }
      realm.copyToRealmOrUpdate(list);
    }
  }

  public static void saveMessage(MessageBean bean, Realm realm) {
    realm.copyToRealmOrUpdate(bean);
  }

  /**
   * Passes detached copies, newest first, to onList, so callers can keep them after the realm
   * closes; empty results give onFailure.
   */
  public void queryMessages(ResultCallback callback, RealmResults<MessageBean> results) {
    List<MessageBean> list = results.sort("date", Sort.DESCENDING);

    if (list.size() > 0) {
      List<MessageBean> copies = realm.copyFromRealm(list);
      if (copies.size() > 0) {
        if (callback != null) {
          callback.onList(copies);
        }
        return;
      }
    }
    if (callback != null) {
      callback.onFailure();
    }
  }

}
