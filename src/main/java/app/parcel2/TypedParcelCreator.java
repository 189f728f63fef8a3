/*
 * Rebuilds parcelable objects from an android Parcel, choosing among the FIDO2 credential and
 * extension types, the SCTE-35 splice commands and AuthorizationRequest by an integer kind fixed
 * at construction. Most branches share one loop: validateObjectHeader yields an end bound, then
 * each int header is read, its low 16 bits pick a field, the matching ParcelReader call reads the
 * value, unknown fields are skipped, and ensureAtEnd closes the object before its constructor
 * runs. Kinds 5 and 24 to 28 have no header loop and read their data directly or hand the parcel
 * to a constructor. newArray uses the same kind mapping, so the element type of any array it
 * allocates matches what createFromParcel returns.
 */
package app.parcel2;

import android.accounts.Account;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.media3.extractor.metadata.scte35.PrivateCommand;
import androidx.media3.extractor.metadata.scte35.SpliceInsertCommand;
import androidx.media3.extractor.metadata.scte35.SpliceNullCommand;
import androidx.media3.extractor.metadata.scte35.SpliceScheduleCommand;
import androidx.media3.extractor.metadata.scte35.TimeSignalCommand;

import com.valtenix.smooth.config.bill.ParcelReader;
import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensions;
import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensionsClientOutputs;
import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensionsCredPropsOutputs;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAssertionResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAttestationResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorErrorResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorSelectionCriteria;
import com.google.android.gms.fido.fido2.api.common.BrowserPublicKeyCredentialCreationOptions;
import com.google.android.gms.fido.fido2.api.common.BrowserPublicKeyCredentialRequestOptions;
import com.google.android.gms.fido.fido2.api.common.FidoAppIdExtension;
import com.google.android.gms.fido.fido2.api.common.FidoCredentialDetails;
import com.google.android.gms.fido.fido2.api.common.GoogleThirdPartyPaymentExtension;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialDescriptor;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRpEntity;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialUserEntity;
import com.google.android.gms.fido.fido2.api.common.TokenBinding;
import com.google.android.gms.fido.fido2.api.common.UserVerificationMethodExtension;
import com.google.android.gms.fido.fido2.api.common.UvmEntries;
import com.google.android.gms.fido.fido2.api.common.UvmEntry;
import com.google.android.gms.fido.fido2.api.common.zzab;
import com.google.android.gms.fido.fido2.api.common.zzad;
import com.google.android.gms.fido.fido2.api.common.zzag;
import com.google.android.gms.fido.fido2.api.common.zzai;
import com.google.android.gms.fido.fido2.api.common.zzay;
import com.google.android.gms.fido.fido2.api.common.zzf;
import com.google.android.gms.fido.fido2.api.common.zzh;
import com.google.android.gms.fido.fido2.api.common.zzq;
import com.google.android.gms.fido.fido2.api.common.zzs;
import com.google.android.gms.fido.fido2.api.common.zzu;
import com.google.android.gms.fido.fido2.api.common.zzz;

import java.util.ArrayList;

/**
 * Parcelable creator shared by several types; {@code kind} selects which type is read or allocated.
 */
public final class TypedParcelCreator implements Parcelable.Creator {
	/**
	 * Selects the branch in both createFromParcel and newArray; any value not in 0 to 28,
	 * negatives included, reaches the AuthorizationRequest branch in both methods.
	 */
	public final int kind;

	/**
	 * The kind is stored without a range check, so an out-of-range value is accepted here and only
	 * shows up later as AuthorizationRequest objects and arrays.
	 */
	public TypedParcelCreator(int kind) {
		this.kind = kind;
	}

