/*
 * Bundles several unrelated roles in one class, chosen by the constructor used: the int field a,
 * the untyped target c and the flag b_4 mean different things in each role. The largest role is a
 * bytecode interpreter over a qu3 state: it loads an opcode handler table once, seeks the reader
 * to 0, checks header words, installs a decoder, seeks to the code start, pushes the argument and
 * runs handlers until the call stack is empty. Other roles are a SparseBooleanArray builder (b
 * then g), a text-direction check (i), a main-thread task dispatcher (j), an Rx observer wrapper
 * over a qh.j (onNext, onError, onComplete, onSubscribe), a window-insets listener for a
 * BottomSheetBehavior (z) and a deep-link service callback (zza). Each method casts c to the type
 * its role expects, so calling a method built for another role fails with ClassCastException.
 */
package androidx.media3.common

import dramerex.au3
import dramerex.fu3
import dramerex.hm2
import dramerex.qu3
import dramerex.st3
import dramerex.tt3
import dramerex.ut3
import dramerex.vo3
import dramerex.vu3
import dramerex.wt3
import dramerex.xt3

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.SparseBooleanArray
import android.view.View
import android.view.ViewGroup

import app.core.a4_2
import app.core.b8_2
import app.core.dd_2
import app.core.e6_2
import app.core.ec_2
import app.core.g6_2
import app.core.g8
import app.core.l1_2
import app.core.l9_2
import app.core.m4_2
import app.core.qa_2
import app.core.s5
import app.core.x8_2

import com.google.android.gms.internal.play_billing.p4_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.play.core.hsdp.service.HsdpDeepLinkServiceFactory
import com.google.common.collect.h1_2

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayList
import java.util.Optional

import u0.d1_2

