/*
 * Builds a MultiTypeLoader around the h_2-to-InputStream loader obtained from the w_2 argument;
 * type 0 gives mode 0, and every other type gives mode 1.
 */
package app.loader

import java.io.InputStream
import z6.h_2
import z6.q_2
import z6.r_2
import z6.w_2

class InputStreamLoaderFactory(val type: Int) : r_2 {
    override fun a(multiFactory: w_2): q_2 {
        return when (type) {
            0 -> {
                MultiTypeLoader(multiFactory.c(h_2::class.java, InputStream::class.java), 0)
            }
            else -> {
                MultiTypeLoader(multiFactory.c(h_2::class.java, InputStream::class.java), 1)
            }
        }
    }

}
