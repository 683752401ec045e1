/*
 * Immutable courier record whose fields, including level and online time, are all strings.
 */
package com.velvefen.area.model

data class Courier(
        val courier_id:String,
        val courier_name:String,
        val courier_tel:String,
        val photo:String,
        val blacked_courier:String,
        val level:String,
        val online_time:String
)
