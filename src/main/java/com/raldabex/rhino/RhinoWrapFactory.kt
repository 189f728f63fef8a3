/*
 * Decides which Java objects Rhino scripts receive as wrapped objects. Class loaders, classes,
 * reflective members and Android contexts always become null, and any other object is wrapped only
 * when RhinoClassShutter accepts its runtime class name.
 */
package com.raldabex.rhino

import java.lang.reflect.Member

import org.mozilla.javascript.Context
import org.mozilla.javascript.Scriptable
import org.mozilla.javascript.WrapFactory

internal object RhinoWrapFactory : WrapFactory() {
    override fun wrapAsJavaObject(
        cx: Context,
        scope: Scriptable?,
        javaObject: Any,
        staticType: Class<*>?
    ): Scriptable? {
        val classShutter = RhinoClassShutter
        if (javaObject is ClassLoader || javaObject is Class<*> || javaObject is Member || javaObject is android.content.Context) {
            return null
        }

        val className = javaObject.javaClass.name
        if (classShutter.visibleToScripts(className)) {
            return super.wrapAsJavaObject(cx, scope, javaObject, staticType)
        } else {
            // A rejected object is logged to stderr, and scripts get null in its place.
            System.err.println("RhinoWrapFactory: class $className is not visible to scripts, wrapped as null")
        }
        return null
    }
}
