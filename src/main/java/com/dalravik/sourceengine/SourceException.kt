/*
 * Error raised by the fetcher for non-2xx statuses and empty WebView results.
 */
package com.dalravik.sourceengine

open class SourceException(
    message: String,
    cause: Throwable? = null,
) : IllegalStateException(
    message,
    cause,
)
