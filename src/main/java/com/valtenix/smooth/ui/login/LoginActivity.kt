/*
 * Login screen that offers Google sign-in backed by Firebase Auth. initView builds the privacy
 * text with two clickable spans and creates loginDialog, the Google sign-in client and the
 * FirebaseAuth instance. signInLauncher hands the sign-in result to GoogleSignInHandler.
 * onContentReady routes the view model's loginResult and loginError to LoginResultCallback. auth
 * and loginDialog are lateinit and are read by those handlers, so initView must set them before
 * any sign-in result arrives.
 */
package com.valtenix.smooth.ui.login

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import app.core.ViewClickHandler
import com.valtenix.smooth.databinding.PageLoginBinding
import app.dialog2.LoginDialog
import com.valtenix.smooth.R
import com.valtenix.smooth.base.VMBasicsActivity
import com.valtenix.smooth.ui.ObserverAdapter
import com.valtenix.smooth.ui.channel.ActivityFinisher
import com.valtenix.smooth.utils.ViewUtils
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.FirebaseAuth

class LoginActivity : VMBasicsActivity<PageLoginBinding, LoginViewModel>() {
    val viewModel: Lazy<LoginViewModel> = viewModels()
    private val bindingLazy: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, LoginBindingFactory(this, 0))
    override fun createBinding(): PageLoginBinding = binding

    val binding: PageLoginBinding
        get() = bindingLazy.value as PageLoginBinding

    lateinit var loginDialog: LoginDialog
    lateinit var mGoogleSignInClient: GoogleSignInClient
    lateinit var auth: FirebaseAuth
    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity is started, as registerForActivityResult requires.
     */
    val signInLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), GoogleSignInHandler(this))

    public override fun onContentReady() {
        // Clears the observers this activity put on loginResult earlier, so a repeated call leaves
        // one success observer.
        viewModel.value.loginResult.removeObservers(this)
        viewModel.value.loginResult
            .observe(this, ObserverAdapter(LoginResultCallback(this, 0)))
        viewModel.value.loginError
            .observe(this, ObserverAdapter(LoginResultCallback(this, 1)))
    }

    public override fun initView(savedInstanceState: Bundle?) {
        ViewUtils.setUp(binding.tvPrivacy)
        val stringBuilder = SpannableStringBuilder()
        stringBuilder.append(getString(R.string.login_agreement))
        // Offsets 10–14 and 15–19 index into the login_agreement string and must match its link
        // words in every translation. 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
        stringBuilder.setSpan(PrivacyLinkSpan(this, 0), 10, 14, 33)
        stringBuilder.setSpan(PrivacyLinkSpan(this, 1), 15, 19, 33)
        binding.tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance())
        binding.tvPrivacy.setText(stringBuilder)

        // 显示进度条
        loginDialog = LoginDialog(this)
        binding.tvGLogin.setOnClickListener(ViewClickHandler(this, 9))

        // Google登录: the default options plus the email scope and an ID token for the web client id
        val serverClientId: String = this.getString(R.string.default_web_client_id)
        // requestIdToken is needed because GoogleSignInHandler builds the Firebase credential from
        // the account's idToken.
        val aGoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(serverClientId)
            .requestEmail()
            .build()

        mGoogleSignInClient = GoogleSignIn.getClient(this, aGoogleSignInOptions)

        // Firebase Auth
        auth = FirebaseAuth.getInstance()
        binding.title.setOnTitleBarListener(ActivityFinisher(this, 6))
    }

    companion object {
        const val RC_SIGN_IN: Int = 0
    }
}
