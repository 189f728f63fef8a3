/*
 * Acts as one multi-role object: the integer kind chosen by each constructor decides what target
 * and payload hold and which methods make sense. The roles include fragment lifecycle fan-out to
 * registered callbacks, a JSON path tokenizer, a pack timestamp search over a byte window, a table
 * reader that registers section readers by PID, preference writes, a locked token-store wrapper,
 * action-mode callbacks and media-source event forwarding. Methods cast target and payload to the
 * type their role expects, so calling one on an instance built for another role fails at the first
 * cast. Path compiling is a chain: compilePath builds a kind-15 instance around a cursor and a
 * predicate queue, compile reads the root, and readNextToken and readWildcardToken call each
 * other, appending one token per step. The timestamp search and the table reader reuse a
 * ByteReader or BitReader created in their constructors on every call.
 */
package app.support

import dramerex.r33
import dramerex.tu0
import dramerex.wd1
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.Pair
import android.util.SparseArray
import android.util.SparseIntArray
import android.view.ActionMode
import android.view.Menu
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.media3.exoplayer.e1_2
import com.valtenix.smooth.model.resp.AppEdition
import com.valtenix.smooth.ui.HomeActivity
import com.google.android.gms.internal.measurement.sc_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.AsyncCallable
import com.google.common.util.concurrent.ListenableFuture
import helpers.Item
import helpers.Lists
import helpers.TextBuilder
import jsonpath.PathSyntaxException
import modesupport.ActionModeBase
import records.Record
import store.Host
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedList
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern

