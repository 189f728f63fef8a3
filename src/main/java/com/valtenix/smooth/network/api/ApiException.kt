/*
 * Exception that carries the server's numeric result code alongside its message.
 */
package com.valtenix.smooth.network.api

class ApiException(var code: Int, override var message: String) : RuntimeException()
