/*
 * Sends one source's switch toggle, with the new checked state, to the adapter's scope callback.
 */
package com.valtenix.smooth.ui.source

import android.widget.CompoundButton
import com.valtenix.smooth.room.entities.BookSourceEntity

class SourceSwitchListener(private val adapter: SourceListAdapter, private val source: BookSourceEntity) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        adapter.scope.invoke(this.source, isChecked)
    }
}
