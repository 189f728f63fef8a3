/*
 * Fetches the user on the IO dispatcher using the stored token and id, then publishes the
 * response's user field to userData.
 */
package com.valtenix.smooth.ui

import com.valtenix.smooth.room.entities.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BookShelfViewModel.UserInfoLoader(user: User) {
    userData.value = withContext(Dispatchers.IO) {
        repository.fetchUser(user.idToken, user.userId)
    }.user
}
