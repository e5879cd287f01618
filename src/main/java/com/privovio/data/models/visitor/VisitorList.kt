/*
 * Wraps one page of visitors, which may be null, along with count fields and a paging offset.
 */
package com.privovio.data.models.visitor

data class VisitorList(
    val visitors: List<Visitor>?,
    val total_visitor_num: Int,
    val my_visitor_num: Int,
    val upcomming_visitor_num: Int,
    val total: Int,
    val offset: Int
)
