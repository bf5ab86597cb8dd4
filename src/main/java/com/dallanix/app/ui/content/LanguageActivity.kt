/*
 * Lets the user choose one of four app languages and reopens the main screen in that language.
 * onCreate normalizes the saved language into selected, binds each fixed row to its code and
 * string resources, then marks the selected row. Tapping a row saves the code through
 * LocaleHelper, restyles the rows, shows a toast and relaunches MainActivity before closing this
 * screen.
 */
package com.dallanix.app.ui.content

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.dallanix.app.R
import com.dallanix.app.DallaNixApp
import com.dallanix.app.data.prefs.AppPrefs
import com.dallanix.app.databinding.ActivityLanguageBinding
import com.dallanix.app.databinding.ItemLanguageRowLightBinding
import com.dallanix.app.ui.main.MainActivity
import com.dallanix.app.util.LocaleHelper

class LanguageActivity : AppCompatActivity() {

    private lateinit var b: ActivityLanguageBinding
    private val prefs: AppPrefs get() = DallaNixApp.instance.prefs
    /**
     * refreshChecks compares this against four literal codes, so any value outside en, hi, mr and
     * te leaves no row checked.
     */
    private var selected: String = "en"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        b = ActivityLanguageBinding.inflate(layoutInflater)
        setContentView(b.root)

        b.btnBack.setOnClickListener { finish() }

        selected = LocaleHelper.normalize(prefs.appLanguage)

        bind(b.rowEn, "en", R.string.lang_english, R.string.lang_english_native)
        bind(b.rowHi, "hi", R.string.lang_hindi, R.string.lang_hindi_native)
        bind(b.rowMr, "mr", R.string.lang_marathi, R.string.lang_marathi_native)
        bind(b.rowTe, "te", R.string.lang_telugu, R.string.lang_telugu_native)

        refreshChecks()
    }

    private fun bind(row: ItemLanguageRowLightBinding, code: String, title: Int, nativeName: Int) {
        // The badge shows the code in upper case, so hi becomes HI.
        row.tvCode.text = code.uppercase()
        row.tvTitle.setText(title)
        row.tvNative.setText(nativeName)
        row.root.setOnClickListener { applyLang(code) }
    }

    private fun applyLang(code: String) {
        selected = code
        LocaleHelper.setLanguage(this, code)
        refreshChecks()
        Toast.makeText(this, getString(R.string.language_saved), Toast.LENGTH_SHORT).show()
        val i = Intent(this, MainActivity::class.java)
        // CLEAR_TOP removes activities above an existing MainActivity in its task, so the main
        // screen comes up again instead of stacking on this one; finish then closes this activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(i)
        finish()
    }

    private fun refreshChecks() {
        setCheck(b.rowEn, selected == "en")
        setCheck(b.rowHi, selected == "hi")
        setCheck(b.rowMr, selected == "mr")
        setCheck(b.rowTe, selected == "te")
    }

    /**
     * Both branches set every property, so a row that loses its check is fully returned to the
     * unselected style; the check colour never changes, and the mark shows only when its text is
     * set.
     */
    private fun setCheck(row: ItemLanguageRowLightBinding, on: Boolean) {
        val gold = 0xFFB85572.toInt()
        val dark = 0xFF111111.toInt()
        val mid = 0xFF4A3728.toInt()
        row.tvCheck.text = if (on) "✓" else ""
        row.root.setBackgroundResource(if (on) R.drawable.bg_lang_row_selected else R.drawable.bg_auth_card)
        row.tvTitle.setTextColor(if (on) gold else dark)
        row.tvNative.setTextColor(if (on) 0xFF5B3A2F.toInt() else mid)
        row.tvCode.setTextColor(if (on) 0xFFC27580.toInt() else gold)
        row.tvCheck.setTextColor(0xFFC27580.toInt())
    }
}
