/*
 * Specializes the generic `dq2` base for banner-style ads, keyed by `AdSize` and producing `vw2`
 * views. Every constructor argument is forwarded unchanged, in the same order, to `dq2`. The only
 * behavior added here is the factory override, which builds a view from a context and a size.
 * Reordering the parameters would silently mismatch same-typed arguments such as the three
 * coroutine contexts and scopes.
 */
package app.core

import adtypes.AdSize
import adtypes.NetworkConfigProvider
import dramerex.ab0
import dramerex.b41
import dramerex.b71
import dramerex.dj0
import dramerex.dq2
import dramerex.jr0
import dramerex.kz2
import dramerex.lu2
import dramerex.mi3
import dramerex.qw2
import dramerex.vw2
import dramerex.xj_2
import android.content.Context
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.x0_2

/**
 * Creates the ad view for a requested ad size.
 */
class BannerAdProvider(
  context: Context,
  dispatcher: CoroutineContext,
  mainDispatcher: CoroutineContext,
  scope: CoroutineScope,
  backgroundScope: CoroutineScope,
  bidderConfigProvider: ab0,
  adErrorReporter: lu2,
  adClickHandler: dj0,
  networkConfigProvider: NetworkConfigProvider,
  adMetadataProvider: mi3,
  messageSerializer: jr0,
  configParser: kz2,
  appVersionName: String,
  encryptor: qw2,
  screenMetricsProvider: b41,
  shouldDestroyTask: Boolean,
  placeholderViewFactory: b71,
  adLoadTimeout: x0_2,
  privacySignalEncryptor: xj_2,
) :
  dq2<AdSize, vw2>(
    context,
    dispatcher,
    mainDispatcher,
    scope,
    backgroundScope,
    bidderConfigProvider,
    adErrorReporter,
    adClickHandler,
    networkConfigProvider,
    adMetadataProvider,
    messageSerializer,
    configParser,
    appVersionName,
    encryptor,
    screenMetricsProvider,
    shouldDestroyTask,
    placeholderViewFactory,
    adLoadTimeout,
    privacySignalEncryptor,
  ) {
  /**
   * Each call constructs a fresh `vw2` from the given context and size; no instance is kept or
   * reused here.
   */
  override fun a(
    context: Context,
    adSize: AdSize,
  ): vw2 = vw2(context, adSize)
}
