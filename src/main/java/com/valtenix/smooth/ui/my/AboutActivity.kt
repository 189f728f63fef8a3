/*
 * Shows the About page: it inflates its binding once, writes the current version name into the
 * version text, decorates the logo and hands the title bar an ActivityFinisher.
 */
package com.valtenix.smooth.ui.my

import android.os.Bundle
import com.valtenix.smooth.MyApp
import com.valtenix.smooth.R
import com.valtenix.smooth.base.BasicsActivity
import com.valtenix.smooth.ui.channel.ActivityFinisher
import com.valtenix.smooth.utils.ViewUtils
import com.valtenix.smooth.databinding.PageAboutBinding

class AboutActivity : BasicsActivity<PageAboutBinding>(0) {

    /**
     * A synchronized lazy lets createBinding and initView share one inflated binding; whichever
     * reads it first does the inflating.
     */
    val bindingLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PageAboutBinding.inflate(layoutInflater) }

    override fun createBinding(): PageAboutBinding = bindingLazy.value

    override fun initView(savedInstanceState: Bundle?) {
        bindingLazy.value.tvVersion.text = getString(R.string.current_version, MyApp.versionName)
        ViewUtils.decorate(bindingLazy.value.ivLogo)
        bindingLazy.value.titleBar.setOnTitleBarListener(ActivityFinisher(this, 7))
    }
}
