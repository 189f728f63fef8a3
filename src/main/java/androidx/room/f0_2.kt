/*
 * The mode a, fixed by the constructor used, picks the action in b: 0 hands the database to a b_2,
 * 1 runs one DELETE between db.j() and the app.json calls.
 */
package androidx.room

/**
 * Database callback: kind 0 forwards the database to a [b_2], kind 1 prunes finished work specs.
 */
class f0_2 : i0_2 {
    @JvmField
    val a: Int

    @JvmField
    val b: Any

    constructor(b: b_2) : super() {
        a = 0
        this.b = b
    }

    constructor(clock: androidx.work.l) : super() {
        a = 1
        this.b = clock
    }

    override fun b(db: p4.a_2) {
        when (a) {
            0 -> (b as b_2).invoke(db)
            else -> {
                db.j()
                try {
                    // The cutoff is now minus n_2.a; a row also needs no dependent work spec
                    // outside the listed states.
                    db.k(
                        "DELETE FROM workspec WHERE state IN (2, 3, 5) AND (last_enqueue_time + minimum_retention_duration) < " +
                            (System.currentTimeMillis() - androidx.work.impl.n_2.a) +
                            " AND (SELECT COUNT(*)=0 FROM dependency WHERE     prerequisite_id=id AND     work_spec_id NOT IN         (SELECT id FROM workspec WHERE state IN (2, 3, 5)))"
                    )
                    // D() runs only after the delete succeeds; L() in finally runs either way.
                    app.json.D()
                } finally {
                    app.json.L()
                }
            }
        }
    }
}
