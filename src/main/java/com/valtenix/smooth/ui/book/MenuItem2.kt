/*
 * Holds one popup menu entry: its title, an optional icon resource, a checked flag and the click
 * action.
 */
package com.valtenix.smooth.ui.book

data class MenuItem2(
    val title: String,
    val iconRes: Int = 0,
    val checked: Boolean = false,
    val onClick: () -> Unit,
) {
    override fun toString(): String =
        "Item(title=$title, iconRes=$iconRes, checked=$checked, onClick=$onClick)"
}
