/*
 * A remote service client whose overrides all switch on variant: 0 selects the ad request service
 * and every other value the measurement service. The base class receives the looper and connection
 * callbacks, and these overrides supply the descriptor, start action, minimum APK version and the
 * conversion from binder to interface. createServiceInterface prefers an in-process implementation
 * returned by queryLocalInterface and otherwise wraps the binder in a proxy.
 */
package app.core

import android.content.Context
import android.os.IBinder
import android.os.IInterface
import android.os.Looper
import gmsclient.ConnectionCallback
import gmsclient.ConnectionFailureCallback
import gmsclient.RemoteServiceClient
import measurement.MeasurementServiceInterface
import measurement.MeasurementServiceProxy

class AdServiceClient(
    context: Context,
    looper: Looper,
    i: Int,
    b: ConnectionCallback,
    c: ConnectionFailureCallback,
    val variant: Int,
) : RemoteServiceClient(i, context, looper, b, c) {
    override fun createServiceInterface(binder: IBinder?): IInterface? =
        when (variant) {
            0 -> {
                // This branch requires a non-null binder and throws if given null, while the
                // measurement branch returns null for a null binder.
                val queryLocalInterface = binder!!.queryLocalInterface("com.google.android.gms.ads.internal.request.IAdRequestService")
                if (queryLocalInterface is AdRequestService) {
                    queryLocalInterface
                } else {
                    RemoteServiceProxy(binder, "com.google.android.gms.ads.internal.request.IAdRequestService", 1)
                }
            }
            else -> {
                if (binder == null) {
                    null
                } else {
                    val queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.measurement.internal.IMeasurementService")
                    if (queryLocalInterface is MeasurementServiceInterface) queryLocalInterface else MeasurementServiceProxy(binder)
                }
            }
        }

    /**
     * Only variant 0 gets the first value; every other variant shares the second.
     */
    override fun getMinApkVersion(): Int =
        when (variant) {
            0 -> 24330_0000
            else -> 1245_1000
        }

    /**
     * Each descriptor must match the string passed to queryLocalInterface and the proxy for the
     * same variant in createServiceInterface.
     */
    override fun getServiceDescriptor(): String =
        when (variant) {
            0 -> "com.google.android.gms.ads.internal.request.IAdRequestService"
            else -> "com.google.android.gms.measurement.internal.IMeasurementService"
        }

    override fun getStartServiceAction(): String =
        when (variant) {
            0 -> "com.google.android.gms.ads.service.START"
            else -> "com.google.android.gms.measurement.START"
        }
}
