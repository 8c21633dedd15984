/*
 * Extends Holder typed to Integer and stores only a DetailActivity and a position that is fixed at
 * construction; it defines no methods.
 */
package app.ui.listener;

import app.util.Holder;

import com.jalrolor.tjknwm.main.activity.DetailActivity;

/**
 * @package app.ui.listener
 */
public class DetailIndexTask extends Holder<Integer> {
    public final DetailActivity activity;
    public final int position;

    public DetailIndexTask(DetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }
}
