/*
 * Reduces an ad load result to an AdLoadStatus by its runtime type. Fills and timeouts map
 * directly, exceptions split on cancellation, and errors split on their numeric code. Any other
 * result type counts as ERROR.
 */
package app.core

import dramerex.AdLoadStatus
import dramerex.ErrorResult
import dramerex.ExceptionResult
import dramerex.FillResult
import dramerex.TimeoutResult

import java.util.concurrent.CancellationException

object AdResultMapper {
    fun toAdStatus(result: AdLoadResult): AdLoadStatus {
        val status =
            when (result) {
                is FillResult -> {
                    AdLoadStatus.FILL
                }

                is TimeoutResult -> {
                    AdLoadStatus.TIMEOUT
                }

                is ExceptionResult -> {
                    // Subclasses of CancellationException also match, so any coroutine
                    // cancellation reports CANCELLED rather than EXCEPTION.
                    if (result.exception is CancellationException) {
                        AdLoadStatus.CANCELLED
                    } else {
                        AdLoadStatus.EXCEPTION
                    }
                }

                is ErrorResult -> {
                    val status: Int = result.error.code()

                    // Only the NOT_FOUND and NO_FILL codes get their own status; any other code,
                    // including one not defined in ErrorCode, falls to ERROR.
                    when {
                        status ==
                            errors.ErrorCode.NOT_FOUND.value -> {
                            AdLoadStatus.NOT_FOUND
                        }

                        status == errors.ErrorCode.NO_FILL.value -> {
                            AdLoadStatus.NO_FILL
                        }

                        else -> {
                            AdLoadStatus.ERROR
                        }
                    }
                }

                else -> {
                    AdLoadStatus.ERROR
                }
            }

        return status
    }
}
