/*
 * Produces lazily created values for ChannelActivity by type: 0 inflates page_channel and returns
 * a PageChannelBinding, 1 the activity's default view model factory, 2 its view model store, and
 * any other value its default creation extras.
 */
package com.valtenix.smooth.ui.channel

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.valtenix.smooth.R
import com.hjq.bar.TitleBar
import com.valtenix.smooth.databinding.PageChannelBinding
import androidx.viewbinding.ViewBindings

class ChannelLazyInit(val activity: ChannelActivity, val type: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (type) {
            0 -> {
                // Inflates page_channel and binds its views by hand
                val view = activity.layoutInflater.inflate(R.layout.page_channel, null, false)
                // Holds the ID being looked up, so the exception names the first view not found;
                // if rlv_rank exists but title does not, the message names title.
                var missingId = R.id.rlv_rank
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rlv_rank)
                if (recyclerView != null) {
                    missingId = R.id.title
                    val titleBar = ViewBindings.findChildViewById<TitleBar>(view, R.id.title)
                    if (titleBar != null) {
                        // Casting the root assumes page_channel's root view is a LinearLayout.
                        return PageChannelBinding(view as LinearLayout, recyclerView, titleBar)
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            1 -> {
                activity.defaultViewModelProviderFactory
            }

            2 -> {
                activity.viewModelStore
            }

            else -> activity.defaultViewModelCreationExtras
        }
    }
}
