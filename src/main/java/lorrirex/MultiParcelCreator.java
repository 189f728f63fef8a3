package lorrirex;

import android.accounts.Account;
import android.app.PendingIntent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.media3.exoplayer.offline.DownloadRequest;
import androidx.media3.extractor.metadata.vorbis.VorbisComment;

import com.valtenix.smooth.config.bill.ParcelReader;

import com.google.android.gms.auth.api.identity.AuthorizationResult;
import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest;
import com.google.android.gms.auth.api.identity.GetSignInIntentRequest;
import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenRequest;
import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenResult;
import com.google.android.gms.auth.api.identity.SavePasswordRequest;
import com.google.android.gms.auth.api.identity.SavePasswordResult;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.auth.api.identity.SignInPassword;
import com.google.android.gms.auth.api.proxy.ProxyRequest;
import com.google.android.gms.auth.api.proxy.ProxyResponse;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.SignInAccount;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fido.common.Transport;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredential;
import com.google.android.gms.fido.u2f.api.common.ChannelIdValue;
import com.google.android.gms.fido.u2f.api.common.ErrorCode;
import com.google.android.gms.fido.u2f.api.common.ErrorResponseData;
import com.google.android.gms.fido.u2f.api.common.KeyHandle;
import com.google.android.gms.fido.u2f.api.common.RegisterRequest;
import com.google.android.gms.fido.u2f.api.common.RegisterRequestParams;
import com.google.android.gms.fido.u2f.api.common.RegisterResponseData;
import com.google.android.gms.fido.u2f.api.common.RegisteredKey;
import com.google.android.gms.fido.u2f.api.common.SignRequestParams;
import com.google.android.gms.fido.u2f.api.common.SignResponseData;
import com.google.android.gms.internal.auth.zzaq;
import com.google.android.gms.internal.auth.zzav;
import com.google.android.gms.internal.auth.zzax;

import java.util.ArrayList;

public final class MultiParcelCreator implements Parcelable.Creator {

	public final int kind;
	public MultiParcelCreator(int kind){this.kind=kind;}

	@Override
	public final Object[] newArray(int size) {
		switch(kind){
			case 0: return new AuthorizationResult[size];
			case 1: return new BeginSignInResult[size];
			case 2: return new GetPhoneNumberHintIntentRequest[size];
			case 3: return new GetSignInIntentRequest[size];
			case 4: return new SaveAccountLinkingTokenRequest[size];
			case 5: return new SaveAccountLinkingTokenResult[size];
			case 6: return new SavePasswordRequest[size];
			case 7: return new SavePasswordResult[size];
			case 8: return new SignInCredential[size];
			case 9: return new SignInPassword[size];
			case 10: return new ChannelIdValue[size];
			case 11: return new ErrorCode[size];
			case 12: return new ErrorResponseData[size];
			case 13: return new KeyHandle[size];
			case 14: return new RegisterRequest[size];
			case 15: return new RegisterRequestParams[size];
			case 16: return new RegisterResponseData[size];
			case 17: return new RegisteredKey[size];
			case 18: return new SignRequestParams[size];
			case 19: return new SignResponseData[size];
			case 20: return new VorbisComment[size];
			case 21: return new ProxyRequest[size];
			case 22: return new ProxyResponse[size];
			case 23: return new DownloadRequest[size];
			case 24: return new GoogleSignInAccount[size];
			case 25: return new GoogleSignInOptions[size];
			case 26: return new SignInAccount[size];
			case 27: return new zzaq[size];
			case 28: return new zzav[size];
			default: return new zzax[size];
		}
	}

