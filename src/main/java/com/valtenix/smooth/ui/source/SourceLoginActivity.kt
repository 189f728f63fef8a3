/*
 * Opens a source's login page in a WebView with JavaScript and DOM storage turned on. Its cookies
 * are stored in the database under the source URL and host. A missing source or a blank login URL
 * closes the screen at once. On destroy, cookies are saved for the current page and, if different,
 * for the source's base URL.
 */
package com.valtenix.smooth.ui.source

import android.os.Bundle
import android.webkit.CookieManager
import com.valtenix.smooth.databinding.ActSourceLoginBinding
import com.valtenix.smooth.base.BasicsActivity
import com.valtenix.smooth.room.entities.SourceCookieEntity
import com.valtenix.smooth.source.BookSourceRegistry
import com.valtenix.smooth.room.appDb
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class SourceLoginActivity : BasicsActivity<ActSourceLoginBinding>(0) {

    override fun createBinding(): ActSourceLoginBinding = binding

    val binding: ActSourceLoginBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActSourceLoginBinding.inflate(layoutInflater)
    }

    private var sourceHost: String? = null
    private lateinit var sourceUrl: String

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra becomes an empty string, which the lookup below is expected not to
        // match.
        sourceUrl = intent.getStringExtra("sourceUrl") ?: ""

        val source = BookSourceRegistry.repository()
            .getSourceByUrl(sourceUrl) ?: run {
            finish()
            return
        }

        // Only the text before "##" is parsed. An invalid or non-HTTP URL gives null, so onDestroy
        // skips the second save.
        sourceHost = source.bookSourceUrl.substringBefore("##")
            .toHttpUrlOrNull()?.toString()

        val loginUrl = source.loginUrl?.takeIf { it.isNotBlank() } ?: run {
            finish()
            return
        }

        binding.titleBar.setTitle(source.bookSourceName)
        binding.titleBar.leftView.setOnClickListener { finish() }

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webViewClient = SourceLoginWebViewClient(this)
        binding.webView.loadUrl(loginUrl)
    }

    fun saveCookies(url: String?) {
        if (url == null) return
        // It returns without saving when the URL is null, has no cookies, or has no parseable
        // host.
        val cookieStr = CookieManager.getInstance().getCookie(url) ?: return
        val host = url.toHttpUrlOrNull()?.host ?: return
        appDb.sourceCookieDao()
            .save(SourceCookieEntity(sourceUrl, host, cookieStr))
    }

    override fun onDestroy() {
        // Save final cookies before destroying
        saveCookies(binding.webView.url)
        sourceHost?.let { host ->
            if (!host.equals(binding.webView.url)) saveCookies(host)
        }
        binding.webView.destroy()
        super.onDestroy()
    }
}
