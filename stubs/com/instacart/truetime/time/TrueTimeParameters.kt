// Stand-in for instacart truetime-android's TrueTimeParameters (the library is not served here):
// the settings the app passes, under the library's names.
package com.instacart.truetime.time

class TrueTimeParameters private constructor(
    val connectionTimeoutInMillis: Int,
    val retryCountAgainstSingleIp: Int,
    val ntpHostPool: ArrayList<String>,
) {
    class Builder {
        private var timeout = 30_000
        private var retries = 50
        private var hosts = arrayListOf("time.google.com")

        fun connectionTimeoutInMillis(value: Int) = apply { timeout = value }
        fun retryCountAgainstSingleIp(value: Int) = apply { retries = value }
        fun ntpHostPool(value: ArrayList<String>) = apply { hosts = value }
        fun buildParams() = TrueTimeParameters(timeout, retries, hosts)
    }
}
