/*
 * Debounced click listener that forwards every click to TypeActivity.onClick, so the type screen's
 * click handling lives in the activity; only the activity is kept from the constructor.
 */
package app.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.jalrolor.tjknwm.main.activity.TypeActivity;
import com.jalrolor.tjknwm.main.activity.TypeActivity_ViewBinding;

/**
 * 描述: 分类宝贝单击事件监听
 *
 */

public class TypeBackClickListener extends DebouncingOnClickListener {
    public final TypeActivity activity;

    public TypeBackClickListener(TypeActivity_ViewBinding viewBinding, TypeActivity typeActivity) {
        activity = typeActivity;
    }

    @Override
    public void doClick(View v) {
        activity.onClick(v);
    }
}
