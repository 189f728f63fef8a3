/*
 * Shows book sources in a RecyclerView. onCreateViewHolder inflates item_book_source and builds
 * its binding. onBindViewHolder fills the name, URL, support status, enabled switch and login
 * button from the entity at that position, and submitList replaces the whole list. Listeners are
 * attached on every bind with the bound entity, so a recycled row acts on its current source.
 */
package com.valtenix.smooth.ui.source

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.valtenix.smooth.R
import com.valtenix.smooth.room.entities.BookSourceEntity
import com.valtenix.smooth.ui.book.BookLongPressListener
import com.valtenix.smooth.ui.book.BookshelfClickListener
import com.valtenix.smooth.utils.ViewUtils

import androidx.viewbinding.ViewBindings

import com.valtenix.smooth.databinding.ItemBookSourceBinding

class SourceListAdapter(
    val scope: (BookSourceEntity, Boolean) -> Unit,
    val database: (BookSourceEntity) -> Any?,
    val actionListener: (BookSourceEntity) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is the adapter's own copy of the shown entities: positions passed to onBindViewHolder
     * index into it, and only submitList changes it.
     */
    private val sources = ArrayList<BookSourceEntity>()

    override fun getItemCount(): Int = sources.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as SourceListViewHolder
        val source = sources[position]
        val itemBinding = vh.binding
        itemBinding.sourceName.setText(source.bookSourceName)
        itemBinding.sourceUrl.setText(source.bookSourceUrl)
        // The status view is shown only for unsupported sources.
        ViewUtils.setHidden(itemBinding.sourceStatus, !source.supported)

        val enabledView = itemBinding.sourceEnabled as SwitchCompat
        // The old listener is removed first, so setChecked on a recycled row does not report a
        // change for the source that row showed before.
        enabledView.setOnCheckedChangeListener(null)
        enabledView.setEnabled(source.supported)
        // An unsupported source shows as unchecked and disabled, even if its enabled flag is true.
        enabledView.setChecked(source.enabled && source.supported)
        enabledView.setOnCheckedChangeListener(SourceSwitchListener(this, source))

        val loginUrl = source.loginUrl
        val loginButton = itemBinding.sourceLogin as Button
        // The login button is shown only for a non-null, non-blank loginUrl, but its click
        // listener is set either way.
        if (loginUrl != null && !loginUrl.isBlank()) {
            ViewUtils.visible(loginButton)
        } else {
            ViewUtils.gone(loginButton)
        }
        loginButton.setOnClickListener(BookshelfClickListener(14, this, source))
        val longPressListener = BookLongPressListener(this, source, 1)
        itemBinding.root.setOnLongClickListener(longPressListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemLayout = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_book_source, parent, false)
        // id holds the view currently being looked up, so a failed lookup names the first missing
        // view; for example, a layout without source_login reports source_login.
        var id = R.id.source_enabled
        val enabledView = ViewBindings.findChildViewById<View>(itemLayout, R.id.source_enabled) as SwitchCompat?
        if (enabledView != null) {
            id = R.id.source_login
            val loginButton = ViewBindings.findChildViewById<View>(itemLayout, R.id.source_login) as Button?
            if (loginButton != null) {
                id = R.id.source_name
                val nameView = ViewBindings.findChildViewById<View>(itemLayout, R.id.source_name) as TextView?
                if (nameView != null) {
                    id = R.id.source_status
                    val statusView = ViewBindings.findChildViewById<View>(itemLayout, R.id.source_status) as TextView?
                    if (statusView != null) {
                        id = R.id.source_url
                        val urlView = ViewBindings.findChildViewById<View>(itemLayout, R.id.source_url) as TextView?
                        if (urlView != null) {
                            val binding = ItemBookSourceBinding(
                                itemLayout as ConstraintLayout,
                                enabledView,
                                loginButton,
                                nameView,
                                statusView,
                                urlView
                            )
                            return SourceListViewHolder(binding)
                        }
                    }
                }
            }
        }
        val missing = itemLayout.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missing")
    }

    /**
     * The elements are copied into the adapter's own list, so later changes to values are not
     * seen. notifyDataSetChanged rebinds every row, including unchanged ones.
     */
    fun submitList(values: List<BookSourceEntity>) {
        sources.clear()
        sources.addAll(values)
        notifyDataSetChanged()
    }
}
