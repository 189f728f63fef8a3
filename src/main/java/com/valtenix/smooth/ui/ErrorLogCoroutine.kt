/*
 * Writes the exception's text to the log from a suspending function.
 */
package com.valtenix.smooth.ui

import logging.LogManager

internal suspend fun logErrorCoroutine(e: Exception) {
                        LogManager.log(e.toString())
                    }
