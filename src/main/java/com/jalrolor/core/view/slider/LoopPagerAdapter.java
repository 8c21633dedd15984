package com.jalrolor.core.view.slider;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * 描述: 无限轮播适配器，包装真实适配器，循环时首尾各多一页(第0页是最后一张，最后一页是第一张)
 *
 */

public class LoopPagerAdapter extends PagerAdapter {
    public final PagerAdapter adapter;
    public boolean boundaryCaching;
    public boolean boundaryLooping = true;
    // 边界缓存: 首尾两张真实页面的视图销毁后留在这里，由指向同一张的另一个位置直接复用
    public final SparseArray<View> boundaryCache = new SparseArray<>();
    public final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            boundaryCache.clear();
            notifyDataSetChanged();
        }
    };

    public LoopPagerAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
    }

    public void detach() {
        adapter.unregisterDataSetObserver(observer);
    }

    /**
     * 真实页数
     */
    public int getRealCount() {
        return adapter.getCount();
    }

    /**
     * 内部位置转真实位置
     */
    public int toRealPosition(int position) {
        int count = getRealCount();
        if (!boundaryLooping || count == 0) {
            return position;
        }
        int real = (position - 1) % count;
        return real < 0 ? real + count : real;
    }

    public int toInnerPosition(int realPosition) {
        return boundaryLooping ? realPosition + 1 : realPosition;
    }

    public boolean isBoundary(int realPosition) {
        return boundaryCaching && boundaryLooping && (realPosition == 0 || realPosition == getRealCount() - 1);
    }

    @Override
    public int getCount() {
        int count = getRealCount();
        return boundaryLooping && count > 0 ? count + 2 : count;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // 页数与位置的对应随真实数据和循环开关改变，全部重建
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int real = toRealPosition(position);
        View cached = isBoundary(real) ? boundaryCache.get(real) : null;
        if (cached != null && cached.getParent() == null) {
            boundaryCache.remove(real);
            container.addView(cached);
            return cached;
        }
        return adapter.instantiateItem(container, real);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        int real = toRealPosition(position);
        adapter.destroyItem(container, real, object);
        if (isBoundary(real) && object instanceof View) {
            boundaryCache.put(real, (View) object);
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return adapter.isViewFromObject(view, object);
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        adapter.startUpdate(container);
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        adapter.finishUpdate(container);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        adapter.setPrimaryItem(container, toRealPosition(position), object);
    }

    @Override
    public Parcelable saveState() {
        return adapter.saveState();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        adapter.restoreState(state, loader);
    }
}
