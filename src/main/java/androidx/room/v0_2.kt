/*
 * Holds a tag-selected set of fields; with the database constructor it lends out one lazily
 * prepared shared statement, falls back to freshly prepared ones while that statement is in use,
 * and e() gives the shared one back.
 */
package androidx.room

import java.util.concurrent.atomic.AtomicBoolean

abstract class v0_2 : v5.a_2 {
    @JvmField val a: Int
    @JvmField val c: Any?
    @JvmField val d: Any?
    @JvmField var b: Any? = null

    constructor(b: ek.g_2, c: ek.l, d: ej.r0_2) {
        a = 3
        this.b = b
        this.c = c
        this.d = d
    }

    constructor(b: Any?, c: Any?, options: cn.hutool.core.bean.copier.h_2?) {
        a = 1
        this.b = b
        this.c = c
        d = be.a0_2.f(options, b6.m_2(1)) as cn.hutool.core.bean.copier.h_2
    }

    constructor(b: l0_2) {
        a = 0
        this.b = b
        c = AtomicBoolean(false)
        // The shared statement is prepared on first claim, by calling b().
        d = lazy { b() }
    }

    constructor() {
        a = 2
        c = FloatArray(2)
        d = IntArray(1)
    }

    /** Hands out the shared statement if it is free, otherwise a newly prepared one. */
    open fun a(): q4.k_2 {
        (b as l0_2).a()
        // The flag claims the shared statement; the first successful claim also prepares it
        // through the lazy value.
        if ((c as AtomicBoolean).compareAndSet(false, true)) {
            return (d as Lazy<*>).value as q4.k_2
        }
        return b()
    }

    open fun b(): q4.k_2 {
        val sql = c()
        val database = this.b as l0_2
        database.a()
        database.b()
        return database.j().writableDatabase.o(sql)
    }

    /**
     * Only releasing the shared statement clears the flag; passing any other statement leaves it
     * set.
     */
    open fun e(statement: q4.k_2) {
        if (statement === (d as Lazy<*>).value) {
            (c as AtomicBoolean).set(false)
        }
    }

    override fun toString(): String {
        return when (a) {
            3 -> javaClass.simpleName + ": " + d()
            else -> super.toString()
        }
    }

    /**
     * Supplies the SQL that b() prepares.
     */
    abstract fun c(): String

    abstract fun d(): hk.c_2
}
