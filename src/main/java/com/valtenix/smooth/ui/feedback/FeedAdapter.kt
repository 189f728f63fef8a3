/*
 * Binds FeedResp entries into ItemFeedBinding rows. The content and the reply are placed into
 * formatted string resources, and the creation time is shown as a date string.
 */
package com.valtenix.smooth.ui.feedback

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.valtenix.smooth.R
import com.valtenix.smooth.databinding.ItemFeedBinding
import com.valtenix.smooth.model.resp.FeedResp
import com.valtenix.smooth.utils.BaseBindingAdapter
import com.weldera.common.utils.VBViewHolder
import common.AppInfo
import java.util.Date

class FeedAdapter : BaseBindingAdapter<FeedResp, ItemFeedBinding>(), q0.c {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return ItemFeedBinding.inflate(inflater, parent, false)
    }

    override fun convert(holder: VBViewHolder<ItemFeedBinding>, item: FeedResp) {
        with(holder.binding) {
            this.des.text = context.getString(R.string.my_feed, item.content)
            this.reply.text = context.getString(R.string.reply, item.bReply)
            // Date(Long) treats createTime as milliseconds since the epoch, and the shared
            // AppInfo.dateFormat sets the output pattern.
            this.time.text = AppInfo.dateFormat.format(Date(item.createTime))
        }
    }
}
