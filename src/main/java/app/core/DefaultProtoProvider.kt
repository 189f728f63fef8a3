package app.core

import dramerex.a70

/**
 * Ignores the current message and always yields the default instance.
 */
val defaultProtoProvider: suspend (a70) -> a70 = {
    a70.p()
}
