/*
 * Wraps one untyped object and lets it serve as a list-update callback, rewarded-ad listener,
 * stream observer, Retrofit call adapter and converter, factory, insets handler, consumer and
 * mapper. Each method casts `wrapped` to the type it needs, so only the methods that match the
 * object passed to the constructor work, and any other method throws ClassCastException. The
 * secondary constructors pick that object from an integer code, a view, an EditText or clip data,
 * sometimes by API level. The audio and ID3 methods work on the builder or reader that the Int
 * constructor creates.
 */
package app.adapter

import dramerex.if3
import dramerex.yi3

import android.content.ClipDescription
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.EditText

import androidx.appcompat.widget.e4_2
import androidx.media.AudioAttributesImpl
import androidx.media.AudioAttributesImplApi21
import androidx.media3.common.Metadata
import androidx.recyclerview.widget.ListUpdateCallback

import app.ads.RewardedAdAdapter
import app.assembly.AssembledComponent
import app.assembly.ComponentPart
import app.bytes.ByteReader
import app.content.ContentInfoHolder
import app.db.adapter.ConsentFormHolder
import app.db.adapter.LoaderCall
import app.db.adapter.SharedSettings
import app.disposables.SubscriptionHandle
import app.errors.ErrorUtils
import app.extractor.PeekableInput
import app.functions.ValueConsumer
import app.functions.ValueMapper
import app.inject.InstanceFactory
import app.observers.StreamObserver
import app.parsing.MapResponseParser
import app.parts.PartSource
import app.results.CallResult
import app.session.FallbackConfig
import app.tags.FramePredicate
import app.tags.TagDecoder
import app.text.EditTextWrapper
import app.viewcompat.InsetsSnapshot
import app.viewcompat.SearchResultAdapter
import app.viewcompat.ViewController
import app.wrapper.MultiTypeWrapper
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener
import com.valtenix.smooth.ui.search.SearchSourceTabAdapter
import com.google.android.material.appbar.AppBarLayout

import io.reactivex.exceptions.CompositeException

import java.io.EOFException
import java.lang.reflect.Type
import java.util.Optional
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.launch

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.g_2

/**
 * 基于 Adapter 模式的代理辅助类。
 */
