/*
 * Shows the bet types of one starline slot as a two-column grid and sends a tapped type to the
 * matching play screen. onCreate reads the slot id and time label from the intent, then loads the
 * slot from the API in the lifecycle scope. A successful response updates the title, the open flag
 * and the closed banner, and installs a TypeAdapter built over the returned types. The adapter
 * fades and disables the tiles when the slot is closed, and openType checks the same isOpen flag
 * again before choosing MotorPlayActivity or StarlinePlayActivity from the type's key or name.
 */
package com.dallanix.app.ui.play

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dallanix.app.R
import com.dallanix.app.DallaNixApp
import com.dallanix.app.data.api.RetrofitClient
import com.dallanix.app.data.model.StarlineType
import com.dallanix.app.databinding.ActivityStarlineSubgamesBinding
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.launch

class StarlineSubgamesActivity : AppCompatActivity() {
    companion object {
        const val EXTRA_GAME_ID = "game_id"
        const val EXTRA_DISPLAY_TIME = "display_time"
    }

    private lateinit var binding: ActivityStarlineSubgamesBinding
    private var gameId = 0
    private var displayTime = ""
    /**
     * Stays false until a successful response says the slot is open, so openType shows the closed
     * toast for any tap before then.
     */
    private var isOpen = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStarlineSubgamesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing game id extra falls back to 0, and that value is still sent to the API.
        gameId = intent.getIntExtra(EXTRA_GAME_ID, 0)
        // With no time extra the title reads "STARLINE - STARLINE" until the response supplies a
        // display time.
        displayTime = intent.getStringExtra(EXTRA_DISPLAY_TIME) ?: "Starline"

        binding.tvTitle.text = "$displayTime - Starline".uppercase()
        binding.btnBack.setOnClickListener { finish() }
        binding.rvTypes.layoutManager = GridLayoutManager(this, 2)