	/**
	 * Reads one object starting at the parcel's current position; the result is typed Object, so
	 * callers must cast it to the type that corresponds to this creator's kind.
	 */
	@Override
	public final Object createFromParcel(Parcel in) {
		// Each case returns directly, so no branch falls through into the next despite the absence
		// of break statements at case level.
		switch (kind) {
			case 0:
				Double timeout = null;
				String rpId = null;
				ArrayList<PublicKeyCredentialDescriptor> descriptors = null;
				Integer requestId = null;
				TokenBinding tokenBinding = null;
				String userVerification = null;
				AuthenticationExtensions extensions = null;
				Long longRequestId = null;
				byte[] challenge = null;
				// The value returned here is used as the exclusive end of this object's fields:
				// the loop runs only while the position is below it, and ensureAtEnd checks
				// against it afterwards; every header branch repeats this pattern.
				int requestOptionsEnd = ParcelReader.validateObjectHeader(in);
				// Fields may arrive in any order; if a field number repeats, the later value
				// overwrites the earlier one, and a field that never appears keeps its null
				// default.
				while (in.dataPosition() < requestOptionsEnd) {
					// The whole header int is handed to each reader, while only its low 16 bits,
					// taken by the char cast, choose the field; a header of 0x00100004, for
					// example, selects field 4.
					int requestOptionsHeader = in.readInt();
					// Switching on the char value means only the low 16 bits decide the case,
					// whatever the upper bits of the header hold.
					switch ((char) requestOptionsHeader) {
						case 2:
							challenge = ParcelReader.createByteArray(in, requestOptionsHeader);
							break;
						case 3:
							timeout = ParcelReader.readDoubleObject(in, requestOptionsHeader);
							break;
						case 4:
							rpId = ParcelReader.createString(in, requestOptionsHeader);
							break;
						case 5:
							descriptors = ParcelReader.createTypedList(in, requestOptionsHeader, PublicKeyCredentialDescriptor.CREATOR);
							break;
						case 6:
							requestId = ParcelReader.readIntegerObject(in, requestOptionsHeader);
							break;
						case 7:
							tokenBinding = (TokenBinding) ParcelReader.createParcelable(in, requestOptionsHeader, TokenBinding.CREATOR);
							break;
						// '\b', '\t' and '\n' are the char literals for 8, 9 and 10, so these
						// cases simply continue the numbering after 7.
						case '\b':
							userVerification = ParcelReader.createString(in, requestOptionsHeader);
							break;
						case '\t':
							extensions = (AuthenticationExtensions) ParcelReader.createParcelable(in, requestOptionsHeader, AuthenticationExtensions.CREATOR);
							break;
						case '\n':
							longRequestId = ParcelReader.readLongObject(in, requestOptionsHeader);
							break;
						// Field 1, numbers above 10 and any other unmatched value go to
						// skipUnknownField, which has to move past the payload; otherwise the next
						// readInt would treat payload bytes as a header.
						default:
							ParcelReader.skipUnknownField(in, requestOptionsHeader);
							break;
					}
				}
				// Runs once the loop has stopped, comparing the final position with the end bound
				// taken from the header.
				ParcelReader.ensureAtEnd(in, requestOptionsEnd);
				// Arguments follow field numbers 2 through 10 in order, and fields missing from
				// the parcel arrive as null.
				return new PublicKeyCredentialRequestOptions(challenge, timeout, rpId, descriptors, requestId, tokenBinding, userVerification, extensions, longRequestId);
			// Three string fields numbered 2 to 4; the if chain tests 2 and 3 first, sends every
			// value other than 4 to the skip path, and leaves the final else for field 4.
			case 1:
				String rpEntityId = null;
				String rpEntityName = null;
				String rpEntityIcon = null;
				int rpEntityEnd = ParcelReader.validateObjectHeader(in);
				while (in.dataPosition() < rpEntityEnd) {
					int rpEntityHeader = in.readInt();
					char rpEntityField = (char) rpEntityHeader;
					if (rpEntityField == 2) {
						rpEntityId = ParcelReader.createString(in, rpEntityHeader);
					} else if (rpEntityField == 3) {
						rpEntityName = ParcelReader.createString(in, rpEntityHeader);
					} else if (rpEntityField != 4) {
						ParcelReader.skipUnknownField(in, rpEntityHeader);
					} else {
						rpEntityIcon = ParcelReader.createString(in, rpEntityHeader);
					}
				}
				ParcelReader.ensureAtEnd(in, rpEntityEnd);
				return new PublicKeyCredentialRpEntity(rpEntityId, rpEntityName, rpEntityIcon);
			// Four fields numbered 2 to 5: the id as a byte array, then name, icon and display
			// name as strings.
			case 2:
				String userName = null;
				String userIcon = null;
				byte[] userIdBytes = null;
				String userDisplayName = null;
				int userEntityEnd = ParcelReader.validateObjectHeader(in);
				while (in.dataPosition() < userEntityEnd) {
					int userEntityHeader = in.readInt();
					char userEntityField = (char) userEntityHeader;
					if (userEntityField == 2) {
						userIdBytes = ParcelReader.createByteArray(in, userEntityHeader);
					} else if (userEntityField == 3) {
						userName = ParcelReader.createString(in, userEntityHeader);
					} else if (userEntityField == 4) {
						userIcon = ParcelReader.createString(in, userEntityHeader);
					} else if (userEntityField != 5) {
						ParcelReader.skipUnknownField(in, userEntityHeader);
					} else {
						userDisplayName = ParcelReader.createString(in, userEntityHeader);
					}
				}
				ParcelReader.ensureAtEnd(in, userEntityEnd);
				// Field 2, the id bytes, is passed last, after name, icon and display name, so the
				// argument order here differs from the field numbering.
				return new PublicKeyCredentialUserEntity(userName, userIcon, userDisplayName, userIdBytes);
			// Two string fields, 2 for the status and 3 for the id, both null when absent.
			case 3:
				String bindingStatus = null;
				String bindingId = null;
				int tokenBindingEnd = ParcelReader.validateObjectHeader(in);
				while (in.dataPosition() < tokenBindingEnd) {
					int tokenBindingHeader = in.readInt();
					char tokenBindingField = (char) tokenBindingHeader;
					if (tokenBindingField == 2) {
						bindingStatus = ParcelReader.createString(in, tokenBindingHeader);
					} else if (tokenBindingField != 3) {
						ParcelReader.skipUnknownField(in, tokenBindingHeader);
					} else {
						bindingId = ParcelReader.createString(in, tokenBindingHeader);
					}
				}
				ParcelReader.ensureAtEnd(in, tokenBindingEnd);
				return new TokenBinding(bindingStatus, bindingId);
			// A single boolean in field 1; if the field is missing the object is built with false.
			case 4:
				int uvmExtensionEnd = ParcelReader.validateObjectHeader(in);
				boolean uvmEnabled = false;
				while (in.dataPosition() < uvmExtensionEnd) {
					int uvmExtensionHeader = in.readInt();
					if (((char) uvmExtensionHeader) != 1) {
						ParcelReader.skipUnknownField(in, uvmExtensionHeader);
					} else {
						uvmEnabled = ParcelReader.readBoolean(in, uvmExtensionHeader);
					}
				}
				ParcelReader.ensureAtEnd(in, uvmExtensionEnd);
				return new UserVerificationMethodExtension(uvmEnabled);
			// No object header or end check here: the value is one string read straight from the
			// parcel and converted by zzay.zza.
			case 5:
				String algorithmValue = in.readString();
				try {
					return zzay.zza(algorithmValue);
				} catch (ParcelDataException parseError) {
					throw new RuntimeException(parseError);
				}
			// Field 1 holds a typed list read with UvmEntry.CREATOR; if it is absent the
			// UvmEntries object receives null rather than an empty list.
			case 6:
				ArrayList<UvmEntry> uvmEntryList = null;
				int uvmEntriesEnd = ParcelReader.validateObjectHeader(in);
				while (in.dataPosition() < uvmEntriesEnd) {
					int uvmEntriesHeader = in.readInt();
					if (((char) uvmEntriesHeader) != 1) {
						ParcelReader.skipUnknownField(in, uvmEntriesHeader);
					} else {
						uvmEntryList = ParcelReader.createTypedList(in, uvmEntriesHeader, UvmEntry.CREATOR);
					}
				}
				ParcelReader.ensureAtEnd(in, uvmEntriesEnd);
				return new UvmEntries(uvmEntryList);
			// Three fields: an int method in field 1 and two protection values in fields 2 and 3,
			// all 0 when absent.
			case 7:
				int uvmEntryEnd = ParcelReader.validateObjectHeader(in);
				short keyProtection = 0;
				short matcherProtection = 0;
				int uvmMethod = 0;
				while (in.dataPosition() < uvmEntryEnd) {
					int uvmEntryHeader = in.readInt();
					char uvmEntryField = (char) uvmEntryHeader;
					if (uvmEntryField == 1) {
						uvmMethod = ParcelReader.readInt(in, uvmEntryHeader);
					} else if (uvmEntryField == 2) {
						// checkFieldSize is given 4, the size of the int that the following
						// readInt consumes, before the raw read of this field.
						ParcelReader.checkFieldSize(in, uvmEntryHeader, 4);
						// The cast keeps only the low 16 bits: 70000 becomes 4464, and 40000
						// becomes -25536.
						keyProtection = (short) in.readInt();
					} else if (uvmEntryField != 3) {
						ParcelReader.skipUnknownField(in, uvmEntryHeader);
					} else {
						ParcelReader.checkFieldSize(in, uvmEntryHeader, 4);
						matcherProtection = (short) in.readInt();
					}
				}
				ParcelReader.ensureAtEnd(in, uvmEntryEnd);
				return new UvmEntry(uvmMethod, keyProtection, matcherProtection);
			// Fields 1 to 4 are nested parcelables, each read through its own type's CREATOR; any
			// that is absent stays null in the constructor call.
			case 8:
				UvmEntries uvmEntries = null;
				zzf pairedBytesOutput = null;
				AuthenticationExtensionsCredPropsOutputs credPropsOutputs = null;
				zzh flaggedBytesOutput = null;
				int clientOutputsEnd = ParcelReader.validateObjectHeader(in);
				while (in.dataPosition() < clientOutputsEnd) {
					int clientOutputsHeader = in.readInt();
					char clientOutputsField = (char) clientOutputsHeader;
					if (clientOutputsField == 1) {
						uvmEntries = (UvmEntries) ParcelReader.createParcelable(in, clientOutputsHeader, UvmEntries.CREATOR);
					} else if (clientOutputsField == 2) {
						pairedBytesOutput = (zzf) ParcelReader.createParcelable(in, clientOutputsHeader, zzf.CREATOR);
					} else if (clientOutputsField == 3) {
						credPropsOutputs = (AuthenticationExtensionsCredPropsOutputs) ParcelReader.createParcelable(in, clientOutputsHeader, AuthenticationExtensionsCredPropsOutputs.CREATOR);
					} else if (clientOutputsField != 4) {
						ParcelReader.skipUnknownField(in, clientOutputsHeader);
					} else {
						flaggedBytesOutput = (zzh) ParcelReader.createParcelable(in, clientOutputsHeader, zzh.CREATOR);
					}
				}
				ParcelReader.ensureAtEnd(in, clientOutputsEnd);
				return new AuthenticationExtensionsClientOutputs(uvmEntries, pairedBytesOutput, credPropsOutputs, flaggedBytesOutput);
			// Fields 2 to 11 are nested extension parcelables passed in that order; field 1 and
			// any higher number are skipped.
			case 9:
				FidoAppIdExtension fidoAppIdExtension = null;
				zzs listExtension = null;
				UserVerificationMethodExtension uvmExtension = null;
				zzz tag5Extension = null;
				zzab tag6Extension = null;
				zzad tag7Extension = null;
				zzu flagExtension = null;
				zzag tag9Extension = null;
				GoogleThirdPartyPaymentExtension paymentExtension = null;
				zzai tag11Extension = null;
				int extensionsEnd = ParcelReader.validateObjectHeader(in);
				while (in.dataPosition() < extensionsEnd) {
					int extensionsHeader = in.readInt();
					switch ((char) extensionsHeader) {
						case 2:
							fidoAppIdExtension = (FidoAppIdExtension) ParcelReader.createParcelable(in, extensionsHeader, FidoAppIdExtension.CREATOR);
							break;
						case 3:
							listExtension = (zzs) ParcelReader.createParcelable(in, extensionsHeader, zzs.CREATOR);
							break;
						case 4:
							uvmExtension = (UserVerificationMethodExtension) ParcelReader.createParcelable(in, extensionsHeader, UserVerificationMethodExtension.CREATOR);
							break;
						case 5:
							tag5Extension = (zzz) ParcelReader.createParcelable(in, extensionsHeader, zzz.CREATOR);
							break;
						case 6:
							tag6Extension = (zzab) ParcelReader.createParcelable(in, extensionsHeader, zzab.CREATOR);
							break;
						case 7:
							tag7Extension = (zzad) ParcelReader.createParcelable(in, extensionsHeader, zzad.CREATOR);
							break;
						// Cases 8, 9 and 10 are written as '\b', '\t' and '\n', and case 11 as a
						// plain number, so the field numbering runs on without gaps.
						case '\b':
							flagExtension = (zzu) ParcelReader.createParcelable(in, extensionsHeader, zzu.CREATOR);
							break;
						case '\t':
							tag9Extension = (zzag) ParcelReader.createParcelable(in, extensionsHeader, zzag.CREATOR);
							break;
						case '\n':
							paymentExtension = (GoogleThirdPartyPaymentExtension) ParcelReader.createParcelable(in, extensionsHeader, GoogleThirdPartyPaymentExtension.CREATOR);
							break;
						case 11:
							tag11Extension = (zzai) ParcelReader.createParcelable(in, extensionsHeader, zzai.CREATOR);
							break;
						default:
							ParcelReader.skipUnknownField(in, extensionsHeader);
							break;
					}
				}
				ParcelReader.ensureAtEnd(in, extensionsEnd);
				return new AuthenticationExtensions(fidoAppIdExtension, listExtension, uvmExtension, tag5Extension, tag6Extension, tag7Extension, flagExtension, tag9Extension, paymentExtension, tag11Extension);
			// One boolean in field 1, false when the field is missing.
			case 10:
				int credPropsEnd = ParcelReader.validateObjectHeader(in);
				boolean credPropsFlag = false;
				while (in.dataPosition() < credPropsEnd) {
					int credPropsHeader = in.readInt();
					if (((char) credPropsHeader) != 1) {
						ParcelReader.skipUnknownField(in, credPropsHeader);
					} else {
						credPropsFlag = ParcelReader.readBoolean(in, credPropsHeader);
					}
				}
				ParcelReader.ensureAtEnd(in, credPropsEnd);
				return new AuthenticationExtensionsCredPropsOutputs(credPropsFlag);
			// Two byte arrays in fields 1 and 2, passed to the zzf constructor in field order;
			// either may be null.
			case 11:
				byte[] pairFirstBytes = null;
				byte[] pairSecondBytes = null;
				int pairedBytesEnd = ParcelReader.validateObjectHeader(in);
				while (in.dataPosition() < pairedBytesEnd) {
					int pairedBytesHeader = in.readInt();
					char pairedBytesField = (char) pairedBytesHeader;
					if (pairedBytesField == 1) {
						pairFirstBytes = ParcelReader.createByteArray(in, pairedBytesHeader);
					} else if (pairedBytesField != 2) {
						ParcelReader.skipUnknownField(in, pairedBytesHeader);
					} else {
						pairSecondBytes = ParcelReader.createByteArray(in, pairedBytesHeader);
					}
				}
				ParcelReader.ensureAtEnd(in, pairedBytesEnd);
				return new zzf(pairFirstBytes, pairSecondBytes);
			// Field 1 is the boolean and field 2 the byte array.
			case 12:
				byte[] flaggedBytes = null;
				boolean flaggedBytesFlag = false;
				int flaggedEnd = ParcelReader.validateObjectHeader(in);
				while (in.dataPosition() < flaggedEnd) {
					int flaggedHeader = in.readInt();
					char flaggedField = (char) flaggedHeader;
					if (flaggedField == 1) {
						flaggedBytesFlag = ParcelReader.readBoolean(in, flaggedHeader);
					} else if (flaggedField != 2) {
						ParcelReader.skipUnknownField(in, flaggedHeader);
					} else {
						flaggedBytes = ParcelReader.createByteArray(in, flaggedHeader);
					}
				}
				ParcelReader.ensureAtEnd(in, flaggedEnd);
				// The constructor takes the bytes first and the boolean second, the reverse of the
				// field numbering.
				return new zzh(flaggedBytes, flaggedBytesFlag);
			// Five byte arrays in fields 2 to 6, passed in field order; any missing one arrives as
			// null.
			case 13:
				byte[] assertionKeyHandle = null;
				byte[] assertionClientData = null;
				byte[] assertionAuthenticatorData = null;
				byte[] assertionSignature = null;
				byte[] assertionUserHandle = null;
				int assertionEnd = ParcelReader.validateObjectHeader(in);
				while (in.dataPosition() < assertionEnd) {
					int assertionHeader = in.readInt();
					char assertionField = (char) assertionHeader;
					if (assertionField == 2) {
						assertionKeyHandle = ParcelReader.createByteArray(in, assertionHeader);
					} else if (assertionField == 3) {
						assertionClientData = ParcelReader.createByteArray(in, assertionHeader);
					} else if (assertionField == 4) {
						assertionAuthenticatorData = ParcelReader.createByteArray(in, assertionHeader);
					} else if (assertionField == 5) {
						assertionSignature = ParcelReader.createByteArray(in, assertionHeader);
					} else if (assertionField != 6) {
						ParcelReader.skipUnknownField(in, assertionHeader);
					} else {
						assertionUserHandle = ParcelReader.createByteArray(in, assertionHeader);
					}
				}
				ParcelReader.ensureAtEnd(in, assertionEnd);
				return new AuthenticatorAssertionResponse(assertionKeyHandle, assertionClientData, assertionAuthenticatorData, assertionSignature, assertionUserHandle);
			// Three byte arrays in fields 2 to 4 and a string array in field 5, passed in field
			// order.
			case 14:
				byte[] attestationKeyHandle = null;
				byte[] attestationClientData = null;
				byte[] attestationObject = null;
				String[] transports = null;
				int attestationEnd = ParcelReader.validateObjectHeader(in);
				while (in.dataPosition() < attestationEnd) {
					int attestationHeader = in.readInt();
					char attestationField = (char) attestationHeader;
					if (attestationField == 2) {
						attestationKeyHandle = ParcelReader.createByteArray(in, attestationHeader);
					} else if (attestationField == 3) {
						attestationClientData = ParcelReader.createByteArray(in, attestationHeader);
					} else if (attestationField == 4) {
						attestationObject = ParcelReader.createByteArray(in, attestationHeader);
					} else if (attestationField != 5) {
						ParcelReader.skipUnknownField(in, attestationHeader);
					} else {
						transports = ParcelReader.createStringArray(in, attestationHeader);
					}
				}
				ParcelReader.ensureAtEnd(in, attestationEnd);
				return new AuthenticatorAttestationResponse(attestationKeyHandle, attestationClientData, attestationObject, transports);
			// Two int fields default to 0 when absent, so a missing code cannot be told apart from
			// an explicit 0, while a missing message stays null.
			case 15:
				int errorEnd = ParcelReader.validateObjectHeader(in);
				String errorMessage = null;
				int errorCode = 0;
				int internalErrorCode = 0;
				while (in.dataPosition() < errorEnd) {
					int errorHeader = in.readInt();
					char errorField = (char) errorHeader;
					if (errorField == 2) {
						errorCode = ParcelReader.readInt(in, errorHeader);
					} else if (errorField == 3) {
						errorMessage = ParcelReader.createString(in, errorHeader);
					} else if (errorField != 4) {
						ParcelReader.skipUnknownField(in, errorHeader);
					} else {
						internalErrorCode = ParcelReader.readInt(in, errorHeader);
					}
				}
				ParcelReader.ensureAtEnd(in, errorEnd);
				return new AuthenticatorErrorResponse(errorCode, errorMessage, internalErrorCode);
			// Four fields numbered 2 to 5: three strings and one Boolean object.
			case 16:
				String attachment = null;
				String userVerificationRequirement = null;
				String residentKeyRequirement = null;
				Boolean requireResidentKey = null;
				int criteriaEnd = ParcelReader.validateObjectHeader(in);
				while (in.dataPosition() < criteriaEnd) {
					int criteriaHeader = in.readInt();
					char criteriaField = (char) criteriaHeader;
					if (criteriaField == 2) {
						attachment = ParcelReader.createString(in, criteriaHeader);
					} else if (criteriaField == 3) {
						// requireResidentKey uses a Boolean object, so absence gives null rather
						// than false.
						requireResidentKey = ParcelReader.readBooleanObject(in, criteriaHeader);
					} else if (criteriaField == 4) {
						userVerificationRequirement = ParcelReader.createString(in, criteriaHeader);
					} else if (criteriaField != 5) {
						ParcelReader.skipUnknownField(in, criteriaHeader);
					} else {
						residentKeyRequirement = ParcelReader.createString(in, criteriaHeader);
					}
				}
				ParcelReader.ensureAtEnd(in, criteriaEnd);
				// requireResidentKey is field 3 yet passed second, right after the attachment
				// string from field 2.
				return new AuthenticatorSelectionCriteria(attachment, requireResidentKey, userVerificationRequirement, residentKeyRequirement);
			// Field 2 holds the nested creation options, field 3 the origin Uri read with
			// Uri.CREATOR, and field 4 the client data hash bytes.
			case 17:
				Uri creationOrigin = null;
				PublicKeyCredentialCreationOptions creationOptions = null;
				byte[] creationClientDataHash = null;
				int browserCreationEnd = ParcelReader.validateObjectHeader(in);
				while (in.dataPosition() < browserCreationEnd) {
					int browserCreationHeader = in.readInt();
					char browserCreationField = (char) browserCreationHeader;
					if (browserCreationField == 2) {
						creationOptions = (PublicKeyCredentialCreationOptions) ParcelReader.createParcelable(in, browserCreationHeader, PublicKeyCredentialCreationOptions.CREATOR);
					} else if (browserCreationField == 3) {
						creationOrigin = (Uri) ParcelReader.createParcelable(in, browserCreationHeader, Uri.CREATOR);
					} else if (browserCreationField != 4) {
						ParcelReader.skipUnknownField(in, browserCreationHeader);
					} else {
						creationClientDataHash = ParcelReader.createByteArray(in, browserCreationHeader);
					}
				}
				ParcelReader.ensureAtEnd(in, browserCreationEnd);
				// The options are passed before the origin even though the origin local is
				// declared first.
				return new BrowserPublicKeyCredentialCreationOptions(creationOptions, creationOrigin, creationClientDataHash);
			// Same three-field layout as kind 17, with the nested options read through
			// PublicKeyCredentialRequestOptions.CREATOR instead.
			case 18:
				Uri requestOrigin = null;
				PublicKeyCredentialRequestOptions requestOptions = null;
				byte[] requestClientDataHash = null;
				int browserRequestEnd = ParcelReader.validateObjectHeader(in);
				while (in.dataPosition() < browserRequestEnd) {
					int browserRequestHeader = in.readInt();
					char browserRequestField = (char) browserRequestHeader;
					if (browserRequestField == 2) {
						requestOptions = (PublicKeyCredentialRequestOptions) ParcelReader.createParcelable(in, browserRequestHeader, PublicKeyCredentialRequestOptions.CREATOR);
					} else if (browserRequestField == 3) {
						requestOrigin = (Uri) ParcelReader.createParcelable(in, browserRequestHeader, Uri.CREATOR);
					} else if (browserRequestField != 4) {
						ParcelReader.skipUnknownField(in, browserRequestHeader);
					} else {
						requestClientDataHash = ParcelReader.createByteArray(in, browserRequestHeader);
					}
				}
				ParcelReader.ensureAtEnd(in, browserRequestEnd);
				return new BrowserPublicKeyCredentialRequestOptions(requestOptions, requestOrigin, requestClientDataHash);
			// A long in field 1, 0 when absent, followed by three byte arrays in fields 2 to 4.
			case 19:
				int entryEnd = ParcelReader.validateObjectHeader(in);
				long entryId = 0;
				byte[] entryFirstBytes = null;
				byte[] entrySecondBytes = null;
				byte[] entryThirdBytes = null;
				while (in.dataPosition() < entryEnd) {
					int entryHeader = in.readInt();
					char entryField = (char) entryHeader;
					if (entryField == 1) {
						entryId = ParcelReader.readLong(in, entryHeader);
					} else if (entryField == 2) {
						entryFirstBytes = ParcelReader.createByteArray(in, entryHeader);
					} else if (entryField == 3) {
						entrySecondBytes = ParcelReader.createByteArray(in, entryHeader);
					} else if (entryField != 4) {
						ParcelReader.skipUnknownField(in, entryHeader);
					} else {
						entryThirdBytes = ParcelReader.createByteArray(in, entryHeader);
					}
				}
				ParcelReader.ensureAtEnd(in, entryEnd);
				// Arguments follow field order 1 to 4.
				return new zzq(entryId, entryFirstBytes, entrySecondBytes, entryThirdBytes);
			// Field 1 is a typed list read with zzq.CREATOR and wrapped in zzs; a missing field
			// gives null.
			case 20:
				ArrayList<zzq> entryList = null;
				int entryListEnd = ParcelReader.validateObjectHeader(in);
				while (in.dataPosition() < entryListEnd) {
					int entryListHeader = in.readInt();
					if (((char) entryListHeader) != 1) {
						ParcelReader.skipUnknownField(in, entryListHeader);
					} else {
						entryList = ParcelReader.createTypedList(in, entryListHeader, zzq.CREATOR);
					}
				}
				ParcelReader.ensureAtEnd(in, entryListEnd);
				return new zzs(entryList);
			case 21:
				// One boolean in field 1 passed to zzu, false when absent.
				int flagEnd = ParcelReader.validateObjectHeader(in);
				boolean flagValue = false;
				while (in.dataPosition() < flagEnd) {
					int flagHeader = in.readInt();
					if (((char) flagHeader) != 1) {
						ParcelReader.skipUnknownField(in, flagHeader);
					} else {
						flagValue = ParcelReader.readBoolean(in, flagHeader);
					}
				}
				ParcelReader.ensureAtEnd(in, flagEnd);
				return new zzu(flagValue);
			// The only field this branch reads is numbered 2.
			case 22:
				String appId = null;
				int appIdEnd = ParcelReader.validateObjectHeader(in);
				while (in.dataPosition() < appIdEnd) {
					int appIdHeader = in.readInt();
					// A string sent as field 1 or any other number is skipped, and appId then
					// stays null.
					if (((char) appIdHeader) != 2) {
						ParcelReader.skipUnknownField(in, appIdHeader);
					} else {
						appId = ParcelReader.createString(in, appIdHeader);
					}
				}
				ParcelReader.ensureAtEnd(in, appIdEnd);
				return new FidoAppIdExtension(appId);
			// Seven fields numbered 1 to 7: two strings, two byte arrays, two booleans and a long;
			// primitives default to false and 0.
			case 23:
				int credentialEnd = ParcelReader.validateObjectHeader(in);
				long lastUsedTime = 0;
				String credentialUserName = null;
				String credentialUserDisplayName = null;
				byte[] credentialUserId = null;
				byte[] credentialId = null;
				boolean credentialDiscoverable = false;
				boolean credentialPayment = false;
				while (in.dataPosition() < credentialEnd) {
					int credentialHeader = in.readInt();
					switch ((char) credentialHeader) {
						case 1:
							credentialUserName = ParcelReader.createString(in, credentialHeader);
							break;
						case 2:
							credentialUserDisplayName = ParcelReader.createString(in, credentialHeader);
							break;
						case 3:
							credentialUserId = ParcelReader.createByteArray(in, credentialHeader);
							break;
						case 4:
							credentialId = ParcelReader.createByteArray(in, credentialHeader);
							break;
						case 5:
							credentialDiscoverable = ParcelReader.readBoolean(in, credentialHeader);
							break;
						case 6:
							credentialPayment = ParcelReader.readBoolean(in, credentialHeader);
							break;
						case 7:
							lastUsedTime = ParcelReader.readLong(in, credentialHeader);
							break;
						default:
							ParcelReader.skipUnknownField(in, credentialHeader);
							break;
					}
				}
				ParcelReader.ensureAtEnd(in, credentialEnd);
				// Arguments follow field order 1 to 7, with lastUsedTime from field 7 passed last.
				return new FidoCredentialDetails(credentialUserName, credentialUserDisplayName, credentialUserId, credentialId, credentialDiscoverable, credentialPayment, lastUsedTime);
			// Kinds 24, 25 and 27 pass the parcel to the constructor, which reads its own layout;
			// no header loop or end check applies to these.
			case 24:
				return new PrivateCommand(in);
			case 25:
				return new SpliceInsertCommand(in);
			case 26:
				// Nothing is read, so this kind consumes no bytes from the parcel.
				return new SpliceNullCommand();
			case 27:
				return new SpliceScheduleCommand(in);
			case 28:
				// Java evaluates arguments left to right, so the first long read goes to the first
				// parameter and the second long to the second; reading them into locals in another
				// order would swap the values.
				return new TimeSignalCommand(in.readLong(), in.readLong());
			// Every kind not matched above ends here, so this branch builds AuthorizationRequest;
			// its fields are 1 to 10, with the four booleans defaulting to false.
			default:
				boolean offlineAccess = false;
				boolean idTokenRequested = false;
				boolean forceCodeForRefreshToken = false;
				boolean trailingFlag = false;
				ArrayList<Scope> requestedScopes = null;
				String serverClientId = null;
				Account account = null;
				String hostedDomain = null;
				String sessionId = null;
				Bundle resourceParameters = null;
				int authorizationEnd = ParcelReader.validateObjectHeader(in);
				while (in.dataPosition() < authorizationEnd) {
					int authorizationHeader = in.readInt();
					switch ((char) authorizationHeader) {
						case 1:
							// Field 1 is a typed list of Scope objects, null if absent.
							requestedScopes = ParcelReader.createTypedList(in, authorizationHeader, Scope.CREATOR);
							break;
						case 2:
							serverClientId = ParcelReader.createString(in, authorizationHeader);
							break;
						case 3:
							offlineAccess = ParcelReader.readBoolean(in, authorizationHeader);
							break;
						case 4:
							idTokenRequested = ParcelReader.readBoolean(in, authorizationHeader);
							break;
						case 5:
							account = (Account) ParcelReader.createParcelable(in, authorizationHeader, Account.CREATOR);
							break;
						case 6:
							hostedDomain = ParcelReader.createString(in, authorizationHeader);
							break;
						case 7:
							sessionId = ParcelReader.createString(in, authorizationHeader);
							break;
						case '\b':
							forceCodeForRefreshToken = ParcelReader.readBoolean(in, authorizationHeader);
							break;
						case '\t':
							// Field 9 is read as a Bundle through createBundle rather than a typed
							// parcelable.
							resourceParameters = ParcelReader.createBundle(in, authorizationHeader);
							break;
						case '\n':
							trailingFlag = ParcelReader.readBoolean(in, authorizationHeader);
							break;
						default:
							ParcelReader.skipUnknownField(in, authorizationHeader);
							break;
					}
				}
				ParcelReader.ensureAtEnd(in, authorizationEnd);
				// The argument order differs from the local declarations but follows field numbers
				// 1 to 10.
				return new AuthorizationRequest(requestedScopes, serverClientId, offlineAccess, idTokenRequested, account, hostedDomain, sessionId, forceCodeForRefreshToken, resourceParameters, trailingFlag);
		}
	}

