/*
 * Serializes and parses KMS-backed keys and their parameter templates, builds AEAD primitives from
 * several key types, and applies listener events, with the kind given to the constructor choosing
 * the branch each method runs. serializeKey, serializeParameters and parseParameters each pick
 * between a KMS AEAD form and a KMS envelope form, while parseKey handles only the KMS AEAD form
 * whatever the kind. Keys and templates travel as protobuf messages tagged with a type URL, and
 * each parser rejects any URL but its own, so output only parses back through the branch with the
 * matching URL.
 */
package app.media;

import app.core.CachedSupplier;

import app.support.Dispatcher;
import app.support.InterstitialAdLoader;
import app.support.KeySerialization;
import app.support.KeyWriter;
import app.support.OutputPrefixes;
import app.support.ParamsReader;
import app.support.PrimitiveRegistry;
import app.support.PrimitiveSource;
import app.support.SearchTabConfig;
import app.support.SourceFetchCoroutine;

import aead.AesGcmSivKey;
import aead.ChaChaKey;
import aead.CtrHmacKey;
import aead.CtrHmacParams;
import aead.EaxKey;
import aead.EaxParams;
import aead.EnvelopeKey;
import aead.EnvelopeParams;
import aead.EnvelopeParamsCodec;
import aead.GcmKey;
import aead.GcmParams;
import aead.KmsParams;
import aead.KmsVariants;
import aead.SearchFooterAdapter;

import bytes.ByteSeq;

import cmac.CmacKey;
import cmac.CmacParams;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.h0_2;
import com.google.crypto.tink.shaded.protobuf.z_2;

import crypto.AeadPrimitive;
import crypto.KeyParams;
import crypto.KmsClients;

import fips.FipsStatus;

import gcmsiv.SivCiphers;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import media.transport.SourceVersionInfo;

import primitives.ChaChaAead;
import primitives.ChaChaCore;
import primitives.GcmSivAead;
import primitives.GcmSupport;
import primitives.PrefixCases;
import primitives.PrefixedAead;

import proto.KeyMaterialKind;
import proto.KeyTemplateBuilder;
import proto.KmsAeadFormatMessage;
import proto.KmsAeadKeyMessage;
import proto.KmsEnvelopeFormatMessage;
import proto.KmsEnvelopeKeyMessage;
import proto.PrefixKind;
import proto.Response2;

import secrets.KeyMaterial;

import source.LoadData;
import source.LoadInfo;

import subtle.Caller;
import subtle.CmacFactory;
import subtle.CombinedAead;
import subtle.CtrCipher;
import subtle.EaxCipher;
import subtle.GcmCipher;
import subtle.HmacPrf;

public final class ProtoSerializer implements SourceVersionInfo, KeyWriter, SourceFetchCoroutine, ParamsReader, InterstitialAdLoader, PrimitiveSource {
  /**
   * Read by the top-level switch of every method except parseKey: 25 picks the KMS AEAD key in
   * serializeKey, 15 to 21 the key types in getPrimitive, 23 and 24 the KMS AEAD forms in
   * serializeParameters and parseParameters, 3 the error event in invoke; any other value falls to
   * each switch's default.
   */
  public final int kind;

  public ProtoSerializer(int num) {
    this.kind = num;
  }

