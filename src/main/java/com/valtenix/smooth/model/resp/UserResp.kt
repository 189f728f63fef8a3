/*
 * Wraps a single User entity as a response model.
 */
package com.valtenix.smooth.model.resp

import com.valtenix.smooth.room.entities.User

data class UserResp(
    val user: User
)
