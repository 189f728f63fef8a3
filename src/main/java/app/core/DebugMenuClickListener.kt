/*
 * Routes clicks in a debug menu dialog by matching the clicked index against five option
 * positions. The block built from the owner for the matching option is handed to zi3.a with the
 * owner's b_4. Any other index is logged, and owner.k is set to false.
 */
package app.core

import dramerex.if0
import dramerex.jf0
import dramerex.kf0
import dramerex.lf0
import dramerex.mf0
import dramerex.mu0
import dramerex.rf0
import dramerex.zi3
import android.content.DialogInterface
import kotlin.jvm.internal.Ref

internal class DebugMenuClickListener(
    private val firstOptionIndex: Int,
    private val owner: rf0,
    private val adInspectorSettingsIndex: Ref.IntRef,
    private val openAdInspectorIndex: Ref.IntRef,
    private val secondOptionIndex: Int,
    private val thirdOptionIndex: Int
    ) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            when(which) {
                firstOptionIndex -> {
                    zi3.a(owner.b_4, if0(owner, null))
                }

                // Both IntRef positions are read at click time, so values assigned after
                // construction still match. The branches are tested in order, so when two
                // positions are equal only the first branch runs.
                adInspectorSettingsIndex.element -> {
                    zi3.a(owner.b_4, jf0(owner, null))
                }

                openAdInspectorIndex.element -> {
                    zi3.a(owner.b_4, kf0(owner, null))
                }

                secondOptionIndex -> {
                    zi3.a(owner.b_4, lf0(owner, null))
                }

                thirdOptionIndex -> {
                    zi3.a(owner.b_4, mf0(owner, null))
                }

                else -> {
                    mu0.c("Unsupported debug menu option: $which", null)
                    owner.k.set(false)
                }
            }
        }
}
