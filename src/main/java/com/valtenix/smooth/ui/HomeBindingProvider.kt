/*
 * Inflates a new PageMainBinding with the activity's layout inflater on each call.
 */
package com.valtenix.smooth.ui

import com.valtenix.smooth.databinding.PageMainBinding

class HomeBindingProvider(private val activity: HomeActivity) : () -> PageMainBinding {
    override operator fun invoke(): PageMainBinding = PageMainBinding.inflate(activity.layoutInflater)
}
