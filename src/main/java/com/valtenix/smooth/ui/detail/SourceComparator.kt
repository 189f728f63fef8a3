/*
 * Compares items in one of several ways chosen by kind, with target cast to a different type for
 * each kind. Kind 0 puts search results from the book's current origin first. Kinds 1 and 2 wrap
 * another comparator and break its ties by faster response time. Kind 3 orders toggle buttons, and
 * any other kind compares the string form of target applied to each item.
 */
package com.valtenix.smooth.ui.detail

import com.dalravik.sourceengine.SourceSearchBook
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import java.util.Comparator

class SourceComparator(private val target: Any, private val kind: Int):
    Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        when(kind){
            0 -> {
                val viewModel = target as BookDetailViewModel
                o1 as SourceSearchBook
                o2 as SourceSearchBook
                // Booleans sort false before true, so a result whose sourceUrl equals origin gives
                // false and comes first.
                return compareValues(
                    o1.sourceUrl != viewModel.bookInfo.value?.origin,
                    o2.sourceUrl != viewModel.bookInfo.value?.origin
                )
            }

            1 -> {
                // Kind 1 needs target to be a SourceComparator, while kind 2 accepts any
                // Comparator.
                return (target as SourceComparator).compare(o1, o2).let { ret ->
                    if (ret == 0) {
                        o1 as SourceSearchBook
                        o2 as SourceSearchBook
                        o1.responseTimeMs.compareTo(o2.responseTimeMs)
                    } else {
                        ret
                    }
                }
            }
            2 -> {
                val source =  target as Comparator<Any?>
                return source.compare(o1, o2).let { ret ->
                    if (ret == 0) {

                        o1 as SourceSearchBook
                        o2 as SourceSearchBook
                        o1.responseTimeMs.compareTo(o2.responseTimeMs)

                    } else {
                        ret
                    }
                }
            }
            3 -> {
                o1 as MaterialButton
                o2 as MaterialButton
                // Unchecked buttons come first, then unpressed ones, with remaining ties ordered
                // by child position in the group.
                return o1.isChecked.compareTo(o2.isChecked).let { ret ->
                    if (ret == 0) {
                        o1.isPressed.compareTo(o2.isPressed).let { ret2 ->
                            if (ret2 == 0) {
                                target as MaterialButtonToggleGroup // 调用者
                                target.indexOfChild(o1).compareTo(target.indexOfChild(o2))
                            } else {
                                ret2
                            }
                        }
                    } else {
                        ret
                    }
                }
            }

            else -> {
                // Keys are compared as strings, so "10" sorts before "9".
                return compareValuesBy(o1, o2) {
                    (target as (Any?) -> Any?).invoke(it).toString()
                }
            }
        }
    }
}
