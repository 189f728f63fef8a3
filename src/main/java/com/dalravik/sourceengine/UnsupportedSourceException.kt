/*
 * An error whose message names a book source by its bookSourceName.
 */
package com.dalravik.sourceengine

class UnsupportedSourceException(source: BookSource) : SourceException("Unsupported source: ${source.bookSourceName}")
