/*
 * Runs one of many unrelated deferred computations, chosen by an integer tag, against a single
 * stored target that each branch casts to the type it expects. Several branches inflate an
 * activity's layout, look up each required child view in a fixed order and wrap the views in a
 * binding object, throwing when a view is absent. The other branches build lists, sets, arrays or
 * maps from the target's fields, or resume or mutate the target. Apart from what a branch changes
 * on the target itself, no state carries over between calls. Each target must be paired with the
 * kind it was built for, because a mismatch fails at the first cast with ClassCastException.
 */
package androidx.work.impl.constraints

import android.webkit.WebView
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.valtenix.smooth.R
import com.valtenix.smooth.ui.my.AboutActivity
import com.valtenix.smooth.ui.secret.SecretActivity
import com.valtenix.smooth.ui.source.BookSourceManageActivity
import com.valtenix.smooth.ui.source.SourceLoginActivity
import com.valtenix.smooth.ui.splash.AdOpenActivity
import com.valtenix.smooth.ui.welcome.WelcomeActivity
import com.hjq.bar.TitleBar
import databinding.ActSourceLoginBinding
import databinding.ActSourceManageBinding
import databinding.ActivityAdOpenBinding
import databinding.PageAboutBinding
import databinding.PageSecretBinding
import databinding.PageWelcomeBinding
import ej.b0_2
import ej.p0
import hj.o0_2
import hj.q0_2
import hj.v_2
import kotlin.jvm.internal.t_2
import app.support.v0_2
import sj.a0_2
import vk.w_2
import vk.x_2
import xk.d1_2
import xk.x0_2
import xk.y_2

/**
 * Runs one of several deferred computations on [target], selected by [kind].
 */
class ThunkDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : () -> Any? {
    /**
     * The casts are unchecked because target is typed Any?. Any kind outside 0 to 28 reaches the
     * else branch, which casts target to wj.d_2.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            // Allocates a null-filled array of c_2 whose length is the flow array's length; for
            // example, three flows give an array of three nulls.
            0 -> return arrayOfNulls<c_2>((target as Array<kotlinx.coroutines.flow.j<*>>).size)
            1 -> {
                val activity = target as AboutActivity
                // The view is inflated with no parent and attachToRoot false, so it returns
                // detached and the caller decides where to attach it.
                val root =
                    activity.layoutInflater.inflate(R.layout.page_about, null, false)
                // missingId is the id named in the exception if the chain below fails; every
                // failing branch assigns it before control reaches the throw.
                var missingId = R.id.tv_des
                // The lookups run in a fixed nested order, and the first null result ends the
                // chain.
                val ivLogo = d9.j.e(R.id.iv_logo, root) as ImageView?
                if (ivLogo != null) {
                    val title = d9.j.e(R.id.title, root) as TitleBar?
                    if (title != null) {
                        val tvDes = d9.j.e(R.id.tv_des, root) as TextView?
                        if (tvDes != null) {
                            // The id is assigned before the lookup, so a null tv_reserved leaves
                            // its id in missingId for the message.
                            missingId = R.id.tv_reserved
                            val tvReserved = d9.j.e(R.id.tv_reserved, root) as TextView?
                            if (tvReserved != null) {
                                // iv_logo must be present, but only root, title, tvDes and
                                // tvReserved are passed to the binding.
                                return PageAboutBinding(root as ConstraintLayout, title, tvDes, tvReserved)
                            }
                        } else {
                            missingId = R.id.tv_des
                        }
                    } else {
                        missingId = R.id.title
                    }
                } else {
                    missingId = R.id.iv_logo
                }
                // The message names the missing id through the inflated root's resources, so it
                // reports the resource name rather than the raw integer.
                throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
            }
            2 -> {
                val ctx = target as BookSourceManageActivity
                val root = ctx.layoutInflater.inflate(R.layout.act_source_manage, null, false)
                // missingId is updated just before each lookup, so a failure anywhere in the chain
                // reports the id looked up last. For example, a null import_text leaves missingId
                // equal to R.id.import_text.
                var missingId = R.id.actions_scroll
                val scroll = d9.j.e(R.id.actions_scroll, root) as HorizontalScrollView?
                if (scroll != null) {
                    missingId = R.id.import_file
                    val f = d9.j.e(R.id.import_file, root) as Button?
                    if (f != null) {
                        missingId = R.id.import_text
                        val t = d9.j.e(R.id.import_text, root) as Button?
                        if (t != null) {
                            missingId = R.id.import_url
                            val u = d9.j.e(R.id.import_url, root) as Button?
                            if (u != null) {
                                missingId = R.id.progress
                                val p = d9.j.e(R.id.progress, root) as ProgressBar?
                                if (p != null) {
                                    missingId = R.id.remote_refresh
                                    val r = d9.j.e(R.id.remote_refresh, root) as Button?
                                    if (r != null) {
                                        missingId = R.id.source_list
                                        val list = d9.j.e(R.id.source_list, root) as RecyclerView?
                                        if (list != null) {
                                            missingId = R.id.title
                                            val title = d9.j.e(R.id.title, root) as TitleBar?
                                            if (title != null) {
                                                // The layout root must be a ConstraintLayout, or
                                                // this cast throws ClassCastException instead of the
                                                // missing-view error.
                                                return ActSourceManageBinding(root as ConstraintLayout, f, t, u, p, r, list, title)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
            }
            3 -> {
                val activity = target as SourceLoginActivity
                val root =
                    activity.layoutInflater.inflate(R.layout.act_source_login, null, false)
                // missingId starts at title, so a missing title is reported even though the else
                // branch also sets it.
                var missingId = R.id.title
                val title = d9.j.e(R.id.title, root) as TitleBar?
                if (title != null) {
                    missingId = R.id.web_view
                    val wv = d9.j.e(R.id.web_view, root) as WebView?
                    if (wv != null) {
                        // This layout's root is cast to LinearLayout, unlike the ConstraintLayout
                        // roots of the other bindings.
                        return ActSourceLoginBinding(root as LinearLayout, title, wv)
                    }
                } else {
                    missingId = R.id.title
                }
                throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
            }
            4 -> {
                val builtIns = target as dj.l
                // The initializer stored in f must be present. A null f raises AssertionError
                // instead of returning a value.
                val initializer = builtIns.f
                    ?: throw AssertionError("JvmBuiltins instance has not been initialized properly")
                val settings = initializer.invoke() as dj.j
                // f is cleared after its single use, so a second invoke on the same target finds
                // null and throws the AssertionError above.
                builtIns.f = null
                return settings
            }
            5 -> {
                val activity = target as SecretActivity
                val root =
                    activity.layoutInflater.inflate(R.layout.page_secret, null, false)
                // The same ConstraintLayout is passed twice to PageSecretBinding, once as the root
                // and once as a view field.
                val rootView = root as ConstraintLayout
                var missingId = R.id.title
                val title = d9.j.e(R.id.title, root) as TitleBar?
                if (title != null) {
                    missingId = R.id.tv_privacy
                    val tv = d9.j.e(R.id.tv_privacy, root) as TextView?
                    if (tv != null) {
                        return PageSecretBinding(rootView, rootView, title, tv)
                    }
                } else {
                    missingId = R.id.title
                }
                throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
            }
            // Calls the target's function b with yk.g_2.a and casts the result to qk.o_2.
            6 -> return (target as p0).b.invoke(yk.g_2.a) as qk.o_2
            7 -> {
                val annotated = target as fj.j
                // Chains j(b) on the target's a_4 field and returns the result of o().
                return annotated.a_4.j(annotated.b).o()
            }
            8 -> {
                val activity = target as AdOpenActivity
                val root =
                    activity.layoutInflater.inflate(R.layout.activity_ad_open, null, false)
                // iv_logo, tv_des and tv_name must all be present, even though the binding
                // receives only the root.
                var missingId = R.id.iv_logo
                val ivLogo = d9.j.e(R.id.iv_logo, root) as ImageView?
                if (ivLogo != null) {
                    missingId = R.id.tv_des
                    val tvDes = d9.j.e(R.id.tv_des, root) as TextView?
                    if (tvDes != null) {
                        missingId = R.id.tv_name
                        val tvName = d9.j.e(R.id.tv_name, root) as TextView?
                        if (tvName != null) {
                            val rootView = root as ConstraintLayout
                            return ActivityAdOpenBinding(rootView)
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
            }
            9 -> {
                val typeAlias = target as hj.f_2
                val deserializedAlias = typeAlias as w_2
                val classDescriptor = deserializedAlias.a1()
                // When a1 returns null there is nothing to build constructors from, so an empty
                // list is returned at once.
                if (classDescriptor == null) {
                    return emptyList<Any?>()
                }
                val result = ArrayList<o0_2>()
                // Each constructor from the descriptor's g() is handled separately, and only those
                // that survive every step below are added to result.
                for (constructor in classDescriptor.g() as Iterable<hj.j>) {
                    val storageManager = typeAlias.f
                    // The substitutor is rebuilt from b1() on each iteration. It is null whenever
                    // a1() returns null, and then no descriptor is created for that constructor.
                    val substitutor = if (deserializedAlias.a1() == null) null else x0_2.d(deserializedAlias.b1())
                    var created: o0_2? = null
                    if (substitutor != null) {
                        // A constructor whose substitution returns null is skipped rather than
                        // aborting the whole list.
                        val substituted = constructor.c_4(substitutor)
                        if (substituted != null) {
                            val annotations = (constructor as androidx.media3.common.h_2).annotations
                            val function = constructor as v_2
                            val kind = function.n()
                            val source = typeAlias.d()
                            val descriptor = o0_2(storageManager, typeAlias, substituted, null, annotations, kind, source)
                            val valueParameters = function.W()
                            // A null value-parameter list is not skipped like the other failures:
                            // it ends the whole computation with NullPointerException.
                            if (valueParameters == null) {
                                v_2.P0(28)
                                throw NullPointerException()
                            }
                            // The parameters are substituted into the new descriptor. If that
                            // yields null, this constructor is dropped.
                            val parameters = v_2.e1(descriptor, valueParameters, substitutor, false, false, null)
                            if (parameters != null) {
                                // The return type is derived from the substituted constructor's
                                // h.V() and the alias's o(), both passed through xk.c_2.
                                val returnType = xk.c_2.I(xk.c_2.n((substituted as v_2).h.V()), deserializedAlias.o())
                                val dispatchReceiver = function.k
                                val emptyAnnotations = fj.g_2.a
                                // A receiver parameter is created only when the original function
                                // has a dispatch receiver, whose type is substituted with
                                // INVARIANT variance.
                                val receiverParameter = if (dispatchReceiver != null) {
                                    jk.p_2.k(descriptor, substitutor.g(dispatchReceiver.type, d1_2.INVARIANT), emptyAnnotations)
                                } else {
                                    null
                                }
                                val owner = deserializedAlias.a1()
                                val contextReceivers = if (owner != null) {
                                    // Each context receiver gets a name from hk.g_2.b plus "_" and
                                    // its index, so the first receiver ends in "_0" and the second
                                    // in "_1".
                                    function.n0().mapIndexed { index, receiver ->
                                        val type = substitutor.g(receiver.type, d1_2.INVARIANT)
                                        val contextName = (receiver.a1() as rk.a_2).Y0()
                                        val receiverValue = rk.a_2(owner, type, contextName)
                                        val name = hk.f_2.e(hk.g_2.b + "_" + index)
                                        hj.w_2(owner, receiverValue, emptyAnnotations, name)
                                    }
                                } else {
                                    emptyList()
                                }
                                // The descriptor is completed with modality FINAL and the alias's
                                // type parameters from p(), together with the parameters,
                                // receivers and return type built above.
                                descriptor.f1(
                                    receiverParameter, null, contextReceivers, typeAlias.p(), parameters,
                                    returnType, b0_2.FINAL, typeAlias.g,
                                )
                                created = descriptor
                            }
                        }
                    }
                    if (created != null) {
                        result.add(created)
                    }
                }
                return result
            }
            10 -> {
                val lazyScope = target as dj.f_2
                // The debug name is the fixed prefix followed by the string from b() on the
                // scope's name.
                val debugName = "Scope for type parameter " + (lazyScope.c as hk.f_2).b()
                return hb.a_2.g((lazyScope.b as hj.i_2).upperBounds, debugName)
            }
            11 -> {
                val scope = target as hj.r_2
                val result = HashSet<Any?>()
                // For every name returned by e.i, the results of both f and g are collected. The
                // HashSet drops entries returned by both.
                for (name in scope.e.i.invoke() as Set<hk.f_2>) {
                    val location = mj.d_2.FOR_NON_TRACKED_SCOPE
                    result.addAll(scope.f(name, location))
                    result.addAll(scope.g(name, location))
                }
                return result
            }
            12 -> return target as List<*>
            // Reads the lazily held value m and returns it as a list.
            13 -> return (target as q0_2).m.value as List<*>
            14 -> {
                val activity = target as WelcomeActivity
                val root =
                    activity.layoutInflater.inflate(R.layout.page_welcome, null, false)
                var missingId = R.id.iv_logo
                val ivLogo = d9.j.e(R.id.iv_logo, root) as ImageView?
                if (ivLogo != null) {
                    val rootView = root as ConstraintLayout
                    // iv_logo is checked first, so a missing iv_logo is reported before tvSkip is
                    // ever looked up.
                    missingId = R.id.tvSkip
                    val tvSkip = d9.j.e(R.id.tvSkip, root) as TextView?
                    if (tvSkip != null) {
                        // The root is passed twice, as the binding's root and as a view field,
                        // alongside tvSkip.
                        return PageWelcomeBinding(rootView, rootView, tvSkip)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
            }
            15 -> {
                // Builds a new renderer from a field-by-field copy of the current renderer's
                // options, then extends and flags that copy.
                val renderer = target as ik.l
                val options = renderer.a_4
                val copy = ik.q_2()
                // Only fields declared directly on ik.q_2 are visited; inherited fields are not
                // copied.
                val fields = ik.q_2::class.java.declaredFields
                for (field in fields) {
                    // skip static fields
                    if ((field.modifiers and 8) == 0) {
                        // Accessibility is enabled so that non-public fields can be read and
                        // written through reflection.
                        field.isAccessible = true
                        // Only fields holding an ik.p_2 are copied. Every other field keeps the
                        // value the fresh copy was constructed with.
                        val property = field.get(options) as? ik.p_2
                        if (property != null) {
                            val name = field.name
                            name.startsWith("is", false)
                            val ownerClass = kotlin.jvm.internal.b0_2.a.b(ik.q_2::class.java)
                            val propertyName = field.name
                            var capitalized = field.name
                            if (capitalized.length > 0) {
                                // The first character is upper-cased to form a getter name, so a
                                // field named "name" yields "getName". An empty name is left
                                // unchanged.
                                capitalized = Character.toUpperCase(capitalized[0]).toString() + capitalized.substring(1)
                            }
                            val getterName = "get" + capitalized
                            t_2(ownerClass, propertyName, getterName)
                            val initial = property.a
                            // Each copied property wraps the original's current value a and takes
                            // copy as its second argument, not the original options.
                            field.set(copy, ik.p_2(initial, copy))
                        }
                    }
                }
                // Appends bj.p_2.p and bj.p_2.q to the copy's existing k() list and stores the
                // result through g.
                copy.g(copy.k() + listOf(bj.p_2.p, bj.p_2.q))
                // The flag a is set only after all fields are copied and the list is extended.
                copy.a = true
                return ik.l(copy)
            }
            16 -> return (target as xk.r0_2).b()
            17 -> {
                target as lk.o_2
                throw NullPointerException()
            }
            18 -> {
                // Returns the scope's declared members followed by whatever the name-grouped
                // callback below adds.
                val scope = target as qk.h_2
                val declared = scope.h()
                val added = ArrayList<Any?>(3)
                val owner = scope.b
                val inherited = ArrayList<Any?>()
                // Members of every supertype are gathered through ga.a_2.k on each supertype's U()
                // result.
                for (supertype in owner.e().c() as Iterable<y_2>) {
                    inherited.addAll(ga.a_2.k(supertype.U(), null, 3) as Iterable<Any?>)
                }
                // Only ej.d_2 members take part, grouped by name so that each name is handled
                // once.
                val byName = inherited.filterIsInstance<ej.d_2>().groupBy { it.name }
                for ((name, members) in byName) {
                    // Within a name, functions and non-functions are split. Only the function
                    // group is matched against declared members of the same name; the other group
                    // gets an empty list.
                    val byIsFunction = members.groupBy { it is ej.v_2 }
                    for ((isFunction, group) in byIsFunction) {
                        val fromDeclared = if (isFunction) {
                            declared.filter { (it as ej.v_2).name == name }
                        } else {
                            emptyList()
                        }
                        // added is wrapped in qk.g_2 together with the scope and passed to
                        // jk.o_2.c.h, and its contents later follow the declared members.
                        jk.o_2.c.h(name, group, fromDeclared, owner, qk.g_2(added, scope))
                    }
                }
                // The declared members stay first, and the contents of added, passed through
                // gl.l.e, follow them.
                return declared + gl.l.e(added)
            }
            19 -> {
                val substitution = (target as x0_2).f()
                // Wraps the target's f() result in a new x0_2.
                return x0_2(substitution)
            }
            20 -> {
                val scope = target as qk.t_2
                // Passes the members gathered by ga.a_2.k from the scope's b into the scope's i.
                return scope.i(ga.a_2.k(scope.b, null, 3))
            }
            21 -> {
                val state = target as sj.t_2
                // The order is fixed: the main description, then an optional migration line, then
                // one "@key:description" line per map entry. A state with one entry keyed x gives
                // ["desc", "@x:entryDesc"] when it has no migration.
                return buildList {
                    add(state.a_4.description)
                    val migration: a0_2? = state.b
                    if (migration != null) {
                        add("under-migration:" + migration.description)
                    }
                    for (entry in state.c.entries) {
                        add("@" + entry.key + ":" + (entry.value as a0_2).description)
                    }
                }.toTypedArray()
            }
            22 -> {
                val argument = (target as tj.i_2).d
                // Only an argument of type kj.s_2 is looked up. Any other argument produces an
                // empty map.
                val enumValue = argument as? kj.s_2
                val kotlinTarget = if (enumValue != null) {
                    (tj.e_2.b as Map<*, *>)[hk.f_2.e(enumValue.b.name).b()] as fj.m_2?
                } else {
                    null
                }
                val value = if (kotlinTarget != null) {
                    val fqName = bj.p_2.v
                    // The class id is built from the package and short name of bj.p_2.v, and the
                    // matched target's name is used as the entry.
                    val classId = hk.b_2(fqName.b(), fqName.a.g())
                    lk.i_2(classId, hk.f_2.e(kotlinTarget.name))
                } else {
                    null
                }
                return value?.let { mapOf(tj.c_2.c to it) } ?: emptyMap()
            }
            23 -> {
                val argument = (target as tj.j).d
                // A kj.g_2 argument is converted directly. A kj.s_2 argument first goes through
                // com.bumptech.glide.c_2.E. Any other argument yields an empty map.
                val value = when (argument) {
                    is kj.g_2 -> tj.e_2.a(argument.a())
                    is kj.s_2 -> tj.e_2.a(com.bumptech.glide.c_2.E(argument))
                    else -> null
                }
                return value?.let { mapOf(tj.c_2.b to it) } ?: emptyMap()
            }
            24 -> {
                val classIds = ((target as uk.d_2).j.d as LinkedHashMap<hk.b_2, *>).keys
                // Keeps the class ids whose g() is false and which are not in tk.k_2.c, then maps
                // each one through f(), in the map's insertion order.
                return classIds.filter { !it.g() && !tk.k_2.c.contains(it) }.map { it.f() }
            }
            25 -> {
                (target as kotlinx.coroutines.n_2<Int>).resumeWith(Result.success(1))
                return Unit
            }
            26 -> {
                val scope = target as v0_2
                val names = HashSet<hk.f_2>()
                val classDescriptor = scope.d as vk.l
                // Names are collected from supertype members of type ej.q0_2 or ej.o0_2, and then
                // from the class proto's own functions and properties.
                for (supertype in classDescriptor.n.c() as Collection<y_2>) {
                    for (member in ga.a_2.k(supertype.U(), null, 3) as Collection<ej.l>) {
                        if (member is ej.q0_2 || member is ej.o0_2) {
                            names.add((member as ej.d_2).name)
                        }
                    }
                }
                val classProto = classDescriptor.e
                val context = classDescriptor.l
                for (function in classProto.functionList) {
                    // The proto stores names as indices, which a.a_2.s resolves against the
                    // context's ek.g_2 table.
                    names.add(a.a_2.s(context.b as ek.g_2, function.name))
                }
                for (property in classProto.propertyList) {
                    names.add(a.a_2.s(context.b as ek.g_2, property.name))
                }
                return names + names
            }
            27 -> {
                val scope = target as vk.s_2
                val extra = scope.n()
                // When n() returns null the whole result is null. Otherwise the result joins m(),
                // the keys of c.c and the extra set.
                return if (extra != null) scope.m() + scope.c.c.keys + extra else null
            }
            28 -> {
                val scope = target as x_2
                val context = scope.l
                // Passes the scope's m and the context's ek.g_2 table to s0 on the component's e,
                // and copies the result into a list.
                return (context.a as tk.m_2).e.s0(scope.m, context.b as ek.g_2).toList()
            }
            else -> {
                val packageScope = target as wj.d_2
                // The parts are the values of the map that jm.b_2.w derives from the package's k
                // and the first entry of wj.r_2.o.
                val parts = (jm.b_2.w(packageScope.c.k, wj.r_2.o[0]) as Map<*, *>).values
                val scopes = parts.mapNotNull { part ->
                    val components = packageScope.b.a as vj.a_2
                    // Parts for which components.d.a returns null are dropped by mapNotNull.
                    components.d.a(packageScope.c, part as jj.b_2)
                }
                // The collected scopes pass through vi.e0_2.r and are returned as an array of
                // qk.o_2.
                return (vi.e0_2.r(scopes) as Collection<qk.o_2>).toTypedArray()
            }
        }
    }
}
