package app;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.jalrolor.core.bean.WareBean;
import com.jalrolor.jpkwt.R;
import com.jalrolor.tjknwm.main.activity.HomeActivity;
import com.jalrolor.tjknwm.main.fragment.HomeFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app starts as the start command runs it: splash, then Home whose tab lists the hot wares. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void server() throws Exception {
        // The server setting must be in place before Robolectric creates the application, which
        // reads it.
        Launcher.startServer();
    }

    @Test
    public void splashOpensHomeWhoseFirstTabListsTheServersWares() throws Exception {
        HomeActivity home = Launcher.home();
        HomeFragment feed = (HomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Waits up to 10 seconds for the first non-empty list; the assertion below then fails if
        // it never arrives.
        Launcher.run(() -> HomeFragment.getHotWares(feed) != null && !HomeFragment.getHotWares(feed).isEmpty(), 10000);

        // The hot list is list 14 of the server's wares.
        List<String> expected = new ArrayList<>();
        JSONObject catalogue = Launcher.catalogue();
        for (Object o : catalogue.getJSONArray("wares")) {
            JSONObject ware = (JSONObject) o;
            // Expected ids are kept in catalogue order, and assertEquals on lists compares that
            // order too.
            if (ware.getJSONArray("tags").contains(14)) expected.add(ware.getString("sid"));
        }
        List<String> shown = new ArrayList<>();
        for (Object ware : HomeFragment.getHotWares(feed)) shown.add(((WareBean) ware).getSid());
        assertEquals(expected, shown);
    }
}
