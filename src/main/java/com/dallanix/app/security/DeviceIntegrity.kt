package com.dallanix.app.security

import android.content.Context
import android.os.Build
import java.io.File

/** Plain root / test-build checks; the result only drives a warning. */
object DeviceIntegrity {

    data class Result(val compromised: Boolean, val reasons: List<String>)

    private val SU_PATHS = listOf(
        "/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su",
        "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su", "/system/app/Superuser.apk"
    )

    fun check(context: Context): Result {
        val reasons = mutableListOf<String>()
        if (Build.TAGS?.contains("test-keys") == true) reasons += "test-keys build"
        SU_PATHS.filter { File(it).exists() }.forEach { reasons += "su at $it" }
        val magisk = try {
            context.packageManager.getPackageInfo("com.topjohnwu.magisk", 0); true
        } catch (_: Exception) { false }
        if (magisk) reasons += "Magisk installed"
        return Result(reasons.isNotEmpty(), reasons)
    }
}
