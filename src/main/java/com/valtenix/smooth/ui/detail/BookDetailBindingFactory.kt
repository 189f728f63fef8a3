/*
 * Produces one of four values for the book detail activity on demand, chosen by the action code.
 * Action 0 inflates the page binding, and every other code returns whatever the matching activity
 * method gives.
 */
package com.valtenix.smooth.ui.detail

import com.valtenix.smooth.databinding.PageBookDetailBinding

class BookDetailBindingFactory(
	val activity: BookDetailActivity,
	val action: Int
) : Function0<Any?> {
	override fun invoke(): Any? {
		return when (action) {
			0 -> {
				val inflate = PageBookDetailBinding.inflate(activity.layoutInflater)
				inflate
			}
			1 -> {
				activity.b()
			}
			2 -> {
				activity.e()
			}
			else -> {
				activity.c()
			}
		}
	}
}
