package com.valtenix.smooth.ui.channel

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.valtenix.smooth.R
import com.hjq.bar.TitleBar
import com.valtenix.smooth.databinding.PageChannelBinding
import support.ViewLookup

class ChannelLazyInit(val activity: ChannelActivity, val type: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        // Type 0 builds the activity's binding; types 1 to 3 return the values passed to
        // ViewModelProviderLazy.
        return when (type) {
            0 -> {
                // Inflates page_channel and binds its views by hand
                val view = activity.layoutInflater.inflate(R.layout.page_channel, null, false)
                // missingId follows the current lookup, so the exception names the first required
                // view not found.
                var missingId = R.id.rlv_rank
                val recyclerView = ViewLookup.findChildViewById(R.id.rlv_rank, view) as RecyclerView?
                if (recyclerView != null) {
                    missingId = R.id.title
                    val titleBar = ViewLookup.findChildViewById(R.id.title, view) as TitleBar?
                    if (titleBar != null) {
                        // The page_channel root must be a LinearLayout, or this cast throws.
                        return PageChannelBinding(view as LinearLayout, recyclerView, titleBar)
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            1 -> {
                activity.b()
            }

            2 -> {
                activity.e()
            }

            else -> activity.c()
        }
    }
}
