/*
 * The binding is made on the first read, once the fragment has a view; requireView throws before
 * that. It is then cached. An observer on the view lifecycle clears the cache on destroy, so the
 * next view gets a new binding.
 */
package com.valtenix.smooth.utils

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Binds the fragment's view once and drops the binding when the view is destroyed.
 */
class ViewBindingDelegate<VB : ViewBinding>(private val bind: (View) -> VB) : ReadOnlyProperty<Fragment, VB> {
    private var binding: VB? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): VB {
        binding?.let { return it }
        val view = thisRef.requireView()
        // Registered only when a new binding is made, so there is one observer per view lifecycle.
        thisRef.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                binding = null
            }
        })
        return bind(view).also { binding = it }
    }
}
