/*
 * Marks the given search bucket as no longer loading; nothing else.
 */
package com.valtenix.smooth.ui.search

suspend fun bucketClearJob(bucket: SearchBucket) {
    bucket.isLoading = false
}