class o_2 : com.google.android.material.internal.s_2,
    com.google.android.gms.internal.playcore_hsdp.c_2,
    qh.j {

    /**
     * Role selector stored by every constructor; toString treats 9 specially, and the single-int
     * constructor uses it to pick what c holds.
     */
    @JvmField
    var a: Int = 0

    /**
     * Role-specific target that each method casts: a qu3 interpreter state, SparseBooleanArray,
     * Handler, s0.f_2, downstream qh.j, BottomSheetBehavior, Context or list.
     */
    @JvmField
    var c: Any? = null

    /**
     * Role-specific flag: interpreter handler table already loaded, builder already built,
     * dispatcher task running, observer already failed, insets listener applying gesture insets,
     * or the fallback answer of i().
     */
    @JvmField
    var b_4: Boolean = false

    /**
     * Stores all three fields as given, with no checks.
     */
    constructor(kind: Int, target: Any?, flag: Boolean) {
        a = kind
        c = target
        b_4 = flag
    }

    /**
     * Fallback answer that i() returns when c is null or the scan finds no strong direction.
     */
    fun h(): Boolean = b_4

    /**
     * Kind 1 prepares interpreter state with b_4 false so the handler table loads on the first
     * run, kind 4 leaves c null, kind 7 creates a main-thread Handler, and any other kind creates
     * an empty SparseBooleanArray for b() and g().
     */
    constructor(kind: Int) {
        a = kind
        when (kind) {
            1 -> {
                val parts = intArrayOf()
                val remainder = parts[7] % parts[8]
                // Creates the qu3 state that the interpreter methods later cast c to.
                c = qu3(com.android.billingclient.api.d0_2(1), d2.o_2(ud.e_2(8)))
                b_4 = false
            }
            4 -> {}
            // The Handler is bound to the main looper, so tasks that j() posts run on the main
            // thread.
            7 -> c = Handler(Looper.getMainLooper(), v6.b0_2())
            else -> c = SparseBooleanArray()
        }
    }

    /**
     * Uses kind 6 and keeps algorithm in c; i() only checks c for null, and defaultIsRtl becomes
     * the answer h() returns.
     */
    constructor(algorithm: s0.f_2?, defaultIsRtl: Boolean) : this(algorithm, 6) {
        b_4 = defaultIsRtl
    }

    // Fills the register table with the handler of each opcode, then pads it with empty values.
    @Throws(dd_2::class)
    fun a() {
        // First slot index for the null padding loop below, which fills each slot from here up to
        // 1158.
        val fillStart = l9_2.c(2138952001, 664592093, -868790359, 1108537283) xor 0x1cf6506a
        val missingMessage = xt3.a("")
        // The table is built at most once per instance: b_4 becomes true only after both loops
        // finish.
        if (!b_4) {
            try {
                val opcodes = x8_2.a
                // Maps each au3 opcode key to a vu3 entry. The first nine entries after au3.a wrap
                // ut3 long values 0, 1, 2, 3, 4, 7, -1 and -2 instead of st3, tt3 or wt3 members.
                val builder = h1_2.builder()
                builder.c(au3.a, vu3.a(tt3.s))
                builder.c(au3.b_4, vu3.a(ut3(0L)))
                builder.c(au3.c, vu3.a(ut3(1L)))
                builder.c(au3.d, vu3.a(ut3(2L)))
                builder.c(au3.e, vu3.a(ut3(3L)))
                builder.c(au3.f, vu3.a(ut3(4L)))
                builder.c(au3.g, vu3.a(ut3(7L)))
                builder.c(au3.h, vu3.a(ut3(-1L)))
                builder.c(au3.i, vu3.a(ut3(-2L)))
                builder.c(au3.j, vu3.a(st3.b_4))
                builder.c(au3.k, vu3.a(st3.d))
                builder.c(au3.l, vu3.a(st3.j))
                builder.c(au3.m, vu3.a(st3.k))
                builder.c(au3.n, vu3.a(st3.n))
                builder.c(au3.o, vu3.a(tt3.n))
                builder.c(au3.p, vu3.a(st3.f))
                builder.c(au3.q, vu3.a(st3.g))
                builder.c(au3.r, vu3.a(st3.h))
                builder.c(au3.s, vu3.a(st3.i))
                builder.c(au3.t, vu3.a(tt3.h))
                builder.c(au3.u, vu3.a(tt3.j))
                builder.c(au3.w, vu3.a(st3.o))
                builder.c(au3.x, vu3.a(st3.p))
                builder.c(au3.y, vu3.a(st3.s))
                builder.c(au3.z, vu3.a(st3.t))
                builder.c(au3.A, vu3.a(st3.u))
                builder.c(au3.B, vu3.a(st3.v))
                builder.c(au3.C, vu3.a(tt3.b_4))
                builder.c(au3.D, vu3.a(tt3.d))
                builder.c(au3.E, vu3.a(tt3.e))
                builder.c(au3.F, vu3.a(tt3.f))
                builder.c(au3.G, vu3.a(tt3.k))
                builder.c(au3.H, vu3.a(tt3.l))
                builder.c(au3.I, vu3.a(tt3.p))
                builder.c(au3.J, vu3.a(tt3.q))
                builder.c(au3.K, vu3.a(tt3.u))
                builder.c(au3.L, vu3.a(tt3.v))
                builder.c(au3.M, vu3.a(wt3.b_4))
                builder.c(au3.N, vu3.a(wt3.d))
                builder.c(au3.U, vu3.a(wt3.e))
                builder.c(au3.O, vu3.a(wt3.j))
                builder.c(au3.P, vu3.a(wt3.k))
                builder.c(au3.Q, vu3.a(wt3.n))
                builder.c(au3.R, vu3.a(wt3.q))
                builder.c(au3.S, vu3.a(st3.q))
                builder.c(au3.T, vu3.a(wt3.l))
                builder.c(au3.V, vu3.a(st3.l))
                builder.c(au3.W, vu3.a(wt3.g))
                builder.c(au3.X, vu3.a(wt3.h))
                builder.c(au3.v, vu3.a(tt3.i))
                builder.c(au3.Y, vu3.a(wt3.p))
                builder.c(au3.Z, vu3.a(tt3.m))
                builder.c(au3.a0, vu3.a(wt3.o))
                builder.c(au3.b0, vu3.a(tt3.c))
                builder.c(au3.c0, vu3.a(wt3.c))
                builder.c(au3.d0, vu3.a(st3.r))
                builder.c(au3.e0, vu3.a(wt3.m))
                builder.c(au3.f0, vu3.a(st3.e))
                builder.c(au3.g0, vu3.a(wt3.f))
                builder.c(au3.h0, vu3.a(tt3.t))
                builder.c(au3.i0, vu3.a(st3.c))
                builder.c(au3.j0, vu3.a(wt3.i))
                builder.c(au3.k0, vu3.a(tt3.o))
                builder.c(au3.l0, vu3.a(st3.m))
                builder.c(au3.m0, vu3.a(tt3.r))
                builder.c(au3.n0, vu3.a(tt3.g))
                // Builds the map with a(true); the other run method builds an equivalent map with
                // b().
                val handlers = builder.a(true)

                // Visits the 82 keys -1 down to -82 in x8_2.a and hands each key's handler to
                // state.a.a in that order. A key with no opcode throws b8_2 with the index
                // appended to the message.
                var index = -1L
                while (index >= -82L) {
                    val state = c as qu3
                    val opcode = opcodes.get(index) as au3?
                    if (opcode == null) {
                        throw b8_2(missingMessage + index)
                    }
                    state.a.a(handlers.get(opcode) as vu3)
                    index += -1L
                }

                val state = c as qu3
                var slot = fillStart
                while (slot < 1159) {
                    state.a.a(vu3.a(null as Any?))
                    slot++
                }
            } catch (e: g6_2) {
                throw dd_2(vo3.b_4, e)
            }
            b_4 = true
        }
    }

    /**
     * Stores the target and kind and leaves b_4 false.
     */
    constructor(target: Any?, kind: Int) {
        a = kind
        c = target
    }

    /**
     * Adds flag as a true entry in the SparseBooleanArray; d2.b_2.i receives false once g() has
     * set b_4.
     */
    fun b(flag: Int) {
        d2.b_2.i(!b_4)
        (c as SparseBooleanArray).append(flag, true)
    }

    // Checks both 16-bit halves of the header word.
    @Throws(ec_2::class)
    fun c() {
        // Mask applied to both halves; its value comes only from the l9_2.c call.
        val mask = l9_2.c(
            250198952.inv() and 0x194e9b08 or 0x43146532,
            0xee9bba8 and 0x584aba2a or 0x43b12533,
            1944425977,
            41268864
        ) xor 1865036214 % 1099527851
        // Reads the next 32-bit word through the reader, and a read failure (l1_2) becomes ec_2.
        val header = try {
            (c as qu3).c.c()
        } catch (e: l1_2) {
            throw ec_2(xt3.a(""), e)
        }
        // Shifting left then right by 16 sign-extends a 16-bit half into an Int, so a half of
        // 0xFFFF becomes -1 and can be compared with negative literals.
        val low = (header and mask) shl 16 shr 16
        val high = (mask and (header shr 16)) shl 16 shr 16
        // The low half must equal -14426 and the high half 5; a mismatch throws ec_2 whose message
        // includes the offending half formatted as a Short.
        if (low != -14426) {
            val detail = String.format(xt3.a(""), low.toShort())
            throw ec_2(xt3.a("") + detail)
        }
        if (high != 5) {
            val detail = String.format(xt3.a(""), high.toShort())
            throw ec_2(xt3.a("") + detail)
        }
    }

    @Throws(ec_2::class)
    fun d() {
        val parts = intArrayOf()
        val part0 = parts[0]
        val part1 = parts[1]
        val part2 = parts[2]
        val part3 = parts[3]
        val part4 = parts[4]
        val part5 = parts[5]
        val part6 = parts[6]
        val part7 = parts[7]
        val part8 = parts[8]
        val expected = l9_2.c(part1 and part0.inv() or part2, part0 and part3 or part4, part5, part6) xor part7 % part8
        // Reads the word that follows the header, so this must run after c().
        val value = try {
            (c as qu3).c.c()
        } catch (e: l1_2) {
            throw ec_2(xt3.a(""), e)
        }
        // A word that differs from expected throws ec_2 with the read value formatted into the
        // message.
        if (value != expected) {
            val detail = String.format(xt3.a(""), value)
            throw ec_2(xt3.a("") + detail)
        }
    }

    /**
     * Reads the third word as a count and builds a d0_2 decoder from it and the g8.a table. It
     * then replaces reader.c, so every later read goes through the decoder; it must therefore
     * follow c() and d().
     */
    @Throws(dd_2::class)
    fun e() {
        try {
            val state = c as qu3
            val count = state.c.c()
            val reader = state.c
            val table = g8.a
            val decoder = com.android.billingclient.api.d0_2(count, table)
            reader.c = androidx.appcompat.widget.z_2(decoder)
            return
        } catch (e: l1_2) {
            // A failed read of the count is rethrown as dd_2 with code vo3.e.
            throw dd_2(vo3.e, e)
        }
    }

    /**
     * Sets b_4 so the check in b() afterwards receives false, then hands the SparseBooleanArray to
     * p_2.
     */
    fun g(): p_2 {
        d2.b_2.i(!b_4)
        b_4 = true
        return p_2(c as SparseBooleanArray)
    }

    /**
     * Throws IllegalArgumentException for a null sequence, a negative count or a count above the
     * length.
     */
    fun i(sequence: CharSequence?, count: Int): Boolean {
        if (sequence == null || count < 0 || sequence.length - count < 0) {
            throw IllegalArgumentException()
        }
        // With no s0.f_2 target the scan is skipped and the fallback flag decides.
        if ((c as s0.f_2?) == null) {
            return h()
        }
        // 0: right-to-left, 1: left-to-right, 2: not decided yet
        var state = 2
        var index = 0
        // Stops at the first strong character: directionality 0 (left-to-right) and 14 or 15 (LRE,
        // LRO) mean LTR, and 1, 2 (right-to-left, Arabic) and 16 or 17 (RLE, RLO) mean RTL. For
        // "12ab", the digits stay undecided, 'a' gives 1, and the method returns false.
        while (index < count && state == 2) {
            val directionality = Character.getDirectionality(sequence[index]).toInt()
            state = when (directionality) {
                0 -> 1
                1, 2 -> 0
                14, 15 -> 1
                16, 17 -> 0
                else -> 2
            }
            ++index
        }
        // Returns true only for RTL; a sequence with no strong character, or count 0, gets the
        // fallback.
        return when (state) {
            0 -> true
            1 -> false
            else -> h()
        }
    }

    /**
     * Synchronized on this object. While a task runs inline, b_4 is true, so a nested call from
     * inside the task is posted as message 1 instead of running recursively.
     */
    @Synchronized
    fun j(task: v6.y_2, forcePost: Boolean) {
        if (b_4 || forcePost) {
            (c as Handler).obtainMessage(1, task).sendToTarget()
            return
        }
        // Runs the task at once on the caller's thread when no other task is in progress and
        // forcePost is false.
        b_4 = true
        task.b()
        b_4 = false
    }

    /**
     * List-holding role with kind 8.
     */
    constructor(items: List<*>, flag: Boolean) {
        a = 8
        c = items
        b_4 = flag
    }

    /**
     * When b_4 is set nothing is delivered. Otherwise items is wrapped in p9.a_2 with DEFAULT and
     * passed to d9.l.b, and any Throwable is caught so the caller never sees it.
     */
    fun k(items: p4_2?) {
        if (b_4) {
            Log.isLoggable("", 5)
            return
        }
        try {
            (c as d9.l).b(p9.a_2(items, p9.d_2.DEFAULT, null))
        } catch (e: Throwable) {
            Log.isLoggable("", 5)
        }
    }

    /**
     * Completion is forwarded only if no failed response has set b_4.
     */
    override fun onComplete() {
        if (!b_4) {
            (c as qh.j).onComplete()
        }
    }

    /**
     * After a failed response has already sent an error downstream, a later error goes to
     * vi.e0_2.s inside an AssertionError with e as cause, so the downstream observer gets only the
     * first error.
     */
    override fun onError(e: Throwable) {
        if (!b_4) {
            (c as qh.j).onError(e)
        } else {
            val error = AssertionError("")
            error.initCause(e)
            vi.e0_2.s(error)
        }
    }

    /**
     * A successful response (response.a.f() true) forwards its body response.b. Otherwise b_4 is
     * set first, so later terminal events are held back, and a pm.c_2 built from the response is
     * sent as the error.
     */
    override fun onNext(item: Any?) {
        val response = item as retrofit2.r0_2
        val successful = response.a.f()
        val observer = c as qh.j
        if (successful) {
            observer.onNext(response.b)
        } else {
            b_4 = true
            val exception = pm.c_2(response)
            try {
                // If the downstream onError itself throws, the inner throwable goes to vi.e0_2.A,
                // and a composite of both errors goes to vi.e0_2.s.
                observer.onError(exception)
            } catch (inner: Throwable) {
                vi.e0_2.A(inner)
                vi.e0_2.s(io.reactivex.exceptions.a_2(exception, inner))
            }
        }
    }

    /**
     * Passes the subscription straight through to the downstream observer.
     */
    override fun onSubscribe(disposable: sh.b_2) {
        (c as qh.j).onSubscribe(disposable)
    }

    override fun toString(): String {
        return when (a) {
            // For kind 9, returns an empty string once b_4 is set and the target's own string
            // otherwise.
            9 -> if (b_4) "" else c.toString()
            else -> super.toString()
        }
    }

    /**
     * Reacts to window insets for a bottom sheet. It stores the top inset in behavior.v and adds
     * insets to the saved initial padding only on the sides whose behavior flags are on. It moves
     * margins only when they differ, and it returns the insets unchanged.
     */
    override fun z(
        view: View,
        insets: d1_2,
        padding: com.google.android.material.internal.t_2,
    ): d1_2 {
        val compat = insets.a
        // Reads inset groups 7 and 32; the first supplies the left, top and right values, and the
        // second only behavior.l.
        val systemBars = compat.f(7)
        val gestures = compat.f(32)
        val top = systemBars.b
        val behavior = c as BottomSheetBehavior<*>
        behavior.v = top
        val rtl = com.google.android.material.internal.p_2.h(view)
        var paddingBottom = view.paddingBottom
        var paddingLeft = view.paddingLeft
        var paddingRight = view.paddingRight
        if (behavior.n) {
            val bottomInset = insets.a()
            behavior.u = bottomInset
            // Bottom padding is the insets.a() value plus the saved padding.e, and that inset is
            // also kept in behavior.u.
            paddingBottom = bottomInset + padding.e
        }
        val left = systemBars.a
        if (behavior.o) {
            // In RTL layouts the saved start and end paddings swap sides: with rtl false,
            // padding.b 16 and a left inset of 24, the left padding becomes 40.
            paddingLeft = (if (rtl) padding.d else padding.b) + left
        }
        val right = systemBars.c
        if (behavior.p) {
            paddingRight = (if (rtl) padding.b else padding.d) + right
        }
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        var changed = false
        if (behavior.r && layoutParams.leftMargin != left) {
            layoutParams.leftMargin = left
            changed = true
        }
        if (behavior.s && layoutParams.rightMargin != right) {
            layoutParams.rightMargin = right
            changed = true
        }
        if (behavior.t && layoutParams.topMargin != systemBars.b) {
            layoutParams.topMargin = systemBars.b
            changed = true
        }
        // The layout params are reassigned only when a margin actually changed, so an unchanged
        // pass does not request a new layout through them.
        if (changed) {
            view.layoutParams = layoutParams
        }
        view.setPadding(paddingLeft, view.paddingTop, paddingRight, paddingBottom)
        val useGestureInsets = b_4
        if (useGestureInsets) {
            behavior.l = gestures.d
        }
        // behavior.H() runs only when bottom insets or gesture insets are in use.
        if (!behavior.n && !useGestureInsets) {
            return insets
        }
        behavior.H()
        return insets
    }

    override fun zza(): Any? {
        // Passes the stored Context and flag to the deep-link service factory's creation lambda.
        return HsdpDeepLinkServiceFactory.`_lambda$createInternal$0`(c as Context, b_4)
    }

    /**
     * Runs the program from the caller's offset. Loads the handler table on first use, then seeks
     * the reader to 0 and sets a qf.d_2(false) reader mode. It then checks the header with c(),
     * checks the next word with d() and installs the decoder with e(), in that order because each
     * reads the word after the previous one. Seek failures become AssertionError.
     */
    @Throws(dd_2::class, ec_2::class)
    fun a(offset: Long, optional: Optional<Any?>): Any? {
        val state = c as qu3
        try {
            if (!b_4) {
                a()
            }
            val reader = state.c
            try {
                reader.a(0L)
            } catch (e: b.w0_2) {
                throw AssertionError(xt3.a(""), e)
            } catch (e: l1_2) {
                throw AssertionError(xt3.a(""), e)
            }
            reader.c = qf.d_2(false)
            c()
            d()
            e()

            try {
                reader.a(offset)
            } catch (e: b.w0_2) {
                throw AssertionError(xt3.a(""), e)
            } catch (e: l1_2) {
                throw AssertionError(xt3.a(""), e)
            }
            // An empty optional takes its value from fu3.c, and a value that is not already a vu3
            // is wrapped with vu3.b.
            val argument = optional.orElseGet(fu3.c)
            val value = if (argument is vu3) argument else vu3.b(argument)
            val registers = state.a
            // Pushes the argument and then a null vu3 before stack.a opens the first frame with
            // the register table's a value.
            registers.a(value)
            registers.a(vu3.a(null as Any?))
            val stack = state.b
            stack.a(0L, 0L, registers.a)

            // Runs one instruction per pass until the call stack is empty.
            while (!stack.a.isEmpty()) {
                // Remembers the position before the operand is read, so an error thrown below
                // points at the failing instruction.
                val position = reader.a()
                val outcome: Any? = run step@{
                    // Each failure while fetching or running an instruction becomes an hm2 code
                    // instead of an exception: unreadable operand hm2.v, no handler at that index
                    // hm2.c, no function hm2.d, handler threw hm2.w. A normal handler returns its
                    // own Optional.
                    val operand = try {
                        reader.b()
                    } catch (e: l1_2) {
                        return@step Optional.of(hm2.v)
                    }
                    val handler = try {
                        (registers.b_4 as ArrayList<*>).get(registers.a(operand)) as vu3
                    } catch (e: s5) {
                        return@step Optional.of(hm2.c)
                    }
                    val function = try {
                        handler.f()
                    } catch (e: qa_2) {
                        return@step Optional.of(hm2.d)
                    }
                    try {
                        function.apply(state)
                    } catch (e: Throwable) {
                        Optional.of(hm2.w)
                    }
                }
                val result = outcome as Optional<*>
                if (result.isPresent) {
                    // Codes outside e6_2.a stop the run at once as dd_2 with code vo3.h.
                    if (!e6_2.a.contains(result.get())) {
                        throw dd_2(vo3.h, result.get() as hm2, position)
                    }
                    val error = result.get()
                    val errorPosition = reader.a()
                    // A recoverable code unwinds frames with state.b.a() until one has status 2,
                    // then execution continues from there. The run stops with the original code if
                    // the stack runs out or state.a() reports hm2.x, and with any other code
                    // state.a() reports.
                    do {
                        val status = try {
                            state.b.a().c
                        } catch (e: m4_2) {
                            throw dd_2(vo3.h, error as hm2, errorPosition)
                        }
                        val pending = state.a()
                        if (pending.isPresent && pending.get() === hm2.x) {
                            throw dd_2(vo3.h, error as hm2, errorPosition)
                        }
                        if (pending.isPresent) {
                            throw dd_2(vo3.h, pending.get() as hm2, errorPosition)
                        }
                    } while (status != 2L)
                }
            }

            // The first registers.a() result is unwrapped with a() and returned, and the second
            // call's result is dropped. s5 and qa_2 map to vo3.f and vo3.g.
            try {
                val top = registers.a()
                registers.a()
                return top.a()
            } catch (e: s5) {
                throw dd_2(vo3.f, e)
            } catch (e: qa_2) {
                throw dd_2(vo3.g, e)
            }
        } catch (e: g6_2) {
            throw dd_2(vo3.c, e)
        } catch (e: a4_2) {
            throw dd_2(vo3.d, e)
        }
    }

    @Throws(dd_2::class, ec_2::class)
    fun a(optional: Optional<Any?>): Any? {
        // fillEnd comes only from l9_2.c and the xor that follows; it bounds the padding loop
        // below.
        val seed = l9_2.c(616386615, 1609881029, -1418081056, 652996966)
        val fillEnd = seed xor 0x244e05
        val state = c as qu3
        try {
            if (!b_4) {
                val missingMessage = xt3.a("")
                try {
                    val opcodes = x8_2.a
                    val builder = h1_2.builder()
                    builder.c(au3.a, vu3.a(tt3.s))
                    builder.c(au3.b_4, g5.g_2.b(0L))
                    builder.c(au3.c, g5.g_2.b(1L))
                    builder.c(au3.d, g5.g_2.b(2L))
                    builder.c(au3.e, g5.g_2.b(3L))
                    builder.c(au3.f, g5.g_2.b(4L))
                    builder.c(au3.g, g5.g_2.b(7L))
                    builder.c(au3.h, g5.g_2.b(-1L))
                    builder.c(au3.i, g5.g_2.b(-2L))
                    builder.c(au3.j, vu3.a(st3.b_4))
                    builder.c(au3.k, vu3.a(st3.d))
                    builder.c(au3.l, vu3.a(st3.j))
                    builder.c(au3.m, vu3.a(st3.k))
                    builder.c(au3.n, vu3.a(st3.n))
                    builder.c(au3.o, vu3.a(tt3.n))
                    builder.c(au3.p, vu3.a(st3.f))
                    builder.c(au3.q, vu3.a(st3.g))
                    builder.c(au3.r, vu3.a(st3.h))
                    builder.c(au3.s, vu3.a(st3.i))
                    builder.c(au3.t, vu3.a(tt3.h))
                    builder.c(au3.u, vu3.a(tt3.j))
                    builder.c(au3.w, vu3.a(st3.o))
                    builder.c(au3.x, vu3.a(st3.p))
                    builder.c(au3.y, vu3.a(st3.s))
                    builder.c(au3.z, vu3.a(st3.t))
                    builder.c(au3.A, vu3.a(st3.u))
                    builder.c(au3.B, vu3.a(st3.v))
                    builder.c(au3.C, vu3.a(tt3.b_4))
                    builder.c(au3.D, vu3.a(tt3.d))
                    builder.c(au3.E, vu3.a(tt3.e))
                    builder.c(au3.F, vu3.a(tt3.f))
                    builder.c(au3.G, vu3.a(tt3.k))
                    builder.c(au3.H, vu3.a(tt3.l))
                    builder.c(au3.I, vu3.a(tt3.p))
                    builder.c(au3.J, vu3.a(tt3.q))
                    builder.c(au3.K, vu3.a(tt3.u))
                    builder.c(au3.L, vu3.a(tt3.v))
                    builder.c(au3.M, vu3.a(wt3.b_4))
                    builder.c(au3.N, vu3.a(wt3.d))
                    builder.c(au3.U, vu3.a(wt3.e))
                    builder.c(au3.O, vu3.a(wt3.j))
                    builder.c(au3.P, vu3.a(wt3.k))
                    builder.c(au3.Q, vu3.a(wt3.n))
                    builder.c(au3.R, vu3.a(wt3.q))
                    builder.c(au3.S, vu3.a(st3.q))
                    builder.c(au3.T, vu3.a(wt3.l))
                    builder.c(au3.V, vu3.a(st3.l))
                    builder.c(au3.W, vu3.a(wt3.g))
                    builder.c(au3.X, vu3.a(wt3.h))
                    builder.c(au3.v, vu3.a(tt3.i))
                    builder.c(au3.Y, vu3.a(wt3.p))
                    builder.c(au3.Z, vu3.a(tt3.m))
                    builder.c(au3.a0, vu3.a(wt3.o))
                    builder.c(au3.b0, vu3.a(tt3.c))
                    builder.c(au3.c0, vu3.a(wt3.c))
                    builder.c(au3.d0, vu3.a(st3.r))
                    builder.c(au3.e0, vu3.a(wt3.m))
                    builder.c(au3.f0, vu3.a(st3.e))
                    builder.c(au3.g0, vu3.a(wt3.f))
                    builder.c(au3.h0, vu3.a(tt3.t))
                    builder.c(au3.i0, vu3.a(st3.c))
                    builder.c(au3.j0, vu3.a(wt3.i))
                    builder.c(au3.k0, vu3.a(tt3.o))
                    builder.c(au3.l0, vu3.a(st3.m))
                    builder.c(au3.m0, vu3.a(tt3.r))
                    builder.c(au3.n0, vu3.a(tt3.g))
                    val handlers = builder.b()

                    var index = -1L
                    while (index >= -82L) {
                        val opcode = opcodes.get(index) as au3?
                        if (opcode == null) {
                            throw b8_2(missingMessage + index)
                        }
                        state.a.a(handlers.get(opcode) as vu3)
                        index += -1L
                    }

                    // Pads right after the 82 handler entries, up to fillEnd minus one.
                    for (slot in 82 until fillEnd) {
                        state.a.a(vu3.a(null as Any?))
                    }
                } catch (e: g6_2) {
                    throw dd_2(vo3.b_4, e)
                }
                b_4 = true
            }
            val reader = state.c
            try {
                reader.a(0L)
            } catch (e: b.w0_2) {
                throw AssertionError(xt3.a(""), e)
            } catch (e: l1_2) {
                throw AssertionError(xt3.a(""), e)
            }
            reader.c = qf.d_2(8)
            val magicPrefix = xt3.a("")
            val versionPrefix = xt3.a("")

            val header = try {
                reader.c()
            } catch (e: l1_2) {
                throw ec_2(xt3.a(""), e)
            }
            // The halves are masked with 0xffff and then sign-extended, so a header of 0x0005FFFF
            // gives low -1 and high 5.
            val low = (header and 0xffff) shl 16 shr 16
            val high = (header shr 16 and 0xffff) shl 16 shr 16
            if (low != -14426) {
                throw ec_2(magicPrefix + String.format(xt3.a(""), low.toShort()))
            }
            if (high != 5) {
                throw ec_2(versionPrefix + String.format(xt3.a(""), high.toShort()))
            }
            val checksumPrefix = xt3.a("")
            val checksum = try {
                reader.c()
            } catch (e: l1_2) {
                throw ec_2(xt3.a(""), e)
            }
            // The second word must equal 1182321202, the same value f() writes after its header.
            if (checksum != 1182321202) {
                throw ec_2(checksumPrefix + String.format(xt3.a(""), checksum))
            }
            try {
                val count = reader.c()
                val table = g8.a
                val decoder = com.android.billingclient.api.d0_2(count, table)
                // From here on every read goes through the decoder built from the count word and
                // g8.a.
                reader.c = androidx.appcompat.widget.z_2(decoder)
            } catch (e: l1_2) {
                throw dd_2(vo3.e, e)
            }
            try {
                // The code start is fixed at 96 here instead of coming from the caller.
                reader.a(96L)
            } catch (e: b.w0_2) {
                throw AssertionError(xt3.a(""), e)
            } catch (e: l1_2) {
                throw AssertionError(xt3.a(""), e)
            }
            val argument = optional.orElseGet(fu3.c)
            val value = if (argument is vu3) argument else vu3.b(argument)
            val registers = state.a
            registers.a(value)
            registers.a(vu3.a(null as Any?))
            val stack = state.b
            stack.a(0L, 0L, registers.a)

            // Runs one instruction per pass until the call stack is empty.
            while (!stack.a.isEmpty()) {
                val position = reader.a()
                val outcome: Any? = run step@{
                    val operand = try {
                        reader.b()
                    } catch (e: l1_2) {
                        return@step Optional.of(hm2.v)
                    }
                    val handler = try {
                        (registers.b_4 as ArrayList<*>).get(registers.a(operand)) as vu3
                    } catch (e: s5) {
                        return@step Optional.of(hm2.c)
                    }
                    val function = try {
                        handler.f()
                    } catch (e: qa_2) {
                        return@step Optional.of(hm2.d)
                    }
                    try {
                        function.apply(state)
                    } catch (e: Throwable) {
                        Optional.of(hm2.w)
                    }
                }
                val result = outcome as Optional<*>
                if (result.isPresent) {
                    if (!e6_2.a.contains(result.get())) {
                        throw dd_2(vo3.h, result.get() as hm2, position)
                    }
                    val error = result.get()
                    val errorPosition = reader.a()
                    do {
                        val status = try {
                            state.b.a().c
                        } catch (e: m4_2) {
                            throw dd_2(vo3.h, error as hm2, errorPosition)
                        }
                        val pending = state.a()
                        if (pending.isPresent && pending.get() === hm2.x) {
                            throw dd_2(vo3.h, error as hm2, errorPosition)
                        }
                        if (pending.isPresent) {
                            throw dd_2(vo3.h, pending.get() as hm2, errorPosition)
                        }
                    } while (status != 2L)
                }
            }

            try {
                val top = registers.a()
                registers.a()
                return top.a()
            } catch (e: s5) {
                throw dd_2(vo3.f, e)
            } catch (e: qa_2) {
                throw dd_2(vo3.g, e)
            }
        } catch (e: g6_2) {
            throw dd_2(vo3.c, e)
        } catch (e: a4_2) {
            throw dd_2(vo3.d, e)
        }
    }

    companion object {
        @JvmStatic
        fun f(): ByteArray {
            val header = (l9_2.c(
                1529195746.inv() and 0x70a0790 or 0x330b0e,
                0x5b25ace2 and 0x27280493 or 0x30f56b4f,
                1125361885,
                184839124
            ) xor 1037127828 % 1034949299).toShort()
            val parts = intArrayOf()
            val part0 = parts[0]
            val part1 = parts[1]
            val part2 = parts[2]
            val part3 = parts[3]
            val part4 = parts[4]
            val part5 = parts[5]
            val part6 = parts[6]
            val part7 = parts[7]
            val part8 = parts[8]
            val buffer = ByteBuffer.allocate(
                l9_2.c(part1 and part0.inv() or part2, part0 and part3 or part4, part5, part6) xor part7 % part8
            )
            // Little-endian order writes the low byte of each value first.
            buffer.order(ByteOrder.LITTLE_ENDIAN)
            // Writes the 2-byte header value from l9_2.c, then the 4-byte constant that
            // a(Optional) compares its second word against.
            buffer.putShort(header)
            buffer.putInt(1182321202)
            return buffer.array()
        }
    }
}
