package com.valtenix.smooth.model.resp

import java.security.MessageDigest
import java.security.SecureRandom

/**
 * Builds the checksum that ChecksumInterceptor sends in checkSumDTO: the SHA-1 of secret, nonce
 * and millisecond time as 40 lowercase hex characters, the same as HttpFetcher's signed headers.
 */
object CheckSumBuilder {
    private val random = SecureRandom()

    fun getCheckSum(appSecret: String, nonce: String, curTime: String): String =
        MessageDigest.getInstance("SHA-1").digest((appSecret + nonce + curTime).toByteArray())
            .joinToString("") { "%02x".format(it) }

    fun getRandomString(length: Int): String {
        val chars = "abcdefghijklmnopqrstuvwxyz0123456789"
        return (1..length).map { chars[random.nextInt(chars.length)] }.joinToString("")
    }
}
