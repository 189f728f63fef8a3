package com.valtenix.smooth.ui.detail

import com.dalravik.sourceengine.SourceSearchBook
import types.TypeHolder

/**
 * A named subclass fixing TypeHolder's argument to List<SourceSearchBook>.
 */
class SourceSearchBookListType : TypeHolder<List<SourceSearchBook>>()
