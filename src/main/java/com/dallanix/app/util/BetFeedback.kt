/*
 * Gives haptic and audio feedback for a successful bet, gated by a preference. playSuccess first
 * vibrates a short two-pulse waveform, then plays a coin sound from a lazily created SoundPool;
 * when that pool is not ready, a two-tone ToneGenerator beep plays instead. The coin sound is
 * synthesized once as a 16-bit mono WAV in the cache directory and reused afterwards. Pool state
 * is shared across threads through volatile fields and a double-checked lock.
 */
package com.dallanix.app.util

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.media.ToneGenerator
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import com.dallanix.app.DallaNixApp
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.PI
import kotlin.math.sin

/**
 * Short vibration and coin-style sound feedback for a successful bet.
 */
object BetFeedback {

    @Volatile private var soundPool: SoundPool? = null
    /**
     * coinId is set as soon as loading is queued, but loaded turns true only in the completion
     * callback, so the first calls after creation fall back to the tone.
     */
    @Volatile private var coinId = 0
    @Volatile private var loaded = false

    fun playSuccess(context: Context) {
        if (!DallaNixApp.instance.prefs.betFeedbackEnabled) return
        vibrate(context)
        playCoin(context)
    }

    private fun vibrate(context: Context) {
        try {
            val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                (context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
            } else {
                @Suppress("DEPRECATION")
                context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            }
            // Millisecond timings alternate off and on: wait 0, buzz 35, pause 40, buzz 55; a
            // repeat index of -1 plays the pattern once.
            val pattern = longArrayOf(0, 35, 40, 55)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1))
            } else {
                @Suppress("DEPRECATION")
                vibrator.vibrate(pattern, -1)
            }
        } catch (_: Exception) {
        }
    }

    private fun playCoin(context: Context) {
        try {
            ensureSound(context)
            val pool = soundPool
            if (pool != null && coinId != 0 && loaded) {
                // Two overlapping plays of the same clip at different rates and volumes layer a
                // louder lower copy with a quieter higher one.
                pool.play(coinId, 0.9f, 0.9f, 1, 0, 1.05f)
                pool.play(coinId, 0.55f, 0.55f, 1, 0, 1.35f)
                return
            }
        } catch (_: Exception) {
        }
        // Reached when ensureSound threw or the clip has not finished loading.
        fallbackTone()
    }

    private fun fallbackTone() {
        try {
            // Volume 90 on the 0 to 100 ToneGenerator scale.
            val tg = ToneGenerator(AudioManager.STREAM_MUSIC, 90)
            tg.startTone(ToneGenerator.TONE_PROP_ACK, 90)
            // The second tone is posted 100 ms later, so it starts after the 90 ms first tone has
            // ended.
            Handler(Looper.getMainLooper()).postDelayed({
                try {
                    tg.startTone(ToneGenerator.TONE_PROP_BEEP2, 70)
                    tg.release()
                } catch (_: Exception) {
                }
            }, 100)
        } catch (_: Exception) {
        }
    }

    private fun ensureSound(context: Context) {
        // Double-checked locking: the unlocked check skips the lock once the pool exists, and the
        // locked check stops two threads from both building one.
        if (soundPool != null) return
        synchronized(this) {
            if (soundPool != null) return
            val attr = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
            val pool = SoundPool.Builder()
                .setMaxStreams(3)
                .setAudioAttributes(attr)
                .build()
            // Status 0 means the sample loaded; any other status leaves playback on the fallback
            // tone.
            pool.setOnLoadCompleteListener { _, _, status ->
                loaded = status == 0
            }
            val wav = ensureCoinWav(context)
            coinId = pool.load(wav.absolutePath, 1)
            // Published last, after coinId is written, so a thread that sees a non-null pool also
            // sees the id.
            soundPool = pool
        }
    }

    private fun ensureCoinWav(context: Context): File {
        val file = File(context.cacheDir, "coin_bet.wav")
        // A file no larger than the 44-byte header plus a few samples is rebuilt.
        if (file.exists() && file.length() > 100) return file
        val sampleRate = 22050
        val durationSec = 0.22
        // 22050 × 0.22 gives 4851 samples.
        val n = (sampleRate * durationSec).toInt()
        val pcm = ShortArray(n)
        val f1 = 1800.0
        val f2 = 2700.0
        val f3 = 4200.0
        for (i in 0 until n) {
            val t = i / sampleRate.toDouble()
            // Falls linearly from 1 to 0 over the clip; at half duration env is 0.5, so the three
            // partials are scaled by 0.5, 0.25 and 0.125 on top of their weights.
            val env = (1.0 - t / durationSec).coerceIn(0.0, 1.0)
            val v = (
                sin(2 * PI * f1 * t) * 0.55 * env +
                sin(2 * PI * f2 * t) * 0.35 * env * env +
                sin(2 * PI * f3 * t) * 0.15 * env * env * env
                ) * Short.MAX_VALUE * 0.65
            pcm[i] = v.toInt().coerceIn(Short.MIN_VALUE.toInt(), Short.MAX_VALUE.toInt()).toShort()
        }
        // Two bytes per 16-bit sample: 4851 × 2 = 9702 bytes.
        val dataSize = n * 2
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
        header.put("RIFF".toByteArray())
        // The RIFF size counts everything after its first 8 bytes: 44 − 8 + dataSize.
        header.putInt(36 + dataSize)
        header.put("WAVE".toByteArray())
        header.put("fmt ".toByteArray())
        // A 16-byte fmt chunk, then format 1 (PCM) and one channel.
        header.putInt(16)
        header.putShort(1)
        header.putShort(1)
        header.putInt(sampleRate)
        // Byte rate is the sample rate × 1 channel × 2 bytes, then a block align of 2 and 16 bits
        // per sample.
        header.putInt(sampleRate * 2)
        header.putShort(2)
        header.putShort(16)
        header.put("data".toByteArray())
        header.putInt(dataSize)
        file.outputStream().use { out ->
            out.write(header.array())
            // Samples are written little-endian, the byte order WAV uses.
            val buf = ByteBuffer.allocate(dataSize).order(ByteOrder.LITTLE_ENDIAN)
            for (s in pcm) buf.putShort(s)
            out.write(buf.array())
        }
        return file
    }
}
