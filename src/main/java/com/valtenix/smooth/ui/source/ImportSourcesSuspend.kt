/*
 * Runs a caller-supplied suspend block on the IO dispatcher and shows its Int result as a count of
 * imported sources in a toast. A thrown error is toasted instead, using its localized message or a
 * generic string, and the activity's progress view is hidden in both cases.
 */
package com.valtenix.smooth.ui.source

import com.valtenix.smooth.R
import com.valtenix.smooth.utils.ViewUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import toast.ToastUtils

class ImportSourcesSuspend(private val activity: BookSourceManageActivity) {

    suspend fun importSources(block: suspend () -> Int) {
        val context = activity
        val result = runCatching {
            withContext(Dispatchers.IO) { block() }
        }
        result.onSuccess { count ->
            ToastUtils.show(context, context.getString(R.string.source_imported_count, count))
        }
        result.exceptionOrNull()?.let { error ->
            var message = error.localizedMessage
            if (message == null) {
                message = context.getString(R.string.error_get_data)
            }
            ToastUtils.show(context, message)
        }
        ViewUtils.gone(activity.createBinding().progress)
    }
}
