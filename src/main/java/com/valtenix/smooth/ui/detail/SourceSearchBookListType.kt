/*
 * Gson TypeToken that keeps the List<SourceSearchBook> element type for generic deserialization.
 */
package com.valtenix.smooth.ui.detail

import com.dalravik.sourceengine.SourceSearchBook
import com.google.gson.reflect.TypeToken

class SourceSearchBookListType : TypeToken<List<SourceSearchBook>>()
