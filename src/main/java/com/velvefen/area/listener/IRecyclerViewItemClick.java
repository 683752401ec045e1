/*
 * Item click callback that receives the clicked adapter position.
 */
package com.velvefen.area.listener;

/**
 * 通用recyclerview item点击事件，直接继承
 */
public interface IRecyclerViewItemClick {
    void onItemClick(int position);
}
