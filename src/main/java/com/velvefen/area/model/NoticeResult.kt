/*
 * Pairs notices with an unread count that is supplied separately, not counted from the list.
 */
package com.velvefen.area.model

data class NoticeResult(
        val no_read_count:Int,
        val list:List<Notice>
)
