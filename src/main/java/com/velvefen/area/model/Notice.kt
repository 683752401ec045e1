/*
 * Immutable notice record; only notice_type is numeric.
 */
package com.velvefen.area.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code, so notices can travel in Intents or Bundles.
 */
@Parcelize
data class Notice(
        val content:String,
        val create_time:String,
        val notice_id:String,
        val notice_type:Int,
        val status:String,
        val title:String,
        val trade_no:String
) :Parcelable
