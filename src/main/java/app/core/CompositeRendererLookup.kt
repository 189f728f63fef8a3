/*
 * Resolves a renderer by name from two registries. A hit in rendererMap comes back wrapped by ts1
 * together with this lookup, while a hit in multiFormatAdRendererMap comes back as is.
 */
package app.core

import dramerex.ts1
import app.base.BaseFunction
import kotlin.jvm.internal.Lambda

internal class CompositeRendererLookup<T : Any, V : Any>(
    private val multiFormatAdRendererMap: AdRendererRegistry,
    private val rendererMap: AdRendererRegistry,
    adWrapper: Function1<T, V>): AdRendererRegistry {
    private val adWrapper = adWrapper as Lambda<*>

    override fun findRenderer(name: String): InstanceCreator<BaseFunction?>? {
        val renderer = rendererMap.findRenderer(name)
        if (renderer != null) {
            return ts1(renderer, this)
        }

        if (multiFormatAdRendererMap.findRenderer(name) != null) {
            return multiFormatAdRendererMap.findRenderer(name)
        }
        // A name that neither registry knows gives null.
        return null
    }

}
