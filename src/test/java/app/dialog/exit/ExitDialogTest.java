package app.dialog.exit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.Spanned;
import android.widget.TextView;

import com.jalrolor.core.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.view.dialog.DialogClickListener;
import app.view.span.DrawableSpan;

/**
 * The exit dialog (home back key) shows the product with its icon span, and its buttons close it
 * and report confirm or close.
 */
@RunWith(RobolectricTestRunner.class)
public class ExitDialogTest {

    @Test
    public void showsProductAndReportsConfirmAndClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        DialogClickListener listener = new DialogClickListener() {
            @Override public void onShow() { events.add("show"); }
            @Override public void onConfirm() { events.add("confirm"); }
            @Override public void onClose() { events.add("close"); }
        };

        ExitDialog dialog = new ExitDialog(activity, "https://img.example/a.jpg", "保温杯", 9.9f, 19.9f);
        dialog.setDialogListener(listener);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.dialog.isShowing());
        Spanned name = (Spanned) ((TextView) dialog.findView(R.id.exit_name)).getText();
        // Exactly one DrawableSpan with a drawable must overlap the first six characters of the
        // name text.
        DrawableSpan[] spans = name.getSpans(0, 6, DrawableSpan.class);
        assertEquals(1, spans.length);
        assertNotNull(spans[0].getDrawable());
        // The right button closes the dialog and reports confirm.
        dialog.findView(R.id.exit_btn_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.dialog.isShowing());

        // A new dialog is needed because the first one was dismissed. The same listener is used,
        // so events keep building up in order.
        ExitDialog second = new ExitDialog(activity, "https://img.example/a.jpg", "保温杯", 9.9f, 19.9f);
        second.setDialogListener(listener);
        second.show();
        shadowOf(Looper.getMainLooper()).idle();
        // The close button also dismisses the dialog, but reports close instead of confirm.
        second.findView(R.id.exit_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(second.dialog.isShowing());
        // onShow fires once for each show, before that dialog's button event.
        assertEquals(List.of("show", "confirm", "show", "close"), events);
    }
}
