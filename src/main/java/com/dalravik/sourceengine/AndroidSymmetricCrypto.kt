package com.dalravik.sourceengine

import cn.hutool.crypto.symmetric.SymmetricCrypto
import javax.crypto.spec.SecretKeySpec

/**
 * Builds the key spec directly, since Android has no SecretKeyFactory for AES that hutool's
 * KeyUtil would ask for.
 */
class AndroidSymmetricCrypto(transformation: String, key: ByteArray) :
    SymmetricCrypto(transformation, SecretKeySpec(key, transformation.substringBefore('/')))
