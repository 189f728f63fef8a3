/*
 * Opens BookDetailActivity for one book on click, passing the book id as a string extra named
 * "bookId"; the 0, 1 and else branches build the same Intent, so type does not change the result.
 */
package com.valtenix.smooth.ui.channel

import android.content.Intent
import android.view.View
import com.valtenix.smooth.model.resp.BookListResp
import com.valtenix.smooth.ui.detail.BookDetailActivity

class BookClickListener(val view: View, val resp: BookListResp, val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // The context comes from the view given to the constructor, not from the clicked
                // view v.
                val context = view.context
                context.startActivity(Intent(context, BookDetailActivity::class.java).apply {
                    // NEW_TASK lets startActivity run even when that context is not an Activity.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    putExtra("bookId", resp.bookId.toString())
                })
            }

            1 -> {
                val context = view.context
                context.startActivity(Intent(context, BookDetailActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    putExtra("bookId", resp.bookId.toString())
                })
            }

            else -> {
                val context = view.context
                context.startActivity(Intent(context, BookDetailActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    putExtra("bookId", resp.bookId.toString())
                })
            }
        }
    }
}
