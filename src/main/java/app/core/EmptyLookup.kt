/*
 * A renderer registry that never resolves a name: every lookup returns null.
 */
package app.core

import app.base.BaseFunction

class EmptyLookup : AdRendererRegistry {
    override fun findRenderer(name: String): InstanceCreator<BaseFunction?>? = null
}