  @Override
  public final KeySerialization serializeKey(com.bumptech.glide.d_2 key) throws GeneralSecurityException {
    // Both branches wrap a format message inside a key message and return it with material kind
    // REMOTE, a prefix kind derived from the params variant and the key's idRequirement. Kind 25
    // expects a SearchFooterAdapter, any other kind an EnvelopeKey, and a mismatched key fails on
    // the cast.
    switch (this.kind) {
      case 25:
        SearchFooterAdapter searchFooterAdapter = (SearchFooterAdapter) key;
        h0_2 keyBuilder = KmsAeadKeyMessage.newBuilder();
        h0_2 formatBuilder = KmsAeadFormatMessage.newBuilder();
        KmsParams params = searchFooterAdapter.params;
        formatBuilder.f();
        KmsAeadFormatMessage.setKeyUri((KmsAeadFormatMessage) formatBuilder.b, params.keyUri);
        KmsAeadFormatMessage formatMessage = (KmsAeadFormatMessage) formatBuilder.b();
        keyBuilder.f();
        KmsAeadKeyMessage.setParams((KmsAeadKeyMessage) keyBuilder.b, formatMessage);
        // This type URL is the one parseKey demands, so a kind 25 serialization parses back
        // through parseKey.
        return KeySerialization.create("type.googleapis.com/google.crypto.tink.KmsAeadKey", ((KmsAeadKeyMessage) keyBuilder.b()).toByteString(), KeyMaterialKind.REMOTE, KmsVariants.toPrefixKind(searchFooterAdapter.params.variant), searchFooterAdapter.idRequirement);
      default:
        EnvelopeKey envelopeKey = (EnvelopeKey) key;
        h0_2 envelopeKeyBuilder = KmsEnvelopeKeyMessage.newBuilder();
        // The envelope format comes from the same EnvelopeParamsCodec.toFormat call
        // serializeParameters uses, so key and template carry identical format bytes.
        KmsEnvelopeFormatMessage envelopeFormat = EnvelopeParamsCodec.toFormat(envelopeKey.params);
        envelopeKeyBuilder.f();
        KmsEnvelopeKeyMessage.setParams((KmsEnvelopeKeyMessage) envelopeKeyBuilder.b, envelopeFormat);
        return KeySerialization.create("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey", ((KmsEnvelopeKeyMessage) envelopeKeyBuilder.b()).toByteString(), KeyMaterialKind.REMOTE, EnvelopeParamsCodec.toPrefixKind(envelopeKey.params.variant), envelopeKey.idRequirement);
    }
  }

  @Override
  public final com.bumptech.glide.d_2 parseKey(KeySerialization serialization) throws GeneralSecurityException {
    // Runs whatever the kind; a wrong type URL raises IllegalArgumentException rather than
    // GeneralSecurityException.
    if (!serialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.KmsAeadKey")) {
      throw new IllegalArgumentException("Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseKey");
    }
    try {
      KmsAeadKeyMessage keyMessage = KmsAeadKeyMessage.parseFrom(serialization.value, z_2.a());
      // Any version other than 0 is refused, with the parsed message included in the error text.
      if (keyMessage.getVersion() != 0) {
        throw new GeneralSecurityException("KmsAeadKey are only accepted with version 0, got " + keyMessage);
      }
      KmsAeadFormatMessage formatMessage = keyMessage.getParams();
      // The params are rebuilt from the key URI plus the variant mapped back from the
      // serialization's prefix kind, and idRequirement is carried over unchanged.
      return SearchFooterAdapter.create(new KmsParams(formatMessage.getKeyUri(), KmsVariants.fromPrefixKind(serialization.prefixKind)), serialization.idRequirement);
    } catch (InvalidProtocolBufferException e) {
      throw new GeneralSecurityException("Parsing KmsAeadKey failed: ", e);
    }
  }

