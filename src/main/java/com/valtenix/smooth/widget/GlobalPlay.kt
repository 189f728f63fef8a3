/*
 * Draws a circular progress ring around a spinning, circle-clipped image, with an optional play
 * triangle on top. setRadius and setBarWidth build the arc bounds and the triangle path, and the
 * setBitmap, setImage and loadImage methods swap the bitmap and its shader. setProgress and the
 * animator's updates store values and request a redraw, and onDraw reads all of this state. onDraw
 * dereferences arcBounds and mPlayPath, so setRadius must run before the first draw. The
 * constructor already supplies a default bitmap.
 */
package com.valtenix.smooth.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.valtenix.smooth.R
import kotlin.math.min

class GlobalPlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs), android.animation.ValueAnimator.AnimatorUpdateListener {
    private lateinit var bitmap: Bitmap
    /**
     * Packed ARGB color ints are negative whenever the alpha byte is above 0x7F.
     */
    private val trackColor: Int = -2002344282
    private val progressColor: Int = -36784
    private var strokePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    private val imagePaint: Paint

    private var viewWidth = 0f
    private var viewHeight = 0f
    private var barWidth = 0f

    /**
     * 进度条半径，控制大小
     */
    private var radius = 0f

    /**
     * 进度 % 0-1
     */
    private var progress = 0f

    /**
     * 内层头像
     */
    private lateinit var shader: BitmapShader
    private val shaderMatrix: Matrix

    /**
     * 内层头像旋转板动
     */
    @JvmField val rotateAnimator: android.animation.ValueAnimator
    /**
     * Current image angle in degrees, written by onAnimationUpdate.
     */
    private var rotation = 0
    /**
     * This stays null until setRadius runs, so drawing earlier throws at the `!!`.
     */
    private var arcBounds: android.graphics.RectF? = null

    // 是否隐藏播放按钮
    @JvmField var hidePlayIcon: Boolean = false

    // 播放按钮的三角形路径
    private lateinit var mPlayPath: Path

    /**
     * Two dp, truncated to whole pixels, rounds the triangle's corners.
     */
    private val cornerEffect: CornerPathEffect? = CornerPathEffect((2 * resources.displayMetrics.density).toInt().toFloat())

    /**
     * Each animator frame stores the new angle and schedules onDraw.
     */
    override fun onAnimationUpdate(animation: android.animation.ValueAnimator) {
        rotation = animation.animatedValue as Int
        invalidate()
    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        //绘制进度
        canvas.translate(
            viewWidth / 2,
            viewHeight / 2
        ) //将位置移动画纸的中心点
        // Angle 0 of drawArc now points to the top, and sweeps run clockwise from there.
        canvas.rotate(-90f)

        // 绘制轨道
        strokePaint.setStyle(Paint.Style.STROKE)
        strokePaint.setColor(trackColor)
        strokePaint.setStrokeWidth(barWidth) //设置圆环的宽度
        // The track covers only the part not yet played. For example, progress 0.25 starts the
        // track at 90° and sweeps it 270°.
        canvas.drawArc(arcBounds!!, 360 * progress, (1 - progress) * 360, false, strokePaint)

        // 绘制进度
        strokePaint.setColor(progressColor)

        canvas.drawArc(arcBounds!!, 0f, 360 * progress, false, strokePaint)


        // 绘制内层头像
        canvas.rotate(90f)
        //矩阵写法
        shaderMatrix.setRotate(
            rotation.toFloat(),
            (bitmap.width shr 1).toFloat(),
            (bitmap.height shr 1).toFloat()
        )
        shaderMatrix.postTranslate((-bitmap.width shr 1).toFloat(), (-bitmap.height shr 1).toFloat())

        // 缩放
        var scale = (radius - barWidth) / (min(bitmap.width, bitmap.height) shr 1)
        shaderMatrix.postScale(scale, scale)
        shader.setLocalMatrix(shaderMatrix)
        imagePaint.setShader(shader)
        // The shader fills only this circle, so the image appears clipped to the inside of the
        // ring.
        canvas.drawCircle(0f, 0f, radius - barWidth, imagePaint)

        if (hidePlayIcon) {
            return
        }
        // 绘制播放
        strokePaint.setColor(-1996488705)
        strokePaint.setStyle(Paint.Style.FILL)
        canvas.drawCircle(0f, 0f, radius - barWidth, strokePaint)
        strokePaint.setColor(progressColor)
        strokePaint.setStrokeJoin(Paint.Join.ROUND) // set the join to round you want
        // The join and path effect stay on strokePaint for later frames. The next onDraw resets
        // the style, color and width, but not these.
        strokePaint.setPathEffect(cornerEffect) // set the path effect when you want change the paint
        // The triangle runs from x = -r/1.4 to its tip at 0, so this shift places it at about
        // -0.28r to 0.43r.
        canvas.translate(radius / 2.3f, 0f)
        canvas.drawPath(mPlayPath, strokePaint)
    }