	/**
	 * Allocates an array of the type createFromParcel returns for the same kind; its elements
	 * start as null, and a negative size throws NegativeArraySizeException.
	 */
	@Override
	public final Object[] newArray(int size) {
		switch (this.kind) {
			case 0:
				return new PublicKeyCredentialRequestOptions[size];
			case 1:
				return new PublicKeyCredentialRpEntity[size];
			case 2:
				return new PublicKeyCredentialUserEntity[size];
			case 3:
				return new TokenBinding[size];
			case 4:
				return new UserVerificationMethodExtension[size];
			case 5:
				// Kind 5 allocates zzay arrays, matching the zzay.zza call used when reading that
				// kind.
				return new zzay[size];
			case 6:
				return new UvmEntries[size];
			case 7:
				return new UvmEntry[size];
			case 8:
				return new AuthenticationExtensionsClientOutputs[size];
			case 9:
				return new AuthenticationExtensions[size];
			case 10:
				return new AuthenticationExtensionsCredPropsOutputs[size];
			case 11:
				return new zzf[size];
			case 12:
				return new zzh[size];
			case 13:
				return new AuthenticatorAssertionResponse[size];
			case 14:
				return new AuthenticatorAttestationResponse[size];
			case 15:
				return new AuthenticatorErrorResponse[size];
			case 16:
				return new AuthenticatorSelectionCriteria[size];
			case 17:
				return new BrowserPublicKeyCredentialCreationOptions[size];
			case 18:
				return new BrowserPublicKeyCredentialRequestOptions[size];
			case 19:
				return new zzq[size];
			case 20:
				return new zzs[size];
			case 21:
				return new zzu[size];
			case 22:
				return new FidoAppIdExtension[size];
			case 23:
				return new FidoCredentialDetails[size];
			case 24:
				return new PrivateCommand[size];
			case 25:
				return new SpliceInsertCommand[size];
			case 26:
				return new SpliceNullCommand[size];
			case 27:
				return new SpliceScheduleCommand[size];
			case 28:
				return new TimeSignalCommand[size];
			// Same fallback as the default in createFromParcel, so both methods agree for every
			// out-of-range kind.
			default:
				return new AuthorizationRequest[size];
		}
	}
}
