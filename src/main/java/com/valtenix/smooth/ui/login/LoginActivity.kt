package com.valtenix.smooth.ui.login

import android.accounts.Account
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import androidx.fragment.app.o0_2
import app.async.RequestBodyBuilder
import app.checks.Checks
import app.core.ViewClickHandler
import com.valtenix.smooth.databinding.PageLoginBinding
import app.db.adapter.ViewModelLazy
import app.dialog2.LoginDialog
import app.signin.SignInClient
import app.support.Dispatcher
import com.valtenix.smooth.R
import com.valtenix.smooth.base.VMBasicsActivity
import com.valtenix.smooth.ui.ObserverAdapter
import com.valtenix.smooth.ui.channel.ActivityFinisher
import com.valtenix.smooth.utils.ViewUtils
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.firebase.auth.FirebaseAuth

class LoginActivity : VMBasicsActivity<PageLoginBinding, LoginViewModel>() {
    /**
     * The factory kinds map to ViewModelLazy's inputs: 2 the store, 1 the provider factory, 3 the
     * creation extras.
     */
    val viewModel: Lazy<LoginViewModel> = ViewModelLazy(
        LoginViewModel::class,
        LoginBindingFactory(this, 2),
        LoginBindingFactory(this, 1),
        LoginBindingFactory(this, 3)
    )
    /**
     * The layout is inflated once, on first read; SYNCHRONIZED stops two first reads from
     * inflating it twice.
     */
    private val bindingLazy: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, LoginBindingFactory(this, 0))
    override fun createBinding(): PageLoginBinding = binding

    val binding: PageLoginBinding
        get() = bindingLazy.value as PageLoginBinding

    lateinit var loginDialog: LoginDialog
    lateinit var signInClient: SignInClient
    lateinit var auth: FirebaseAuth
    val signInLauncher = n(GoogleSignInHandler(this), o0_2(5))

    public override fun onContentReady() {
        // Earlier loginResult observers are removed first, so calling this again doesn't deliver
        // one result to two observers.
        viewModel.value.loginResult.removeObservers(this)
        viewModel.value.loginResult
            .observe(this, ObserverAdapter(LoginResultCallback(this, 0), 6))
        viewModel.value.loginError
            .observe(this, ObserverAdapter(LoginResultCallback(this, 1), 6))
    }

    public override fun initView(savedInstanceState: Bundle?) {
        ViewUtils.setUp(binding.tvPrivacy)
        val stringBuilder = SpannableStringBuilder()
        stringBuilder.append(getString(R.string.login_agreement))
        // Spans cover characters 10 to 13 and 15 to 18 of login_agreement (ends are exclusive);
        // changing that text means moving these offsets. 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
        stringBuilder.setSpan(PrivacyLinkSpan(this, 0), 10, 14, 33)
        stringBuilder.setSpan(PrivacyLinkSpan(this, 1), 15, 19, 33)
        // Without LinkMovementMethod the ClickableSpans never receive taps.
        binding.tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance())
        binding.tvPrivacy.setText(stringBuilder)

        // 显示进度条
        loginDialog = LoginDialog(this)
        binding.tvGLogin.setOnClickListener(ViewClickHandler(this, 9))

        // Google登录
        val gso = GoogleSignInOptions.p
        HashSet<Scope>()
        HashMap<Int, Any>()
        Checks.checkNotNull(gso)
        val scopes = gso.g
        val scopeSet =
            HashSet<Scope>(scopes)
        val existingServerClientId: String? = gso.l
        val account: Account? = gso.h
        val hostedDomain = gso.m
        val extensionsMap =
            GoogleSignInOptions.o0(gso.n)
        val logSessionId: String? = gso.o
        // The web client id becomes the server client id; it must be non-empty and, if gso already
        // carries one, identical to it.
        val serverClientId: String = this.getString(R.string.default_web_client_id)
        Checks.checkNotEmpty(serverClientId)
        Checks.checkArgument(
            "two different server client ids provided",
            existingServerClientId == null || existingServerClientId == serverClientId
        )
        scopeSet.add(GoogleSignInOptions.q)
        if (scopeSet.contains(GoogleSignInOptions.t)) {
            val scope = GoogleSignInOptions.s
            if (scopeSet.contains(scope)) {
                scopeSet.remove(scope)
            }
        }
        if (account == null || !scopeSet.isEmpty()) {
            scopeSet.add(GoogleSignInOptions.r)
        }
        val scopeList = ArrayList<Scope>(scopeSet)
        val j: Boolean = gso.j_2
        val k: Boolean = gso.k
        val i = 3
        // Rebuilds the options from gso's fields with the adjusted scope list and the web client
        // id; the fourth argument is always true here.
        val aGoogleSignInOptions = GoogleSignInOptions(
            i,
            scopeList,
            account,
            true,
            j,
            k,
            serverClientId,
            hostedDomain,
            extensionsMap,
            logSessionId
        )

        signInClient = SignInClient(
            this,
            Dispatcher.api,
            aGoogleSignInOptions,
            RequestBodyBuilder(21)
        )

        // Firebase Auth
        auth = FirebaseAuth.getInstance()
        binding.title.setOnTitleBarListener(ActivityFinisher(this, 6))
    }

    companion object {
        const val RC_SIGN_IN: Int = 0
    }
}
