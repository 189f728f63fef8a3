// Stand-in for BaseDialog.Builder of the AndroidProject template's dialog library (hjq, not served
// here): builds a DialogHolder around a layout and routes the clicks of bound views to onClick.
package app.dialog

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout

open class ContextHolder(@JvmField val context: Context) : View.OnClickListener {
    var dialog: DialogHolder? = null
    private var contentView: View? = null
    private var animStyle = 0
    private var cancelable = true
    private var cancelOutside = true

    fun setLayout(id: Int) {
        contentView = LayoutInflater.from(context).inflate(id, FrameLayout(context), false)
    }

    fun getContentView(): View? = contentView

    fun setAnimationStyle(style: Int) {
        animStyle = style
    }

    fun setCancelable(flag: Boolean) {
        cancelable = flag
        dialog?.setCancelable(flag)
    }

    fun setCanceledOnTouchOutside(flag: Boolean) {
        cancelOutside = flag
        dialog?.setCanceledOnTouchOutside(flag)
    }

    fun <V : View> findById(id: Int): V = contentView!!.findViewById<V>(id)!!

    fun bindButtons(vararg views: View) {
        for (view in views) view.setOnClickListener(this)
    }

    override fun onClick(view: View) {
    }

    /** Hides the soft keyboard the dialog may have opened. */
    fun closeDialog() {
        val view = dialog?.currentFocus ?: return
        (context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun create(): DialogHolder {
        val created = DialogHolder(context)
        contentView?.let { created.setContentView(it) }
        created.setCancelable(cancelable)
        created.setCanceledOnTouchOutside(cancelOutside)
        if (animStyle != 0) created.window?.setWindowAnimations(animStyle)
        dialog = created
        return created
    }

    fun show() {
        (dialog ?: create()).show()
    }
}
