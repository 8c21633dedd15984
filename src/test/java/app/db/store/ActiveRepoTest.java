package app.db.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.format.DateUtils;

import com.jalrolor.core.bean.ActiveBean;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.AppUtils;

/** The once-a-day active record: yesterday's does not count for today, today's is found once saved. */
@RunWith(RobolectricTestRunner.class)
public class ActiveRepoTest {

    @Test
    public void onlyTodaysRecordIsFound() {
        ActiveRepo repo = new ActiveRepo();
        // An empty store finds nothing.
        assertNull(repo.findToday());
        // Yesterday is written in the same pattern as today, so the two records differ only in
        // their date.
        save(repo, "c0", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS)));
        assertNull(repo.findToday());
        save(repo, "c1", AppUtils.formatDate("yyyy-MM-dd"));
        assertEquals("c1", repo.findToday().getCid());
    }

    private static void save(ActiveRepo repo, String cid, String date) {
        ActiveBean bean = new ActiveBean();
        bean.setCid(cid);
        bean.setDate(date);
        repo.realm.executeTransactionAsync(realm -> ActiveRepo.saveActive(bean, realm));
        // Idling the main looper runs what the transaction posts back to it before the next
        // lookup.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
