/*
 * Shows the result chart for one game. onCreate reads the type, game id and game name from intent
 * extras, then load fetches the chart through RetrofitClient inside lifecycleScope. On a valid
 * response, applyColumns sets the header labels and bindRows rebuilds one inflated view per
 * ChartRow. Swipe-to-refresh reruns load, and the refresh spinner is cleared on every outcome. A
 * column list of exactly three entries hides the third data column in both the header and the
 * rows.
 */
package com.dallanix.app.ui.content

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.dallanix.app.R
import com.dallanix.app.DallaNixApp
import com.dallanix.app.data.api.RetrofitClient
import com.dallanix.app.data.model.ChartRow
import com.dallanix.app.data.prefs.AppPrefs
import com.dallanix.app.databinding.ActivityChartDetailBinding
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.launch

class ChartDetailActivity : AppCompatActivity() {

    /**
     * The getter reads the app-wide prefs on each access instead of caching them.
     */
    private val prefs: AppPrefs get() = DallaNixApp.instance.prefs
    private lateinit var binding: ActivityChartDetailBinding
    /**
     * Defaults to "main" when the extra is missing, and is sent as the first argument of
     * chartDetail.
     */
    private var type = "main"
    private var gameId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChartDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        type = intent.getStringExtra(EXTRA_TYPE) ?: "main"
        // A missing id becomes 0, which load treats as "no chart" and never requests.
        gameId = intent.getIntExtra(EXTRA_GAME_ID, 0)
        val gameName = intent.getStringExtra(EXTRA_GAME_NAME).orEmpty()
        // This title is only provisional: a successful load replaces it with the server's game
        // name, and a blank name shows "Chart".
        binding.tvTitle.text = gameName.ifBlank { "Chart" }.uppercase()

        binding.btnBack.setOnClickListener { finish() }
        binding.swipeRefresh.setOnRefreshListener { load() }
        load()
    }

    private fun load() {
        // A zero or negative id shows the empty label without making a network call.
        if (gameId <= 0) {
            binding.tvEmpty.visibility = View.VISIBLE
            binding.swipeRefresh.isRefreshing = false
            return
        }
        lifecycleScope.launch {
            binding.swipeRefresh.isRefreshing = true
            try {
                val resp = RetrofitClient.api(prefs).chartDetail(type, gameId)
                val body = resp.body()
                val data = body?.data
                // All four checks must pass. For example, HTTP 200 with success=false goes to the
                // else branch and shows the server's message.
                if (resp.isSuccessful && body != null && body.success && data != null) {
                    binding.tvTitle.text = (data.gameName ?: "Chart").uppercase()
                    binding.tvSubtitle.text = "Result chart · last ${data.count} sessions"
                    applyColumns(data.columns ?: emptyList())
                    // The column count comes from the header list rather than from the rows, so
                    // row cells follow the header's visibility.
                    bindRows(data.rows ?: emptyList(), (data.columns ?: emptyList()).size)
                    binding.tvEmpty.visibility = if (data.rows.isNullOrEmpty()) View.VISIBLE else View.GONE
                } else {
                    binding.tvEmpty.visibility = View.VISIBLE
                    Toast.makeText(this@ChartDetailActivity, body?.message ?: "Failed to load chart", Toast.LENGTH_SHORT).show()
                }
            } catch (e: CancellationException) {
                // CancellationException is an Exception, so it is rethrown here. Otherwise,
                // cancelling the coroutine would show a false network error.
                throw e
            } catch (_: Exception) {
                Toast.makeText(this@ChartDetailActivity, R.string.network_error, Toast.LENGTH_SHORT).show()
            } finally {
                binding.swipeRefresh.isRefreshing = false
            }
        }
    }

    private fun applyColumns(cols: List<String>) {
        binding.hDate.text = cols.getOrNull(0) ?: "Date"
        binding.hC1.text = cols.getOrNull(1) ?: "Open"
        binding.hC2.text = cols.getOrNull(2) ?: "Jodi"
        binding.hC3.text = cols.getOrNull(3) ?: "Close"
        // Only a size of exactly 3 hides the header. With two columns, hC2 falls back to "Jodi"
        // and hC3 stays visible as "Close".
        binding.hC3.visibility = if (cols.size == 3) View.GONE else View.VISIBLE
    }

    private fun bindRows(rows: List<ChartRow>, colCount: Int) {
        // Old rows are removed first, so a refresh does not append duplicates.
        binding.rowsContainer.removeAllViews()
        val inflater = LayoutInflater.from(this)
        rows.forEachIndexed { i, row ->
            val view = inflater.inflate(R.layout.item_chart_row, binding.rowsContainer, false)
            // Rows at indices 1, 3, 5… get the tint, and the even rows keep the layout's own
            // background.
            if (i % 2 == 1) view.setBackgroundColor(Color.parseColor("#FDF2DF"))
            view.findViewById<TextView>(R.id.tvDate).text = row.date ?: ""
            view.findViewById<TextView>(R.id.tvC1).text = row.c1 ?: ""
            view.findViewById<TextView>(R.id.tvC2).text = row.c2 ?: ""
            val c3 = view.findViewById<TextView>(R.id.tvC3)
            // This uses the same rule as applyColumns so each cell lines up with its header.
            if (colCount == 3) c3.visibility = View.GONE
            else { c3.visibility = View.VISIBLE; c3.text = row.c3 ?: "" }
            binding.rowsContainer.addView(view)
        }
    }

    companion object {
        const val EXTRA_TYPE = "type"
        const val EXTRA_GAME_ID = "game_id"
        const val EXTRA_GAME_NAME = "game_name"
    }
}
