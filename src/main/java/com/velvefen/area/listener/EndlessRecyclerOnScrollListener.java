/*
 * Scroll listener that asks for more data when the list comes to rest at its last item. onScrolled
 * records the direction of the latest movement, and onScrollStateChanged checks it once scrolling
 * turns idle.
 */
package com.velvefen.area.listener;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    /**
     * 是否向上滑动
     */
    private boolean isSlidingUpward = false;

    public abstract void onLoadMore();

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // 当不滑动时
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // 获取最后一个完全显示的ItemPosition
            int lastVisibleItem = 0;
            // Only LinearLayoutManager and its subclasses are checked; for other managers the
            // position stays 0, so loading fires only when the list holds one item.
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                lastVisibleItem = linearManager.findLastCompletelyVisibleItemPosition();
            }
            // With 20 items, the last fully visible index 19 equals 20 - 1, so onLoadMore runs if
            // the final scroll had a positive dy.
            int totalItemCount = layoutManager.getItemCount();
            // 判断是否滚动到底部，并且是向上滑动
            if (lastVisibleItem == (totalItemCount - 1) && isSlidingUpward) {
                onLoadMore();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // 大于0表示向上滑动
        isSlidingUpward = dy > 0;
    }
}
