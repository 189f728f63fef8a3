/*
 * Base for the app's binding-based activities. onCreate excludes the window from autofill, then
 * inflates the subclass binding, sets it as content, styles the system bars, and finally calls
 * initView and then onContentReady. The system bar styling, driven by edgeToEdge and
 * lightSystemBarIcons, is applied again on every configuration change. The MainScope coroutine
 * scope that the class delegates to is cancelled in onDestroy.
 */
package com.valtenix.smooth.base

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.locale.LanguageHelper
import com.valtenix.smooth.R
import com.valtenix.smooth.utils.ViewUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * 描述：所有Activity基类
 **/
abstract class BasicsActivity<VB : ViewBinding>(layoutId: Int = 0) : AppCompatActivity(layoutId), CoroutineScope by MainScope() {

    /** 是否启用 Edge-to-Edge（全面屏沉浸式） */
    protected open val edgeToEdge: Boolean = true

    /** Light system bar icons, for pages on a dark background. */
    protected open val lightSystemBarIcons: Boolean = false

    override fun attachBaseContext(newBase: Context) {
        // Every activity built on this class receives the context returned by LanguageHelper, so
        // its resources resolve through that wrapper.
        super.attachBaseContext(LanguageHelper.wrapContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val decorView = window.decorView
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This is set on the decor view before super.onCreate so the whole window hierarchy is
            // left out of autofill; the flag exists from API 26.
            decorView.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
        }
        super.onCreate(savedInstanceState)
        val binding: ViewBinding = createBinding()
        // With a nonzero layoutId, the superclass has already set that layout during
        // super.onCreate, and this call replaces it with the binding root.
        setContentView(binding.root)
        // This must follow setContentView because it looks up R.id.title inside the content.
        applySystemBarStyle()
        initView(savedInstanceState)
        onContentReady()
    }


    override fun finish() {
        currentFocus?.let { ViewUtils.hideKeyboard(it) }
        super.finish()
    }

    /**
     * 子类覆盖，绑定binding
     */
    abstract fun createBinding(): VB

    /**
     * 初始化view
     */
    protected abstract fun initView(savedInstanceState: Bundle?)

    /**
     * 在 initView 之后调用
     */
    protected open fun onContentReady() = Unit

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // 配置变化后重新设置状态栏和导航栏外观
        applySystemBarStyle()
    }

    /**
     * 统一管理状态栏和导航栏外观。
     * - Edge-to-Edge 模式（[edgeToEdge] = true）：透明边到边，内容延伸到系统栏下方
     * - 非 Edge-to-Edge 模式：系统按常规方式为窗口内容预留空间
     * - 深色背景下使用白色图标，浅色背景下使用黑色图标
     */
    @Suppress("DEPRECATION")
    protected open fun applySystemBarStyle() {
        // TitleBar 顶部留出状态栏高度
        findViewById<View?>(R.id.title)?.let { titleBar ->
            val statusBarHeight = ViewUtils.getStatusBarHeight(titleBar.context)
            // The top padding is replaced, not added, so repeated calls after configuration
            // changes do not stack the status bar height.
            titleBar.setPadding(
                titleBar.paddingLeft,
                statusBarHeight,
                titleBar.paddingRight,
                titleBar.paddingBottom
            )
        }
        // In multi-window mode none of these window flags are set by this call.
        if (edgeToEdge && !isInMultiWindowMode) {
            // Edge-to-Edge 内容延伸到系统栏下方（绘制穿透）
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.setDecorFitsSystemWindows(false)
            }
            // This assignment replaces every systemUiVisibility flag; the icon flags below are
            // then added to or cleared from this value.
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            // Clearing the translucent flags and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the
            // window paint the bar colours set below.
            @Suppress("DEPRECATION")
            window.clearFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            )
            @Suppress("DEPRECATION")
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        // 判断是否需要浅色图标（深色背景）
        // Only AudioActivity gets light icons; every other activity gets dark ones.
        val requiresLightIcons = lightSystemBarIcons
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.let { controller ->
                val mask = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                // The mask limits the change to the light status bar bit. A value of 0 clears the
                // bit for light icons, and a value equal to the mask sets it for dark ones.
                controller.setSystemBarsAppearance(if (requiresLightIcons) 0 else mask, mask)
            }
        }
        // 旧 API 设置状态栏图标颜色
        @Suppress("DEPRECATION")
        val decorView = window.decorView
        @Suppress("DEPRECATION")
        val flags: Int = decorView.systemUiVisibility
        @Suppress("DEPRECATION")
        decorView.systemUiVisibility = if (requiresLightIcons) {
            // Combining with "and" and the inverted bit clears only that bit, and "or" sets it, so
            // other flags stay intact.
            flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        } else {
            flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        // 导航栏背景色
        @Suppress("DEPRECATION")
        window.navigationBarColor = if (requiresLightIcons) {
            android.graphics.Color.BLACK
        } else {
            android.graphics.Color.WHITE
        }
        // On Q and up, this disables the system contrast scrim so the black or white navigation
        // bar colour chosen above shows as set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isNavigationBarContrastEnforced = false
        }
        // 导航栏图标颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.let { controller ->
                controller.setSystemBarsAppearance(
                    if (requiresLightIcons) 0
                    else WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
                )
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // API 26-29: 旧 API
            @Suppress("DEPRECATION")
            val flags = window.decorView.systemUiVisibility
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = if (requiresLightIcons) {
                flags and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
            } else {
                flags or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the MainScope after super.onDestroy, which stops coroutines launched through
        // this activity.
        cancel()
    }

    override fun onCreateOptionsMenu(menu: android.view.Menu?): Boolean {
        menu ?: return super.onCreateOptionsMenu(menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: android.view.MenuItem): Boolean {
        // The toolbar home button finishes the activity with its exit transition instead of
        // falling through to super.
        if (item.itemId == android.R.id.home) {
            finishAfterTransition()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

}