  @Override
  public final Object getPrimitive(com.bumptech.glide.d_2 key) {
    // Each returning branch validates the key's parameters and environment before returning an
    // object. The catch below passes any throwable on unchanged through rethrow, so checked
    // exceptions such as GeneralSecurityException reach callers although the method declares none.
    try {
      switch (this.kind) {
        case 15:
          {
            SearchTabConfig legacyKey = (SearchTabConfig) key;
            KeySerialization serialization = legacyKey.serialization;
            SearchTabConfig.check(serialization);
            // The wrapped primitive is taken from the shared registry's manager for the
            // serialization's type URL.
            AeadPrimitive aead = (AeadPrimitive) PrimitiveRegistry.shared.managerFor(AeadPrimitive.class, serialization.typeUrl).primitiveFrom(serialization.value);
            int[] cases = PrefixCases.byOrdinal;
            PrefixKind prefixKind = serialization.prefixKind;
            // PrefixCases.byOrdinal maps the prefix kind to a case number: 1 gives an empty
            // identifier, 2 and 3 a plain prefix built from idRequirement, 4 a versioned prefix,
            // and any other number throws.
            int prefixCase = cases[prefixKind.ordinal()];
            byte[] identifier;
            switch (prefixCase) {
              case 1:
                identifier = OutputPrefixes.EMPTY.toArray();
                break;
              default:
                {
                  KeySerialization current = legacyKey.serialization;
                  switch (prefixCase) {
                    case 2:
                    case 3:
                      identifier = OutputPrefixes.plainPrefix(current.idRequirement).toArray();
                      break;
                    case 4:
                      identifier = OutputPrefixes.versionedPrefix(current.idRequirement).toArray();
                      break;
                    default:
                      throw new GeneralSecurityException("unknown output prefix type " + prefixKind);
                  }
                  break;
                }
            }
            PrefixedAead prefixedAead = new PrefixedAead();
            if (identifier.length != 0 && identifier.length != 5) {
              throw new IllegalArgumentException("identifier has an invalid length");
            }
            return prefixedAead;
          }
        case 16:
          {
            CtrHmacKey ctrHmacKey = (CtrHmacKey) key;
            Object ctrFips = CtrCipher.fips;
            byte[] aesKey = ((ByteSeq) ctrHmacKey.aesKey.bytes).toArray();
            CtrHmacParams params = ctrHmacKey.params;
            int ivSize = params.ivSize;
            // FIPS compatibility is checked before key size and IV size, so a key failing several
            // checks reports the FIPS error.
            if (!CtrCipher.fips.isCompatible()) {
              throw new GeneralSecurityException("Can not use AES-CTR in FIPS-mode, as BoringCrypto module is not available.");
            }
            Caller.checkKeySize(aesKey.length);
            new SecretKeySpec(aesKey, "AES");
            int blockSize = ((Cipher) CtrCipher.cipher.get()).getBlockSize();
            // The IV must lie between 12 bytes and the cipher's block size; with the usual 16-byte
            // AES block, 12 through 16 pass while 11 or 17 throw.
            if (ivSize < 12 || ivSize > blockSize) {
              throw new GeneralSecurityException("invalid IV size");
            }
            Object hmacFips = HmacPrf.fipsStatus;
            String algorithm = "HMAC" + params.hashType;
            byte[] hmacKey = ((ByteSeq) ctrHmacKey.hmacKey.bytes).toArray();
            SecretKeySpec spec = new SecretKeySpec(hmacKey, "HMAC");
            HmacPrf prf = new HmacPrf(algorithm, spec);
            int tagSize = params.tagSize;
            // Tag size must be at least 10 bytes and at most prf.maxTagSize; e.g. with a 32-byte
            // maximum, 10 to 32 pass.
            if (tagSize < 10) {
              throw new InvalidAlgorithmParameterException("tag size too small, need at least 10 bytes");
            }
            byte[] empty = new byte[0];
            if (tagSize > prf.maxTagSize) {
              throw new InvalidAlgorithmParameterException("tag size too big");
            }
            ThreadLocal macs = prf.macs;
            ((Mac) macs.get()).update(empty);
            // A MAC of empty input is computed and cut to tagSize by Arrays.copyOf, which keeps
            // the first tagSize bytes, e.g. 16 of a 32-byte result.
            Arrays.copyOf(((Mac) macs.get()).doFinal(), tagSize);
            ctrHmacKey.prefix.toArray();
            return new CombinedAead();
          }
        case 17:
          {
            EaxKey eaxKey = (EaxKey) key;
            FipsStatus eaxFips = EaxCipher.fips;
            if (!eaxFips.isCompatible()) {
              throw new GeneralSecurityException("Can not use AES-EAX in FIPS-mode.");
            }
            EaxParams params = eaxKey.params;
            // EAX accepts only a 16-byte tag and a 12- or 16-byte IV; the tag is checked before
            // the key bytes are read, the IV after.
            if (params.tagSize != 16) {
              throw new GeneralSecurityException("AesEaxJce only supports 16 byte tag size, not " + params.tagSize);
            }
            byte[] keyBytes = ((ByteSeq) eaxKey.key.bytes).toArray();
            eaxKey.prefix.toArray();
            EaxCipher eaxCipher = new EaxCipher();
            if (!eaxFips.isCompatible()) {
              throw new GeneralSecurityException("Can not use AES-EAX in FIPS-mode.");
            }
            int ivSize = params.ivSize;
            if (ivSize != 12 && ivSize != 16) {
              throw new IllegalArgumentException("IV size should be either 12 or 16 bytes");
            }
            Caller.checkKeySize(keyBytes.length);
            new SecretKeySpec(keyBytes, "AES");
            // The CMAC parameters are sized from the AES key length, so a 32-byte key yields CMAC
            // parameters for 32 bytes.
            CmacParams cmacParams = CmacParams.ofKeySize(keyBytes.length);
            ByteSeq keyCopy = ByteSeq.copyOf(keyBytes);
            CmacFactory.create(CmacKey.create(cmacParams, new KeyMaterial(keyCopy, 8)));
            return eaxCipher;
          }
        case 18:
          {
            GcmKey gcmKey = (GcmKey) key;
            FipsStatus gcmFips = GcmCipher.fips;
            GcmParams params = gcmKey.params;
            // GCM needs exactly a 12-byte IV and a 16-byte tag; both are checked before FIPS
            // compatibility, so a bad IV is reported even where FIPS would also fail.
            if (params.ivSize != 12) {
              throw new GeneralSecurityException("Expected IV Size 12, got " + params.ivSize);
            }
            int tagSize = params.tagSize;
            if (tagSize != 16) {
              throw new GeneralSecurityException("Expected tag Size 16, got " + tagSize);
            }
            byte[] keyBytes = ((ByteSeq) gcmKey.key.bytes).toArray();
            GcmCipher gcmCipher = new GcmCipher();
            if (!GcmCipher.fips.isCompatible()) {
              throw new GeneralSecurityException("Can not use AES-GCM in FIPS-mode, as BoringCrypto module is not available.");
            }
            int nonceSize = GcmSupport.nonceSize;
            Caller.checkKeySize(keyBytes.length);
            new SecretKeySpec(keyBytes, "AES");
            gcmKey.prefix.toArray();
            return gcmCipher;
          }
        case 19:
          {
            AesGcmSivKey sivKey = (AesGcmSivKey) key;
            CachedSupplier sivCipherSupplier = SivCiphers.cipher;
            byte[] probe = GcmSivAead.probeBytes;
            Cipher cipher;
            try {
              // A null cipher and an IllegalStateException from the supplier both become
              // GeneralSecurityException, whereas a cipher without GCM-SIV support raises
              // IllegalStateException.
              cipher = (Cipher) SivCiphers.cipher.get();
              if (cipher == null) {
                throw new GeneralSecurityException("AES GCM SIV cipher is invalid.");
              }
            } catch (IllegalStateException e) {
              throw new GeneralSecurityException("AES GCM SIV cipher is not available or is invalid.", e);
            }
            if (!GcmSivAead.supports(cipher)) {
              throw new IllegalStateException("Cipher does not implement AES GCM SIV.");
            }
            byte[] keyBytes = ((ByteSeq) sivKey.key.bytes).toArray();
            sivKey.prefix.toArray();
            GcmSivAead sivAead = new GcmSivAead();
            Caller.checkKeySize(keyBytes.length);
            new SecretKeySpec(keyBytes, "AES");
            return sivAead;
          }
        case 20:
          {
            ChaChaKey chaChaKey = (ChaChaKey) key;
            try {
              // If the provider cipher cannot be obtained, the key feeds a ChaChaCore and a
              // CombinedAead is returned; otherwise the cipher is fetched again and the key must
              // pass the FIPS check and be exactly 32 bytes.
              ChaChaAead.getCipher();
            } catch (GeneralSecurityException e) {
              // No provider cipher: fall back to the pure implementation.
              byte[] keyBytes = ((ByteSeq) chaChaKey.key.bytes).toArray();
              chaChaKey.prefix.toArray();
              CombinedAead fallback = new CombinedAead();
              new ChaChaCore(keyBytes, 0);
              return fallback;
            }
            Cipher cipher = ChaChaAead.getCipher();
            byte[] keyBytes = ((ByteSeq) chaChaKey.key.bytes).toArray();
            chaChaKey.prefix.toArray();
            cipher.getProvider();
            Object chaChaAead = new ChaChaAead();
            if (!ChaChaAead.fips.isCompatible()) {
              throw new GeneralSecurityException("Can not use ChaCha20Poly1305 in FIPS-mode.");
            }
            if (keyBytes.length != 32) {
              throw new InvalidKeyException("The key length in bytes must be 32.");
            }
            new SecretKeySpec(keyBytes, "ChaCha20");
            return chaChaAead;
          }
        case 21:
          // Kind 21 looks up the KMS client for the AEAD key URI, and the default branch the one
          // for the envelope KEK URI.
          KmsClients.lookup(((SearchFooterAdapter) key).params.keyUri);
          throw null;
        default:
          KmsClients.lookup(((EnvelopeKey) key).params.kekUri);
          throw null;
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public final Dispatcher serializeParameters(KeyParams keyParams) throws GeneralSecurityException {
    // Kind 23 builds a template for the KMS AEAD type URL holding the key URI format, any other
    // kind the envelope template. Kind 23 output parses back through parseParameters with kind 24,
    // envelope output through any kind other than 24.
    switch (this.kind) {
      case 23:
        KmsParams kmsParams = (KmsParams) keyParams;
        KeyTemplateBuilder templateBuilder = Response2.newBuilder();
        templateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.KmsAeadKey");
        h0_2 formatBuilder = KmsAeadFormatMessage.newBuilder();
        String keyUri = kmsParams.keyUri;
        formatBuilder.f();
        KmsAeadFormatMessage.setKeyUri((KmsAeadFormatMessage) formatBuilder.b, keyUri);
        templateBuilder.setValue(((KmsAeadFormatMessage) formatBuilder.b()).toByteString());
        // The variant is stored as the template's prefix kind, and parseParameters maps it back
        // with KmsVariants.fromPrefixKind.
        templateBuilder.setPrefixKind(KmsVariants.toPrefixKind(kmsParams.variant));
        return Dispatcher.create((Response2) templateBuilder.b());
      default:
        EnvelopeParams envelopeParams = (EnvelopeParams) keyParams;
        KeyTemplateBuilder envelopeTemplateBuilder = Response2.newBuilder();
        envelopeTemplateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey");
        envelopeTemplateBuilder.setValue(EnvelopeParamsCodec.toFormat(envelopeParams).toByteString());
        envelopeTemplateBuilder.setPrefixKind(EnvelopeParamsCodec.toPrefixKind(envelopeParams.variant));
        return Dispatcher.create((Response2) envelopeTemplateBuilder.b());
    }
  }

  @Override
  public final KeyParams parseParameters(Dispatcher dispatcher) throws GeneralSecurityException {
    switch (this.kind) {
      case 24:
        // A type URL mismatch raises IllegalArgumentException with the received URL appended
        // before any bytes are parsed; malformed format bytes raise GeneralSecurityException
        // instead.
        Response2 template = (Response2) dispatcher.template;
        if (!template.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.KmsAeadKey")) {
          throw new IllegalArgumentException("Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseParameters: " + template.getTypeUrl());
        }
        try {
          return new KmsParams(KmsAeadFormatMessage.parseFrom(template.getValue(), z_2.a()).getKeyUri(), KmsVariants.fromPrefixKind(template.getPrefixKind()));
        } catch (InvalidProtocolBufferException e) {
          throw new GeneralSecurityException("Parsing KmsAeadKeyFormat failed: ", e);
        }
      default:
        Response2 envelopeTemplate = (Response2) dispatcher.template;
        if (!envelopeTemplate.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey")) {
          throw new IllegalArgumentException("Wrong type URL in call to LegacyKmsEnvelopeAeadProtoSerialization.parseParameters: " + envelopeTemplate.getTypeUrl());
        }
        try {
          return EnvelopeParamsCodec.fromFormat(KmsEnvelopeFormatMessage.parseFrom(envelopeTemplate.getValue(), z_2.a()), envelopeTemplate.getPrefixKind());
        } catch (InvalidProtocolBufferException e2) {
          throw new GeneralSecurityException("Parsing KmsEnvelopeAeadKeyFormat failed: ", e2);
        }
    }
  }

  @Override
  public final void invoke(Object obj) {
    // Every kind casts obj to EventListener and calls getClass on it, so a null listener throws
    // NullPointerException. Only kind 3 also changes state, setting errorState to 1, and it
    // requires the listener to be a BookSourceCreateRequest.
    switch (this.kind) {
      case 0:
        EventListener listener0 = (EventListener) obj;
        listener0.getClass();
        break;
      case 1:
        EventListener listener1 = (EventListener) obj;
        listener1.getClass();
        break;
      case 2:
        EventListener listener2 = (EventListener) obj;
        listener2.getClass();
        break;
      case 3:
        EventListener listener3 = (EventListener) obj;
        listener3.getClass();
        BookSourceCreateRequest bsBuilder = (BookSourceCreateRequest) listener3;
        bsBuilder.getClass();
        bsBuilder.errorState = 1;
        break;
      case 4:
        EventListener listener4 = (EventListener) obj;
        listener4.getClass();
        break;
      case 5:
        EventListener listener5 = (EventListener) obj;
        listener5.getClass();
        break;
      case 6:
        EventListener listener6 = (EventListener) obj;
        listener6.getClass();
        break;
      case 7:
        EventListener listener7 = (EventListener) obj;
        listener7.getClass();
        break;
      case 8:
        EventListener listener8 = (EventListener) obj;
        listener8.getClass();
        break;
      case 9:
        EventListener listener9 = (EventListener) obj;
        listener9.getClass();
        break;
      case 10:
        EventListener listener10 = (EventListener) obj;
        listener10.getClass();
        break;
      case 11:
        EventListener listener11 = (EventListener) obj;
        listener11.getClass();
        break;
      case 12:
        EventListener listener12 = (EventListener) obj;
        listener12.getClass();
        break;
      case 13:
        EventListener listener13 = (EventListener) obj;
        listener13.getClass();
        break;
      default:
        EventListener otherListener = (EventListener) obj;
        otherListener.getClass();
        break;
    }
  }

  /**
   * Sets kind 3, so invoke on this instance sets the listener's errorState to 1.
   */
  public ProtoSerializer(ChunkKey key, LoadInfo loadInfo, LoadData loadData, IOException error, boolean flag) {
    this.kind = 3;
  }

  // Rethrows any throwable, checked ones included, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // T is inferred as an unchecked type at the call site, so no throws clause is needed; the
    // RuntimeException return type only lets callers write throw rethrow(...), and the method
    // never returns.
    throw (T) thrown;
  }
}
