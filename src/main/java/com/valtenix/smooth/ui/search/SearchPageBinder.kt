/*
 * Produces one of four search-screen objects, chosen by kind. Kind 0 inflates the search page and
 * builds its binding. Kinds 1 and 2 delegate to the activity's hot and source adapter factories,
 * and any other value delegates to its page adapter factory. Because the class is a no-argument
 * function type, an instance fits wherever such a producer is expected. The result is untyped, so
 * callers must cast it to match the kind they asked for.
 */
package com.valtenix.smooth.ui.search

import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.valtenix.smooth.R
import com.hjq.bar.TitleBar
import common.ViewFinder
import com.valtenix.smooth.databinding.PageSearchBinding

class SearchPageBinder(
    val activity: SearchActivity,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // Inflated with no parent and not attached, so the caller decides where the root
                // goes. The root must be a ConstraintLayout for the cast below.
                val view = activity.layoutInflater.inflate(R.layout.page_search, null, false)
                // Binding fails with the resource name of the first required view that is absent
                fun missing(id: Int): Nothing {
                    val resourceName = view.resources.getResourceName(id)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
                // Each lookup falls back to missing, so the first absent ID in this order stops
                // binding before later ones are checked.
                val flState = ViewFinder.findChildViewById(R.id.fl_state, view) as FrameLayout?
                    ?: missing(R.id.fl_state)
                val layoutResult = ViewFinder.findChildViewById(R.id.layout_result, view) as LinearLayout?
                    ?: missing(R.id.layout_result)
                val rlvHot = ViewFinder.findChildViewById(R.id.rlv_hot, view) as RecyclerView?
                    ?: missing(R.id.rlv_hot)
                val rlvSource = ViewFinder.findChildViewById(R.id.rlv_source, view) as RecyclerView?
                    ?: missing(R.id.rlv_source)
                // The title bar is only checked for presence; it is not passed to the binding.
                ViewFinder.findChildViewById(R.id.title, view) as TitleBar?
                    ?: missing(R.id.title)
                val tvCancel = ViewFinder.findChildViewById(R.id.tv_cancel, view) as TextView?
                    ?: missing(R.id.tv_cancel)
                val tvHot = ViewFinder.findChildViewById(R.id.tv_hot, view) as TextView?
                    ?: missing(R.id.tv_hot)
                val tvSearch = ViewFinder.findChildViewById(R.id.tv_search, view) as EditText?
                    ?: missing(R.id.tv_search)
                val vTabIndicator = ViewFinder.findChildViewById(R.id.v_tab_indicator, view)
                    ?: missing(R.id.v_tab_indicator)
                val vpSearch = ViewFinder.findChildViewById(R.id.vp_search, view) as ViewPager2?
                    ?: missing(R.id.vp_search)
                // The arguments follow the binding constructor's parameter order; the title bar is
                // not among them.
                PageSearchBinding(
                    view as ConstraintLayout,
                    flState,
                    layoutResult,
                    rlvHot,
                    rlvSource,
                    tvCancel,
                    tvHot,
                    tvSearch,
                    vTabIndicator,
                    vpSearch
                )
            }
            1 -> activity.createHotAdapter()
            2 -> activity.createSourceAdapter()
            else -> activity.createPageAdapter()
        }
    }
}
