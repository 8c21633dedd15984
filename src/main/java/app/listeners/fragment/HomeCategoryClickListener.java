/*
 * Opens the screen for a tapped home category. The view's tag gives the category's index in the
 * fragment's category list, and the category's typeId chooses between the type screen and the type
 * section screen.
 */
package app.listeners.fragment;

import android.content.Intent;
import android.view.View;

import com.jalrolor.tjknwm.main.activity.TypeActivity;
import com.jalrolor.tjknwm.main.activity.TypeSectionActivity;
import com.jalrolor.tjknwm.main.fragment.HomeFragment;

import app.home.type.HomeType;

import app.api.ApiClient;

public class HomeCategoryClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public HomeCategoryClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer set when the category views were built; a tag of another type
        // would fail the cast.
        Integer index = (Integer) v.getTag();
        HomeType type = (HomeType) HomeFragment.getCategories(fragment).get(index);
        Intent intent;
        // Only a positive typeId passes the code as materiel_id. For example, typeId 0 opens
        // TypeSectionActivity with just the name extra.
        if (type.typeId > 0) {
            intent = new Intent(fragment.getContext(), TypeActivity.class);
            intent.putExtra("materiel_id", type.code);
        } else {
            intent = new Intent(fragment.getContext(), TypeSectionActivity.class);
        }
        intent.putExtra("materiel_name", fragment.getResources().getString(type.titleRes));
        // Both reports run before the activity starts.
        ApiClient.report(3, type.label);
        ApiClient.countEvent(fragment.getContext(), 10);
        fragment.startActivity(intent);
    }
}
