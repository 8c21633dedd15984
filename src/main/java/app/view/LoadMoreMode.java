package app.view;

/**
 * 加载更多模式, 传给EasyRefreshLayout.setLoadMoreModel:
 * COMMON_MODEL 列表滑到底部时回调onLoadMore, NONE 不加载更多
 */
public enum LoadMoreMode {
    COMMON_MODEL,
    NONE
}
