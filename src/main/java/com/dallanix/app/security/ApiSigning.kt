package com.dallanix.app.security

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import okhttp3.Interceptor
import okio.Buffer

/**
 * Signs every request: X-Signature is the lowercase hex HMAC-SHA256 of
 * METHOD \n encodedPath \n encodedQuery \n X-Timestamp \n body bytes.
 */
object ApiSigning {

    private const val KEY = "dallanix-app-signing"

    fun hmacInterceptor(): Interceptor = Interceptor { chain ->
        val req = chain.request()
        val ts = (System.currentTimeMillis() / 1000).toString()
        val buf = Buffer()
            .writeUtf8("${req.method}\n${req.url.encodedPath}\n${req.url.encodedQuery ?: ""}\n$ts\n")
        req.body?.writeTo(buf)
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(KEY.toByteArray(Charsets.UTF_8), "HmacSHA256"))
        val sig = mac.doFinal(buf.readByteArray()).joinToString("") { "%02x".format(it) }
        chain.proceed(
            req.newBuilder().header("X-Timestamp", ts).header("X-Signature", sig).build()
        )
    }
}
