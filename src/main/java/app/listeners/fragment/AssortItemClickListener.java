/*
 * Reacts to a tap on a small-category item in an AssortFragment. It moves the selected flag to
 * that item, stores the item's key as the sort key, and requests data again. It then passes the
 * item's value to ApiClient.report together with "30001".
 */
package app.listeners.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrolor.core.bean.SmallAssortBean;
import com.jalrolor.tjknwm.main.fragment.AssortFragment;

import app.api.ApiClient;

public class AssortItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final AssortFragment fragment;

    public AssortItemClickListener(AssortFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping the item that is already selected skips the flag swap but still reloads and
        // reports. The old index must be read before setSelectedIndex overwrites it.
        if (AssortFragment.getSelectedIndex(fragment) != position) {
            ((SmallAssortBean) AssortFragment.getAssortList(fragment).get(AssortFragment.getSelectedIndex(fragment))).setSelected(false);
            ((SmallAssortBean) AssortFragment.getAssortList(fragment).get(position)).setSelected(true);
            AssortFragment.getSmallAssortAdapter(fragment).notifyDataSetChanged();
            AssortFragment.setSelectedIndex(fragment, position);
        }
        AssortFragment.setSortKey(fragment, ((SmallAssortBean) AssortFragment.getAssortList(fragment).get(position)).getKey());
        AssortFragment.accessRequestData(fragment);
        ApiClient.report("30001", ((SmallAssortBean) AssortFragment.getAssortList(fragment).get(position)).getValue());
    }
}
