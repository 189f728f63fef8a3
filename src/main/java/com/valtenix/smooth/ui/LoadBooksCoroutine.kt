/*
 * Stores the result of the repository's LoadBooks call in errorData.
 */
package com.valtenix.smooth.ui

internal suspend fun BookShelfViewModel.loadBooks() { errorData.value = repository.LoadBooks() }
