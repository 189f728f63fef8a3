/*
 * Settings screen. It shows language, cache size, version and switch states, and sends each row to
 * another screen or to a SetUpClickListener of a given kind. The battery-optimisation switch is
 * re-read at start and each time the launched system screen returns. A RECREATE event rebuilds the
 * screen, and each resume shows or hides the ad privacy row from the consent status.
 */
package com.valtenix.smooth.ui.setup

import android.content.Intent
import android.os.Bundle
import android.os.PowerManager
import android.view.View
import androidx.activity.viewModels
import android.preference.PreferenceManager
import androidx.activity.result.contract.ActivityResultContracts
import appcontext.AppContext
import com.valtenix.smooth.databinding.PageSetUpBinding
import com.valtenix.smooth.ConsentManager
import com.valtenix.smooth.MyApp
import com.valtenix.smooth.R
import com.valtenix.smooth.base.VMBasicsActivity
import com.valtenix.smooth.config.PushPreferenceListener
import com.valtenix.smooth.ui.secret.SecretActivity
import com.valtenix.smooth.utils.CacheUtils
import com.valtenix.smooth.utils.ViewUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.google.android.ump.ConsentInformation
import com.valtenix.smooth.room.appDb
import app.setup.SetUpClickListener
import app.setup.SetUpViewModel

class SetUpActivity : VMBasicsActivity<PageSetUpBinding, SetUpViewModel>(0) {

    override fun createBinding(): PageSetUpBinding = binding

    val binding: PageSetUpBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        PageSetUpBinding.inflate(layoutInflater)
    }
    private val viewModel: SetUpViewModel by viewModels()

    /** 电池管理豁免 */
    val powerManager = lazy { getSystemService(POWER_SERVICE) as PowerManager }
    /**
     * The result code is ignored. Returning from the launched screen always re-reads the
     * exemption, so the switch shows whatever the user chose there.
     */
    val ignoreBatteryLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            updateBatteryState()
        }

    override fun initView(savedInstanceState: Bundle?) {
        binding.titleBar.leftView.setOnClickListener { finish() }

        val languages = resources.getStringArray(R.array.language)
        // The stored code "zh" maps to index 1 and "tw" to 2. Any other value, or none, maps to 0,
        // so the language array needs at least three entries.
        binding.tvLanguage.text = languages[
                when (PreferenceManager.getDefaultSharedPreferences(this).getString("language", null)) {
                    "zh" -> 1
                    "tw" -> 2
                    else -> 0
                }
        ]

        binding.tvCache.text = CacheUtils.getCacheSize(this)
        binding.tvVersion.text = "V${MyApp.versionName}"

        // Home and ad privacy both open the main screen, passing 0 and 1 to tell it apart.
        binding.llHome.setOnClickListener { MyApp.startMain(this, 0) }
        binding.llAdPrivacy.setOnClickListener { MyApp.startMain(this, 1) }

        // The book table is read once here, and the recent-books row appears only if it holds at
        // least one book.
        val books = appDb.bookDao().getAll()
        if (books.isEmpty()) ViewUtils.gone(binding.llLastBooks) else ViewUtils.visible(binding.llLastBooks)

        // Every emission from the view model refreshes the cache size text, whatever value it
        // carries.
        viewModel.liveData.observe(this) { binding.tvCache.text = CacheUtils.getCacheSize(this) }


        ViewUtils.visible(binding.llPrivacy)
        ViewUtils.visible(binding.llPrivacy1)

        binding.llPrivacy.setOnClickListener {
            startActivity(Intent(this, SecretActivity::class.java).putExtra("type", 0))
        }

        binding.llPrivacy1.setOnClickListener {
            startActivity(Intent(this, SecretActivity::class.java).putExtra("type", 1))
        }

        // An unset preference counts as on.
        binding.sbBatteryTip.isChecked = PreferenceManager.getDefaultSharedPreferences(AppContext.get()).getBoolean("batteryTip", true)

        binding.sbPush.isChecked = PushPreferenceListener.isPushEnabled()

        binding.llPush.setOnClickListener(SetUpClickListener(this, 0))
        // The other rows, by id, with the SetUpClickListener kind each runs
        for ((id, kind) in listOf(R.id.ll_language to 1, R.id.ll_cache to 2, R.id.ll_version to 3,
                R.id.ll_logout to 5, R.id.ll_ignore_battery to 6, R.id.ll_battery_tip to 7))
            // The `!!` throws at start if any of these ids is missing from the layout.
            binding.root.findViewById<View>(id)!!.setOnClickListener(SetUpClickListener(this, kind))


        updateBatteryState()
    }

    private fun updateBatteryState() {
        binding.sbIgnoreBattery.isChecked =
            powerManager.value.isIgnoringBatteryOptimizations(AppContext.get().packageName)
    }

    override fun onContentReady() {
        // Any RECREATE event, whatever its text, recreates this activity so every value above is
        // read again.
        LiveEventBus.get("RECREATE", String::class.java).observe(this) { recreate() }
    }

    override fun onResume() {
        // This runs on each resume, not once in initView, so the ad privacy row and its divider
        // follow the current consent status after the user returns from another screen.
        super.onResume()
        val helper = ConsentManager.getInstance(applicationContext)
        if (helper.consentInformation.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
            ViewUtils.visible(binding.llAdPrivacy)
            ViewUtils.visible(binding.lineAdPrivacy)
        } else {
            ViewUtils.gone(binding.llAdPrivacy)
            ViewUtils.gone(binding.lineAdPrivacy)
        }
    }
}
