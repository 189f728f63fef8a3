package com.valtenix.smooth.ui.my

import android.os.Bundle
import com.valtenix.smooth.MyApp
import com.valtenix.smooth.R
import com.valtenix.smooth.base.BasicsActivity
import com.valtenix.smooth.ui.channel.ActivityFinisher
import com.valtenix.smooth.utils.ViewUtils
import databinding.ActivityAboutBinding

class AboutActivity : BasicsActivity<ActivityAboutBinding>(0) {

    /**
     * Inflated once, on first use by getViewBinding or initView, and reused afterwards.
     */
    val bindingLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ActivityAboutBinding.inflate(layoutInflater) }

    override fun createBinding(): ActivityAboutBinding = bindingLazy.value

    override fun initView(savedInstanceState: Bundle?) {
        // Fills the current_version format string with the app's version name.
        bindingLazy.value.tvVersion.text = getString(R.string.current_version, MyApp.versionName)
        ViewUtils.decorate(bindingLazy.value.ivLogo)
        bindingLazy.value.titleBar.setOnBackClick(ActivityFinisher(this, 7))
    }
}
