package com.jalrolor.core.view.menu;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrolor.core.R;

import java.util.List;

/**
 * 弹出菜单的适配器: 每项显示一个菜单名, 点击通过OnItemChildClickListener回调, position即菜单序号
 */
public class MenuAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MenuAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.menu_item_text, item);
        // Makes a tap on the text reach OnItemChildClickListener. Each item layout must contain
        // menu_item_text.
        helper.addOnClickListener(R.id.menu_item_text);
    }
}