open class WrapperAdapter(@JvmField val wrapped: Any?) :
	ListUpdateCallback, PAGRewardedAdInteractionListener, StreamObserver, CallAdapter<Any?, Any?>,
	Converter<ResponseBody, Any?>, InstanceFactory,
	SearchResultAdapter, ValueConsumer, ValueMapper {
	
	companion object {
		@JvmStatic
		fun obtainCollectionItemInfo(
			rowIndex: Int, rowSpan: Int, columnIndex: Int, columnSpan: Int, selected: Boolean
		): WrapperAdapter {
			// Heading is always passed as false, so only position, span and selection vary.
			return WrapperAdapter(
				AccessibilityNodeInfo.CollectionItemInfo.obtain(
					rowIndex, rowSpan, columnIndex, columnSpan, false, selected
				)
			)
		}
	}
	
	/**
	 * Code 14 gives an AudioAttributes.Builder for the audio methods and 15 a ByteReader for
	 * parseId3Metadata. parseId3Metadata peeks 10 header bytes into that reader's data, so the
	 * array must hold at least 10. Any other code gives an AtomicBoolean that starts false.
	 */
	constructor(type: Int) : this(
		when (type) {
			14 -> AudioAttributes.Builder()
			15 -> ByteReader(10)
			else -> AtomicBoolean(false)
		}
	)
	
	/**
	 * On API 30 and above the ViewController gets its view assigned right after construction;
	 * older levels use MultiTypeWrapper instead.
	 */
	constructor(view: View) : this(
		if (Build.VERSION.SDK_INT >= 30) {
			ViewController(view).also { it.view = view }
		} else {
			MultiTypeWrapper(view)
		}
	)
	
	constructor(text: EditText) : this(EditTextWrapper(text))
	
	/**
	 * The branch turns on API level 25; below it, 25 is passed as ConsentFormHolder's second
	 * argument.
	 */
	constructor(contentUri: Uri, description: ClipDescription, linkUri: Uri) : this(
		if (Build.VERSION.SDK_INT >= 25) {
			ContentInfoHolder(contentUri, description, linkUri)
		} else {
			ConsentFormHolder(contentUri, 25, description, linkUri)
		}
	)
	
	override fun onMoved(fromPosition: Int, toPosition: Int) =
		(wrapped as SearchSourceTabAdapter).notifyItemMoved(fromPosition, toPosition)
	
	override fun onInserted(position: Int, count: Int) {
		(wrapped as SearchSourceTabAdapter).notifyItemRangeInserted(position, count)
	}
	
	/**
	 * Example: footer showing, list now empty, onRemoved(0, 3) notifies 4 rows removed from
	 * position 0; in every other case exactly count rows are notified.
	 */
	override fun onRemoved(position: Int, count: Int) {
		val adapter = (wrapped as SearchSourceTabAdapter)
		
		// A visible footer adds one extra row that goes away once the list is empty
		if (adapter.footer?.h() != true || adapter.itemCount != 0) adapter.notifyItemRangeRemoved(
			position, count
		)
		else adapter.notifyItemRangeRemoved(position, count + 1)
	}
	
	override fun onChanged(position: Int, count: Int, payload: Any?) {
		(wrapped as SearchSourceTabAdapter).notifyItemRangeChanged(position, count, payload)
	}
	
	// ---- Retrofit ----
	
	override fun convert(value: ResponseBody): Any? =
		Optional.ofNullable((wrapped as Converter<ResponseBody, *>).convert(value))
	
	/**
	 * The call runs asynchronously through enqueue, with a MultiTypeWrapper around the same
	 * response object as its callback, so the caller gets that object at once and results reach it
	 * later.
	 */
	override fun adapt(call: Call<Any?>): Any? {
		val response = g_2(call)
		call.enqueue(MultiTypeWrapper(response))
		return response
	}
	
	/**
	 * Valid only when the wrapped value is itself a java.lang.reflect.Type.
	 */
	override fun responseType(): Type = wrapped as Type
	
	// ---- Rx ----
	
	override fun accept(value: Any?) {
		(wrapped as (Any?) -> Any?).invoke(value)
	}
	
	/**
	 * The input must be a Map and wrapped a LoaderCall whose key is a String; the map is parsed
	 * against that key.
	 */
	override fun apply(value: Any?): Any? {
		val map = value as Map<*, *>
		val current = wrapped as LoaderCall
		val parser = current.loader as MapResponseParser
		val key = current.key as String
		return MapResponseParser.parse(key, map)
	}
	
	fun getDelegate(): SessionDelegate = wrapped as SessionDelegate
	
	fun commonPsshUuid(): UUID = androidx.media3.common.j.a
	
	fun attach(events: SessionEvents?) {}
	
	/**
	 * Needs a wrapped holder whose seven fields fill the AssembledComponent constructor in order:
	 * four PartSource values, two ComponentPart values, then SharedSettings.
	 */
	override fun provide(): Any {
		val holder = wrapped as e4_2
		return AssembledComponent(
			holder.a as PartSource,
			holder.b_4 as PartSource,
			holder.c as PartSource,
			holder.d as PartSource,
			holder.e as ComponentPart,
			holder.f as ComponentPart,
			holder.g as SharedSettings
		)
	}
	
	fun getFallback(): FallbackConfig? = null
	
	/**
	 * Insets are kept only when the app bar fits system windows. State changes and a layout pass
	 * happen only when the stored insets differ.
	 */
	override fun onApplyInsets(view: View, insets: InsetsSnapshot?): InsetsSnapshot? {
		val appBar = wrapped as AppBarLayout
		
		val newInsets = if (appBar.getFitsSystemWindows()) insets else null
		
		if (appBar.lastInsets != newInsets) {
			appBar.lastInsets = newInsets
			// Drawing stays enabled only when there is a status bar foreground and a positive top
			// inset.
			appBar.setWillNotDraw(!(appBar.statusBarForeground != null && appBar.topInset > 0))
			appBar.requestLayout()
		}
		
		// The original insets are always returned unconsumed, even when null was stored.
		return insets
	}
	
	// ---- Audio ----
	
	fun setUsageMedia(): WrapperAdapter {
		(wrapped as AudioAttributes.Builder).setUsage(AudioAttributes.USAGE_MEDIA)
		return this
	}
	
	fun configureMediaUsage(): WrapperAdapter = setUsageMedia()
	
	fun constantOne(): Int = 1
	
	/**
	 * Builds from the builder's current state, so call setUsageMedia first for media usage to
	 * appear.
	 */
	fun toAudioAttributesImpl(): AudioAttributesImpl =
		AudioAttributesImplApi21((wrapped as AudioAttributes.Builder).build())
	
	/**
	 * Peeks consecutive ID3 tags from the input and decodes only the first one. The peek position
	 * is then left just past all of them.
	 */
	fun parseId3Metadata(input: PeekableInput, framePredicate: FramePredicate?): Metadata? {
		val decoded = wrapped as ByteReader
		var length = 0
		var metadata: Metadata? = null
		while (true) {
			try {
				// EOF while peeking a 10-byte header ends the scan quietly.
				input.peekFully(decoded.data, 0, 10, false)
			} catch (ignored: EOFException) {
				break
			}
			decoded.setPosition(0)
			// 4801587 is the 24-bit "ID3" tag marker
			if (decoded.readUnsignedInt24() != 4801587) {
				break
			}
			// Skips the two version bytes and the flags byte so the reader lands on the size
			// field.
			decoded.skipBytes(3)
			// The synchsafe size uses 7 bits per byte and excludes the 10-byte header, hence
			// headerLength = 10 + size.
			val id3Length = decoded.readSynchSafeInt()
			val headerLength = 10 + id3Length
			if (metadata == null) {
				val buffer = ByteArray(headerLength)
				System.arraycopy(decoded.data, 0, buffer, 0, 10)
				// The header already read is copied in front so the decoder sees the whole tag.
				input.peekFully(buffer, 10, id3Length, false)
				metadata = TagDecoder(framePredicate).decode(headerLength, buffer)
			} else {
				// Tags after the first are skipped, but their length still counts.
				input.advancePeekPosition(id3Length, false)
			}
			// Example: tags with sizes 100 and 50 give length 110 + 60 = 170.
			length += headerLength
		}
		// Rewinding then advancing by the total leaves the peek position after every ID3 tag
		// found.
		input.peekPosition = 0
		input.advancePeekPosition(length, false)
		return metadata
	}
	
	// ---- Others ----
	
	fun detach(events: SessionEvents?) {}
	
	/**
	 * Each ad callback does nothing when _lock is null.
	 */
	override fun onAdClicked() {
		(wrapped as RewardedAdAdapter)._lock?.let { it.reportAdClicked() }
	}
	
	override fun onAdDismissed() {
		(wrapped as RewardedAdAdapter)._lock?.let { it.a.b() }
	}
	
	override fun onAdShowed() {
		val viewWrapper = wrapped as RewardedAdAdapter
		viewWrapper._lock?.let {
			it.a.c()
			// The impression is reported only after it.a.c() has run.
			viewWrapper._lock!!.reportAdImpression()
		}
	}
	
	override fun onUserEarnedReward(item: PAGRewardItem) {
		(wrapped as RewardedAdAdapter)._lock?.let {
			// No reward coroutine is launched when a.a() returns null.
			val scopeHolder = it.a.a()
			if (scopeHolder != null) {
				val rewardTask = if3(scopeHolder, null)
				val scope = scopeHolder.a
				scope.launch(EmptyCoroutineContext, block = yi3(rewardTask, null))
			}
		}
	}
	
	override fun onUserEarnedRewardFail(code: Int, message: String?) {
		StringBuilder("Failed to reward user: ").append(message)
	}
	
	override fun onComplete() = (wrapped as StreamObserver).onComplete()
	
	/**
	 * A null error raises NullPointerException, which goes to the downstream onError. If that
	 * onError throws as well, fatal errors are rethrown and the rest is reported as one
	 * CompositeException. onComplete runs only when onNext succeeded.
	 */
	override fun onError(error: Throwable?) {
		with(wrapped as StreamObserver) {
			try {
				if (error == null) {
					throw NullPointerException("error == null")
				}
				onNext(CallResult(0))
			} catch (onNextException: Throwable) {
				try {
					onError(onNextException)
				} catch (onErrorException: Throwable) {
					ErrorUtils.throwIfFatal(onErrorException)
					ErrorUtils.onUnhandledError(CompositeException(onNextException, onErrorException))
				}
				return
			}
			onComplete()
		}
	}
	
	/**
	 * A null response throws to the caller instead of reaching the downstream observer.
	 */
	override fun onNext(response: Any?) {
		with(wrapped as StreamObserver) {
			if (response != null) {
				onNext(CallResult(0))
			} else {
				throw NullPointerException("response == null")
			}
		}
	}
	
	override fun onSubscribe(disposable: SubscriptionHandle) = (wrapped as StreamObserver).onSubscribe(disposable)
}
