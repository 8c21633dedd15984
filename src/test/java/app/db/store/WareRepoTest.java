package app.db.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalrolor.core.bean.WareBean;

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

/** Favourites as the detail and favourites screens keep them. */
@RunWith(RobolectricTestRunner.class)
public class WareRepoTest {

    private WareRepo repo;
    private final List<List<String>> lists = new ArrayList<>();

    private final ResultCallback<WareBean> callback = new ResultCallback<WareBean>() {
        @Override
        public void onList(List<WareBean> list) {
            List<String> sids = new ArrayList<>();
            for (WareBean ware : list) {
                sids.add(ware.getSid());
            }
            lists.add(sids);
        }
    };

    @Before
    public void storeThreeWares() {
        Realm.init(RuntimeEnvironment.getApplication());
        repo = new WareRepo();
        // w2 starts out not collected, and the dtimes are not in save order.
        WareBean first = ware("w1", true, "2024-01-01 10:00:00");
        WareBean second = ware("w2", false, "2024-01-03 10:00:00");
        WareBean third = ware("w3", true, "2024-01-02 10:00:00");
        repo.realm.executeTransactionAsync(realm -> {
            WareRepo.saveWare(first, realm);
            WareRepo.saveWare(second, realm);
            WareRepo.saveWare(third, realm);
        });
        runLooper();
    }

    private static void runLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Every ware is browsed, so only the collected flag decides which wares are favourites.
     */
    private static WareBean ware(String sid, boolean collected, String dtime) {
        WareBean ware = new WareBean();
        ware.setSid(sid);
        ware.setCollected(collected);
        ware.setBrowsed(true);
        ware.setDtime(dtime);
        return ware;
    }

    private List<String> last() {
        // This throws if no list has been delivered yet.
        return lists.get(lists.size() - 1);
    }

    @Test
    public void collectedWareJoinsTheFavouritesNewestFirst() {
        // queryCollected runs on every change to the results and adds a new list each time.
        new RealmQuery<>(repo.realm, WareBean.class).findAllAsync().addChangeListener(results -> WareRepo.queryCollected(callback, results));
        runLooper();
        // Only collected wares are listed, latest dtime first: w3 (01-02) before w1 (01-01).
        assertEquals(List.of("w3", "w1"), last());
        boolean[] done = {false};
        // The callback runs only after the change is stored; by then the listener has also
        // delivered the new list.
        repo.setCollectedAsync("w2", true, () -> done[0] = true);
        runLooper();
        assertTrue(done[0]);
        assertEquals(List.of("w2", "w3", "w1"), last());
        // Collecting a ware that is already collected keeps its time, so it keeps its place.
        repo.setCollectedAsync("w1", true, null);
        runLooper();
        assertEquals(List.of("w2", "w3", "w1"), last());
    }
}