class Dispatcher : Delegate, app.core.Listener, classfinder.ClassFinder, mediasource.MediaEventListener,
    drm.DrmListener, pathtokens.ValueMatcher, encoding.ResourceWriter<Any>, OnCompleteListener<Any?>,
    dialogs.ClickListener, completion.Callback, AsyncCallable<Any?>, extractors.TimestampSearcher,
    transport.SectionConsumer {

    /**
     * Role tag fixed by the constructor; toString tests it for 23, and it tells which casts of
     * target and payload the other methods can rely on.
     */
    val kind: Int

    /**
     * Role-dependent main object, such as a FragmentManager, a path cursor, SharedPreferences, a
     * ByteReader or the current delegated value; snapshot and setValue write to it after
     * construction.
     */
    var target: Any? = null

    /**
     * Role-dependent companion data, such as the lifecycle callback list, the predicate queue, the
     * timestamp converter, the package name or a change callback.
     */
    var payload: Any? = null

    /**
     * Generic form used for kinds such as 15 (cursor plus predicate queue) and 0, where the caller
     * supplies target and payload directly.
     */
    constructor(kind: Int, any: Any?, any2: Any?) {
        this.kind = kind
        this.target = any
        this.payload = any2
    }

    /**
     * Same as the generic form, but with payload and target in the other argument order; swapped
     * only selects this overload.
     */
    constructor(payload: Any?, kind: Int, target: Any?, swapped: Boolean) {
        this.kind = kind
        this.payload = payload
        this.target = target
    }

    /**
     * Kind 13: requireNonNull makes a null owner throw NullPointerException before anything is
     * stored, while name may be null.
     */
    constructor(owner: store.Owner?, name: String?) {
        kind = 13
        payload = name
        Objects.requireNonNull(owner)
        target = owner
    }

    /**
     * Kind 14 needs a non-null host and leaves payload null.
     */
    constructor(host: Host?) {
        kind = 14
        Objects.requireNonNull(host)
        target = host
    }

    /**
     * Kind 22: target holds name and payload holds glide.
     */
    constructor(name: String?, glide: com.bumptech.glide.d_2?, api: com.google.android.gms.common.api.d_2?) {
        kind = 22
        target = name
        payload = glide
    }

    /**
     * Kind 1 backs getValue and setValue: target starts as initial and payload holds the optional
     * change callback.
     */
    constructor(initial: Any?, onChange: ((Any?) -> Unit)?) {
        kind = 1
        payload = onChange
        target = initial
    }

    /**
     * Kind 5 holds only the component and leaves payload null.
     */
    constructor(component: shared.Component?) {
        kind = 5
        target = component
    }

    /**
     * Kind 27 keeps the application context and an empty list for debugSettings; any other kind
     * passed here gets the paid_storage_sp preferences and the package name used by putPreference
     * and removePreference.
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            27 -> {
                payload = ArrayList<Any>()
                target = context.applicationContext
            }

            else -> {
                // The package name is stored only so that the preference error messages can name
                // it.
                payload = context.packageName
                target = context.getSharedPreferences("paid_storage_sp", 0)
            }
        }

    }

    /**
     * Kind 9 serves the dispatch methods; the callbacks live in a CopyOnWriteArrayList, so each
     * dispatch loop walks a snapshot and is not disturbed by callbacks added or removed during it.
     */
    constructor(fragmentManager: FragmentManager?) {
        kind = 9
        payload = CopyOnWriteArrayList<androidx.fragment.app.g0_2>()
        target = fragmentManager
    }

    /**
     * Kind 4: both lists come from Lists.newList with the given sizes, and payload gets the first
     * one.
     */
    constructor(firstSize: Int, secondSize: Int) {
        kind = 4
        payload = Lists.newList(firstSize)
        target = Lists.newList(secondSize)
    }

    /**
     * Kind 24 serves searchForTimestamp and onSeekFinished; the ByteReader in target is created
     * once and reused by every search.
     */
    constructor(converter: mediautil.TimestampConverter?) {
        kind = 24
        payload = converter
        target = mediautil.ByteReader()
    }

    /**
     * Kind 28: target stays null until snapshot caches a copy of this map.
     */
    constructor() {
        kind = 28
        payload = HashMap<Any, Any>()
    }

    /**
     * Kind 12: target is a fresh plain object that serves only as the lock for the token methods.
     */
    constructor(store: tokens.TokenStore?) {
        kind = 12
        payload = store
        target = Any()
    }

    /**
     * Kind 25 serves consume; the four-byte BitReader is refilled for each table entry rather than
     * allocated per entry.
     */
    constructor(extractor: transport.TsStreamExtractor?) {
        kind = 25
        target = extractor
        payload = mediautil.BitReader(ByteArray(4), 4)
    }

    /**
     * Fragment lifecycle fan-out: when fragmentManager.w is non-null, the same event is first sent
     * to parent.q().m with onlyRecursive true, and then holder.a of each holder in payload
     * receives the matching callback. The other dispatch methods below repeat this shape with
     * different callbacks and arguments.
     */
    fun dispatchActivityCreated(fragment: Fragment, savedInstanceState: Bundle?, onlyRecursive: Boolean) {
        val fragmentManager = target as FragmentManager
        val parent = fragmentManager.w
        // The parent call runs before this manager's own callbacks, so any listeners reached
        // through the parent see the event first.
        if (parent != null) {
            parent.q().m.dispatchActivityCreated(fragment, savedInstanceState, true)
        }
        for (holder in payload as CopyOnWriteArrayList<androidx.fragment.app.g0_2>) {
            // With onlyRecursive true the loop calls no holder, and only the forwarding above
            // takes effect.
            if (onlyRecursive) {
                continue
            }
            holder.a.onFragmentActivityCreated(fragmentManager, fragment, savedInstanceState)
        }
    }

    /**
     * Attach events also pass fragmentManager.u.b, read before the forwarding step, as the third
     * callback argument.
     */
    fun dispatchAttached(fragment: Fragment, onlyRecursive: Boolean) {
        val fragmentManager = target as FragmentManager
        val activity = fragmentManager.u.b
        val parent = fragmentManager.w
        if (parent != null) {
            parent.q().m.dispatchAttached(fragment, true)
        }
        for (holder in payload as CopyOnWriteArrayList<androidx.fragment.app.g0_2>) {
            if (onlyRecursive) {
                continue
            }
            holder.a.onFragmentAttached(fragmentManager, fragment, activity)
        }
    }

    fun dispatchCreated(fragment: Fragment, savedInstanceState: Bundle?, onlyRecursive: Boolean) {
        val fragmentManager = target as FragmentManager
        val parent = fragmentManager.w
        if (parent != null) {
            parent.q().m.dispatchCreated(fragment, savedInstanceState, true)
        }
        for (holder in payload as CopyOnWriteArrayList<androidx.fragment.app.g0_2>) {
            if (onlyRecursive) {
                continue
            }
            holder.a.onFragmentCreated(fragmentManager, fragment, savedInstanceState)
        }
    }

    fun dispatchDestroyed(fragment: Fragment, onlyRecursive: Boolean) {
        val fragmentManager = target as FragmentManager
        val parent = fragmentManager.w
        if (parent != null) {
            parent.q().m.dispatchDestroyed(fragment, true)
        }
        for (holder in payload as CopyOnWriteArrayList<androidx.fragment.app.g0_2>) {
            if (onlyRecursive) {
                continue
            }
            holder.a.onFragmentDestroyed(fragmentManager, fragment)
        }
    }

    fun dispatchDetached(fragment: Fragment, onlyRecursive: Boolean) {
        val fragmentManager = target as FragmentManager
        val parent = fragmentManager.w
        if (parent != null) {
            parent.q().m.dispatchDetached(fragment, true)
        }
        for (holder in payload as CopyOnWriteArrayList<androidx.fragment.app.g0_2>) {
            if (onlyRecursive) {
                continue
            }
            holder.a.onFragmentDetached(fragmentManager, fragment)
        }
    }

    fun dispatchPaused(fragment: Fragment, onlyRecursive: Boolean) {
        val fragmentManager = target as FragmentManager
        val parent = fragmentManager.w
        if (parent != null) {
            parent.q().m.dispatchPaused(fragment, true)
        }
        for (holder in payload as CopyOnWriteArrayList<androidx.fragment.app.g0_2>) {
            if (onlyRecursive) {
                continue
            }
            holder.a.onFragmentPaused(fragmentManager, fragment)
        }
    }

    /**
     * Like dispatchAttached, this passes fragmentManager.u.b along with the fragment to each
     * callback.
     */
    fun dispatchPreAttached(fragment: Fragment, onlyRecursive: Boolean) {
        val fragmentManager = target as FragmentManager
        val activity = fragmentManager.u.b
        val parent = fragmentManager.w
        if (parent != null) {
            parent.q().m.dispatchPreAttached(fragment, true)
        }
        for (holder in payload as CopyOnWriteArrayList<androidx.fragment.app.g0_2>) {
            if (onlyRecursive) {
                continue
            }
            holder.a.onFragmentPreAttached(fragmentManager, fragment, activity)
        }
    }

    fun dispatchPreCreated(fragment: Fragment, savedInstanceState: Bundle?, onlyRecursive: Boolean) {
        val fragmentManager = target as FragmentManager
        val parent = fragmentManager.w
        if (parent != null) {
            parent.q().m.dispatchPreCreated(fragment, savedInstanceState, true)
        }
        for (holder in payload as CopyOnWriteArrayList<androidx.fragment.app.g0_2>) {
            if (onlyRecursive) {
                continue
            }
            holder.a.onFragmentPreCreated(fragmentManager, fragment, savedInstanceState)
        }
    }

    fun dispatchResumed(fragment: Fragment, onlyRecursive: Boolean) {
        val fragmentManager = target as FragmentManager
        val parent = fragmentManager.w
        if (parent != null) {
            parent.q().m.dispatchResumed(fragment, true)
        }
        for (holder in payload as CopyOnWriteArrayList<androidx.fragment.app.g0_2>) {
            if (onlyRecursive) {
                continue
            }
            holder.a.onFragmentResumed(fragmentManager, fragment)
        }
    }

    /**
     * The same outState bundle goes to the parent's dispatch and to each callback, so all of them
     * write into one bundle.
     */
    fun dispatchSaveInstanceState(fragment: Fragment, outState: Bundle, onlyRecursive: Boolean) {
        val fragmentManager = target as FragmentManager
        val parent = fragmentManager.w
        if (parent != null) {
            parent.q().m.dispatchSaveInstanceState(fragment, outState, true)
        }
        for (holder in payload as CopyOnWriteArrayList<androidx.fragment.app.g0_2>) {
            if (onlyRecursive) {
                continue
            }
            holder.a.onFragmentSaveInstanceState(fragmentManager, fragment, outState)
        }
    }

    fun dispatchStarted(fragment: Fragment, onlyRecursive: Boolean) {
        val fragmentManager = target as FragmentManager
        val parent = fragmentManager.w
        if (parent != null) {
            parent.q().m.dispatchStarted(fragment, true)
        }
        for (holder in payload as CopyOnWriteArrayList<androidx.fragment.app.g0_2>) {
            if (onlyRecursive) {
                continue
            }
            holder.a.onFragmentStarted(fragmentManager, fragment)
        }
    }

    fun dispatchStopped(fragment: Fragment, onlyRecursive: Boolean) {
        val fragmentManager = target as FragmentManager
        val parent = fragmentManager.w
        if (parent != null) {
            parent.q().m.dispatchStopped(fragment, true)
        }
        for (holder in payload as CopyOnWriteArrayList<androidx.fragment.app.g0_2>) {
            if (onlyRecursive) {
                continue
            }
            holder.a.onFragmentStopped(fragmentManager, fragment)
        }
    }

    /**
     * view and savedInstanceState reach the parent and every callback unchanged.
     */
    fun dispatchViewCreated(fragment: Fragment, view: View, savedInstanceState: Bundle?, onlyRecursive: Boolean) {
        val fragmentManager = target as FragmentManager
        val parent = fragmentManager.w
        if (parent != null) {
            parent.q().m.dispatchViewCreated(fragment, view, savedInstanceState, true)
        }
        for (holder in payload as CopyOnWriteArrayList<androidx.fragment.app.g0_2>) {
            if (onlyRecursive) {
                continue
            }
            holder.a.onFragmentViewCreated(fragmentManager, fragment, view, savedInstanceState)
        }
    }

    fun dispatchViewDestroyed(fragment: Fragment, onlyRecursive: Boolean) {
        val fragmentManager = target as FragmentManager
        val parent = fragmentManager.w
        if (parent != null) {
            parent.q().m.dispatchViewDestroyed(fragment, true)
        }
        for (holder in payload as CopyOnWriteArrayList<androidx.fragment.app.g0_2>) {
            if (onlyRecursive) {
                continue
            }
            holder.a.onFragmentViewDestroyed(fragmentManager, fragment)
        }
    }

    // Maps a child period id to the playlist-level window index and period id, or null if it is not part of this holder.
    fun eventParameters(windowIndex: Int, mediaPeriodId: mediasource.PeriodId?): Pair<Int, mediasource.PeriodId?>? {
        // Walks holder.c for the first entry whose windowSequenceNumber equals that of
        // mediaPeriodId. On a match, the id is copied with its period uid replaced by
        // Pair(holder.b, original uid). If the list runs out, the method returns null and callers
        // drop the event. A null mediaPeriodId skips the search and gives a pair with a null id.
        val holder = payload as androidx.media3.exoplayer.x0_2
        var childPeriodId: mediasource.PeriodId? = null
        if (mediaPeriodId != null) {
            var index = 0
            while (true) {
                if (index < holder.c.size) {
                    if ((holder.c.get(index) as mediasource.PeriodId).windowSequenceNumber != mediaPeriodId.windowSequenceNumber) {
                        index++
                        continue
                    }
                    val uid = holder.b
                    e1_2.k
                    childPeriodId = mediaPeriodId.copyWithPeriodUid(Pair.create(uid, mediaPeriodId.periodUid))
                } else {
                    childPeriodId = null
                }
                if (childPeriodId == null) {
                    return null
                }
                break
            }
        }
        // The window index is shifted by holder.d: with windowIndex 2 and holder.d 5 the pair
        // carries 7.
        return Pair.create(windowIndex + holder.d, childPeriodId)
    }

    /**
     * Returns an unmodifiable copy of the payload map, holding the lock on this so that concurrent
     * first callers build only one copy.
     */
    fun snapshot(): Map<Any?, Any?> {
        synchronized(this) {
            // Later calls return the cached copy for as long as target stays non-null, so changes
            // made to payload after the first call do not appear in it.
            if (target == null) {
                target = Collections.unmodifiableMap(HashMap(payload as HashMap<Any?, Any?>))
            }
            return target as Map<Any?, Any?>
        }
    }

    /**
     * Reports the end of the action mode to the wrapped ActionMode.Callback first, passing the
     * platform mode that wrapper.o builds from mode, and only then clears the delegate's own
     * state.
     */
    fun onDestroyActionMode(mode: ActionModeBase) {
        val wrapper = payload as com.google.firebase.messaging.u_2
        val modeWrapper = wrapper.o(mode)
        (wrapper.b_4 as ActionMode.Callback).onDestroyActionMode(modeWrapper)
        val delegate = target as androidx.appcompat.app.u_2
        // When delegate.q is set, the delegate.r runnable is removed from the window decor view so
        // that it does not run after the mode has ended.
        if (delegate.q != null) {
            delegate.f.decorView.removeCallbacks(delegate.r)
        }
        // Any animation still held in delegate.s is cancelled before a new fade of delegate.p to
        // alpha 0 takes its place in s, with a listener built from this attached.
        if (delegate.p != null) {
            val running = delegate.s
            running?.cancel()
            val animator = views.ViewSupport.animate(delegate.p)
            animator.alpha(0.0f)
            delegate.s = animator
            animator.setListener(androidx.appcompat.app.l(this, 2))
        }
        // delegate.o is cleared, then a new insets pass is requested on delegate.v.
        delegate.o = null
        val root = delegate.v
        views.ViewSupport.animatorMap
        views.InsetsSupport.requestApplyInsets(root)
    }

    /**
     * Requests insets on delegate.v, then asks the wrapped callback to prepare, giving it the
     * platform mode from wrapper.o and a Menu view of menu.
     */
    fun onPrepareActionMode(mode: ActionModeBase, menu: menubuilders.MenuModel): Boolean {
        val root = (target as androidx.appcompat.app.u_2).v
        views.ViewSupport.animatorMap
        views.InsetsSupport.requestApplyInsets(root)
        val wrapper = payload as com.google.firebase.messaging.u_2
        val modeWrapper = wrapper.o(mode)
        // wrapper.e maps each menu to its MenuWrapper, so repeated prepare calls for the same menu
        // hand over the same Menu object instead of a new wrapper; new wrappers use wrapper.c as
        // their Context.
        val menuCache = wrapper.e as arraymaps.SimpleMap<Any?, Any?>
        var wrappedMenu = menuCache.get(menu) as Menu?
        if (wrappedMenu == null) {
            wrappedMenu = menubuilders.MenuWrapper(wrapper.c as Context, menu)
            menuCache.put(menu, wrappedMenu)
        }
        return (wrapper.b_4 as ActionMode.Callback).onPrepareActionMode(modeWrapper, wrappedMenu)
    }

    /**
     * Handles the dialog button for the AppEdition in payload: a non-empty fileUrl is opened from
     * the HomeActivity held in target.
     */
    override fun onClick(dialog: dialogs.DialogHandle) {
        val edition = payload as AppEdition
        val length = edition.fileUrl.length
        val activity: Activity = target as HomeActivity
        // An empty fileUrl opens nothing; the activity's task is moved to the back instead and the
        // method returns.
        if (length == 0) {
            activity.moveTaskToBack(true)
            return
        }
        util.Helpers.openUrl(activity, edition.fileUrl)
    }

    /**
     * Reads one token of a JSON path at the cursor in target, appends it to appender, then calls
     * itself or readWildcardToken for the remainder unless cursor.d() holds, so one call tokenizes
     * the whole rest. It branches on current: dot forms, bare names or functions, quoted bracket
     * names, index and slice brackets, inline filters, placeholders and wildcards, in that order.
     * Input that matches no form ends in PathSyntaxException.
     */
    fun readNextToken(appender: appenders.TokenAppender) {
        val cursor = target as com.android.billingclient.api.h_2
        val current = cursor.b()
        if (current != '*') {
            val path = cursor.b
            // A '.' starts either a deep scan or a plain child step; both advance c past the dots
            // and recurse, so the next token is read from the character after them.
            if (current == '.') {
                // Two dots in a row, as in $..price, append a ScanToken and advance by 2; a single
                // dot advances by 1 but throws when cursor.f(c + 1) fails.
                if (cursor.c('.') && cursor.f(cursor.c + 1) && path[cursor.c + 1] == '.') {
                    appender.append(pathtokens.ScanToken())
                    cursor.g(2)
                } else {
                    if (!cursor.f(cursor.c + 1)) {
                        throw PathSyntaxException("Path must not end with a '.")
                    }
                    cursor.g(1)
                }
                // A further '.' after advancing is rejected: for $...a the first two dots make a
                // ScanToken, c lands on index 3, and the third dot throws with position 3.
                if (cursor.c('.')) {
                    val builder = StringBuilder("Character '.' on position ")
                    val message = strings.Concat.appendInt(" is not valid.", cursor.c, builder)
                    throw PathSyntaxException(message)
                }
                readNextToken(appender)
                return
            }
            // Any other character starts a bare name, scanned from start until '.', '[' or '('; a
            // space inside the name throws and points to bracket notation.
            if (current != '[') {
                if (cursor.c('[') || cursor.c('*') || cursor.c('.') || cursor.c(' ')) {
                    fail("Could not parse token starting at position " + cursor.c)
                }
                // Example: for $.store.book with c at 2, the scan stops at the '.' at index 7, so
                // end is 7, the name is store, and c becomes 7 for the next call.
                val start = cursor.c
                var i = start
                var end = 0
                var isFunction = false
                while (true) {
                    if (cursor.f(i)) {
                        val ch = path[i]
                        if (ch == ' ') {
                            throw PathSyntaxException(
                                "Use bracket notion ['my prop'] if your property contains blank characters. position: "
                                        + cursor.c
                            )
                        }
                        if (ch != '.' && ch != '[') {
                            if (ch == '(') {
                                isFunction = true
                                end = i
                                break
                            }
                            i++
                            continue
                        }
                        end = i
                    } else {
                        end = 0
                    }
                    isFunction = false
                    break
                }
                // end stays 0 when cursor.f(i) fails before any '.' or '[' is seen; it then
                // becomes cursor.d + 1, so the last name runs through index d.
                if (end == 0) {
                    end = cursor.d + 1
                }
                val params: ArrayList<pathfunctions.Parameter>?
                if (isFunction) {
                    val argsStart = i + 1
                    var depth = 1
                    var k = argsStart
                    while (k < cursor.d + 1) {
                        if (path[k] == ')') {
                            depth--
                        } else if (path[k] == '(') {
                            depth++
                        }
                        if (depth == 0) {
                            break
                        }
                        k++
                    }
                    if (depth != 0) {
                        throw PathSyntaxException(
                            strings.Concat.surround(
                                "Arguments to function: '", path.subSequence(start, end).toString(),
                                "' are not closed properly."
                            )
                        )
                    }
                    // Arguments are parsed only when cursor.f(argsStart) holds and the character
                    // there is not ')'; an empty list such as length() gives a FunctionToken with
                    // null params.
                    if (cursor.f(argsStart)) {
                        if (path[argsStart] != ')') {
                            // c moves to just after '(' (end is the index of that '('). The loop
                            // below reads ch with cursor.b(), calls g(1), and stops when done is
                            // set or cursor.f(c) fails.
                            cursor.c = end + 1
                            val functionName = path.subSequence(start, end).toString()
                            val args = ArrayList<pathfunctions.Parameter>()
                            params = args
                            val builder = StringBuilder()
                            var parenDepth = 1
                            var paramType: pathfunctions.ParamType? = null
                            var done = false
                            var braces = 0
                            var brackets = 0
                            var quotes = 0
                            var prev = '\u0000'
                            while (cursor.f(cursor.c) && !done) {
                                val ch = cursor.b()
                                cursor.g(1)
                                // While paramType is null, whitespace is skipped and the first
                                // other character picks the argument kind: '{', a digit, '"' or
                                // '-' make it JSON, and '$' or '@' make it PATH. Any other
                                // character leaves it null and is not added to builder.
                                if (paramType == null) {
                                    if (ch == ' ' || ch == '\t' || ch == '\n' || ch == '\r') {
                                        continue
                                    }
                                    if (ch != '{' && !Character.isDigit(ch) && '"' != ch && '-' != ch) {
                                        if (ch == '$' || ch == '@') {
                                            paramType = pathfunctions.ParamType.PATH
                                        }
                                    } else {
                                        paramType = pathfunctions.ParamType.JSON
                                    }
                                }
                                // A '"' only adjusts quotes: it counts up when it opens a string
                                // and down when an unescaped '"' meets an open one, so commas and
                                // parentheses inside JSON strings keep quotes above 0 and do not
                                // split the argument.
                                if (ch != '"') {
                                    // Only ',' and ')' may close the current argument.
                                    var closesArgument = false
                                    when (ch) {
                                        ',' -> closesArgument = true
                                        '[' -> brackets++
                                        ']' -> {
                                            if (brackets == 0) {
                                                throw PathSyntaxException(
                                                    "Unexpected close bracket ']' at character position: " + cursor.c
                                                )
                                            }
                                            brackets--
                                        }
                                        '{' -> braces++
                                        '}' -> {
                                            if (braces == 0) {
                                                throw PathSyntaxException(
                                                    "Unexpected close brace '}' at character position: " + cursor.c
                                                )
                                            }
                                            braces--
                                        }
                                        '(' -> parenDepth++
                                        ')' -> {
                                            parenDepth--
                                            if (!(parenDepth >= 0 && prev != '(')) {
                                                builder.append(ch)
                                            }
                                            closesArgument = true
                                        }
                                    }
                                    // An argument ends at a top-level ',' (parenDepth 1) or at the
                                    // ')' that brings parenDepth to 0, and only with no quote,
                                    // brace or bracket open. Example: for (1, $.a), the ',' closes
                                    // the JSON argument 1, the space is skipped, and the final ')'
                                    // closes the PATH argument $.a and sets done.
                                    if (closesArgument && quotes == 0 && braces == 0 && brackets == 0
                                        && (parenDepth == 0 && ')' == ch || 1 == parenDepth)
                                    ) {
                                        // done becomes true only for the final ')'; a ',' keeps
                                        // the loop going for the next argument.
                                        done = parenDepth == 0
                                        if (paramType != null) {
                                            val parameter: pathfunctions.Parameter?
                                            when (paramType) {
                                                pathfunctions.ParamType.JSON -> {
                                                    val json = builder.toString()
                                                    parameter = pathfunctions.Parameter()
                                                    parameter.evaluated = false
                                                    parameter.json = json
                                                    parameter.type = pathfunctions.ParamType.JSON
                                                }

                                                // A PATH argument is compiled right away by a nested
                                                // kind-15 instance with an empty predicate queue, so
                                                // a '?' placeholder inside an argument path fails
                                                // with the not-enough-predicates error.
                                                pathfunctions.ParamType.PATH -> {
                                                    val nestedFilters = LinkedList<jsonpath.PathPredicate>()
                                                    val text = builder.toString()
                                                    val nestedCursor = com.android.billingclient.api.h_2(text)
                                                    val nestedPath = Dispatcher(15, nestedCursor, nestedFilters).compile()
                                                    parameter = pathfunctions.Parameter()
                                                    parameter.evaluated = false
                                                    parameter.path = nestedPath
                                                    parameter.type = pathfunctions.ParamType.PATH
                                                }

                                                else -> parameter = null
                                            }
                                            if (parameter != null) {
                                                args.add(parameter)
                                            }
                                            // builder is emptied and paramType reset, so the next
                                            // argument's kind is chosen again from its first
                                            // non-blank character.
                                            builder.delete(0, builder.length)
                                            paramType = null
                                        }
                                    }
                                } else if (prev != '\\' && quotes > 0) {
                                    // An unescaped '"' with a string open closes that string.
                                    quotes--
                                } else {
                                    quotes++
                                }
                                // A character joins the current argument unless no kind has been
                                // chosen yet or it is a top-level separating ','; commas nested in
                                // braces, brackets or parentheses stay in the text. The ')' that
                                // ends an argument has already reset paramType, so it is not added
                                // either.
                                if (paramType != null && (ch != ',' || braces != 0 || brackets != 0 || 1 != parenDepth)) {
                                    builder.append(ch)
                                }
                                prev = ch
                            }
                            // Reaching the end with a brace, bracket or parenthesis still open
                            // throws with the function name.
                            if (braces != 0 || parenDepth != 0 || brackets != 0) {
                                throw PathSyntaxException(
                                    strings.Concat.surround("Arguments to function: '", functionName, "' are not closed properly.")
                                )
                            }
                        } else {
                            // With an empty argument list, c moves to argsStart.
                            cursor.c = argsStart
                            params = null
                        }
                    } else {
                        // When cursor.f(argsStart) fails, c moves back to i, the index of '('.
                        cursor.c = i
                        params = null
                    }
                } else {
                    // A plain property leaves c at end: the '.' or '[' that stopped the scan, or d
                    // + 1.
                    cursor.c = end
                    params = null
                }
                // A function becomes a FunctionToken with its parsed params; any other name
                // becomes a one-name PropertyToken with ' as its quote.
                val name = path.subSequence(start, end).toString()
                if (isFunction) {
                    appender.append(pathtokens.FunctionToken(name, params))
                } else {
                    val names = Collections.singletonList(name)
                    appender.append(pathtokens.PropertyToken(names, '\''))
                }
                // Tokenizing continues from the new c unless cursor.d() holds; the same tail
                // follows each token kind below.
                if (!cursor.d()) {
                    readNextToken(appender)
                    return
                }
                return
            }
            // Quoted bracket form such as ['a','b']: cursor.n(c) must be ' or ", and that same
            // character must close each name.
            if (cursor.c('[')) {
                val quote = cursor.n(cursor.c)
                if (quote == '\'' || quote == '"') {
                    val names = ArrayList<Any?>()
                    var i = cursor.c + 1
                    var propertyStart = i
                    var escaped = false
                    var inProperty = false
                    var expectsProperty = false
                    var lastEnd = 0
                    // The scan from c + 1 tracks whether it is inside a name; a backslash makes
                    // the next character skip all checks, so an escaped quote stays part of the
                    // name.
                    while (cursor.f(i)) {
                        val ch = path[i]
                        if (escaped) {
                            escaped = false
                        } else if ('\\' == ch) {
                            escaped = true
                        } else {
                            // Outside a name, ']' ends the list and ',' calls for another name; a
                            // ']' or a second ',' while a name is expected throws, as for ['a',]
                            // or ['a',,'b'].
                            if (ch == ']' && !inProperty) {
                                if (expectsProperty) {
                                    fail("Found empty property at index $i")
                                }
                                break
                            }
                            // After a closing quote, cursor.n(i) must be ']' or ','; the text
                            // between the quotes goes through Helpers.unescape and is added to
                            // names.
                            if (ch == quote) {
                                if (inProperty) {
                                    val next = cursor.n(i)
                                    if (next != ']' && next != ',') {
                                        fail(
                                            "Property must be separated by comma or Property must be terminated close square bracket at index "
                                                    + i
                                        )
                                    }
                                    names.add(util.Helpers.unescape(path.subSequence(propertyStart, i).toString()))
                                    lastEnd = i
                                    inProperty = false
                                } else {
                                    propertyStart = i + 1
                                    expectsProperty = false
                                    inProperty = true
                                }
                            } else if (ch == ',' && !inProperty) {
                                if (expectsProperty) {
                                    fail("Found empty property at index $i")
                                }
                                expectsProperty = true
                            }
                        }
                        i++
                    }
                    if (inProperty) {
                        fail("Property has not been closed - missing closing $quote")
                    }
                    // c is set one past the index cursor.i(lastEnd, ']') returns, where lastEnd is
                    // the last closing quote; a return of -1 throws.
                    var close = cursor.i(lastEnd, ']')
                    if (close == -1) {
                        fail("Property has not been closed - missing closing ]")
                    }
                    close++
                    cursor.c = close
                    appender.append(pathtokens.PropertyToken(names, quote))
                    if (!cursor.d()) {
                        readNextToken(appender)
                        return
                    }
                    return
                }
            }
            // Numeric bracket form: after '[', a digit, '-' or ':' leads to an index list or a
            // slice. Content runs up to the first ']'; if cursor.k(i) holds before one is seen, i
            // becomes -1 and the later forms are tried.
            if (cursor.c('[')) {
                val next = cursor.n(cursor.c)
                if (Character.isDigit(next) || next == '-' || next == ':') {
                    val contentStart = cursor.c + 1
                    var i = contentStart
                    while (true) {
                        if (cursor.k(i)) {
                            i = -1
                            break
                        }
                        if (path[i] == ']') {
                            break
                        }
                        i++
                    }
                    if (i != -1) {
                        val content = path.subSequence(contentStart, i).toString().trim { it <= ' ' }
                        // A content of * or any character other than digits, ',', '-', ':' and
                        // space falls through to the later forms instead of throwing here.
                        if ("*" != content) {
                            var valid = true
                            for (ch in content) {
                                if (!Character.isDigit(ch) && ch != ',' && ch != '-' && ch != ':' && ch != ' ') {
                                    valid = false
                                    break
                                }
                            }
                            if (valid) {
                                // Slices reject spaces even though the check above allows them: [1
                                // :3] passes that check but throws here.
                                if (content.contains(":")) {
                                    for (ch in content) {
                                        if (!Character.isDigit(ch) && ch != '-' && ch != ':') {
                                            throw PathSyntaxException("Failed to parse SliceOperation: " + content)
                                        }
                                    }
                                    val parts = Pattern.compile(":").split(content)
                                    // Pattern.split drops trailing empty strings, so 2: gives one
                                    // part and a null to, while :2 gives an empty first part and a
                                    // null from.
                                    val from: Int? = if (parts.size > 0 && parts[0] != "") {
                                        Integer.parseInt(parts[0])
                                    } else {
                                        null
                                    }
                                    val to: Int? = if (parts.size > 1 && parts[1] != "") {
                                        Integer.parseInt(parts[1])
                                    } else {
                                        null
                                    }
                                    val sliceKind: pathtokens.SliceKind
                                    // A from alone gives SLICE_FROM ([2:]), both give
                                    // SLICE_BETWEEN ([1:3]), and a to alone gives SLICE_TO ([:2]);
                                    // [:] splits to no parts and throws.
                                    if (from != null && to == null) {
                                        sliceKind = pathtokens.SliceKind.SLICE_FROM
                                    } else if (from != null) {
                                        sliceKind = pathtokens.SliceKind.SLICE_BETWEEN
                                    } else {
                                        if (to == null) {
                                            throw PathSyntaxException("Failed to parse SliceOperation: " + content)
                                        }
                                        sliceKind = pathtokens.SliceKind.SLICE_TO
                                    }
                                    val slice = shared.SliceData(from, 8, to, sliceKind)
                                    appender.append(pathtokens.SliceToken(slice))
                                } else {
                                    pathtokens.IndexOperation.COMMA_PATTERN
                                    // Index lists allow digits, ',', space and '-'; each part from
                                    // COMMA_PATTERN.split with limit -1, which keeps trailing
                                    // empty parts, must pass Integer.parseInt, or the
                                    // NumberFormatException is wrapped.
                                    for (ch in content) {
                                        if (!Character.isDigit(ch) && ch != ',' && (ch != ' ' && ch != '-')) {
                                            throw PathSyntaxException("Failed to parse ArrayIndexOperation: " + content)
                                        }
                                    }
                                    val parts = pathtokens.IndexOperation.COMMA_PATTERN.split(content, -1)
                                    val length = parts.size
                                    val indexes = ArrayList<Any>(length)
                                    for (part in parts) {
                                        var value: Any = part
                                        try {
                                            value = Integer.parseInt(part)
                                        } catch (e: Exception) {
                                            throw PathSyntaxException(
                                                strings.Concat.concat("Failed to parse token in ArrayIndexOperation: ", part), e
                                            )
                                        }
                                        indexes.add(value)
                                    }
                                    val operation = pathtokens.IndexOperation(indexes)
                                    appender.append(pathtokens.IndexToken(operation))
                                }
                                // c moves one past the ']' at i.
                                i++
                                cursor.c = i
                                if (!cursor.d()) {
                                    readNextToken(appender)
                                    return
                                }
                                return
                            }
                        }
                    }
                }
            }
            // current is '[' here, since every other value returned or threw above; a bracketed
            // wildcard is tried first, then an inline filter, then placeholders.
            if (!readWildcardToken(appender)) {
                // An inline filter needs a '?', a '(' after it, the closing index cursor.h returns
                // for that '(', and a ']' per cursor.o there; the text from start through that ']'
                // is compiled on its own cursor.
                if (cursor.c('[') || cursor.o(cursor.c, '?')) {
                    val start = cursor.c
                    val question = cursor.i(start, '?')
                    if (question != -1) {
                        val open = cursor.i(question, '(')
                        if (open != -1) {
                            val close = cursor.h(open, '(', ')', true)
                            if (close != -1 && cursor.o(close, ']')) {
                                val end = cursor.i(close, ']') + 1
                                val filterText = path.subSequence(start, end).toString()
                                val compiler = pathfilters.FilterCompiler()
                                val filterCursor = com.android.billingclient.api.h_2(filterText)
                                compiler.cursor = filterCursor
                                filterCursor.r()
                                // The filter text is checked in three layers, [ ] then ? then ( ),
                                // each with its own message, before parseExpression runs.
                                if (!filterCursor.c('[') || !filterCursor.l(']')) {
                                    throw PathSyntaxException("Filter must start with '[' and end with ']'. " + filterText)
                                }
                                filterCursor.g(1)
                                filterCursor.d--
                                filterCursor.r()
                                if (!filterCursor.c('?')) {
                                    throw PathSyntaxException("Filter must start with '[?' and end with ']'. " + filterText)
                                }
                                filterCursor.g(1)
                                filterCursor.r()
                                if (!filterCursor.c('(') || !filterCursor.l(')')) {
                                    throw PathSyntaxException("Filter must start with '[?(' and end with ')]'. " + filterText)
                                }
                                // After parseExpression, anything left at filterCursor.c throws;
                                // other exceptions become PathSyntaxException with the position
                                // and character, while a PathSyntaxException passes through
                                // unchanged.
                                val expression = try {
                                    val node = compiler.parseExpression()
                                    filterCursor.q()
                                    if (filterCursor.f(filterCursor.c)) {
                                        throw PathSyntaxException(
                                            String.format(
                                                "Expected end of filter expression instead of: %s",
                                                filterText.subSequence(filterCursor.c, filterCursor.d + 1)
                                            )
                                        )
                                    }
                                    node
                                } catch (e: PathSyntaxException) {
                                    throw e
                                } catch (e: Exception) {
                                    throw PathSyntaxException(
                                        "Failed to parse filter: " + filterCursor + ", error on position: " + filterCursor.c +
                                                ", char: " + filterCursor.b()
                                    )
                                }
                                val filter = pathfilters.CompiledFilter(expression)
                                appender.append(pathtokens.PredicateToken(filter))
                                // c moves to end, one past the filter's ']'.
                                cursor.c = end
                                if (!cursor.d()) {
                                    readNextToken(appender)
                                    return
                                }
                                return
                            }
                        }
                    }
                }
                // Placeholder form such as [?] or [?,?]: when cursor.n at the first '?' is ']' or
                // ',', each comma-separated mark must trim to exactly ? and pops one predicate
                // from the payload queue, in the order the caller gave them.
                if (cursor.c('[')) {
                    val question = cursor.i(cursor.c, '?')
                    if (question != -1) {
                        val next = cursor.n(question)
                        if (next == ']' || next == ',') {
                            val contentStart = cursor.c + 1
                            var i = contentStart
                            while (true) {
                                if (!cursor.k(i)) {
                                    if (path[i] != ']') {
                                        i++
                                        continue
                                    }
                                } else {
                                    i = -1
                                }
                                if (i != -1) {
                                    val content = path.subSequence(contentStart, i).toString()
                                    val marks = Pattern.compile(",").split(content)
                                    val filters = payload as LinkedList<*>
                                    // When there are more marks than queued predicates, the path
                                    // is rejected before any predicate is consumed, as for [?,?]
                                    // with a single predicate.
                                    if (filters.size < marks.size) {
                                        throw PathSyntaxException(
                                            TextBuilder.start("Not enough predicates supplied for filter [", content, "] at position ")
                                                .append(cursor.c).toString()
                                        )
                                    }
                                    val predicates = ArrayList<jsonpath.PathPredicate>()
                                    for (mark in marks) {
                                        val trimmed: String? = mark?.trim { it <= ' ' }
                                        if ("?" != (trimmed ?: "")) {
                                            throw PathSyntaxException(strings.Concat.concat("Expected '?' but found ", trimmed))
                                        }
                                        predicates.add(filters.pop() as jsonpath.PathPredicate)
                                    }
                                    appender.append(pathtokens.PredicateToken(predicates))
                                    i++
                                    cursor.c = i
                                    if (!cursor.d()) {
                                        readNextToken(appender)
                                        return
                                    }
                                    return
                                }
                                break
                            }
                        }
                    }
                }
                // No bracket form matched, so the path fails with the position and the accepted
                // starters.
                fail("Could not parse token starting at position " + cursor.c + ". Expected ?, ', 0-9, * ")
            }
        } else if (!readWildcardToken(appender)) {
            fail("Could not parse token starting at position " + cursor.c)
        }
    }

    /**
     * Tries to read * or [*] at c. It returns false without moving c when the guard rejects the
     * position, so readNextToken can try other forms, and true after appending a WildcardToken and
     * tokenizing the rest.
     */
    fun readWildcardToken(appender: appenders.TokenAppender): Boolean {
        val cursor = target as com.android.billingclient.api.h_2
        val inBracket = cursor.c('[')
        if (inBracket && !cursor.o(cursor.c, '*') || !cursor.c('*') && cursor.k(cursor.c + 1)) {
            return false
        }
        // In bracket form, cursor.o must find ']' right after the '*', or the method throws with
        // position star + 1; c then moves past that ']'.
        if (inBracket) {
            val star = cursor.i(cursor.c, '*')
            if (!cursor.o(star, ']')) {
                throw PathSyntaxException(strings.Concat.withNumber(star + 1, "Expected wildcard token to end with ']' on position "))
            }
            cursor.c = cursor.i(star, ']') + 1
        } else {
            // The bare form consumes only the '*' itself.
            cursor.g(1)
        }
        appender.append(pathtokens.WildcardToken())
        if (!cursor.d()) {
            readNextToken(appender)
        }
        return true
    }

    /**
     * tokenFor, removeToken and contains each hold the lock object made by the kind-12 constructor
     * while using the TokenStore in payload, so these calls do not interleave on one instance.
     */
    fun tokenFor(id: workids.GenerationalId): androidx.work.impl.i_2 {
        synchronized(target!!) {
            return (payload as tokens.TokenStore).tokenFor(id)
        }
    }

    fun removeToken(id: workids.GenerationalId): androidx.work.impl.i_2? {
        synchronized(target!!) {
            return (payload as tokens.TokenStore).remove(id)
        }
    }

    fun contains(id: workids.GenerationalId): Boolean {
        synchronized(target!!) {
            return ((payload as tokens.TokenStore).tokensById as LinkedHashMap<*, *>).containsKey(id)
        }
    }

    /**
     * Only payload grows here; target keeps whatever its list already holds.
     */
    fun addItem(item: Item) {
        (payload as MutableList<Any>).add(item)
    }

    /**
     * Hands both lists themselves, payload first, to r33.
     */
    fun build(): r33 = r33(payload as List<Nothing>, target as List<Nothing>)

    /**
     * Writes one value to the paid_storage_sp preferences from the Context constructor, picking
     * the typed put by the value's runtime class.
     */
    @Throws(IOException::class)
    fun putPreference(input: Any, key: String) {
        val sp = target as SharedPreferences
        // commit writes synchronously and returns success, which lets a failed write become
        // IOException; a Double, a Float or any other type yields false and so throws as well.
        val ok = when (input) {
            is String -> sp.edit().putString(key, input).commit()
            is Long -> sp.edit().putLong(key, input).commit()
            is Int -> sp.edit().putInt(key, input).commit()
            is Boolean -> sp.edit().putBoolean(key, input).commit()
            else -> {
                input.javaClass.toString()
                false
            }
        }
        // The message names payload, the package name stored by the Context constructor.
        if (!ok) throw IOException("Failed to store $key for app $payload")
    }

    /**
     * Removes key with a synchronous commit and throws IOException when commit reports failure.
     */
    @Throws(IOException::class)
    fun removePreference(key: String) {
        if (!(target as SharedPreferences).edit().remove(key).commit()) {
            throw IOException("Failed to remove $key for app $payload")
        }
    }

    /**
     * Searches for targetTimestamp in a window of at most 20,000 bytes from the input's position,
     * converting pack timestamps in order through the converter in payload and returning at the
     * first one past or near the target.
     */
    override fun searchForTimestamp(input: extractors.InputSource, targetTimestamp: Long): extractors.SearchResult {
        val position = input.position
        // Near the end of input the window shrinks: with 5,000 bytes left, bytesToSearch is 5,000.
        val bytesToSearch = Math.min(20000L, input.length - position).toInt()
        val buffer = target as mediautil.ByteReader
        buffer.reset(bytesToSearch)
        input.readFully(buffer.data, 0, bytesToSearch, false)
        var lastPackEnd = -1
        var lastPackStart = -1
        var lastTimestamp = TIME_UNSET
        while (buffer.bytesLeft() >= 4) {
            val data = buffer.data
            // The scan steps one byte at a time until ByteMath.peekInt reads 442 at the position;
            // only then is a timestamp read.
            if (seeking.ByteMath.peekInt(buffer.position, data) != 442) {
                buffer.skipBytes(1)
                continue
            }
            buffer.skipBytes(4)
            val scr = transport.ScrReader.readScr(buffer)
            if (scr != TIME_UNSET) {
                val adjusted = (payload as mediautil.TimestampConverter).adjust(scr)
                // A value past the target returns at once: with no earlier timestamp, the result
                // has type -1, the adjusted value and the window start; otherwise it has type 0
                // and points at lastPackStart of the previous pack.
                if (adjusted > targetTimestamp) {
                    if (lastTimestamp == TIME_UNSET) {
                        return extractors.SearchResult(-1, adjusted, position)
                    }
                    return extractors.SearchResult(0, TIME_UNSET, position + lastPackStart)
                }
                // A pack within 100,000 of the target counts as a hit at the current offset: with
                // target 5,000,000, an adjusted 4,950,000 gives 5,050,000, which exceeds it.
                if (adjusted + 100000L > targetTimestamp) {
                    val offset = position + buffer.position
                    return extractors.SearchResult(0, TIME_UNSET, offset)
                }
                // lastPackStart keeps the position after this timestamp so that an overshoot by
                // the next pack can point back here.
                lastPackStart = buffer.position
                lastTimestamp = adjusted
            }
            val limit = buffer.limit
            // Skip the rest of the pack: header, optional system header and PES packets.
            run skipPack@{
                // With fewer than 10 bytes left, the header is cut off and the rest of the window
                // is treated as consumed.
                if (buffer.bytesLeft() < 10) {
                    buffer.setPosition(limit)
                } else {
                    buffer.skipBytes(9)
                    // The low three bits of the byte after the nine skipped ones give the stuffing
                    // length: a byte of 250 gives 250 and 7 = 2 bytes to skip.
                    val stuffingLength = buffer.readUnsignedByte() and 7
                    if (buffer.bytesLeft() < stuffingLength) {
                        buffer.setPosition(limit)
                    } else {
                        buffer.skipBytes(stuffingLength)
                        if (buffer.bytesLeft() >= 4) {
                            val headerData = buffer.data
                            // An int of 443 at the position is followed by a two-byte length and
                            // skipped whole; a length greater than what remains ends the window.
                            if (seeking.ByteMath.peekInt(buffer.position, headerData) == 443) {
                                buffer.skipBytes(4)
                                val headerLength = buffer.readUnsignedShort()
                                if (buffer.bytesLeft() < headerLength) {
                                    buffer.setPosition(limit)
                                    return@skipPack
                                }
                                buffer.skipBytes(headerLength)
                            }
                            while (buffer.bytesLeft() >= 4) {
                                val packetData = buffer.data
                                val startCode = seeking.ByteMath.peekInt(buffer.position, packetData)
                                // The packet loop stops at the next 442 or 441 or at any int whose
                                // top three bytes are not 0, 0, 1, leaving the position there for
                                // the outer scan.
                                if (startCode == 442 || startCode == 441 || startCode ushr 8 != 1) {
                                    break
                                }
                                buffer.skipBytes(4)
                                if (buffer.bytesLeft() < 2) {
                                    buffer.setPosition(limit)
                                    break
                                }
                                val packetLength = buffer.readUnsignedShort()
                                // Each packet is skipped by its two-byte length, clamped to limit
                                // so that an overlong length stops at the window's end.
                                buffer.setPosition(Math.min(buffer.limit, buffer.position + packetLength))
                            }
                        } else {
                            buffer.setPosition(limit)
                        }
                    }
                }
            }
            // lastPackEnd marks where this pack's packets ended and is used by the -2 result when
            // no later pack decides the search.
            lastPackEnd = buffer.position
        }
        // If only earlier timestamps were seen, the result has type -2, the last timestamp and the
        // end of its pack; if none were seen, NONE is returned.
        if (lastTimestamp != TIME_UNSET) {
            return extractors.SearchResult(-2, lastTimestamp, position + lastPackEnd)
        }
        return extractors.SearchResult.NONE
    }

    /**
     * There is nothing to clear, because the buffer is reset on each search and by onSeekFinished.
     */
    override fun reset() {}

    /**
     * Runs the AsyncCallable in target only when n0_2._access$200 on payload returns true;
     * otherwise it returns w0_2.h when that is non-null, or a new w0_2, without calling target.
     */
    override fun call(): ListenableFuture<Any?> {
        if (!com.google.common.util.concurrent.n0_2.`_access$200`(payload as com.google.common.util.concurrent.n0_2)) {
            val cancelled: ListenableFuture<*>? = com.google.common.util.concurrent.w0_2.h
            if (cancelled != null) {
                return cancelled as ListenableFuture<Any?>
            }
            return com.google.common.util.concurrent.w0_2<Any?>()
        }
        return (target as AsyncCallable<Any?>).call()
    }

    override fun initialize(
        converter: mediautil.TimestampConverter,
        output: extractors.OutputSink,
        idGenerator: transport.TrackIds
    ) {}

    /**
     * Load and format events are rewritten by eventParameters and posted as tasks to the
     * TaskPoster at target.j, and an event whose period is not mapped returns without posting.
     * onLoadStarted, onLoadCanceled, onLoadError and onDownstreamFormatChanged take the same path
     * with their own task arguments.
     */
    override fun onLoadCompleted(
        windowIndex: Int,
        mediaPeriodId: mediasource.PeriodId?,
        loadInfo: mediasource.LoadInfo,
        loadData: mediasource.LoadData
    ) {
        val parameters = eventParameters(windowIndex, mediaPeriodId)
        if (parameters != null) {
            ((target as androidx.media3.exoplayer.y0_2).j as mediautil.TaskPoster)
                .post(androidx.media3.exoplayer.u0_2(this, parameters, loadInfo, loadData, 1))
        }
    }

    /**
     * A constant result: TRANSFORMED is returned whatever options hold.
     */
    override fun encodeMode(options: encoding.ImageOptions): encoding.EncodeMode = encoding.EncodeMode.TRANSFORMED

    /**
     * Points the buffer at the shared empty array with length 0, so no bytes read before the seek
     * are scanned again.
     */
    override fun onSeekFinished() {
        val empty = mediautil.Bytes.EMPTY
        val buffer = target as mediautil.ByteReader
        buffer.resetData(empty.size, empty)
    }

    /**
     * Delegate read for the kind-1 constructor: target holds the current value and is read under
     * the same lock that setValue uses.
     */
    fun getValue(thisRef: Any, property: properties.PropertyRef): Any? {
        synchronized(this) {
            return target
        }
    }

    /**
     * Builds the consent setting for the kind-27 constructor: settings.a is true when b0_2.d()
     * holds or payload contains what b0_2.a returns for the context in target.
     */
    fun debugSettings(): sc_2 {
        val isTestDevice = com.google.android.gms.internal.consent_sdk.b0_2.d()
                || (payload as ArrayList<*>).contains(com.google.android.gms.internal.consent_sdk.b0_2.a(target as Context))
        val settings = sc_2()
        settings.a = isTestDevice
        return settings
    }

    /**
     * Looks classId up through d_2.s with the loader source in payload and the default metadata
     * version; a null from it gives a null result, and any class found is turned into a result by
     * the runtime in target.
     */
    override fun findClass(classId: classnames.ClassName): classfinder.ClassLookupResult? {
        val runtime = target as runtime.ReflectionRuntime
        runtime.components().configuration
        val version = metadata.MetadataVersion.DEFAULT
        val klass = com.bumptech.glide.d_2.s(payload as loaders.ClassLoaderSource, classId, version) ?: return null
        classids.ClassIds.classIdOf(klass.klass).equals(classId)
        return runtime.resultFor(klass)
    }

    override fun onLoadCanceled(
        windowIndex: Int,
        mediaPeriodId: mediasource.PeriodId?,
        loadInfo: mediasource.LoadInfo,
        loadData: mediasource.LoadData
    ) {
        val parameters = eventParameters(windowIndex, mediaPeriodId)
        if (parameters != null) {
            ((target as androidx.media3.exoplayer.y0_2).j as mediautil.TaskPoster)
                .post(androidx.media3.exoplayer.u0_2(this, parameters, loadInfo, loadData, 2))
        }
    }

    /**
     * Decides whether a model fits the PropertyToken in target under the configuration in payload;
     * non-map models never match.
     */
    override fun matches(model: Any?): Boolean {
        val configuration = (payload as pathtokens.EvaluationContext).configuration
        if (model !is Map<*, *>) {
            return false
        }
        val token = target as pathtokens.PropertyToken
        // A token with a single property matches any map, and so does a leaf token when
        // DEFAULT_PATH_LEAF_TO_NULL is among the options.
        if (!token.hasMultipleProperties() || token.isLeaf() && configuration.options.contains(jsonpath.PathOption.DEFAULT_PATH_LEAF_TO_NULL)) {
            return true
        }
        // Otherwise all properties must be keys of the map: token ['a','b'] against {a: 1} gives
        // false.
        return configuration.jsonProvider.propertyKeys(model).containsAll(token.properties)
    }

    /**
     * Encodes a BitmapDrawable resource by wrapping its bitmap with the pool in payload and
     * passing it to the file encoder in target; any other drawable type throws ClassCastException
     * at the cast.
     */
    override fun encode(data: Any, file: File, options: encoding.ImageOptions): Boolean {
        val resource = data as resources.ResourceHolder<*>
        val bitmapResource = drawables.BitmapResourceHolder((resource.get() as BitmapDrawable).bitmap, payload as pools.BitmapPool)
        return (target as drawables.BitmapFileEncoder).encode(bitmapResource, file, options)
    }

    override fun onLoadError(
        windowIndex: Int,
        mediaPeriodId: mediasource.PeriodId?,
        loadInfo: mediasource.LoadInfo,
        loadData: mediasource.LoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
        val parameters = eventParameters(windowIndex, mediaPeriodId)
        if (parameters != null) {
            ((target as androidx.media3.exoplayer.y0_2).j as mediautil.TaskPoster)
                .post(androidx.media3.exoplayer.v0_2(this, parameters, loadInfo, loadData, error, wasCanceled, 0))
        }
    }

    /**
     * Entry point for a kind-15 instance: skips leading whitespace, checks the root, and hands the
     * rest to readNextToken with an appender on the RootToken, whose tokens make up the returned
     * path.
     */
    fun compile(): pathtokens.ParsedPath {
        val cursor = target as com.android.billingclient.api.h_2
        while (cursor.f(cursor.c)) {
            val ch = cursor.b()
            if (ch != ' ' && ch != '\t' && ch != '\n' && ch != '\r') {
                break
            }
            cursor.g(1)
        }
        val first = cursor.b()
        // Only '$' or '@' may start the path; anything else throws.
        if (first != '$' && first != '@') {
            throw PathSyntaxException("Path must start with '\$' or '@'")
        }
        val rootChar = cursor.b()
        val root = pathtokens.RootToken(rootChar)
        // A lone $ or @ gives a root-only path; otherwise the next character must be '.' or '['.
        if (!cursor.d()) {
            cursor.g(1)
            if (cursor.b() != '.' && cursor.b() != '[') {
                fail("Illegal character at position " + cursor.c + " expected '.' or '['")
            }
            readNextToken(appenders.TokenAppender(root, 9))
        }
        // The boolean is true only for a root named $.
        return pathtokens.ParsedPath(root, root.rootName.equals("\$"))
    }

    /**
     * On task completion, removes the TaskCompletionSource in target from registry.pending while
     * holding registry.lock.
     */
    override fun onComplete(task: Task<Any?>) {
        val registry = payload as listeners.ListenerRegistry
        val source = target as TaskCompletionSource<*>
        synchronized(registry.lock) {
            registry.pending.remove(source)
        }
    }

    /**
     * Resumes the coroutine in target with a success value that carries error and
     * ADAPTER_INITIALIZATION_ERROR.
     */
    fun onInitializationFailed(error: String) {
        // getAndSet lets the first call win; any later call, from any thread, sees true and
        // returns without resuming again.
        if ((payload as AtomicBoolean).getAndSet(true)) {
            return
        }
        (target as kotlinx.coroutines.n_2<Any?>)
            .resumeWith(Result.success(tu0(error, wd1.ADAPTER_INITIALIZATION_ERROR)))
    }

    /**
     * Stores value in target and, when payload holds a callback, calls it with the new value while
     * the lock on this is still held, so a slow callback also holds up getValue.
     */
    fun setValue(thisRef: Any, property: properties.PropertyRef, value: Any?) {
        synchronized(this) {
            target = value
            val onChange = payload as ((Any?) -> Unit)?
            if (onChange != null) {
                onChange.invoke(value)
            }
        }
    }

    /**
     * Only kind 23 delegates toString to the AsyncCallable in target; every other kind uses
     * Any.toString.
     */
    override fun toString(): String =
        if (kind != 23) super.toString() else (target as AsyncCallable<*>).toString()

    override fun onDownstreamFormatChanged(windowIndex: Int, mediaPeriodId: mediasource.PeriodId?, loadData: mediasource.LoadData) {
        val parameters = eventParameters(windowIndex, mediaPeriodId)
        if (parameters != null) {
            ((target as androidx.media3.exoplayer.y0_2).j as mediautil.TaskPoster)
                .post(dispatch.EventTask(this, 4, parameters, loadData))
        }
    }

    override fun onLoadStarted(
        windowIndex: Int,
        mediaPeriodId: mediasource.PeriodId?,
        loadInfo: mediasource.LoadInfo,
        loadData: mediasource.LoadData
    ) {
        val parameters = eventParameters(windowIndex, mediaPeriodId)
        if (parameters != null) {
            ((target as androidx.media3.exoplayer.y0_2).j as mediautil.TaskPoster)
                .post(androidx.media3.exoplayer.u0_2(this, parameters, loadInfo, loadData, 0))
        }
    }

    // Reads the program association table and registers a section reader for every newly seen program map PID.
    override fun consume(sectionData: mediautil.ByteReader) {
        // Returns unless the first byte is 0 and bit 0x80 of the second is set; six more bytes are
        // then skipped before the entries start.
        if (sectionData.readUnsignedByte() != 0 || (sectionData.readUnsignedByte() and 0x80) == 0) {
            return
        }
        sectionData.skipBytes(6)
        // Each entry is four bytes, so 12 remaining bytes give three entries.
        val programCount = sectionData.bytesLeft() / 4
        val extractor = target as transport.TsStreamExtractor
        var index = 0
        while (index < programCount) {
            val bits = payload as mediautil.BitReader
            sectionData.readBytes(0, 4, bits.data)
            bits.setPosition(0)
            // Each entry is copied into the shared BitReader in payload and read as 16 bits of
            // program number, 3 skipped bits and 13 bits of PID.
            val programNumber = bits.readBits(16)
            bits.skipBits(3)
            // Program number 0 registers nothing; its 13 bits are skipped.
            if (programNumber == 0) {
                bits.skipBits(13)
            } else {
                val pid = bits.readBits(13)
                // A PID that already has a reader is left alone, so a repeated entry neither adds
                // a second reader nor raises remainingPmts again.
                if (extractor.payloadReaders.get(pid) == null) {
                    val readers = extractor.payloadReaders
                    val reader = mediautil.PmtSectionReader(0)
                    reader.owner = extractor
                    val bytes = ByteArray(5)
                    reader.bits = mediautil.BitReader(bytes, 5)
                    reader.streams = SparseArray<Any?>()
                    reader.trackIds = SparseIntArray()
                    reader.pid = pid
                    readers.put(pid, transport.SectionReaderWrapper(reader))
                    extractor.remainingPmts++
                }
            }
            index++
        }
        // After all entries are handled, the reader at key 0 is removed from payloadReaders; the
        // early return above leaves it in place.
        extractor.payloadReaders.remove(0)
    }

    companion object {
        /**
         * Static slot that starts null; nothing in this class assigns it.
         */
        @JvmField
        var instance: Dispatcher? = null

        /**
         * Sentinel for a missing timestamp, used by searchForTimestamp both for unread packs and
         * for its results.
         */
        private const val TIME_UNSET = -9223372036854775807L

        /**
         * Always throws PathSyntaxException with msg; the Nothing return type lets callers use it
         * where an expression is expected.
         */
        @JvmStatic
        fun fail(msg: String): Nothing = throw PathSyntaxException(msg)

        /**
         * Normalizes and compiles a path string: input that does not start with $ or @ is
         * prefixed, so store.book becomes $.store.book.
         */
        @JvmStatic
        fun compilePath(path: String, vararg filters: jsonpath.PathPredicate): pathtokens.ParsedPath {
            try {
                var cursor = com.android.billingclient.api.h_2(path)
                cursor.r()
                if (path[0] != '$' && path[0] != '@') {
                    cursor = com.android.billingclient.api.h_2("\$." + path)
                    cursor.r()
                }
                // A trailing dot, per cursor.l('.'), is rejected before any tokenizing.
                if (cursor.l('.')) {
                    fail("Path must not end with a '.' or '..'")
                }
                // filters become a LinkedList queue that '?' placeholders pop from the front in
                // order.
                val filterList = LinkedList(Arrays.asList(*filters))
                return Dispatcher(15, cursor, filterList).compile()
            } catch (e: Exception) {
                // Other exceptions, including StringIndexOutOfBoundsException from path[0] on an
                // empty string, are wrapped so that callers see only PathSyntaxException.
                throw if (e is PathSyntaxException) e else PathSyntaxException(e)
            }
        }

        /**
         * Kind 0 pairs record with what Resolvers.resolve returns for its identifier.
         */
        @JvmStatic
        fun fromRecord(record: Record): Dispatcher = Dispatcher(0, record, Resolvers.resolve(record.identifier()))

        /**
         * Decodes an animated image with ImageDecoder, sizing it through a DecodeListener built
         * from width, height and options.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun decodeAnimated(
            source: ImageDecoder.Source,
            width: Int,
            height: Int,
            options: encoding.ImageOptions
        ): drawables.DrawableResource {
            val drawable = ImageDecoder.decodeDrawable(source, decoders.DecodeListener(width, height, options))
            // A source that decodes to any other drawable type is refused with IOException.
            if (drawable !is AnimatedImageDrawable) {
                throw IOException("Received unexpected drawable type for animated image, failing: $drawable")
            }
            return drawables.DrawableResource(drawable, 2)
        }
    }
}
