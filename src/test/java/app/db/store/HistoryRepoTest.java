package app.db.store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalrolor.core.bean.HistoryBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.realm.Sort;
import io.realm.Realm;
import io.realm.RealmResults;

/** The search history as the search screen records, lists and clears it. */
@RunWith(RobolectricTestRunner.class)
public class HistoryRepoTest {

    private HistoryRepo repo;

    @Before
    public void openStore() {
        Realm.init(RuntimeEnvironment.getApplication());
        repo = new HistoryRepo();
    }

    private static void runLooper() {
        // Async transactions commit and report through the main looper, so idling it makes their
        // results visible before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void search(String keyword, String date) {
        HistoryBean bean = new HistoryBean();
        bean.setKeyword(keyword);
        bean.setDate(date);
        // Both callbacks are null; the test learns the outcome by idling the looper, not from a
        // callback.
        repo.realm.executeTransactionAsync(realm -> HistoryRepo.saveHistory(bean, realm), null, null);
        runLooper();
    }

    private List<String> keywords() {
        // Dates of the form "yyyyMMdd HH:mm" sort as text in time order, so this sort puts the
        // newest first.
        RealmResults<HistoryBean> results = repo.realm.where(HistoryBean.class).findAll().sort("date", Sort.DESCENDING);
        List<String> keywords = new ArrayList<>();
        for (HistoryBean bean : results) {
            keywords.add(bean.getKeyword());
        }
        return keywords;
    }

    @Test
    public void keywordsComeNewestFirstOnceEach() {
        search("手机", "20240101 10:00");
        search("耳机", "20240102 10:00");
        search("手机", "20240103 10:00");
        // Searching "手机" again leaves one row for it, now with the newest date, so it moves ahead
        // of "耳机".
        assertEquals(List.of("手机", "耳机"), keywords());
    }

    @Test
    public void clearedHistoryIsEmpty() {
        search("手机", "20240101 10:00");
        // This clears every HistoryBean row, not only the one saved above.
        repo.realm.executeTransactionAsync(new ClearTableTransaction(HistoryBean.class));
        runLooper();
        assertEquals(List.of(), keywords());
    }
}
