/*
 * Builds the view binding for the feedback page, or hands out the activity's view-model factory,
 * store or creation extras, depending on kind. Kind 0 inflates page_feedback and checks each
 * required child id in a fixed order. The first missing view stops the chain, and its resource
 * name is put into a NullPointerException. Only the button, text field, radio group and title bar
 * are passed into PageFeedbackBinding. The other ids are checked for presence only.
 */
package com.valtenix.smooth.ui.feedback

import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valtenix.smooth.databinding.PageFeedbackBinding
import androidx.viewbinding.ViewBindings
import com.valtenix.smooth.R
import com.hjq.bar.TitleBar
import com.hjq.shape.view.ShapeButton

class FeedbackBindingFactory(
    private val activity: FeedbackActivity,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val layoutInflater = activity.layoutInflater
                // Inflated with no parent, so the root gets no layout params from a container. The
                // root must also be a ConstraintLayout for the cast at the return to succeed.
                val view = layoutInflater.inflate(R.layout.page_feedback, null, false)
                // id always holds the id currently being checked, so a failed lookup reports that
                // view. For example, if button_report is found but et_feed is not, the message
                // carries et_feed's resource name.
                var id = R.id.button_report
                val button = ViewBindings.findChildViewById<ShapeButton>(view, R.id.button_report)
                if (button != null) {
                    id = R.id.et_feed
                    val text = ViewBindings.findChildViewById<EditText>(view, R.id.et_feed)
                    if (text != null) {
                        id = R.id.other
                        if (ViewBindings.findChildViewById<RadioButton>(view, R.id.other) != null) {
                            id = R.id.problem
                            if (ViewBindings.findChildViewById<RadioButton>(view, R.id.problem) != null) {
                                id = R.id.radio
                                val group = ViewBindings.findChildViewById<RadioGroup>(view, R.id.radio)
                                if (group != null) {
                                    id = R.id.suggest
                                    if (ViewBindings.findChildViewById<RadioButton>(view, R.id.suggest) != null) {
                                        id = R.id.title
                                        val bar = ViewBindings.findChildViewById<TitleBar>(view, R.id.title)
                                        if (bar != null) {
                                            id = R.id.tv_type
                                            if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_type) != null) {
                                                return PageFeedbackBinding(view as ConstraintLayout, button, text, group, bar)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            // Kinds 1, 2 and any other value return the factory, the store and the extras that a
            // view-model lookup needs from this activity.
            1 -> activity.defaultViewModelProviderFactory
            2 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
