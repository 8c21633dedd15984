/*
 * Runs a contextual action mode for the detail title. It inflates the text menu and keeps the menu
 * it is given in onPrepareActionMode. A click on copy puts the trimmed title text on the clipboard
 * through ApiClient, shows a toast and closes the menu, while select-all only marks the title view
 * selected.
 */
package app.ui.listener;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import app.util.AppUtils;

import com.jalrolor.jpkwt.R;
import com.jalrolor.tjknwm.main.activity.DetailActivity;

import app.api.ApiClient;

/**
 * @package app.ui.listener
 */
public class DetailActionModeCallback implements ActionMode.Callback {
    /**
     * The framework calls onPrepareActionMode once the mode starts, before any item can be
     * clicked, and that call fills this field for the copy branch.
     */
    public Menu actionMenu;
    public final DetailActivity activity;

    public DetailActionModeCallback(DetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        MenuInflater menuInflater = mode.getMenuInflater();
        // Returning true lets the action mode start with the items inflated from menu_text.
        menuInflater.inflate(R.menu.menu_text, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        this.actionMenu = menu;
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.detail_title_copy:
                // The text is trimmed, so leading and trailing spaces of the title are not copied.
                String source = activity.titleView.getText().toString().trim();
                ApiClient.copyText(activity.getApplicationContext(), source);
                AppUtils.showToast("已复制到剪切板");
                actionMenu.close();
                break;
            case R.id.detail_title_select_all:
                // This branch copies nothing and leaves the menu open.
                activity.titleView.setSelected(true);
                break;
        }
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {

    }
}
