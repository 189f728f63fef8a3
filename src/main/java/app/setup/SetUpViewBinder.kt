package app.setup

import com.valtenix.smooth.databinding.PageSetUpBinding
import com.valtenix.smooth.ui.setup.SetUpActivity

/** Lazy producers of [SetUpActivity]: the view binding and the view model owner parts. */
class SetUpViewBinder(private val activity: SetUpActivity, private val type: Int) :
    () -> Any {
    override fun invoke(): Any {
        // Type 0 inflates a new binding on every call, so it must be wrapped once (for example,
        // lazily). Types 1, 2 and any other type forward to b, e and c.
        when (type) {
            0 -> {
                return PageSetUpBinding.inflate(activity.getLayoutInflater())
            }

            1 -> {
                return activity.b()
            }

            2 -> {
                return activity.e()
            }

            else -> {
                return activity.c()
            }
        }
    }
}
