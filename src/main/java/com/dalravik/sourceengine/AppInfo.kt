/*
 * Holds one app's package name as an immutable value with data-class equality.
 */
package com.dalravik.sourceengine

data class AppInfo(val packageName: String)
