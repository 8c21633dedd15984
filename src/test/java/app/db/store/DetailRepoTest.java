package app.db.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.jalrolor.core.bean.wxy.detail.DetailBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Realm;
import io.realm.RealmQuery;

/** The item detail the detail page caches: saved from the server's reply, read back by sid. */
@RunWith(RobolectricTestRunner.class)
public class DetailRepoTest {

    /**
     * fans is a number in this reply, but it is read back as the string "1200".
     */
    private static final String REPLY = "{\"seller\":{\"shopIcon\":\"http://img/shop.png\",\"shopName\":\"小店\",\"fans\":1200,"
            + "\"evaluates\":[{\"type\":\"desc\",\"score\":\"4.8\",\"level\":\"1\",\"levelText\":\"高\"}]},"
            + "\"images\":[\"http://img/1.jpg\"],\"item_detail\":[\"http://img/d1.jpg\",\"http://img/d2.jpg\"]}";

    private DetailRepo repo;
    private final List<DetailBean> found = new ArrayList<>();
    /**
     * Counts onFailure calls, so a test can check there was exactly one.
     */
    private int failures;

    private final ResultCallback<DetailBean> callback = new ResultCallback<DetailBean>() {
        @Override
        public void onItem(DetailBean bean) {
            found.add(bean);
        }

        @Override
        public void onFailure() {
            failures++;
        }
    };

    @Before
    public void saveReply() {
        // Realm has to be initialised before DetailRepo opens its realm.
        Realm.init(RuntimeEnvironment.getApplication());
        repo = new DetailRepo();
        DetailBean bean = JSON.parseObject(REPLY, DetailBean.class);
        // The reply carries no sid, so the test sets the key the detail is found by.
        bean.setSid("s1");
        repo.realm.executeTransactionAsync(db -> DetailRepo.saveDetail(bean, db));
        runLooper();
    }

    private static void runLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void query(String sid) {
        // The listener fires once the async results are loaded on the main looper. queryDetail
        // receives all stored details and picks the one with this sid.
        new RealmQuery<>(repo.realm, DetailBean.class).findAllAsync()
                .addChangeListener(results -> DetailRepo.queryDetail(sid, callback, results));
        runLooper();
    }

    @Test
    public void savedDetailIsFoundBySid() {
        query("s1");
        DetailBean bean = found.get(0);
        assertEquals("小店", bean.getSeller().getShopName());
        assertEquals("1200", bean.getSeller().getFans());
        assertEquals("1", bean.getSeller().getEvaluates().get(0).getLevel());
        assertEquals("http://img/1.jpg", bean.getImages().get(0));
        assertEquals(2, bean.getItem_detail().size());
    }

    @Test
    public void unknownSidEndsInFailure() {
        // An unknown sid gives exactly one failure and no item.
        query("s2");
        assertTrue(found.isEmpty());
        assertEquals(1, failures);
    }

    @Test
    public void loadedDescriptionImagesReplaceTheStoredOnes() {
        RealmList<String> images = new RealmList<>();
        images.add("http://img/d3.jpg");
        // The update replaces the stored description images instead of adding to them, so only d3
        // is left.
        repo.realm.executeTransactionAsync(db -> DetailRepo.updateItemDetail("s1", images, db));
        runLooper();
        query("s1");
        assertEquals(images, found.get(0).getItem_detail());
    }
}
