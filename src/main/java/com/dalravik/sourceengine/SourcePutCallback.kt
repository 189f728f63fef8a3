package com.dalravik.sourceengine

/**
 * Called after a script stores a variable: saves the source's variables so later sessions see them.
 */
class SourcePutCallback(
    private val variables: Map<String, String>,
    private val engine: BookSourceEngine,
    private val source: BookSource,
) : (Any?, Any?) -> Any? {
    override fun invoke(name: Any?, value: Any?): Any? {
        engine.preferences?.saveVariables(source.bookSourceUrl, variables)
        return value
    }
}
