package app.view.dialog.anim;

import android.view.View;

/**
 * How a DialogWindow's content enters when the dialog is shown.
 */
public enum DialogAnimation {

    /** Fades the content in from transparent. */
    FadeIn {
        @Override
        public void start(View view, int distance, long duration) {
            // Alpha is reset to 0 first; otherwise a reshown view would already be at 1 and
            // nothing would animate.
            view.setAlpha(0f);
            view.animate().alpha(1f).setDuration(duration).start();
        }
    },

    /** Slides the content up from the given distance below its place. */
    SlideBottom {
        @Override
        public void start(View view, int distance, long duration) {
            // distance is in pixels. DialogWindow passes its height or the screen height.
            view.setTranslationY(distance);
            view.animate().translationY(0f).setDuration(duration).start();
        }
    };

    public abstract void start(View view, int distance, long duration);
}
