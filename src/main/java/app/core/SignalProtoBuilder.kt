package app.core

import dramerex.au0
import dramerex.cq0

/**
 * Ignores the current message and returns one rebuilt from a fresh builder.
 */
val signalProtoBuilder: suspend (cq0) -> cq0 = {
    val builder: au0 = cq0.v()
    builder.b()
    val message = builder.b_4 as cq0
    cq0.f(message, cq0.b(message) or 4)
    cq0.g(message)
    builder.a() as cq0
}
