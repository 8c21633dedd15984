package app.common.kit.view.widget;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * 加载更多的底部视图: 列表还有下一页时显示在最后一项下面
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public View createView(ViewGroup parent) {
        TextView text = new TextView(parent.getContext());
        // 12dp in pixels, e.g. density 3.0 gives 36px above and below.
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        text.setPadding(0, padding, 0, padding);
        text.setGravity(Gravity.CENTER);
        // The one-argument setTextSize takes scaled pixels, so this is 13sp.
        text.setTextSize(13);
        text.setTextColor(Color.GRAY);
        text.setText("正在加载...");
        text.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return text;
    }
}
