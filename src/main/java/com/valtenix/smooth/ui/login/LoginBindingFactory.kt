/*
 * Follows the same pattern as the feedback factory, for the login page. Kind 0 inflates page_login
 * with no parent and verifies iv_logo, title, tv_des, tv_g_login and tv_privacy in that order. It
 * keeps the id of the view being checked, so a failure names that view in a NullPointerException.
 * Only the title bar, tv_g_login and tv_privacy go into PageLoginBinding. Kinds 1, 2 and any other
 * value return the activity's view-model factory, store and creation extras.
 */
package com.valtenix.smooth.ui.login

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valtenix.smooth.databinding.PageLoginBinding
import androidx.viewbinding.ViewBindings
import com.valtenix.smooth.R
import com.hjq.bar.TitleBar

class LoginBindingFactory(
    private val activity: LoginActivity,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val layoutInflater = activity.layoutInflater
                val view = layoutInflater.inflate(R.layout.page_login, null, false)
                var id = R.id.iv_logo
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_logo) != null) {
                    id = R.id.title
                    val bar = ViewBindings.findChildViewById<TitleBar>(view, R.id.title)
                    if (bar != null) {
                        id = R.id.tv_des
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_des) != null) {
                            id = R.id.tv_g_login
                            val view1 = ViewBindings.findChildViewById<TextView>(view, R.id.tv_g_login)
                            if (view1 != null) {
                                id = R.id.tv_privacy
                                val view2 = ViewBindings.findChildViewById<TextView>(view, R.id.tv_privacy)
                                if (view2 != null) {
                                    // The root view must be a ConstraintLayout, or this cast
                                    // throws ClassCastException.
                                    return PageLoginBinding(view as ConstraintLayout, bar, view1, view2)
                                }
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            1 -> activity.defaultViewModelProviderFactory
            2 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
