/*
 * Decides which Java classes Rhino scripts may see. A name is first rejected if it, or any package
 * above it, is in the protected set. Otherwise it is accepted if listed exactly or if it starts
 * with an allowed package prefix, and rejected by default. Because protection is checked first, a
 * name like java.util.zip.ZipFile stays hidden even though java.util. is allowed.
 */
package com.raldabex.rhino

import org.mozilla.javascript.ClassShutter

object RhinoClassShutter : ClassShutter {
    /**
     * Each prefix ends with a dot so startsWith matches whole package segments, e.g. "kotlin."
     * does not match "kotlinx.".
     */
    private val allowedPackages = listOf(
        "java.lang.",
        "java.util.",
        "java.math.",
        "java.text.",
        "java.time.",
        "java.nio.charset.",
        "java.security.",
        "javax.crypto.",
        "kotlin.",          // 允许 Kotlin 标准库
        "org.jsoup.",
        "org.seimicrawler.xpath.",
        "cn.hutool.crypto.",
        "com.dalravik.sourceengine.",
        "net.minidev.json."
    )
    private val allowedClasses = hashSetOf(
        "java.net.URI",
        "java.net.URL",
        "java.net.URLEncoder",
        "java.net.URLDecoder"
    )

    /**
     * Holds both exact class names and package names; isProtected matches either form because it
     * strips trailing segments.
     */
    private val protectedClasses = hashSetOf(
        "java.lang.Class",
        "java.lang.ClassLoader",
        "java.lang.Runtime",
        "java.lang.Process",
        "java.lang.ProcessBuilder",
        "java.lang.ProcessHandle",
        "java.lang.System",
        "java.lang.Thread",
        "java.lang.ThreadGroup",
        "java.lang.reflect",
        "java.lang.invoke",
        "java.lang.ref",
        "java.lang.instrument",
        "java.lang.management",
        "java.util.jar",
        "java.util.zip",
        "java.util.concurrent",
        "java.security.AccessController",
        "java.security.KeyStore",
        "kotlin.reflect",
        "kotlin.io",
        "kotlin.concurrent",
        "kotlin.system",
        "kotlin.jvm",
        "org.mozilla.javascript.DefiningClassLoader",
    )

    // 逐级去掉最后一段，检查类名本身或其任一上级包是否受保护
    private fun isProtected(fullClassName: String): Boolean {
        var className = fullClassName
        // Example: "java.lang.String" becomes "java.lang", then "java", then has no dot and
        // returns false.
        while (!protectedClasses.contains(className)) {
            if (className.contains(".")) {
                className = className.substringBeforeLast(".")
            } else {
                return false
            }
        }
        return true
    }

    override fun visibleToScripts(fullClassName: String): Boolean {
        if (isProtected(fullClassName))
            return false
        // Exact match only, so these java.net classes are allowed without allowing the rest of
        // java.net.
        if (allowedClasses.contains(fullClassName)) {
            return true
        }
        if (allowedPackages.any { fullClassName.startsWith(it) }) {
            return true
        }
        return false
    }
}
