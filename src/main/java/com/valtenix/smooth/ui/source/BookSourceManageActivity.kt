/*
 * Lists stored book sources from the database and lets the user switch each on or off, delete it,
 * or import more from the clipboard, typed text, a URL or a file. The list comes from a database
 * flow, so every change appears without a manual refresh. Clipboard and file imports go through
 * showSourceEditor, which shows a progress bar while a suspend block runs in the activity's
 * coroutine scope.
 */
package com.valtenix.smooth.ui.source

import android.app.AlertDialog
import android.content.ClipboardManager
import android.net.Uri
import android.os.Bundle
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.valtenix.smooth.databinding.ActSourceManageBinding
import com.valtenix.smooth.R
import com.valtenix.smooth.base.BasicsActivity
import com.valtenix.smooth.room.entities.BookSourceEntity
import com.valtenix.smooth.source.BookSourceRegistry
import com.valtenix.smooth.utils.ViewUtils
import com.valtenix.smooth.room.appDb
import kotlinx.coroutines.launch

class BookSourceManageActivity : BasicsActivity<ActSourceManageBinding>(0) {

    override fun createBinding(): ActSourceManageBinding = binding

    val binding: ActSourceManageBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActSourceManageBinding.inflate(layoutInflater)
    }

    /**
     * The first callback writes the enabled flag for the source's URL in a coroutine. The last one
     * asks before deleting.
     */
    private val adapter: SourceListAdapter by lazy {
        SourceListAdapter({ source, enabled ->
            launch {
                appDb.bookSourceDao().setEnabled(source.bookSourceUrl, enabled)
            }
        }, androidx.room.b_2(this, 11), ::confirmDelete)
    }

    @JvmField
    val importLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            if (uri != null) {
                showSourceEditor {
                    val text = (
                            contentResolver.openInputStream(uri)
                                ?: error("无法读取文件")
                            ).bufferedReader().use { it.readText() }
                    // The source count goes back to showSourceEditor, which ignores it.
                    val result = BookSourceRegistry.repository().fetchSourcesFromUrl(text)
                    result.size
                }
            }
        }

    override fun initView(savedInstanceState: Bundle?) {
        binding.rvSource.layoutManager = LinearLayoutManager(this)
        binding.rvSource.adapter = adapter

        binding.titleBar.leftView.setOnClickListener { finish() }

        // 加载书源
        launch {
            // The adapter gets a new list each time the source table changes, so toggles, deletes
            // and imports show up here on their own.
            appDb.bookSourceDao().flowAll().collect { adapter.submitList(it) }
        }

        binding.btnImportClipboard.setOnClickListener {
            // With no clip, no item or no text, an empty string is passed on to the fetch.
            val text = getSystemService(ClipboardManager::class.java)
                ?.primaryClip?.getItemAt(0)?.text?.toString().orEmpty()
            showSourceEditor { BookSourceRegistry.repository().fetchSourcesFromUrl(text).size }
        }

        binding.btnImportText.setOnClickListener {
            showImportDialog(false)
        }

        binding.btnImportUrl.setOnClickListener {
            showImportDialog(true)
        }

        binding.btnImportFile.setOnClickListener {
            importLauncher.launch("*/*")
        }
    }


    /**
     * The progress bar hides whether the block returns or throws, because runCatching catches the
     * failure. The result and any error are both thrown away.
     */
    fun showSourceEditor(block: suspend () -> Int) {
        ViewUtils.visible(binding.progress)
        launch {
            runCatching { block() }
            ViewUtils.gone(binding.progress)
        }
    }

    /**
     * The source name is the dialog message. The row is deleted only when the user confirms.
     */
    private fun confirmDelete(source: BookSourceEntity) {
        AlertDialog.Builder(this)
            .setTitle(R.string.delete)
            .setMessage(source.bookSourceName)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.sure) { _, _ ->
                launch { appDb.bookSourceDao().delete(source) }
            }
            .show()
    }

    /**
     * URL mode uses a single-line URI keyboard. Text mode uses a multi-line field at least eight
     * lines tall. The padding values are raw pixels.
     */
    fun showImportDialog(isUrl: Boolean) {
        val inputView = EditText(this).apply {
            setPadding(32, 16, 32, 16)
            inputType = if (isUrl) {
                android.text.InputType.TYPE_CLASS_TEXT or
                        android.text.InputType.TYPE_TEXT_VARIATION_URI
            } else {
                android.text.InputType.TYPE_CLASS_TEXT or
                        android.text.InputType.TYPE_TEXT_FLAG_MULTI_LINE
            }
            minLines = if (isUrl) 1 else 8
        }
        AlertDialog.Builder(this)
            .setTitle(if (isUrl) R.string.import_url else R.string.import_text)
            .setView(inputView)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(
                R.string.sure, SourceNameDialogListener(
                    inputView,
                    this,
                    isUrl
                )
            )
            .show()
    }
}
