package app.db.store;

import com.jalrolor.core.CoreApplication;
import com.jalrolor.core.bean.MessageBean;

import app.data.realm.B;
import app.data.realm.L;
import app.data.realm.M;
import app.data.realm.Z;
import e.a.c.b.b_2;
import app.data.realm.ca;
import app.data.realm.t;

import io.realm.RealmQuery;
import io.realm.log.RealmLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MessageRepo implements Serializable {

  public M firstSubscription;
  public M secondSubscription;
  public L realm;

  public Z<MessageBean> results;

  public MessageRepo() {
    realm = CoreApplication.getRealm();
  }

  public void dispose() {
    try {
      if (firstSubscription != null) {
        ((b_2) firstSubscription).a();
        firstSubscription = null;
      }
      if (secondSubscription != null) {
        ((b_2) secondSubscription).a();
      }
      if (results != null) {
        // removes all change listeners from the results
        B collection = results;
        // A closed realm is only logged here; listener removal still proceeds below.
        if (collection.a.isClosed()) {
          RealmLog.c("Calling removeChangeListener on a closed Realm %s, make sure to close all listeners before closing the Realm.",
              collection.a.e_4.f);
        }
        collection.d.h();
      }
      realm.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The listener fires on every change to the date-descending results, so the callback can run
   * many times.
   */
  public void observeLatest(ResultCallback<MessageBean> callback) {
    realm.b();

    RealmQuery<MessageBean> query = new RealmQuery<>(realm, MessageBean.class);
    query.a("date", ca.DESCENDING);
    results = query.b();
    results.a(t -> {
      if (t!=null && t.size() > 0) {
        // Index 0 is the newest message because results are sorted by date descending.
        MessageBean bean = t.get(0);
        if (bean!=null && callback!=null) {
          callback.onItem(bean);
        }

        RealmQuery<MessageBean> unreadquery = t.b();
        // State 0 means unread; markRead and markAllRead set it to 1.
        unreadquery.a("state", Integer.valueOf(0));
        List<MessageBean> unreadlist = unreadquery.a();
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

  public static void markRead(String sid, L realm) {
    realm.b();
    RealmQuery<MessageBean> query = new RealmQuery<>(realm, MessageBean.class);
    query.a("sid", sid);
    MessageBean bean = query.c();
    if (bean != null) {
      bean.setState(1);
      realm.b(bean);
    }
  }

  public static void markAllRead(L realm) {
    realm.b();
    RealmQuery<MessageBean> query = new RealmQuery<>(realm, MessageBean.class);
    query.a("state", Integer.valueOf(0));
    List<MessageBean> list = query.a();
    // Skips the write entirely when nothing is unread.
    if (list.size() > 0) {
      for (MessageBean bean : list) {
        bean.setState(1);
      }
      realm.a(list, new t[0]);
    }
  }

  public static void saveMessage(MessageBean bean, L realm) {
    MessageBean bean_r = realm.b(bean);
  }

  public void queryMessages(ResultCallback callback, Z<MessageBean> results) {
    List<MessageBean> list = results.a("date", ca.DESCENDING);

    if (list.size() > 0) {
      // The sorted live list is copied through the realm before it goes to the callback.
      List<MessageBean> list_r = realm.a(list);
      if (list_r.size() > 0) {
        if (callback != null) {
          callback.onList(list_r);
        }
        return;
      }
    }
    // Both empty results and an empty copy end in onFailure.
    if (callback != null) {
      callback.onFailure();
    }
  }

}
