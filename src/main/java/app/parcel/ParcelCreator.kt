/*
 * Rebuilds one of 30 object types from a Parcel and allocates typed arrays for the same types,
 * with the constructor argument kind choosing which type, fixed for the instance's lifetime. Most
 * branches of createFromParcel follow one pattern. ParcelReader.readObjectEnd gives a stop offset,
 * and a loop reads an int header per field and dispatches on its low 16 bits. ParcelReader reads
 * the typed value, and unknown headers go to ParcelReader.skipField. Once ParcelReader.ensureAtEnd
 * has been called, the object is constructed. The remaining branches read plain positional Parcel
 * values or pass the Parcel to the type's own constructor. kind is the only state, so newArray and
 * createFromParcel must map every number to the same type.
 */
package app.parcel

import android.accounts.Account
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.os.ResultReceiver
import android.text.TextUtils

import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.media3.extractor.metadata.dvbsi.AppInfoTable
import androidx.media3.extractor.metadata.emsg.EventMessage
import androidx.media3.extractor.metadata.flac.PictureFrame
import androidx.media3.extractor.metadata.flac.VorbisComment
import androidx.media3.extractor.metadata.icy.IcyHeaders
import androidx.media3.extractor.metadata.icy.IcyInfo

import com.google.android.gms.appset.zza
import com.google.android.gms.auth.AccountChangeEvent
import com.google.android.gms.auth.AccountChangeEventsRequest
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.internal.zaw
import com.google.android.gms.common.internal.zay
import com.google.android.gms.internal.firebase_auth_api.zzaje
import com.google.android.gms.internal.firebase_auth_api.zzajg
import com.google.android.gms.signin.internal.zag
import com.google.android.gms.signin.internal.zai
import com.google.android.gms.signin.internal.zak
import com.google.firebase.auth.ActionCodeSettings
import com.google.firebase.auth.EmailAuthCredential
import com.google.firebase.auth.FacebookAuthCredential
import com.google.firebase.auth.GithubAuthCredential
import com.google.firebase.auth.GoogleAuthCredential
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.auth.PhoneMultiFactorInfo
import com.google.firebase.auth.PlayGamesAuthCredential
import com.google.firebase.auth.TotpMultiFactorInfo
import com.google.firebase.auth.TwitterAuthCredential
import com.google.firebase.auth.UserProfileChangeRequest
import com.google.firebase.auth.zzao
import com.google.firebase.auth.zzc

import com.valtenix.smooth.config.bill.ParcelReader

import callback.CallbackConstants
import callback.RemoteCallback
import callback.RemoteCallbackProxy

import java.util.ArrayList

/**
 * Parcelable creator shared by several types; [kind] selects the type that is read or allocated.
 */
class ParcelCreator(@JvmField val kind: Int) : Parcelable.Creator<Any> {

