/*
 * Holds paging counts; total is a String while the others are Ints.
 */
package com.example.audioplayer.model

data class Pagination(
    val total: String,
    val per_page: Int,
    val current_page: Int,
    val total_pages: Int
)
