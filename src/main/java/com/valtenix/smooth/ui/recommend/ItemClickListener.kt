/*
 * Opens BookDetailActivity for the book that a BookListAdapter cell was bound to. Types 0 and 1
 * both read the adapter's mContext and the BaseBookResp at the position captured at bind time,
 * then pass its bookId as a string extra. Any other type does nothing.
 */
package com.valtenix.smooth.ui.recommend

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valtenix.smooth.model.resp.BaseBookResp
import com.valtenix.smooth.ui.detail.BookDetailActivity

class ItemClickListener(
    val adapter: RecyclerView.Adapter<*>,
    val position: Int, val type: Int
) : View.OnClickListener {


    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // Any adapter other than BookListAdapter makes this cast throw ClassCastException.
                val mAdapter = (adapter as BookListAdapter)
                val context = mAdapter.mContext
                val intent = Intent(context, BookDetailActivity::class.java)
                // NEW_TASK lets startActivity succeed even when mContext is not an Activity
                // context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("bookId", (mAdapter.mList[position] as BaseBookResp).bookId.toString())
                context.startActivity(intent)
            }
            1 -> {
                val mAdapter = adapter as BookListAdapter
                val context = mAdapter.mContext
                val intent = Intent(context, BookDetailActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("bookId", (mAdapter.mList[position] as BaseBookResp).bookId.toString())
                context.startActivity(intent)
            }
            else -> {
                // Banner pages dispatch their own clicks through the banner's OnBannerListener.
            }
        }
    }
}