    /**
     * The returned array's runtime element type is the concrete type chosen by kind; the unchecked
     * cast only widens the static type, so storing an object of any other type into it throws
     * ArrayStoreException on the JVM.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(i: Int): Array<Any?> {
        // Kinds 0 through 28 are listed one by one, and every other value, including negatives
        // like -1 or 29 and above, falls to the else branch, the same fallback createFromParcel
        // uses. A negative size i makes arrayOfNulls throw NegativeArraySizeException.
        return when (kind) {
            0 -> arrayOfNulls<zag>(i)
            1 -> arrayOfNulls<zai>(i)
            2 -> arrayOfNulls<zak>(i)
            3 -> arrayOfNulls<ResultReceiver>(i)
            4 -> arrayOfNulls<GithubAuthCredential>(i)
            5 -> arrayOfNulls<GoogleAuthCredential>(i)
            6 -> arrayOfNulls<zzao>(i)
            7 -> arrayOfNulls<PhoneAuthCredential>(i)
            8 -> arrayOfNulls<PhoneMultiFactorInfo>(i)
            9 -> arrayOfNulls<PlayGamesAuthCredential>(i)
            10 -> arrayOfNulls<TotpMultiFactorInfo>(i)
            11 -> arrayOfNulls<TwitterAuthCredential>(i)
            12 -> arrayOfNulls<UserProfileChangeRequest>(i)
            13 -> arrayOfNulls<ActionCodeSettings>(i)
            14 -> arrayOfNulls<PhoneAuthProvider.ForceResendingToken>(i)
            15 -> arrayOfNulls<zzc>(i)
            16 -> arrayOfNulls<EmailAuthCredential>(i)
            17 -> arrayOfNulls<FacebookAuthCredential>(i)
            18 -> arrayOfNulls<AppInfoTable>(i)
            19 -> arrayOfNulls<ActivityResult>(i)
            20 -> arrayOfNulls<IntentSenderRequest>(i)
            21 -> arrayOfNulls<EventMessage>(i)
            22 -> arrayOfNulls<PictureFrame>(i)
            23 -> arrayOfNulls<VorbisComment>(i)
            24 -> arrayOfNulls<zza>(i)
            25 -> arrayOfNulls<com.google.android.gms.appset.zzc>(i)
            26 -> arrayOfNulls<IcyHeaders>(i)
            27 -> arrayOfNulls<IcyInfo>(i)
            28 -> arrayOfNulls<AccountChangeEvent>(i)
            else -> arrayOfNulls<AccountChangeEventsRequest>(i)
        } as Array<Any?>
    }

    /**
     * Parcel reads are positional, so each branch has to consume values in exactly the order they
     * were written. The value of the chosen branch's last expression is the object returned, and a
     * failed read propagates as an exception rather than a null result.
     */
    override fun createFromParcel(parcel: Parcel): Any? {
        return when (kind) {
            0 -> {
                // The loop below compares dataPosition against this value, so it marks where this
                // object's fields stop; fields inside that span can arrive in any order and any of
                // them may be absent.
                val end = ParcelReader.readObjectEnd(parcel)
                var str: String? = null
                var arrayList: ArrayList<String?>? = null
                // A field that appears twice is read twice and the later value wins, because each
                // read simply overwrites the local variable.
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    // toChar keeps only the low 16 bits of the header, so only those bits select
                    // the field: a header of 0x00080002 converts to the char with code 2 and is
                    // read as the string.
                    when (header.toChar()) {
                        '\u0001' -> {
                            // The whole header is passed back to ParcelReader along with the
                            // Parcel, so the reader sees more than the field number the when
                            // branch matched on.
                            arrayList = ParcelReader.readStringList(parcel, header)
                        }

                        '\u0002' -> {
                            str = ParcelReader.readString(parcel, header)
                        }

                        else -> {
                            // Any field number other than 1 or 2 lands here and leaves str and
                            // arrayList untouched.
                            ParcelReader.skipField(parcel, header)
                        }
                    }
                }
                // This call happens after the loop ends and before the object is built, so
                // whatever it does about a position that does not line up with end happens before
                // zag is constructed.
                ParcelReader.ensureAtEnd(parcel, end)
                // Arguments go in the order field 2 then field 1, and a field that never appeared
                // arrives as null.
                zag(str, arrayList)
            }

            1 -> {
                val end = ParcelReader.readObjectEnd(parcel)
                var field2: zaw? = null
                var i = 0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> {
                            // When field 1 is absent, i keeps its initial 0 rather than null, so a
                            // missing int cannot be told apart from a written 0.
                            i = ParcelReader.readInt(parcel, header)
                        }

                        '\u0002' -> {
                            // The nested object is read through zaw.CREATOR, and the cast to the
                            // nullable type lets a null result through to the constructor.
                            field2 = ParcelReader.readParcelable(parcel, header, zaw.CREATOR) as zaw?
                        }

                        else -> {
                            ParcelReader.skipField(parcel, header)
                        }
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                // The int from field 1 comes first and the nested object from field 2 second,
                // matching the field order.
                zai(i, field2)
            }

            2 -> {
                val end = ParcelReader.readObjectEnd(parcel)
                var field3: zay? = null
                var connectionResult: ConnectionResult? = null
                var i = 0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> {
                            i = ParcelReader.readInt(parcel, header)
                        }

                        '\u0002' -> {
                            // ConnectionResult.CREATOR rebuilds the nested object; the nullable
                            // cast keeps a missing or null value as null.
                            connectionResult = ParcelReader.readParcelable(parcel, header, ConnectionResult.CREATOR) as ConnectionResult?
                        }

                        '\u0003' -> {
                            field3 = ParcelReader.readParcelable(parcel, header, zay.CREATOR) as zay?
                        }

                        else -> {
                            ParcelReader.skipField(parcel, header)
                        }
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                // Arguments follow field order 1, 2, 3, and absent fields leave 0 or null.
                zak(i, connectionResult, field3)
            }

            3 -> {
                // This branch does not use the header and field loop; it reads a single strong
                // binder straight from the current position.
                val receiver = ResultReceiver()
                val binder = parcel.readStrongBinder()
                // Reading this field makes sure the callback stub class is initialized.
                CallbackConstants.INIT_MARKER
                var callback: RemoteCallback? = null
                if (binder != null) {
                    // queryLocalInterface returns the object itself only when the binder lives in
                    // this process and matches the descriptor; a binder from another process gives
                    // null and falls through to the proxy.
                    val localInterface = binder.queryLocalInterface(RemoteCallback.DESCRIPTOR)
                    if (localInterface is RemoteCallback) {
                        callback = localInterface
                    } else {
                        // The proxy is stored as the callback first and then given the binder;
                        // both refer to the same object, so the order of these two lines has no
                        // visible effect.
                        val proxy = RemoteCallbackProxy()
                        callback = proxy
                        proxy.remote = binder
                    }
                }
                // A null binder leaves callback null, and that null is what the receiver gets.
                receiver.a = callback
                receiver
            }

            4 -> {
                val end = ParcelReader.readObjectEnd(parcel)
                var str: String? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    // With one known field the dispatch is an if: any header whose low 16 bits are
                    // not 1 is skipped, and str stays null if field 1 never appears.
                    if (header.toChar() != '\u0001') {
                        ParcelReader.skipField(parcel, header)
                    } else {
                        str = ParcelReader.readString(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                // The single string from field 1 is the only constructor argument.
                GithubAuthCredential(str)
            }

            5 -> {
                val end = ParcelReader.readObjectEnd(parcel)
                var field1: String? = null
                var field2: String? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> {
                            field1 = ParcelReader.readString(parcel, header)
                        }

                        '\u0002' -> {
                            field2 = ParcelReader.readString(parcel, header)
                        }

                        else -> {
                            ParcelReader.skipField(parcel, header)
                        }
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                // Fields 1 and 2 are passed in field order; either is null when absent.
                GoogleAuthCredential(field1, field2)
            }

            6 -> {
                val end = ParcelReader.readObjectEnd(parcel)
                var field1: String? = null
                var field2: String? = null
                var field3: String? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> {
                            field1 = ParcelReader.readString(parcel, header)
                        }

                        '\u0002' -> {
                            field2 = ParcelReader.readString(parcel, header)
                        }

                        '\u0003' -> {
                            field3 = ParcelReader.readString(parcel, header)
                        }

                        else -> {
                            ParcelReader.skipField(parcel, header)
                        }
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                // Three strings are passed in field order 1, 2, 3; no field 4 or higher is read.
                zzao(field1, field2, field3)
            }

            7 -> {
                val end = ParcelReader.readObjectEnd(parcel)
                var field1: String? = null
                var field2: String? = null
                var field6: String? = null
                var field4: String? = null
                // field5 defaults to false, and there is no branch for field 3, so a header with
                // number 3 goes to skipField.
                var field5 = false
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> {
                            field1 = ParcelReader.readString(parcel, header)
                        }

                        '\u0002' -> {
                            field2 = ParcelReader.readString(parcel, header)
                        }

                        '\u0004' -> {
                            field4 = ParcelReader.readString(parcel, header)
                        }

                        '\u0005' -> {
                            field5 = ParcelReader.readBoolean(parcel, header)
                        }

                        '\u0006' -> {
                            field6 = ParcelReader.readString(parcel, header)
                        }

                        else -> {
                            ParcelReader.skipField(parcel, header)
                        }
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                // The argument order is fields 1, 2, 4, 6, 5, not field-number order, so
                // renumbering a field means changing both its branch and its position here.
                PhoneAuthCredential(field1, field2, field4, field6, field5)
            }

            8 -> {
                val end = ParcelReader.readObjectEnd(parcel)
                // j holds field 3 and defaults to 0L when that field is missing.
                var j = 0L
                var field1: String? = null
                var field2: String? = null
                var field4: String? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> {
                            field1 = ParcelReader.readString(parcel, header)
                        }

                        '\u0002' -> {
                            field2 = ParcelReader.readString(parcel, header)
                        }

                        '\u0003' -> {
                            j = ParcelReader.readLong(parcel, header)
                        }

                        '\u0004' -> {
                            field4 = ParcelReader.readString(parcel, header)
                        }

                        else -> {
                            ParcelReader.skipField(parcel, header)
                        }
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                // The long from field 3 goes last, after the strings from fields 1, 2 and 4.
                PhoneMultiFactorInfo(field1, field2, field4, j)
            }

            9 -> {
                val end = ParcelReader.readObjectEnd(parcel)
                var str: String? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    // Only field 1 is read; every other header is skipped.
                    if (header.toChar() != '\u0001') {
                        ParcelReader.skipField(parcel, header)
                    } else {
                        str = ParcelReader.readString(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                PlayGamesAuthCredential(str)
            }

            10 -> {
                val end = ParcelReader.readObjectEnd(parcel)
                var field1: String? = null
                var field2: String? = null
                var field4: zzaje? = null
                // field3 is a long defaulting to 0, and field4 is a nested object read through
                // zzaje.CREATOR below.
                var field3: Long = 0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> {
                            field1 = ParcelReader.readString(parcel, header)
                        }

                        '\u0002' -> {
                            field2 = ParcelReader.readString(parcel, header)
                        }

                        '\u0003' -> {
                            field3 = ParcelReader.readLong(parcel, header)
                        }

                        '\u0004' -> {
                            field4 = ParcelReader.readParcelable(parcel, header, zzaje.CREATOR) as zzaje?
                        }

                        else -> {
                            ParcelReader.skipField(parcel, header)
                        }
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                // Arguments follow field order 1, 2, 3, 4: two strings, the long, then the nested
                // object or null.
                TotpMultiFactorInfo(field1, field2, field3, field4)
            }

            11 -> {
                val end = ParcelReader.readObjectEnd(parcel)
                var field1: String? = null
                var field2: String? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> {
                            field1 = ParcelReader.readString(parcel, header)
                        }

                        '\u0002' -> {
                            field2 = ParcelReader.readString(parcel, header)
                        }

                        else -> {
                            ParcelReader.skipField(parcel, header)
                        }
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                // The two strings are passed in field order 1 and 2.
                TwitterAuthCredential(field1, field2)
            }

            12 -> {
                val end = ParcelReader.readObjectEnd(parcel)
                // This layout has no field 1, so a header with number 1 is skipped like any
                // unknown one.
                var field2: String? = null
                var field3: String? = null
                var field4 = false
                var field5 = false
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0002' -> {
                            field2 = ParcelReader.readString(parcel, header)
                        }

                        '\u0003' -> {
                            field3 = ParcelReader.readString(parcel, header)
                        }

                        '\u0004' -> {
                            field4 = ParcelReader.readBoolean(parcel, header)
                        }

                        '\u0005' -> {
                            field5 = ParcelReader.readBoolean(parcel, header)
                        }

                        else -> {
                            ParcelReader.skipField(parcel, header)
                        }
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                // The object is built empty and then filled through its fields, unlike the other
                // branches, which pass values to a constructor.
                val request = UserProfileChangeRequest()
                request.f = field2
                request.g = field3
                request.h = field4
                request.i = field5
                request.j_2 = if (!TextUtils.isEmpty(field3)) Uri.parse(field3) else null
                request
            }

            13 -> {
                val end = ParcelReader.readObjectEnd(parcel)
                var field1: String? = null
                var field2: String? = null
                var field3: String? = null
                var field4: String? = null
                var field6: String? = null
                var field8: String? = null
                var field10: String? = null
                var field11: String? = null
                // Defaults for missing fields are 0 for field9, false for the two booleans and
                // null for every string.
                var field9 = 0
                var field7 = false
                var field5 = false
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> {
                            field1 = ParcelReader.readString(parcel, header)
                        }

                        '\u0002' -> {
                            field2 = ParcelReader.readString(parcel, header)
                        }

                        '\u0003' -> {
                            field3 = ParcelReader.readString(parcel, header)
                        }

                        '\u0004' -> {
                            field4 = ParcelReader.readString(parcel, header)
                        }

                        '\u0005' -> {
                            field5 = ParcelReader.readBoolean(parcel, header)
                        }

                        '\u0006' -> {
                            field6 = ParcelReader.readString(parcel, header)
                        }

                        '\u0007' -> {
                            field7 = ParcelReader.readBoolean(parcel, header)
                        }

                        '\b' -> {
                            field8 = ParcelReader.readString(parcel, header)
                        }

                        '\t' -> {
                            field9 = ParcelReader.readInt(parcel, header)
                        }

                        '\n' -> {
                            field10 = ParcelReader.readString(parcel, header)
                        }

                        '\u000b' -> {
                            field11 = ParcelReader.readString(parcel, header)
                        }

                        else -> {
                            ParcelReader.skipField(parcel, header)
                        }
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                // The eleven values are passed in field-number order 1 through 11.
                ActionCodeSettings(
                    field1,
                    field2,
                    field3,
                    field4,
                    field5,
                    field6,
                    field7,
                    field8,
                    field9,
                    field10,
                    field11
                )
            }

            14 -> {
                val end = ParcelReader.readObjectEnd(parcel)
                // Every header is skipped, so whatever the object's span contains, nothing from it
                // reaches the new token.
                while (parcel.dataPosition() < end) {
                    ParcelReader.skipField(parcel, parcel.readInt())
                }
                ParcelReader.ensureAtEnd(parcel, end)
                // The token is built with no arguments, so its state does not depend on the Parcel
                // data.
                PhoneAuthProvider.ForceResendingToken()
            }

            15 -> {
                val end = ParcelReader.readObjectEnd(parcel)
                var field1: String? = null
                var field2: String? = null
                var field3: String? = null
                var field4: zzajg? = null
                var field5: String? = null
                var field6: String? = null
                var field7: String? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> {
                            field1 = ParcelReader.readString(parcel, header)
                        }

                        '\u0002' -> {
                            field2 = ParcelReader.readString(parcel, header)
                        }

                        '\u0003' -> {
                            field3 = ParcelReader.readString(parcel, header)
                        }

                        '\u0004' -> {
                            // Field 4 is a nested object read through zzajg.CREATOR; the other six
                            // fields are strings.
                            field4 = ParcelReader.readParcelable(parcel, header, zzajg.CREATOR) as zzajg?
                        }

                        '\u0005' -> {
                            field5 = ParcelReader.readString(parcel, header)
                        }

                        '\u0006' -> {
                            field6 = ParcelReader.readString(parcel, header)
                        }

                        '\u0007' -> {
                            field7 = ParcelReader.readString(parcel, header)
                        }

                        else -> {
                            ParcelReader.skipField(parcel, header)
                        }
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                // The seven values are passed in field order 1 through 7.
                zzc(field1, field2, field3, field4, field5, field6, field7)
            }

            16 -> {
                val end = ParcelReader.readObjectEnd(parcel)
                var field1: String? = null
                var field2: String? = null
                var field3: String? = null
                var field4: String? = null
                var field5 = false
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> {
                            field1 = ParcelReader.readString(parcel, header)
                        }

                        '\u0002' -> {
                            field2 = ParcelReader.readString(parcel, header)
                        }

                        '\u0003' -> {
                            field3 = ParcelReader.readString(parcel, header)
                        }

                        '\u0004' -> {
                            field4 = ParcelReader.readString(parcel, header)
                        }

                        '\u0005' -> {
                            field5 = ParcelReader.readBoolean(parcel, header)
                        }

                        else -> {
                            ParcelReader.skipField(parcel, header)
                        }
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                // Four strings and the boolean from field 5 are passed in field order; the boolean
                // is false when absent.
                EmailAuthCredential(field1, field2, field3, field4, field5)
            }

            17 -> {
                val end = ParcelReader.readObjectEnd(parcel)
                var str: String? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    if (header.toChar() != '\u0001') {
                        ParcelReader.skipField(parcel, header)
                    } else {
                        str = ParcelReader.readString(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                // Only field 1 is kept; other headers are skipped.
                FacebookAuthCredential(str)
            }

            18 -> {
                // This branch reads raw positional values with no header loop, so the string must
                // be read before the int to match the byte order.
                val readString = parcel.readString()
                // The non-null assertion throws NullPointerException when the string is null,
                // before the int is read; the javaClass value itself is discarded.
                readString!!.javaClass
                val readInt = parcel.readInt()
                // The constructor takes the int first and the string second, the reverse of the
                // read order.
                AppInfoTable(readInt, readString)
            }

            19 -> {
                // The int read first is passed as the second constructor argument.
                val readInt = parcel.readInt()
                // An int flag precedes the Intent: 0 means no Intent was written and the result
                // gets null; any other value means an Intent is read inline through
                // Intent.CREATOR.
                val intent = if (parcel.readInt() != 0) Intent.CREATOR.createFromParcel(
                    parcel
                ) else null
                ActivityResult(intent, readInt)
            }

            20 -> {
                // The class loaders of IntentSender and Intent are passed so readParcelable can
                // resolve each nested type; the non-null assertion throws NullPointerException if
                // the IntentSender is null.
                val intentSender = parcel.readParcelable<IntentSender>(
                    IntentSender::class.java.classLoader
                )!!
                // Unlike the IntentSender, the Intent may be null and is passed on as is.
                val intent = parcel.readParcelable<Intent>(
                    Intent::class.java.classLoader
                )
                // The two ints are read after both nested objects and passed in the same order
                // they were read.
                val firstInt = parcel.readInt()
                val secondInt = parcel.readInt()
                IntentSenderRequest(intentSender, intent, firstInt, secondInt)
            }

            21 -> {
                // The EventMessage constructor reads its own fields from the Parcel at the current
                // position.
                EventMessage(parcel)
            }

            22 -> {
                // As with kind 21, the type's constructor consumes the Parcel directly.
                PictureFrame(parcel)
            }

            23 -> {
                VorbisComment(parcel)
            }

            24 -> {
                val end = ParcelReader.readObjectEnd(parcel)
                var field1: String? = null
                var field2: String? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> {
                            field1 = ParcelReader.readString(parcel, header)
                        }

                        '\u0002' -> {
                            field2 = ParcelReader.readString(parcel, header)
                        }

                        else -> {
                            ParcelReader.skipField(parcel, header)
                        }
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                // Fields 1 and 2 are passed in field order, null when absent.
                zza(field1, field2)
            }

            25 -> {
                val end = ParcelReader.readObjectEnd(parcel)
                var str: String? = null
                var i = 0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> {
                            str = ParcelReader.readString(parcel, header)
                        }

                        '\u0002' -> {
                            i = ParcelReader.readInt(parcel, header)
                        }

                        else -> {
                            ParcelReader.skipField(parcel, header)
                        }
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                // The fully qualified name is needed because zzc is already imported from the auth
                // package, so the short name would build that other type.
                com.google.android.gms.appset.zzc(str, i)
            }

            26 -> {
                // IcyHeaders reads its own layout from the Parcel.
                IcyHeaders(parcel)
            }

            27 -> {
                // IcyInfo reads its own layout from the Parcel.
                IcyInfo(parcel)
            }

            28 -> {
                val end = ParcelReader.readObjectEnd(parcel)
                var field3: String? = null
                var field6: String? = null
                var field1 = 0
                // Ints default to 0, the long field2 to 0 and the strings to null when their
                // fields are absent.
                var field2: Long = 0
                var field4 = 0
                var field5 = 0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> {
                            field1 = ParcelReader.readInt(parcel, header)
                        }

                        '\u0002' -> {
                            field2 = ParcelReader.readLong(parcel, header)
                        }

                        '\u0003' -> {
                            field3 = ParcelReader.readString(parcel, header)
                        }

                        '\u0004' -> {
                            field4 = ParcelReader.readInt(parcel, header)
                        }

                        '\u0005' -> {
                            field5 = ParcelReader.readInt(parcel, header)
                        }

                        '\u0006' -> {
                            field6 = ParcelReader.readString(parcel, header)
                        }

                        else -> {
                            ParcelReader.skipField(parcel, header)
                        }
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                // The six values go to the constructor in field order 1 through 6, mixing ints, a
                // long and strings.
                AccountChangeEvent(field1, field2, field3, field4, field5, field6)
            }

            else -> {
                // Every kind outside 0 through 28 reaches this branch, matching the else branch of
                // newArray.
                val end = ParcelReader.readObjectEnd(parcel)
                var field3: String? = null
                var field2 = 0
                var account: Account? = null
                var field1 = 0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> {
                            field1 = ParcelReader.readInt(parcel, header)
                        }

                        '\u0002' -> {
                            field2 = ParcelReader.readInt(parcel, header)
                        }

                        '\u0003' -> {
                            field3 = ParcelReader.readString(parcel, header)
                        }

                        '\u0004' -> {
                            // The Account is read through Account.CREATOR and stays null if field
                            // 4 is missing.
                            account = ParcelReader.readParcelable(parcel, header, Account.CREATOR) as Account?
                        }

                        else -> {
                            ParcelReader.skipField(parcel, header)
                        }
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                // Arguments follow field order 1, 2, 3, 4: two ints, the string, then the Account
                // or null.
                AccountChangeEventsRequest(field1, field2, field3, account)
            }
        }
    }
}
