/*
 * Routes a tap on the discovery screen according to the integer clickAction fixed at construction:
 * 0 opens search, 1 and 2 both open the category screen, 3 opens the player, and any other value
 * reloads the fragment's data. Case 3 works from PlayManage's current book. It falls back to the
 * first book in the fragment's view model list, and to search when that list is empty. Fragment
 * state is read only at click time, and requireContext throws if the fragment is detached by then.
 */
package com.valtenix.smooth.ui.recommend

import android.content.Intent
import android.view.View
import com.valtenix.smooth.model.PlayManage
import com.valtenix.smooth.service.BookPlayService
import com.valtenix.smooth.ui.channel.TypeActivity
import com.valtenix.smooth.ui.play.AudioActivity
import com.valtenix.smooth.ui.search.SearchActivity

class RecommendClickListener(
    val fragment: FindFragment,
    val clickAction: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (clickAction) {
            0 -> {
                fragment.startActivity(
                    Intent(
                        fragment.requireContext(),
                        SearchActivity::class.java
                    )
                )
            }

            1 -> {
                fragment.startActivity(
                    Intent(
                        fragment.requireContext(),
                        TypeActivity::class.java
                    )
                )
            }

            2 -> {
                fragment.startActivity(
                    Intent(
                        fragment.requireContext(),
                        TypeActivity::class.java
                    )
                )
            }

            3 -> {
                // With no current book, the first entry of the view model's book list is played.
                // An empty list sends the user to search instead.
                if (PlayManage.bookInfo == null) {
                    if (fragment.searchViewModel.getBookList().isEmpty()) {
                        fragment.startActivity(Intent(fragment.requireContext(), SearchActivity::class.java))
                    } else {
                        fragment.startActivity(
                            Intent(
                                fragment.requireContext(),
                                AudioActivity::class.java
                            ).apply {
                                putExtra("bookUrl", fragment.searchViewModel.getBookList()[0].bookUrl)
                            }
                        )
                        // Playback starts only when the service is not already running, so
                        // repeated taps do not restart it.
                        if (BookPlayService.isRun.not()) {
                            PlayManage.play(fragment.requireContext())
                        }
                    }
                } else {
                    // Here playback is started before the player screen opens, the reverse of the
                    // order in the fallback branch.
                    if (BookPlayService.isRun.not()) {
                        PlayManage.play(fragment.requireContext())
                    }
                    fragment.startActivity(
                        Intent(
                            fragment.requireContext(),
                            AudioActivity::class.java
                        ).apply {
                            putExtra("bookUrl", PlayManage.bookInfo!!.bookUrl)
                        }
                    )
                }
            }

            else -> {
                // RecommendObserver attaches this listener with action 4 to its error view, so
                // tapping that view lands here and reloads.
                fragment.loadData()
            }
        }
    }
}
