/*
 * Three screen positions, each carrying the lowercase string kept in value.
 */
package com.welvenor.android.adio.category

/**
 * Where on the screen a tracked element sits. value is the string both trackers receive.
 */
enum class Position(val value: String) {
    HEADER("header"),
    BODY("body"),
    BOTTOM("bottom")
}
