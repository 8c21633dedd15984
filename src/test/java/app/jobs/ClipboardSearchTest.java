package app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalrolor.core.bean.WareBean;
import com.jalrolor.jpkwt.R;
import com.jalrolor.tjknwm.main.activity.HomeActivity;
import com.jalrolor.tjknwm.main.activity.SearchActivity;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.Launcher;
import app.view.dialog.DialogWindow;

/** Text copied before the app comes to the front is looked up and offered in a dialog on Home's main tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClipboardSearchTest {

    @BeforeClass
    public static void server() throws Exception {
        Launcher.startServer();
    }

    static ClipboardManager clipboard() {
        return (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    static void copy(String text) {
        // The clip label is left null; only the text matters to the app.
        clipboard().setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /** The newest showing dialog whose content holds the view with this id and text, once it shows. */
    static DialogWindow dialog(int id, String text) {
        // Polls for up to 8 s, since the lookup of the copied text goes to the server before any
        // dialog shows.
        Launcher.run(() -> find(id, text) != null, 8000);
        return find(id, text);
    }

    static DialogWindow find(int id, String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Walks from the end so the newest matching dialog wins. Earlier dialogs with the same
        // text stay in the shown list even after they close.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            // Only `DialogWindow`s that are still on screen count; closed ones and other dialog
            // classes are skipped.
            if (!(dialogs.get(i) instanceof DialogWindow) || !dialogs.get(i).isShowing()) continue;
            TextView view = ((DialogWindow) dialogs.get(i)).contentView.findViewById(id);
            if (view != null && view.getText().toString().equals(text)) return (DialogWindow) dialogs.get(i);
        }
        return null;
    }

    @Test
    public void aCopiedWareTitleIsOfferedOnHomeAndItsCouponOpensTheDetail() throws Exception {
        copy("【头戴式耳机 无线蓝牙】");
        Activity splash = Launcher.launch();
        // A condition that never holds waits out the full second, giving the splash time to show a
        // dialog if it would.
        Launcher.run(() -> false, 1000);
        assertNull(ShadowDialog.getLatestDialog()); // the splash, which closes itself, leaves the clipboard to Home
        HomeActivity home = (HomeActivity) Launcher.next(splash);

        DialogWindow offer = dialog(R.id.search_smart_title, "头戴式耳机 无线蓝牙");
        TextView go = offer.contentView.findViewById(R.id.search_smart_btn);
        assertEquals("去领券", go.getText().toString());
        Launcher.save(offer, "clip-ware");
        go.performClick();
        // The coupon button starts a detail screen from Home. Its `data` extra is the matched ware
        // as JSON: sid 501002 with a 40 coupon.
        WareBean ware = JSON.parseObject(Launcher.next(home).getIntent().getStringExtra("data"), WareBean.class);
        assertEquals("501002", ware.getSid());
        assertEquals(40f, ware.getCoupon(), 0f);
        assertFalse(offer.isShowing());
    }

    @Test
    public void textOfSeveralWaresOrOfNoneOffersASearchAndClosingClearsTheClipboard() throws Exception {
        HomeActivity home = Launcher.home();
        Launcher.run(() -> false, 500);

        // Several wares: the first is offered, and its button searches for its title.
        copy("充电宝");
        home.checkClipboard(); // what coming back to the front runs
        DialogWindow offer = dialog(R.id.search_smart_title, "20000毫安充电宝 快充");
        offer.contentView.findViewById(R.id.search_smart_btn).performClick();
        // Each started intent is taken off the shadow's queue here, so the next check sees only
        // the keyword dialog's start.
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("20000毫安充电宝 快充", search.getStringExtra("keyword"));

        // No ware: the keyword dialog offers to search the text itself.
        copy("平底锅");
        home.checkClipboard();
        DialogWindow ask = dialog(com.jalrolor.core.R.id.update_msg, "是否搜索:\n平底锅");
        Launcher.save(ask, "clip-keyword");
        ask.contentView.findViewById(com.jalrolor.core.R.id.update_btn).performClick();
        assertEquals("平底锅", shadowOf(home).getNextStartedActivity().getStringExtra("keyword"));
        assertFalse(ask.isShowing());

        // Closing the offer empties the clipboard, so nothing is offered again.
        copy("迷你充电宝 10000毫安");
        home.checkClipboard();
        offer = dialog(R.id.search_smart_title, "迷你充电宝 10000毫安");
        offer.contentView.findViewById(R.id.search_smart_close).performClick();
        assertFalse(offer.isShowing());
        // Closing leaves an empty text clip rather than no clip, so `getPrimaryClip()` still has
        // an item to read.
        assertEquals("", clipboard().getPrimaryClip().getItemAt(0).getText().toString());
        // The count is taken before switching tabs. Any dialog offered afterwards would raise it.
        int shown = ShadowDialog.getShownDialogs().size();

        // Only the main tab looks at the clipboard.
        home.findViewById(R.id.bottom_menu_tab_type).performClick();
        copy("T恤");
        home.checkClipboard();
        // Waits long enough for a late offer to appear, so an unchanged count means none was made.
        Launcher.run(() -> false, 1500);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }
}
