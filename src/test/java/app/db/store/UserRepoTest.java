package app.db.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalrolor.core.bean.user.UserBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;

/** The logged-in user as the login, account and settings screens store and read it. */
@RunWith(RobolectricTestRunner.class)
public class UserRepoTest {

    private UserRepo repo;

    @Before
    public void openStore() {
        Realm.init(RuntimeEnvironment.getApplication());
        repo = new UserRepo();
    }

    private static void runLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The token is derived from the pid, e.g. "token-p1"; the phone is the same for every user.
     */
    private static UserBean user(String pid, long points) {
        UserBean user = new UserBean();
        user.setPid(pid);
        user.setPhone("13800000000");
        user.setUtoken("token-" + pid);
        user.setPoints(points);
        return user;
    }

    @Test
    public void savedUserIsTheCurrentUserOnceTheCallbackRan() {
        boolean[] done = {false};
        // Only onDone is overridden; ResultCallback leaves the other methods optional.
        repo.saveUser(user("p1", 120), new ResultCallback<UserBean>() {
            @Override
            public void onDone() {
                done[0] = true;
            }
        });
        // Nothing is stored until the looper runs, because saveUser writes asynchronously.
        assertNull(repo.currentUser());
        runLooper();
        assertTrue(done[0]);
        UserBean current = repo.currentUser();
        assertEquals("p1", current.getPid());
        assertEquals("13800000000", current.getPhone());
        assertEquals(120, current.getPoints());
    }

    @Test
    public void failedSaveReportsFailureAndStoresNothing() {
        boolean[] failed = {false};
        // A null user makes the save fail: onFailure is called and no row is written.
        repo.saveUser(null, new ResultCallback<UserBean>() {
            @Override
            public void onFailure() {
                failed[0] = true;
            }
        });
        runLooper();
        assertTrue(failed[0]);
        assertNull(repo.currentUser());
    }

    @Test
    public void refreshedProfileUpdatesTheStoredUser() {
        // A null callback is accepted.
        repo.saveUser(user("p1", 120), null);
        runLooper();
        UserBean fresh = user("p1", 300);
        fresh.setWechat("wx_1");
        // Rows with the same pid are overwritten: points go from 120 to 300, and the wechat is
        // set.
        repo.realm.executeTransactionAsync(realm -> UserRepo.updateUser(fresh, realm));
        runLooper();
        assertEquals(300, repo.currentUser().getPoints());
        assertEquals("wx_1", repo.currentUser().getWechat());
    }

    @Test
    public void wechatChangeIsStoredBeforeItsCallback() {
        repo.saveUser(user("p1", 120), null);
        runLooper();
        String[] seen = {null};
        // The callback runs after the write has committed, so reading the store inside it already
        // sees the new wechat.
        repo.updateWechatAsync("p1", "wx_new", () -> seen[0] = repo.currentUser().getWechat());
        runLooper();
        assertEquals("wx_new", seen[0]);
    }

    @Test
    public void deletedUserIsGone() {
        repo.saveUser(user("p1", 120), null);
        runLooper();
        repo.realm.executeTransactionAsync(realm -> UserRepo.deleteUser("p1", realm));
        runLooper();
        assertNull(repo.currentUser());
    }

    @Test
    public void disposeClosesTheRealm() {
        // Closing works even when nothing was observed first.
        repo.dispose();
        assertTrue(repo.realm.isClosed());
    }
}
