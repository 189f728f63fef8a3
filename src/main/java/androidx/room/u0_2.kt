package androidx.room

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.valtenix.smooth.ui.chapter.ChapterActivity
import com.valtenix.smooth.ui.chapter.ChapterListAdapter
import com.valtenix.smooth.ui.detail.CategoryBookFragment

/** Runs the action selected by [a] on the captured value [b]. */
class u0_2(
    @JvmField val b: Any?,
    @JvmField val a: Int,
) : () -> Any? {
    /**
     * Each branch casts b to the type its selector expects; a mismatched pairing of a and b throws
     * ClassCastException.
     */
    override operator fun invoke(): Any? {
        return when (a) {
            // The lambda's own result is dropped; this branch always yields Unit.
            3 -> {
                (b as () -> Any?).invoke()
                Unit
            }

            10 -> ChapterListAdapter(b as ChapterActivity)

            11 -> {
                // The keys are plain literals, so the fragment has to read "isRuleBook" and
                // "categoryName" with the same spelling.
                val categoryName = b as String
                val fragment: Fragment = CategoryBookFragment()
                val bundle = Bundle()
                bundle.putBoolean("isRuleBook", true)
                bundle.putString("categoryName", categoryName)
                fragment.arguments = bundle
                fragment
            }

            // Returns the captured value unchanged.
            18 -> b

            20 -> (b as Iterable<*>).iterator()

            else -> null
        }
    }
}