	@Override
	public final Object createFromParcel(Parcel parcel) {
		switch(kind){
			case 0:{
				String str1 = null, str2 = null, str3 = null;
				ArrayList<String> arrayList = null;
				GoogleSignInAccount account = null;
				PendingIntent intent = null;
				int j = ParcelReader.validateObjectHeader(parcel);
				while (parcel.dataPosition() < j) {
					int n = parcel.readInt();
					switch ((char)n) {
						case '\u0001': str1 = ParcelReader.createString(parcel, n); break;
						case '\u0002': str2 = ParcelReader.createString(parcel, n); break;
						case '\u0003': str3 = ParcelReader.createString(parcel, n); break;
						case '\u0004': arrayList = ParcelReader.createStringList(parcel, n); break;
						case '\u0005': account = (GoogleSignInAccount) ParcelReader.createParcelable(parcel, n, GoogleSignInAccount.CREATOR); break;
						case '\u0006': intent = (PendingIntent) ParcelReader.createParcelable(parcel, n, PendingIntent.CREATOR); break;
						default: ParcelReader.skipUnknownField(parcel, n); break;
					}
				}
				ParcelReader.ensureAtEnd(parcel, j);
				return new AuthorizationResult(str1, str2, str3, arrayList, account, intent);
			}
			case 1:{
				PendingIntent intent = null;
				int j = ParcelReader.validateObjectHeader(parcel);
				while (parcel.dataPosition() < j) {
					int n = parcel.readInt();
					switch ((char)n) {
						case '\u0001': intent = (PendingIntent) ParcelReader.createParcelable(parcel, n, PendingIntent.CREATOR); break;
						default: ParcelReader.skipUnknownField(parcel, n);
					}
				}
				ParcelReader.ensureAtEnd(parcel, j);
				return new BeginSignInResult(intent);
			}
			case 2:{
				int value = 0;
				int j = ParcelReader.validateObjectHeader(parcel);
				while (parcel.dataPosition() < j) {
					int n = parcel.readInt();
					switch ((char)n) {
						case '\u0001': value = ParcelReader.readInt(parcel, n); break;
						default: ParcelReader.skipUnknownField(parcel, n);
					}
				}
				ParcelReader.ensureAtEnd(parcel, j);
				return new GetPhoneNumberHintIntentRequest(value);
			}
			case 3:{
				String str1 = null, str2 = null, str3 = null, str4 = null;
				int i = 0;
				boolean b = false;
				int j = ParcelReader.validateObjectHeader(parcel);
				while (parcel.dataPosition() < j) {
					int n = parcel.readInt();
					switch ((char)n) {
						case '\u0001': str1 = ParcelReader.createString(parcel, n); break;
						case '\u0002': str2 = ParcelReader.createString(parcel, n); break;
						case '\u0003': str3 = ParcelReader.createString(parcel, n); break;
						case '\u0004': str4 = ParcelReader.createString(parcel, n); break;
						case '\u0005': b = ParcelReader.readBoolean(parcel, n); break;
						case '\u0006': i = ParcelReader.readInt(parcel, n); break;
						default: ParcelReader.skipUnknownField(parcel, n); break;
					}
				}
				ParcelReader.ensureAtEnd(parcel, j);
				return new GetSignInIntentRequest(str1, str2, str3, str4, b, i);
			}
			case 4:{
				PendingIntent intent = null;
				String str1 = null, str2 = null, str3 = null;
				ArrayList<String> arrayList = null;
				int i = 0;
				int j = ParcelReader.validateObjectHeader(parcel);
				while (parcel.dataPosition() < j) {
					int n = parcel.readInt();
					switch ((char)n) {
						case '\u0001':
							intent = (PendingIntent) ParcelReader.createParcelable(parcel, n, PendingIntent.CREATOR);
							break;
						case '\u0002':
							str1 = ParcelReader.createString(parcel, n);
							break;
						case '\u0003':
							str2 = ParcelReader.createString(parcel, n);
							break;
						case '\u0004':
							arrayList = ParcelReader.createStringList(parcel, n);
							break;
						case '\u0005':
							str3 = ParcelReader.createString(parcel, n);
							break;
						case '\u0006':
							i = ParcelReader.readInt(parcel, n);
							break;
						default:
							ParcelReader.skipUnknownField(parcel, n);
							break;
					}
				}
				ParcelReader.ensureAtEnd(parcel, j);
				return new SaveAccountLinkingTokenRequest(intent, str1, str2, arrayList, str3, i);
			}
			case 5:{
				PendingIntent intent = null;
				int j = ParcelReader.validateObjectHeader(parcel);
				while (parcel.dataPosition() < j) {
					int n = parcel.readInt();
					switch ((char)n) {
						case '\u0001': intent = (PendingIntent) ParcelReader.createParcelable(parcel, n, PendingIntent.CREATOR); break;
						default: ParcelReader.skipUnknownField(parcel, n);
					}
				}
				ParcelReader.ensureAtEnd(parcel, j);
				return new SaveAccountLinkingTokenResult(intent);
			}
			case 6:{
				int i = 0;
				SignInPassword password = null;
				String str1 = null;
				int j = ParcelReader.validateObjectHeader(parcel);
				while (parcel.dataPosition() < j) {
					int n = parcel.readInt();
					switch ((char)n) {
						case '\u0001': password = (SignInPassword) ParcelReader.createParcelable(parcel, n, SignInPassword.CREATOR); break;
						case '\u0002': str1 = ParcelReader.createString(parcel, n); break;
						case '\u0003': i = ParcelReader.readInt(parcel, n); break;
						default: ParcelReader.skipUnknownField(parcel, n); break;
					}
				}
				ParcelReader.ensureAtEnd(parcel, j);
				return new SavePasswordRequest(password, str1, i);
			}
			case 7:{
				PendingIntent intent = null;
				int j = ParcelReader.validateObjectHeader(parcel);
				while (parcel.dataPosition() < j) {
					int n = parcel.readInt();
					switch ((char)n) {
						case '\u0001': intent = (PendingIntent) ParcelReader.createParcelable(parcel, n, PendingIntent.CREATOR); break;
						default: ParcelReader.skipUnknownField(parcel, n);
					}
				}
				ParcelReader.ensureAtEnd(parcel, j);
				return new SavePasswordResult(intent);
			}
			case 8:{
				String str1 = null, str2 = null, str3 = null, str4 = null;
				Uri uri = null;
				String str5 = null, str6 = null, str7 = null;
				PublicKeyCredential credential = null;
				int j = ParcelReader.validateObjectHeader(parcel);
				while (parcel.dataPosition() < j) {
					int n = parcel.readInt();
					switch ((char)n) {
						case '\u0001': str1 = ParcelReader.createString(parcel, n); break;
						case '\u0002': str2 = ParcelReader.createString(parcel, n); break;
						case '\u0003': str3 = ParcelReader.createString(parcel, n); break;
						case '\u0004': str4 = ParcelReader.createString(parcel, n); break;
						case '\u0005': uri = (Uri) ParcelReader.createParcelable(parcel, n, Uri.CREATOR); break;
						case '\u0006': str5 = ParcelReader.createString(parcel, n); break;
						case '\u0007': str6 = ParcelReader.createString(parcel, n); break;
						case '\b': str7 = ParcelReader.createString(parcel, n); break;
						case '\t': credential = (PublicKeyCredential) ParcelReader.createParcelable(parcel, n, PublicKeyCredential.CREATOR); break;
						default: ParcelReader.skipUnknownField(parcel, n); break;
					}
				}
				ParcelReader.ensureAtEnd(parcel, j);
				return new SignInCredential(str1, str2, str3, str4, uri, str5, str6, str7, credential);
			}
			case 9:{
				String str1 = null, str2 = null;
				int j = ParcelReader.validateObjectHeader(parcel);
				while (parcel.dataPosition() < j) {
					int n = parcel.readInt();
					switch ((char)n) {
						case '\u0001': str1 = ParcelReader.createString(parcel, n); break;
						case '\u0002': str2 = ParcelReader.createString(parcel, n); break;
						default: ParcelReader.skipUnknownField(parcel, n);
					}
				}
				ParcelReader.ensureAtEnd(parcel, j);
				return new SignInPassword(str1, str2);
			}
			case 10:{
				int i = 0;
				String str1 = null, str2 = null;
				int j = ParcelReader.validateObjectHeader(parcel);
				while (parcel.dataPosition() < j) {
					int n = parcel.readInt();
					switch ((char)n) {
						case '\u0002': i = ParcelReader.readInt(parcel, n); break;
						case '\u0003': str1 = ParcelReader.createString(parcel, n); break;
						case '\u0004': str2 = ParcelReader.createString(parcel, n); break;
						default: ParcelReader.skipUnknownField(parcel, n); break;
					}
				}
				ParcelReader.ensureAtEnd(parcel, j);
				return new ChannelIdValue(i, str1, str2);
			}
			case 11:{
				return ErrorCode.toErrorCode(parcel.readInt());
			}
			case 12:{
				int i = 0;
				String str1 = null;
				int j = ParcelReader.validateObjectHeader(parcel);
				while (parcel.dataPosition() < j) {
					int n = parcel.readInt();
					switch ((char)n) {
						case '\u0002': i = ParcelReader.readInt(parcel, n); break;
						case '\u0003': str1 = ParcelReader.createString(parcel, n); break;
						default: ParcelReader.skipUnknownField(parcel, n); break;
					}
				}
				ParcelReader.ensureAtEnd(parcel, j);
				return new ErrorResponseData(i, str1);
			}
			case 13:{
				String s = null;
				ArrayList<Transport> list = null;
				byte[] array = null;
				int i = 0;
				int j = ParcelReader.validateObjectHeader(parcel);
				while (parcel.dataPosition() < j) {
					int n = parcel.readInt();
					switch ((char)n) {
						case '\u0001': i = ParcelReader.readInt(parcel, n); break;
						case '\u0002': array = ParcelReader.createByteArray(parcel, n); break;
						case '\u0003': s = ParcelReader.createString(parcel, n); break;
						case '\u0004': list = ParcelReader.createTypedList(parcel, n, Transport.CREATOR); break;
						default: ParcelReader.skipUnknownField(parcel, n); break;
					}
				}
				ParcelReader.ensureAtEnd(parcel, j);
				return new KeyHandle(i, array, s, list);
			}
			case 14:{
				int i = 0;
				String s = null, s2 = null;
				byte[] array = null;
				int j = ParcelReader.validateObjectHeader(parcel);
				while (parcel.dataPosition() < j) {
					int n = parcel.readInt();
					switch ((char)n) {
						case '\u0001': i = ParcelReader.readInt(parcel, n); break;
						case '\u0002': s = ParcelReader.createString(parcel, n); break;
						case '\u0003': array = ParcelReader.createByteArray(parcel, n); break;
						case '\u0004': s2 = ParcelReader.createString(parcel, n); break;
						default: ParcelReader.skipUnknownField(parcel, n); break;
					}
				}
				ParcelReader.ensureAtEnd(parcel, j);
				return new RegisterRequest(i, s, s2, array);
			}
			case 15:{
				Integer intValue = null;
				Double doubleValue = null;
				Uri uri = null;
				ArrayList<RegisterRequest> requests = null;
				ArrayList<RegisteredKey> keys = null;
				ChannelIdValue channelIdValue = null;
				String s = null;
				int j = ParcelReader.validateObjectHeader(parcel);
				while (parcel.dataPosition() < j) {
					int n = parcel.readInt();
					switch ((char)n) {
						case '\u0002': intValue = ParcelReader.readIntegerObject(parcel, n); break;
						case '\u0003': doubleValue = ParcelReader.readDoubleObject(parcel, n); break;
						case '\u0004': uri = (Uri) ParcelReader.createParcelable(parcel, n, Uri.CREATOR); break;
						case '\u0005': requests = ParcelReader.createTypedList(parcel, n, RegisterRequest.CREATOR); break;
						case '\u0006': keys = ParcelReader.createTypedList(parcel, n, RegisteredKey.CREATOR); break;
						case '\u0007': channelIdValue = (ChannelIdValue) ParcelReader.createParcelable(parcel, n, ChannelIdValue.CREATOR); break;
						case '\b': s = ParcelReader.createString(parcel, n); break;
						default: ParcelReader.skipUnknownField(parcel, n); break;
					}
				}
				ParcelReader.ensureAtEnd(parcel, j);
				return new RegisterRequestParams(intValue, doubleValue, uri, requests, keys, channelIdValue, s);
			}
			case 16:{
				byte[] array = null;
				String s = null, s2 = null;
				int j = ParcelReader.validateObjectHeader(parcel);
				while (parcel.dataPosition() < j) {
					int n = parcel.readInt();
					switch ((char)n) {
						case '\u0002': array = ParcelReader.createByteArray(parcel, n); break;
						case '\u0003': s = ParcelReader.createString(parcel, n); break;
						case '\u0004': s2 = ParcelReader.createString(parcel, n); break;
						default: ParcelReader.skipUnknownField(parcel, n); break;
					}
				}
				ParcelReader.ensureAtEnd(parcel, j);
				return new RegisterResponseData(s, s2, array);
			}
			case 17:{
				String s = null;
				KeyHandle handle = null;
				String s2 = null;
				int j = ParcelReader.validateObjectHeader(parcel);
				while (parcel.dataPosition() < j) {
					int n = parcel.readInt();
					switch ((char)n) {
						case '\u0002': handle = (KeyHandle) ParcelReader.createParcelable(parcel, n, KeyHandle.CREATOR); break;
						case '\u0003': s = ParcelReader.createString(parcel, n); break;
						case '\u0004': s2 = ParcelReader.createString(parcel, n); break;
						default: ParcelReader.skipUnknownField(parcel, n); break;
					}
				}
				ParcelReader.ensureAtEnd(parcel, j);
				return new RegisteredKey(handle, s, s2);
			}
			case 18:{
				Integer intValue = null;
				Double doubleValue = null;
				Uri uri = null;
				byte[] bytes = null;
				ArrayList<RegisteredKey> keys = null;
				ChannelIdValue channelIdValue = null;
				String s = null;
				int j = ParcelReader.validateObjectHeader(parcel);
				while (parcel.dataPosition() < j) {
					int n = parcel.readInt();
					switch ((char)n) {
						case '\u0002': intValue = ParcelReader.readIntegerObject(parcel, n); break;
						case '\u0003': doubleValue = ParcelReader.readDoubleObject(parcel, n); break;
						case '\u0004': uri = (Uri) ParcelReader.createParcelable(parcel, n, Uri.CREATOR); break;
						case '\u0005': bytes = ParcelReader.createByteArray(parcel, n); break;
						case '\u0006': keys = ParcelReader.createTypedList(parcel, n, RegisteredKey.CREATOR); break;
						case '\u0007': channelIdValue = (ChannelIdValue) ParcelReader.createParcelable(parcel, n, ChannelIdValue.CREATOR); break;
						case '\b': s = ParcelReader.createString(parcel, n); break;
						default: ParcelReader.skipUnknownField(parcel, n); break;
					}
				}
				ParcelReader.ensureAtEnd(parcel, j);
				return new SignRequestParams(intValue, doubleValue, uri, bytes, keys, channelIdValue, s);
			}
			case 19:{
				byte[] array = null;
				byte[] array2 = null;
				String s = null;
				byte[] array3 = null;
				int j = ParcelReader.validateObjectHeader(parcel);
				while (parcel.dataPosition() < j) {
					int n = parcel.readInt();
					switch ((char)n) {
						case '\u0002': array = ParcelReader.createByteArray(parcel, n); break;
						case '\u0003': s = ParcelReader.createString(parcel, n); break;
						case '\u0004': array2 = ParcelReader.createByteArray(parcel, n); break;
						case '\u0005': array3 = ParcelReader.createByteArray(parcel, n); break;
						default: ParcelReader.skipUnknownField(parcel, n); break;
					}
				}
				ParcelReader.ensureAtEnd(parcel, j);
				return new SignResponseData(array, array2, s, array3);
			}
			case 20:{
				return new VorbisComment(parcel);
			}
			case 21:{
				String s = null;
				int i = 0, i2 = 0;
				long l = 0L;
				byte[] array = null;
				Bundle b = null;
				int j = ParcelReader.validateObjectHeader(parcel);
				while (parcel.dataPosition() < j) {
					int n = parcel.readInt();
					switch ((char)n) {
						case '\u0001': s = ParcelReader.createString(parcel, n); break;
						case '\u0002': i = ParcelReader.readInt(parcel, n); break;
						case '\u0003': l = ParcelReader.readLong(parcel, n); break;
						case '\u0004': array = ParcelReader.createByteArray(parcel, n); break;
						case '\u0005': b = ParcelReader.createBundle(parcel, n); break;
						case '\u03e8': i2 = ParcelReader.readInt(parcel, n); break;
						default: ParcelReader.skipUnknownField(parcel, n); break;
					}
				}
				ParcelReader.ensureAtEnd(parcel, j);
				return new ProxyRequest(i2, s, i, l, array, b);
			}
			case 22:{
				int i1 = 0, i = 0, i2 = 0;
				PendingIntent intent = null;
				byte[] array = null;
				Bundle b = null;
				int j = ParcelReader.validateObjectHeader(parcel);
				while (parcel.dataPosition() < j) {
					int n = parcel.readInt();
					switch ((char)n) {
						case '\u0001': i1 = ParcelReader.readInt(parcel, n); break;
						case '\u0002': intent = (PendingIntent) ParcelReader.createParcelable(parcel, n, PendingIntent.CREATOR); break;
						case '\u0003': i = ParcelReader.readInt(parcel, n); break;
						case '\u0004': b = ParcelReader.createBundle(parcel, n); break;
						case '\u0005': array = ParcelReader.createByteArray(parcel, n); break;
						case '\u03e8': i2 = ParcelReader.readInt(parcel, n); break;
						default: ParcelReader.skipUnknownField(parcel, n); break;
					}
				}
				ParcelReader.ensureAtEnd(parcel, j);
				return new ProxyResponse(i2, i1, intent, i, b, array);
			}
			case 23:{
				return new DownloadRequest(parcel);
			}
			case 24:{
				long l = 0L;
				String str1 = null, str2 = null, str3 = null, str4 = null;
				Uri uri = null;
				String str5 = null, str6 = null, str7 = null, str8 = null;
				ArrayList<Scope> arrayList = null;
				int j = ParcelReader.validateObjectHeader(parcel);
				while (parcel.dataPosition() < j) {
					int n = parcel.readInt();
					switch ((char)n) {
						case '\u0002': str1 = ParcelReader.createString(parcel, n); break;
						case '\u0003': str2 = ParcelReader.createString(parcel, n); break;
						case '\u0004': str3 = ParcelReader.createString(parcel, n); break;
						case '\u0005': str4 = ParcelReader.createString(parcel, n); break;
						case '\u0006': uri = (Uri) ParcelReader.createParcelable(parcel, n, Uri.CREATOR); break;
						case '\u0007': str5 = ParcelReader.createString(parcel, n); break;
						case '\b': l = ParcelReader.readLong(parcel, n); break;
						case '\t': str6 = ParcelReader.createString(parcel, n); break;
						case '\n': arrayList = ParcelReader.createTypedList(parcel, n, Scope.CREATOR); break;
						case '\u000b': str7 = ParcelReader.createString(parcel, n); break;
						case '\f': str8 = ParcelReader.createString(parcel, n); break;
						default: ParcelReader.skipUnknownField(parcel, n); break;
					}
				}
				ParcelReader.ensureAtEnd(parcel, j);
				return new GoogleSignInAccount(str1, str2, str3, str4, uri, str5, l, str6, arrayList, str7, str8);
			}
			case 25:{
				int i = 0;
				String s = null, s2 = null, str = null;
				Account account = null;
				ArrayList<Scope> scopes = null;
				ArrayList<GoogleSignInOptionsExtensionParcelable> extensions = null;
				boolean b = false, b2 = false, b3 = false;
				int j = ParcelReader.validateObjectHeader(parcel);
				while (parcel.dataPosition() < j) {
					int n = parcel.readInt();
					switch ((char)n) {
						case '\u0001': i = ParcelReader.readInt(parcel, n); break;
						case '\u0002': scopes = ParcelReader.createTypedList(parcel, n, Scope.CREATOR); break;
						case '\u0003': account = (Account) ParcelReader.createParcelable(parcel, n, Account.CREATOR); break;
						case '\u0004': b = ParcelReader.readBoolean(parcel, n); break;
						case '\u0005': b2 = ParcelReader.readBoolean(parcel, n); break;
						case '\u0006': b3 = ParcelReader.readBoolean(parcel, n); break;
						case '\u0007': s = ParcelReader.createString(parcel, n); break;
						case '\b': s2 = ParcelReader.createString(parcel, n); break;
						case '\t': extensions = ParcelReader.createTypedList(parcel, n, GoogleSignInOptionsExtensionParcelable.CREATOR); break;
						case '\n': str = ParcelReader.createString(parcel, n); break;
						default: ParcelReader.skipUnknownField(parcel, n); break;
					}
				}
				ParcelReader.ensureAtEnd(parcel, j);
				return new GoogleSignInOptions(i, scopes, account, b, b2, b3, s, s2, GoogleSignInOptions.o0(extensions), str);
			}
			case 26:{
				GoogleSignInAccount account = null;
				String str1 = "", str2 = "";
				int j = ParcelReader.validateObjectHeader(parcel);
				while (parcel.dataPosition() < j) {
					int n = parcel.readInt();
					switch ((char)n) {
						case '\u0004': str1 = ParcelReader.createString(parcel, n); break;
						case '\u0007': account = (GoogleSignInAccount) ParcelReader.createParcelable(parcel, n, GoogleSignInAccount.CREATOR); break;
						case '\b': str2 = ParcelReader.createString(parcel, n); break;
						default: ParcelReader.skipUnknownField(parcel, n); break;
					}
				}
				ParcelReader.ensureAtEnd(parcel, j);
				return new SignInAccount(str1, account, str2);
			}
			case 27:{
				String str1 = null;
				int j = ParcelReader.validateObjectHeader(parcel);
				while (parcel.dataPosition() < j) {
					int n = parcel.readInt();
					switch ((char)n) {
						case '\u0001': ParcelReader.readInt(parcel, n); break;
						case '\u0002': str1 = ParcelReader.createString(parcel, n); break;
						default: ParcelReader.skipUnknownField(parcel, n); break;
					}
				}
				ParcelReader.ensureAtEnd(parcel, j);
				return new zzaq(str1);
			}
			case 28:{
				int number = 0;
				String str = null;
				int j = ParcelReader.validateObjectHeader(parcel);
				while (parcel.dataPosition() < j) {
					int n = parcel.readInt();
					switch ((char)n) {
						case '\u0001': ParcelReader.readInt(parcel, n); break;
						case '\u0002': str = ParcelReader.createString(parcel, n); break;
						case '\u0003': number = ParcelReader.readInt(parcel, n); break;
						default: ParcelReader.skipUnknownField(parcel, n); break;
					}
				}
				ParcelReader.ensureAtEnd(parcel, j);
				return new zzav(str, number);
			}
			default: {
				String str1 = null;
				int j = ParcelReader.validateObjectHeader(parcel);
				while (parcel.dataPosition() < j) {
					int n = parcel.readInt();
					switch ((char)n) {
						case '\u0001': ParcelReader.readInt(parcel, n); break;
						case '\u0002': str1 = ParcelReader.createString(parcel, n); break;
						default: ParcelReader.skipUnknownField(parcel, n); break;
					}
				}
				ParcelReader.ensureAtEnd(parcel, j);
				return new zzax(str1);
			}
		}
	}
}
