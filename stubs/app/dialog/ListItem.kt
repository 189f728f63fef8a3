// Stand-in for SelectDialog.Builder of the AndroidProject template's dialog library (hjq, not
// served here): a titled list of SelectableAdapter rows; confirm hands the chosen rows to onConfirm.
package app.dialog

import android.app.AlertDialog
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ListItem(val context: Context) : View.OnLayoutChangeListener {
    val adapter = SelectableAdapter<String>(context)
    var onConfirm: ((HashMap<Int, Any?>) -> Unit)? = null
    private var title: CharSequence? = null
    private val list = RecyclerView(context).also {
        it.layoutManager = LinearLayoutManager(context)
        it.adapter = adapter
    }

    fun setTitle(text: CharSequence?) {
        title = text
    }

    fun getContentView(): View? = list

    fun setSelected(vararg positions: Int) {
        for (position in positions) adapter.selectedItems[position] = adapter.data[position]
        adapter.notifyDataSetChanged()
    }

    /** Keeps the list within half of the screen height. */
    override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
        val max = context.resources.displayMetrics.heightPixels / 2
        if (v.height > max) v.layoutParams = v.layoutParams.also { it.height = max }
    }

    fun show(): AlertDialog {
        return AlertDialog.Builder(context).setTitle(title).setView(list)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                if (adapter.selectedItems.size >= adapter.mode) onConfirm?.invoke(HashMap(adapter.selectedItems))
            }.show()
    }
}
