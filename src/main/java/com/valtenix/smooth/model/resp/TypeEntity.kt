package com.valtenix.smooth.model.resp

import p8.a_2

class TypeEntity() : a_2 {
    /**
     * Every TypeEntity reports the same fixed item type, 99, with no state.
     */
    override fun getItemType(): Int = 99
}
