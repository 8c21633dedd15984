package app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.animation.AnimationUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalrolor.jpkwt.R;
import com.jalrolor.tjknwm.main.activity.HomeActivity;

import butterknife.internal.DebouncingOnClickListener;

import shop.server.ShopServer;

/**
 * The host's part when the app runs here: starts the stand-in shop server on this machine, points
 * the app at it (the "jpkwt.server" setting MainApplication reads), lets Robolectric create the
 * application, launches the manifest's launcher activity as Android would, runs the main looper,
 * follows the activities the app starts, and saves a picture of each screen under target/screens.
 * Run it with: mvn -q test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false
 * Tests use the same steps through its static methods.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    /** The permissions Home asks for when it starts. */
    public static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.SYSTEM_ALERT_WINDOW};
    /** The stand-in server's catalogue. */
    public static final File CATALOGUE = new File("stubs/shop/server/catalogue.json");

    public static ShopServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The field is kept between test classes in one sandbox, so only the first of them starts
        // a server.
        if (server == null) {
            // Port 0 lets the system pick a free port, which port() then reports.
            server = new ShopServer(0, CATALOGUE);
        }
        // each Robolectric sandbox has its own server: the app of this test class talks to this one
        System.setProperty("jpkwt.server", "http://127.0.0.1:" + server.port());
    }

    /** The stand-in server's catalogue, for a test to read or to change for a server of its own. */
    public static JSONObject catalogue() throws IOException {
        return JSON.parseObject(new String(Files.readAllBytes(CATALOGUE.toPath()), StandardCharsets.UTF_8));
    }

    /** A stand-in server of its own, on a free port, serving the given catalogue. */
    public static ShopServer serverOf(JSONObject catalogue) throws IOException {
        // The temp file is removed only when the JVM exits, so each server started this way keeps
        // its catalogue for the whole run.
        File file = File.createTempFile("catalogue", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), catalogue.toJSONString().getBytes(StandardCharsets.UTF_8));
        return new ShopServer(0, file);
    }

    @Test
    public void start() throws Exception {
        Activity splash = launch();
        // The condition never holds, so this always runs the looper for the full time.
        run(() -> false, 500);
        save(splash, "1-splash");
        HomeActivity home = (HomeActivity) next(splash);
        run(() -> false, 2000);
        save(home, "2-home");
        home.findViewById(R.id.bottom_menu_tab_type).performClick();
        run(() -> false, 2000);
        save(home, "3-type");
        home.findViewById(R.id.bottom_menu_tab_msg).performClick();
        run(() -> false, 2000);
        save(home, "4-mine");
    }

    /** The app from its start to Home, after the splash countdown. */
    public static HomeActivity home() {
        return (HomeActivity) next(launch());
    }

    /** Home for a user who has answered its permission request already, with all three granted. */
    public static HomeActivity homeWithPermissions() {
        // The permissions are granted before the launch, so Home finds them granted when it checks
        // at start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        return home();
    }

    /** The launcher activity of the manifest, created, started and resumed. */
    public static Activity launch() {
        // This is the same intent the home screen would use, taken from the manifest's launcher
        // entry.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    public static Activity start(Intent intent) {
        try {
            // ButterKnife's clicks reopen on a post to the main looper, which a test ending right after a click drops
            Field open = DebouncingOnClickListener.class.getDeclaredField("enabled");
            open.setAccessible(true);
            // The field is static, hence the null receiver.
            open.setBoolean(null, true);
            // the animation clock keeps the last time of an earlier test on this thread, later than this
            // test's clock, which sends the first frames of a smooth scroll backwards; read it once unlocked
            AnimationUtils.currentAnimationTimeMillis();
            // Needs an intent with an explicit component; next() only passes such intents on.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start, post-create and resume and makes
            // it visible.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the app until it starts another of its activities from this one, then starts that one;
     * intents for the system (e.g. a permission request) are passed over.
     */
    public static Activity next(Activity from) {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes each intent it returns, so intents without a component
        // are dropped and the wait goes on, for up to 15 seconds.
        run(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null && started[0].getComponent() != null, 15000);
        if (started[0] == null) throw new AssertionError("no activity was started from " + from);
        return start(started[0]);
    }

    /**
     * Runs the main looper (its clock and the work that network and timer threads post to it)
     * until the condition holds or the time is up.
     */
    public static void run(BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // Advances the looper clock by 10 ms and runs what is due. The real sleep below gives
            // network and timer threads time to post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and the wait ends early.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Draws the activity's window into target/screens/name.png. */
    public static void save(Activity activity, String name) throws Exception {
        save(activity.getWindow().getDecorView(), name);
    }

    /** Draws the dialog's window into target/screens/name.png. */
    public static void save(Dialog dialog, String name) throws Exception {
        save(dialog.getWindow().getDecorView(), name);
    }

    private static void save(View root, String name) throws Exception {
        // The root must be laid out first, because a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The result of mkdirs is ignored, so a directory that already exists is fine.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
