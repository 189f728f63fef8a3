// Stand-in for SelectDialog's adapter of the AndroidProject template's dialog library (hjq, not
// served here): rows of checkable text; a tap toggles the row through BookshelfClickListener.
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valtenix.smooth.ui.book.BookshelfClickListener
import com.weldera.common.utils.VBViewHolder

class SelectableAdapter<T>(val context: Context) : RecyclerView.Adapter<VBViewHolder<ViewBinding>>() {
    var data: List<T> = ArrayList()
    /** Chosen rows: position to item. */
    val selectedItems = HashMap<Int, Any?>()
    var maxCount = Int.MAX_VALUE
    /** The fewest rows that may stay chosen. */
    var mode = 1

    fun setItems(items: MutableList<T>) {
        data = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VBViewHolder<ViewBinding> {
        val view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false)
        return VBViewHolder(ViewBinding { view }, view)
    }

    override fun onBindViewHolder(holder: VBViewHolder<ViewBinding>, position: Int) {
        val row = holder.itemView as CheckedTextView
        row.text = data[position].toString()
        row.isChecked = selectedItems.containsKey(position)
        row.setOnClickListener(BookshelfClickListener(17, this, holder))
    }
}
