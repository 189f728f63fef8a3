/*
 * Shows a horizontal row of "#label" text views, one per label item. Each setLabels call moves the
 * current views into a pool and draws from that pool before it creates new ones. Every view, new
 * or reused, gets its text size, text and a click listener bound to its label. openTag starts the
 * tag screen for a label from the hosting detail activity.
 */
package com.valtenix.smooth.widget

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import com.valtenix.smooth.model.resp.LabelRespItem
import com.valtenix.smooth.ui.book.BookshelfClickListener
import com.valtenix.smooth.ui.detail.BookDetailActivity
import com.valtenix.smooth.ui.tag.TagActivity
import com.valtenix.smooth.utils.ViewUtils
import com.hjq.shape.view.ShapeTextView

class LabelsBar: LinearLayout {

    private val recycledViews = ArrayList<TextView>()
    private val activeViews = ArrayList<TextView>()

    var textSize:Float = 14f

    /**
     * Truncates the result, so 5 at a density of 2.75 gives 13.
     */
    private val Int.dp: Int get() = (this * resources.displayMetrics.density).toInt()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private fun getCallBack(): WidgetListener {
        // The hosting activity must implement WidgetListener, or the cast throws.
        return ViewUtils.findActivity(this) as WidgetListener
    }

    fun addLabelView(label:LabelRespItem){
        val view:TextView
        // A new view gets its padding, background, text color, margins and single-line limit only
        // once, and reused views keep them.
        if(recycledViews.isEmpty()){
            //创建
            view = ShapeTextView(context, null).apply {
                setPadding(0.dp,4.dp,5.dp,4.dp)

                shapeDrawableBuilder.apply {
                    this.setRadius(12.dp.toFloat())                     //圆角
                }

                textColorBuilder.apply {
                    textColor = Color.parseColor("#FF6E40")         //文本颜色

                }

                val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                layoutParams.setMargins(0, 0, 10.dp, 0)
                this.layoutParams = layoutParams


                shapeDrawableBuilder.intoBackground()
                textColorBuilder.into()

                maxLines = 1

            }
            activeViews.add(view)
        }else{
            //复用
            view = recycledViews.last()
            activeViews.add(view)
            recycledViews.removeAt(recycledViews.size -1)
        }


        // These values are set on every call so a reused view shows no text or listener left from
        // an earlier label.
        view.run {
            setTextSize(this@LabelsBar.textSize)
            text = "#" + label.bLabel
            setOnClickListener(BookshelfClickListener(15,this@LabelsBar,label))
        }

        this.addView(view)
    }

    fun setLabels(labels:List<LabelRespItem>){
        //回收

        recycledViews.addAll(activeViews)
        activeViews.clear()
        // Views must be detached here, because addView throws for a view that still has a parent.
        this.removeAllViews()

        for (i in 0..labels.size-1){
            addLabelView(labels[i])
        }
    }

    fun setLabels(labels:Array<LabelRespItem>){
        //回收

        recycledViews.addAll(activeViews)
        activeViews.clear()
        this.removeAllViews()
        for (x in labels){
            addLabelView(x)
        }
    }

    companion object{

        fun openTag(v:LabelsBar,labelRespItem: LabelRespItem){
            // Requires the hosting activity to be a BookDetailActivity, which also serves as the
            // Context for the intent.
            val callBack = v.getCallBack() as BookDetailActivity
            callBack.run {
                val intent = Intent(this, TagActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                intent.putExtra("labelId",labelRespItem.id)
                intent.putExtra("rankName",labelRespItem.bLabel)
                startActivity(intent)
            }
        }
    }

}
