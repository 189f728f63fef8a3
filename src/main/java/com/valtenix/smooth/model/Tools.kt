package com.valtenix.smooth.model

/**
 * One row of the Mine tab's tool list: img is a drawable resource id.
 */
data class Tools(val id: Int, val title: String, val img: Int)
