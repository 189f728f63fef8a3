/*
 * Passes the version and both hashes to r0_2 unchanged, while all seven overrides throw
 * IllegalStateException; an instance can fill a slot typed r0_2 but must never be asked to act on
 * a connection.
 */
package androidx.room

class d0_2(
    version: Int,
    identityHash: String,
    legacyHash: String
) : r0_2(version, identityHash, legacyHash) {
    override fun a(connection: o4.a_2) {
        throw IllegalStateException("NOP delegate should never be called")
    }

    override fun b(connection: o4.a_2) {
        throw IllegalStateException("NOP delegate should never be called")
    }

    override fun c(connection: o4.a_2) {
        throw IllegalStateException("NOP delegate should never be called")
    }

    override fun d(connection: o4.a_2) {
        throw IllegalStateException("NOP delegate should never be called")
    }

    override fun e(connection: o4.a_2) {
        throw IllegalStateException("NOP delegate should never be called")
    }

    override fun f(connection: o4.a_2) {
        throw IllegalStateException("NOP delegate should never be called")
    }

    /**
     * Even g, which must return a q0_2, only throws, so no caller ever receives a result.
     */
    override fun g(connection: o4.a_2): q0_2 {
        throw IllegalStateException("NOP delegate should never be called")
    }
}
