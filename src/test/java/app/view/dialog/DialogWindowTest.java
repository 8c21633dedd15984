package app.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.dialog.exit.DismissListener;
import app.dialog.exit.ShowListener;
import app.view.dialog.anim.DialogAnimation;

/** A dialog on DialogWindow shows its content and reports show, confirm and close to its listener. */
@RunWith(RobolectricTestRunner.class)
public class DialogWindowTest {

    /**
     * Robolectric runs show and its listeners through the main looper. Each step below idles that
     * looper before it checks the dialog.
     */
    @Test
    public void showsContentAndReportsConfirmAndClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout content = new LinearLayout(activity);
        TextView confirm = new TextView(activity);
        confirm.setId(1);
        TextView close = new TextView(activity);
        close.setId(2);
        content.addView(confirm);
        content.addView(close);
        List<String> events = new ArrayList<>();
        DialogClickListener listener = new DialogClickListener() {
            @Override public void onShow() { events.add("show"); }
            @Override public void onConfirm() { events.add("confirm"); }
            @Override public void onClose() { events.add("close"); }
        };

        DialogWindow dialog = new DialogWindow(activity, com.jalrolor.core.R.style.dialog_transparent);
        dialog.contentView = content;
        dialog.width = 300;
        dialog.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.animation = DialogAnimation.SlideBottom;
        dialog.duration = 200;
        dialog.setOnShowListener(new ShowListener(listener));
        dialog.setOnDismissListener(new DismissListener(listener));
        dialog.setClickListener(1, v -> listener.onConfirm());
        dialog.setCloseView(2);
        dialog.show();
        // The show listener runs only when the looper is idled. Without this the "show" event
        // would not be recorded yet.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.isShowing());
        // The content is added inside the dialog's own container. It is not the window's content
        // view directly.
        assertSame(dialog.container, content.getParent());
        assertEquals(300, dialog.getWindow().getAttributes().width);
        confirm.performClick();
        // A view given to setClickListener only runs its callback. The dialog stays open after the
        // click.
        assertTrue(dialog.isShowing());
        // The view passed to setCloseView dismisses the dialog. The dismiss listener reports
        // "close" only after the looper is idled again.
        close.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Each callback must arrive exactly once and in this order.
        assertEquals(List.of("show", "confirm", "close"), events);
    }
}
