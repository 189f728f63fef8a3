/*
 * Shows one of two bundled text files from assets, picked by the "type" extra, with a matching
 * title. The back arrow closes the screen.
 */
package com.valtenix.smooth.ui.secret

import android.os.Bundle
import appcontext.AppContext
import com.valtenix.smooth.databinding.PageSecretBinding
import com.valtenix.smooth.R
import com.valtenix.smooth.base.BasicsActivity
import com.valtenix.smooth.utils.ViewUtils

class SecretActivity : BasicsActivity<PageSecretBinding>(0) {

    /**
     * The base class gets its binding here, and the lazy delegate inflates the layout on first
     * access.
     */
    override fun createBinding(): PageSecretBinding = binding

    val binding: PageSecretBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        PageSecretBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        ViewUtils.fitSystemBars(binding.clContent)

        // A missing "type" extra reads as 0 and selects privacy.txt. Any other value selects
        // privacy1.txt. The whole asset is read into memory and decoded as UTF-8.
        val text = if (intent.getIntExtra("type", 0) == 0) {
            binding.titleBar.setTitle(getString(R.string.privacy))
            AppContext.get().assets.open("privacy.txt")
                .use { it.readBytes() }
                .toString(Charsets.UTF_8)
        } else {
            binding.titleBar.setTitle(getString(R.string.privacy1))
            AppContext.get().assets.open("privacy1.txt")
                .use { it.readBytes() }
                .toString(Charsets.UTF_8)
        }

        binding.tvContent.text = text

        binding.titleBar.leftView.setOnClickListener {
            finish()
        }
    }
}
