package app.core

/**
 * Nothing is registered here, so every lookup returns null whatever the name.
 */
class EmptyLookup : AdRendererRegistry {
    override fun lookup(name: String): BaseFunction? = null
}
