/*
 * Each call enters a Rhino Context from one shared factory and exits it in finally, even when the
 * block throws. getRuntimeScope builds a scope with the standard objects plus each binding
 * converted to JS. eval runs a script in such a scope and turns the result into plain Java:
 * undefined becomes null, JS strings become String, and wrapped Java objects are unwrapped.
 */
package com.raldabex.rhino

import com.raldabex.ScriptBindings
import org.mozilla.javascript.Context
import org.mozilla.javascript.ContextFactory
import org.mozilla.javascript.Scriptable
import org.mozilla.javascript.ScriptableObject
import org.mozilla.javascript.Undefined
import org.mozilla.javascript.Wrapper

/**
 * Runs book-source scripts in interpreted Rhino, with only the classes RhinoClassShutter allows.
 */
object RhinoScriptEngine {
    private val factory = object : ContextFactory() {
        override fun makeContext(): Context = super.makeContext().apply {
            // Level -1 selects the interpreter, which generates no bytecode, as Android's runtime
            // cannot load classes made at run time.
            optimizationLevel = -1
            languageVersion = Context.VERSION_ES6
            // With primitive wrapping off, Java strings and numbers reach scripts as JS
            // primitives.
            wrapFactory = RhinoWrapFactory.apply { isJavaPrimitiveWrap = false }
            setClassShutter(RhinoClassShutter)
        }
    }

    private fun <T> withContext(block: (Context) -> T): T {
        val cx = factory.enterContext()
        try {
            return block(cx)
        } finally {
            Context.exit()
        }
    }

    fun getRuntimeScope(bindings: ScriptBindings): Scriptable = withContext { cx ->
        val scope = cx.initStandardObjects()
        bindings.forEach { (name, value) ->
            ScriptableObject.putProperty(scope, name, Context.javaToJS(value, scope))
        }
        scope
    }

    fun eval(script: String, scope: Scriptable): Any? = withContext { cx ->
        when (val result = cx.evaluateString(scope, script, "source", 1, null)) {
            is Undefined -> null
            is CharSequence -> result.toString()
            is Wrapper -> result.unwrap()
            else -> result
        }
    }
}