        // lifecycleScope cancels this request when the activity is destroyed.
        lifecycleScope.launch {
            try {
                val api = RetrofitClient.api(DallaNixApp.instance.prefs)
                val resp = api.starlineSubgames(gameId)
                if (resp.isSuccessful && resp.body()?.success == true) {
                    val data = resp.body()?.data
                    // Anything other than an explicit true, including a missing game object,
                    // counts as closed.
                    isOpen = data?.game?.isOpen == true
                    data?.game?.displayTime?.let {
                        displayTime = it
                        binding.tvTitle.text = "$it - Starline".uppercase()
                    }

                    binding.tvClosed.visibility = if (isOpen) View.GONE else View.VISIBLE

                    val types = data?.subgames.orEmpty()
                    // The adapter is created only here, so after a failed call the grid has no
                    // adapter and shows nothing. The open flag is copied into it once and not
                    // re-read.
                    binding.rvTypes.adapter = TypeAdapter(types, isOpen) { openType(it) }
                } else {
                    Toast.makeText(this@StarlineSubgamesActivity, resp.body()?.message ?: "Failed", Toast.LENGTH_SHORT).show()
                }
            } catch (e: CancellationException) {
                // Rethrown so that a cancelled request ends quietly instead of being caught below
                // and shown as a network error.
                throw e
            } catch (e: Exception) {
                // Any other exception in the call or the parsing lands here, so the grid stays
                // empty.
                Toast.makeText(this@StarlineSubgamesActivity, "Network error", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun openType(t: StarlineType) {
        if (!isOpen) {
            Toast.makeText(this, "This starline slot is closed", Toast.LENGTH_SHORT).show()
            return
        }
        // The key is used before the mode for matching. For example, a null key with mode "
        // SP_Motor" gives "sp_motor". If both are null the string is empty, so only the name can
        // match.
        val k = (t.key ?: t.mode ?: "").lowercase().trim()
        val n = t.name.lowercase().trim()
        val isSpMotor = k == "sp_motor" || n.contains("sp motor")
        val isDpMotor = k == "dp_motor" || n.contains("dp motor")

        // Motor types open the shared motor screen with is_starline set and the combined title.
        // Every other type goes to StarlinePlayActivity with its bet type.
        when {
            isSpMotor -> {
                startActivity(
                    Intent(this, MotorPlayActivity::class.java)
                        .putExtra("game_id", gameId)
                        .putExtra("game_name", "$displayTime - Starline")
                        .putExtra("sub_name", t.name)
                        .putExtra("mode", "sp_motor")
                        .putExtra("is_starline", true),
                )
            }
            isDpMotor -> {
                startActivity(
                    Intent(this, MotorPlayActivity::class.java)
                        .putExtra("game_id", gameId)
                        .putExtra("game_name", "$displayTime - Starline")
                        .putExtra("sub_name", t.name)
                        .putExtra("mode", "dp_motor")
                        .putExtra("is_starline", true),
                )
            }
            else -> {
            // Here the mode is preferred over the key, the reverse of the order used for matching
            // above.
            startActivity(
                Intent(this, StarlinePlayActivity::class.java)
                    .putExtra("game_id", gameId)
                    .putExtra("display_time", displayTime)
                    .putExtra("bet_type", t.betType)
                    .putExtra("type_name", t.name)
                    .putExtra("mode", t.mode ?: t.key),
            )
            }
        }
    }

    /**
     * Holds a fixed list and open flag. A new instance is built for each successful load rather
     * than updated in place.
     */
    private class TypeAdapter(
        private val items: List<StarlineType>,
        private val open: Boolean,
        private val onClick: (StarlineType) -> Unit,
    ) : RecyclerView.Adapter<TypeAdapter.VH>() {
        class VH(v: View) : RecyclerView.ViewHolder(v) {
            private val icon: ImageView = v.findViewById(R.id.ivTypeIcon)
            private val emoji: TextView = v.findViewById(R.id.tvEmoji)
            private val name: TextView = v.findViewById(R.id.tvName)
            fun bind(t: StarlineType, open: Boolean, onClick: (StarlineType) -> Unit) {
                icon.setImageResource(iconFor(t))
                icon.visibility = View.VISIBLE
                emoji.visibility = View.GONE
                name.text = t.name
                // Closed slots show every tile at half opacity and disabled. The listener also
                // checks open, so a tap does nothing even if the view still delivers it.
                itemView.alpha = if (open) 1f else 0.5f
                itemView.isEnabled = open
                itemView.setOnClickListener { if (open) onClick(t) }
            }
            /**
             * Branches are tried in order and the first match wins. A name "Digit Jodi" misses the
             * single-digit check and gets the jodi icon before the final "digit" fallback. Key
             * "dp_motor" misses the exact "dp" checks and lands on the motor icon.
             */
            private fun iconFor(t: StarlineType): Int {
                val k = (t.key ?: t.mode ?: "").lowercase().trim()
                val n = t.name.lowercase().trim()
                return when {
                    k == "single" || k == "single_bulk" || n.contains("single digit") -> R.drawable.ic_sub_digit
                    k == "sp" || k == "sp_bulk" || n.contains("single pana") || n.contains("single panna") -> R.drawable.ic_sub_pana
                    k == "dp" || k == "dp_bulk" || n.contains("double pana") || n.contains("double panna") -> R.drawable.ic_sub_double_pana
                    k == "tp" || n.contains("triple") -> R.drawable.ic_sub_triple
                    k == "sp_motor" || n.contains("sp motor") -> R.drawable.ic_sub_sp_motor
                    // Any other name containing "motor" also gets the plain motor icon, after sp
                    // motor names were caught on the line above.
                    k == "dp_motor" || n.contains("dp motor") || n.contains("motor") -> R.drawable.ic_sub_motor
                    k == "sp_dp_tp" || k == "choice" || n.contains("sp dp") || n.contains("choice") -> R.drawable.ic_sub_sp_dp_tp
                    k == "two_digit" || n.contains("two digit") -> R.drawable.ic_sub_two_digit
                    k == "odd_even" || (n.contains("odd") && n.contains("even")) -> R.drawable.ic_sub_odd_even
                    k.contains("jodi") || n.contains("jodi") -> R.drawable.ic_sub_jodi
                    n.contains("digit") -> R.drawable.ic_sub_digit
                    else -> R.drawable.ic_sub_default
                }
            }
        }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
            VH(LayoutInflater.from(parent.context).inflate(R.layout.item_starline_type, parent, false))
        override fun onBindViewHolder(holder: VH, position: Int) = holder.bind(items[position], open, onClick)
        override fun getItemCount() = items.size
    }
}
