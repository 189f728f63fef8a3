/*
 * Shows reading records: initView attaches a ReadRecordAdapter to the recycler view and then
 * launches ReadRecordLoader for this fragment in a coroutine.
 */
package com.valtenix.smooth.ui.book

import android.view.View
import com.valtenix.smooth.R
import com.valtenix.smooth.base.TitleBarFragment
import com.valtenix.smooth.utils.ViewBindingDelegate
import com.valtenix.smooth.databinding.FragRecordBinding
import kotlinx.coroutines.launch

class RecordFragment : TitleBarFragment(R.layout.frag_record) {
    private val bindingDelegate = ViewBindingDelegate(FragRecordBinding::bind)
    private val binding: FragRecordBinding by bindingDelegate
    lateinit var adapter: ReadRecordAdapter


    override fun initView(view: View) {
        // The adapter is set before the loader is launched; reading the lateinit field any earlier
        // would throw.
        adapter = ReadRecordAdapter(this)
        binding.recyclerView.adapter = adapter

        launch { ReadRecordLoader(this@RecordFragment).load() }
    }


}
