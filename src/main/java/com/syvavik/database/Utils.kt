/*
 * Computes the MD5 digest of a string's US-ASCII bytes as a 32-character lowercase hex string.
 */
package com.syvavik.database

import java.math.BigInteger
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import timber.log.Timber

fun md5(s: String): String {

    try {
        // Create MD5 Hash
        val digest: MessageDigest = MessageDigest.getInstance("MD5")
        // US_ASCII encodes one byte per char, so s.length equals the byte array's size.
        digest.update(s.toByteArray(StandardCharsets.US_ASCII), 0, s.length)
        val messageDigest: ByteArray? = digest.digest()

        // Create Hex String
        val hexString = StringBuilder()
        // Signum 1 reads the digest as unsigned. toString(16) drops leading zeros, so a digest
        // starting with byte 0x0a yields 31 digits before padding.
        val hash: BigInteger = BigInteger(1, messageDigest)
        var h = hash.toString(16)
        // Add preceding 0s to make it 32 characters long
        while (h.length < 32) {
            h = "0$h"
        }
        hexString.append(h)
        return hexString.toString()

    } catch (e: NoSuchAlgorithmException) {
        Timber.e(e, "Error")
    }
    return ""
}
