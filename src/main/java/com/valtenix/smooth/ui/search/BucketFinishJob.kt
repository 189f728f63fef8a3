/*
 * Ends a bucket's load, flags it as cached, then restarts searching.
 */
package com.valtenix.smooth.ui.search

suspend fun bucketFinishJob(bucket: SearchBucket, viewModel: SearchViewModel) {
    bucket.isLoading = false
    bucket.fromCache = true
    viewModel.startSearchJob()
}