    protected override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w.toFloat()
        viewHeight = h.toFloat()
    }

    /**
     * Geometry depends on bar width, so it is rebuilt with the current radius.
     */
    fun setBarWidth(barWidth: Float) {
        this.barWidth = barWidth
        setRadius(radius)
    }

    /**
     * The shader is replaced here, but no redraw is requested.
     */
    fun setBitmap(bitmap: Bitmap) {
        this.bitmap = bitmap
        shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
    }

    /**
     * The current size may still be zero before layout.
     */
    fun setImage(avatarUrl: String) {
        Glide.with(this)
            .load(avatarUrl)
            .error(R.drawable.notification_default)
            .placeholder(R.drawable.notification_default)
            .into(GlobalPlayBitmapTarget(this, viewWidth.toInt(), viewHeight.toInt(), 1));
    }

    /**
     * This decodes the resource synchronously on the calling thread.
     */
    fun setImage(res: Int) {
        setBitmap(BitmapFactory.decodeResource(resources, res))
        invalidate()
    }

    /**
     * The value is stored as given. For example, 0.5 draws half the ring.
     */
    fun setProgress(progress: Float) {
        this.progress = progress
        invalidate()
    }

    fun setRadius(radius: Float) {
        this.radius = radius
        arcBounds = android.graphics.RectF(-this.radius, -this.radius, this.radius, this.radius)
        // The inset of half the bar width keeps the whole stroke inside the radius.
        arcBounds!!.inset(this.barWidth / 2f, this.barWidth / 2f)
        mPlayPath = Path()
        mPlayPath.moveTo(0f, 0f)
        // Both base corners sit at 30° either side of the axis through the tip, which gives an
        // equilateral triangle. For example, r = 70 gives base x = -50 and y = ±28.87.
        mPlayPath.lineTo(
            -this.radius / 1.4f,
            (Math.tan(Math.toRadians(30.0)) * this.radius / 1.4f).toFloat()
        )
        mPlayPath.lineTo(
            -this.radius / 1.4f,
            (-(Math.tan(Math.toRadians(30.0)) * this.radius / 1.4f)).toFloat()
        )
        mPlayPath.close()
    }

    /**
     * 加载头像，尚未测量尺寸时使用 60dp
     */
    fun loadImage(url: String, activity: FragmentActivity?) {
        // Loads before layout use a 60dp square size.
        if (this.viewWidth == 0f || this.viewHeight == 0f) {
            this.viewWidth = (60 * resources.displayMetrics.density).toInt().toFloat()
            this.viewHeight = (60 * resources.displayMetrics.density).toInt().toFloat()
        }
        // With a null activity nothing is loaded.
        if (activity != null) {
            val applicationContext = activity.applicationContext
            Glide
                .with(applicationContext)
                .load(url)
                .error(R.drawable.notification_default)
                .placeholder(R.drawable.notification_default)
                .into(GlobalPlayBitmapTarget(this, viewWidth.toInt(), viewHeight.toInt(), 0))
        }
    }

    // 初始化
    init {
        strokePaint.color = -0x1000000
        strokePaint.style = Paint.Style.STROKE //设置空心

        // 内层头像
        setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.notification_default))
        imagePaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
        shaderMatrix = Matrix()
        rotateAnimator =
            android.animation.ValueAnimator.ofInt(360)
        rotateAnimator.duration = 8000
        rotateAnimator.interpolator = android.view.animation.LinearInterpolator()
        rotateAnimator.repeatMode = android.animation.ValueAnimator.RESTART
        rotateAnimator.repeatCount = android.animation.ValueAnimator.INFINITE
        rotateAnimator.addUpdateListener(this)
    }
}
