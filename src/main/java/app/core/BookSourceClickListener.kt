/*
 * A dialog click listener chosen by kind: 0 stores the clicked index in an AtomicInteger, 1
 * switches the playing book in AudioActivity to the search result at that index, and any other
 * kind reloads source counts in BookSourceManageActivity. For kind 1, the result is compared with
 * PlayManage.bookInfo. A switch starts only for a different result on a rule-based book, and it
 * runs vm.changeSource through runInContext with callbacks that set vm.isBusy.
 */
package app.core

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import com.valtenix.smooth.R
import com.valtenix.smooth.base.CompletionCallback
import com.valtenix.smooth.base.ResultCallback
import com.valtenix.smooth.model.PlayManage
import com.valtenix.smooth.ui.play.AudioActivity
import com.valtenix.smooth.ui.source.BookSourceManageActivity
import com.valtenix.smooth.ui.source.loadSourceCount
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.launch
import toast.ToastUtils

class BookSourceClickListener(
    val target: Any,
    val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(
        di: DialogInterface,
        i: Int,
    ) {
        when (kind) {
            0 -> (target as AtomicInteger).set(i)
            1 -> {
                val activity = target as AudioActivity
                val list = activity.viewModel.searchResults.value ?: emptyList()
                val cur = PlayManage.bookInfo
                // An index outside the result list returns silently, as does a null list, which is
                // treated as empty.
                val book = list.getOrNull(i) ?: return
                
                // 是否选中了当前已经使用的书源
                if (book.sourceUrl == cur?.origin && book.bookUrl == cur!!.bookUrl) {
                    ToastUtils.show(activity, R.string.current_source_selected)
                    return 
                }
                
                // 开始切换
                val vm = activity.viewModel
                // bookInfo is read again here; if it is null or not a rule book, the click does
                // nothing and shows no message.
                val ruleInfo = PlayManage.bookInfo ?: return
                if (!ruleInfo.isRuleBook) return
                if (book.sourceUrl == ruleInfo.origin && book.bookUrl == ruleInfo.bookUrl) return
                
                val task = vm.runInContext {
                    vm.changeSource(ruleInfo, book)
                }
                // isBusy is set at start and cleared on both success and error, so a failed switch
                // does not leave the activity marked busy.
                task.onStart = CompletionCallback(null) {
                    vm.isBusy = true
                }
                task.onSuccess = ResultCallback(null) {
                    vm.isBusy = false
                }
                task.onError = ResultCallback(null) {
                    vm.isBusy = false
                }
            }
            else -> (target as BookSourceManageActivity).run { lifecycleScope.launch { loadSourceCount() } }
        }
    }
}
