// Stand-in for instacart truetime-android's TrueTimeImpl (the library is not served here): one SNTP
// query (RFC 4330) per try against the configured hosts; the offset found is kept and now() adds it
// to the device clock, which it returns unchanged until a sync succeeds.
package com.instacart.truetime.time

import android.os.SystemClock
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.util.Date
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class TrueTimeImpl(
    private val params: TrueTimeParameters = TrueTimeParameters.Builder().buildParams(),
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)

    /** Server time minus elapsedRealtime at the last successful sync. */
    private val offset = AtomicReference<Long?>(null)

    fun sync(): Job = scope.launch {
        for (host in params.ntpHostPool) {
            repeat(params.retryCountAgainstSingleIp) {
                if (!isActive) return@launch
                val time = runCatching { query(host) }.getOrNull()
                if (time != null) {
                    offset.set(time - SystemClock.elapsedRealtime())
                    return@launch
                }
            }
        }
    }

    fun hasTheTime(): Boolean = offset.get() != null

    fun now(): Date = offset.get()?.let { Date(it + SystemClock.elapsedRealtime()) } ?: Date()

    private fun query(host: String): Long {
        DatagramSocket().use { socket ->
            socket.soTimeout = params.connectionTimeoutInMillis
            val buffer = ByteArray(48)
            buffer[0] = 0x1B // version 3, client mode
            val address = InetAddress.getByName(host)
            val sentAt = SystemClock.elapsedRealtime()
            socket.send(DatagramPacket(buffer, buffer.size, address, 123))
            val response = DatagramPacket(buffer, buffer.size)
            socket.receive(response)
            val roundTrip = SystemClock.elapsedRealtime() - sentAt
            return readTimestamp(buffer, 40) + roundTrip / 2
        }
    }

    /** An NTP timestamp (seconds since 1900 and a 32-bit fraction) as epoch milliseconds. */
    private fun readTimestamp(buffer: ByteArray, at: Int): Long {
        fun u32(i: Int): Long = (0..3).fold(0L) { acc, k -> (acc shl 8) or (buffer[i + k].toLong() and 0xFF) }
        val seconds = u32(at)
        val fraction = u32(at + 4)
        return (seconds - 2_208_988_800L) * 1000L + fraction * 1000L / 0x100000000L
    }
}
