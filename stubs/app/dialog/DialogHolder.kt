// Stand-in for BaseDialog of the AndroidProject template's dialog library (hjq, not served here):
// a plain framework Dialog.
package app.dialog

import android.app.Dialog
import android.content.Context

open class DialogHolder(context: Context) : Dialog(context)
