// Stand-in for the chapter-range dialog built on the AndroidProject template's dialog library (hjq,
// not served here): two number fields, from and to (1-based), over a framework AlertDialog; confirm
// hands listener the range, each end kept within 1..totalChapterNum.
package app.dialog

import android.app.AlertDialog
import android.content.Context
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout

class EditViewFinder(val context: Context) {
    var needSelectAll = false
    var listener: ((Int, Int) -> Unit)? = null
    private var title: CharSequence? = null
    private var confirm: CharSequence? = null
    private var cancel: CharSequence? = null
    private var totalChapterNum = 1
    private val startView = EditText(context).apply { inputType = InputType.TYPE_CLASS_NUMBER }
    private val endView = EditText(context).apply { inputType = InputType.TYPE_CLASS_NUMBER }

    fun setText2(text: CharSequence?) = apply { startView.setText(text) }

    fun setText4(text: CharSequence?) = apply { endView.setText(text) }

    fun setTotalChapterNum(num: Int) = apply { totalChapterNum = num.coerceAtLeast(1) }

    fun setTitle(text: CharSequence?) = apply { title = text }

    fun setConfirm(text: CharSequence?) = apply { confirm = text }

    fun setCancel(text: CharSequence?) = apply { cancel = text }

    private fun EditText.chapter(default: Int) = (text.toString().toIntOrNull() ?: default).coerceIn(1, totalChapterNum)

    fun show(): AlertDialog {
        startView.setSelectAllOnFocus(needSelectAll)
        endView.setSelectAllOnFocus(needSelectAll)
        val fields = LinearLayout(context).apply { addView(startView); addView(endView) }
        return AlertDialog.Builder(context).setTitle(title).setView(fields).setNegativeButton(cancel, null)
            .setPositiveButton(confirm) { _, _ -> listener?.invoke(startView.chapter(1), endView.chapter(totalChapterNum)) }
            .show()
    }
}
