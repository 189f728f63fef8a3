/*
 * Batches entities through one statement from a(): subclasses bind each entity in f, g and h run
 * it per entity by different calls, and e releases it even after failure.
 */
package androidx.room

abstract class e_2<T>(
    db: l0_2
) : v0_2(db) {

    abstract fun f(statement: q4.k_2, entity: T)

    open fun g(entities: Array<out T>) {
        val stmt = a()
        try {
            for (entity in entities) {
                f(stmt, entity)
                stmt.f()
            }
        } finally {
            e(stmt)
        }
    }

    open fun h(entities: Array<out T>) {
        val stmt = a()
        try {
            for (entity in entities) {
                f(stmt, entity)
                stmt.d()
            }
        } finally {
            e(stmt)
        }
    }
}
