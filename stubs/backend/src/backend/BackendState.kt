// Backend stand-in for the app's server: in-memory state and the api/*.php calls, seeded from
// /backend/seed.json. Used by the start command and tests (see BackendStub).
package backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.UUID

class Res(val code: Int, val body: Map<String, Any?>)
class Fail(val res: Res) : Exception()

class BackendState(private val baseUrl: String) {
    class User(val id: Int, var name: String, val mobile: String, var mpin: String, var balance: Double, val refCode: String, val referredBy: Int?) {
        var email = ""; var push = true; var fcm: String? = null; var since: LocalDate = LocalDate.now()
    }
    class Game(val id: Int, val tab: String, val name: String, val j: JsonObject) {
        var status = j.str("status") ?: "open"; var open = j.str("open"); var close = j.str("close")
    }
    class Bid(val id: Int, val uid: Int, val game: Game, val subId: Int, val subName: String, val kind: String, val number: String, val amount: Double, val betOn: String, val rate: Double) {
        val at: LocalDateTime = LocalDateTime.now(); var status = "pending"; var win = 0.0
    }
    class Tx(val id: Int, val uid: Int, val type: String, val amount: Double, val desc: String) { val at: LocalDateTime = LocalDateTime.now() }
    class Req(val id: Int, val uid: Int, val kind: String, val amount: Double, val method: String) {
        val at: LocalDateTime = LocalDateTime.now(); var status = "created"; var utr = ""
        val no get() = (if (kind == "deposit") "DEP" else "WD") + id
    }
    class Bank(val id: Int, val uid: Int, var f: Map<String, String>)
    class Msg(val id: Int, val chat: Int, val fromUser: Boolean, val text: String, val attachment: String?) { val at: LocalDateTime = LocalDateTime.now() }

    private val gson = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
    private fun m(e: JsonElement): Map<String, Any?> = gson.fromJson(e, object : TypeToken<Map<String, Any?>>() {}.type)
    private fun l(e: JsonElement): List<*> = gson.fromJson(e, List::class.java)
    private val seed: JsonObject = JsonParser.parseString(javaClass.getResource("/backend/seed.json")!!.readText()).asJsonObject
    val signingKey: String = seed.str("signing_key")!!
    var maintenance = seed.obj("app_config").get("maintenance").asBoolean
    var latestVersionCode = seed.obj("app_config").obj("update").get("latest_version_code").asInt
    var latestVersionName = seed.obj("app_config").obj("update").str("latest_version_name")!!
    var notice: List<String> = seed.arr("notice").map { it.asString }
    var minVersionCode = seed.obj("app_config").obj("update").get("min_version_code").asInt
    @Volatile private var version = 1L
    private var nextId = 1
    private val users = linkedMapOf<Int, User>()
    private val sessions = hashMapOf<String, Int>()
    private val bids = mutableListOf<Bid>()
    private val txs = mutableListOf<Tx>()
    private val reqs = mutableListOf<Req>()
    private val banks = mutableListOf<Bank>()
    private val msgs = mutableListOf<Msg>()
    private val anonFcm = mutableSetOf<String>()
    private val subs = seed.arr("subgames").map { it.asJsonObject }.associateBy { it.int("id") }
    private val games = (seed.arr("markets").map { Game(it.asJsonObject.int("id"), "main", it.asJsonObject.str("name")!!, it.asJsonObject) } +
        seed.obj("starline").arr("slots").map { it.asJsonObject.let { j -> Game(j.int("id"), "starline", j.str("time")!!, j) } } +
        seed.obj("gali").arr("slots").map { it.asJsonObject.let { j -> Game(j.int("id"), "gali", j.str("name")!!, j) } }).associateBy { it.id }

    init {
        seed.arr("users").forEach { val j = it.asJsonObject
            addUser(j.str("name")!!, j.str("mobile")!!, j.str("mpin")!!, j.get("balance").asDouble, j.str("referred_by")?.let { r -> users.values.first { it.mobile == r }.id })
                .since = LocalDate.now().minusDays(j.get("joined_days_ago")?.asLong ?: 0)
        }
    }

    private fun addUser(name: String, mobile: String, mpin: String, bal: Double, ref: Int?) =
        (nextId++).let { id -> User(id, name, mobile, mpin, bal, "DX${1000 + id}", ref).also { users[id] = it } }

    @Synchronized fun fcmTokens(): Set<String> = anonFcm + users.values.mapNotNull { it.fcm }

    // ---- results ----
    @Synchronized fun expireSessions() = sessions.clear()

    @Synchronized fun declare(game: String, open: String?, close: String?): Int {
        val g = games.values.firstOrNull { it.id.toString() == game || it.name.equals(game, true) }
            ?: throw IllegalArgumentException("no market or slot '$game'")
        val pat = if (g.tab == "gali") Regex("\\d{2}") else Regex("\\d{3}")
        listOfNotNull(open, close).forEach { require(it.matches(pat)) { "bad result '$it' for ${g.name}" } }
        open?.let { g.open = it }; close?.let { g.close = it }
        g.status = if (g.tab != "main" || g.close != null) "closed" else if (g.status == "open") "close_only" else g.status
        var n = 0
        bids.filter { it.game === g && it.status == "pending" }.forEach { b ->
            val won = outcome(b, g) ?: return@forEach
            n++
            if (won) {
                b.status = "won"; b.win = b.amount * b.rate
                users[b.uid]!!.balance += b.win
                tx(b.uid, "win", b.win, "Won ₹${money(b.win)} on ${g.name} ${b.subName} (${b.number})")
            } else b.status = "lost"
        }
        version++
        return n
    }

    private fun ank(p: String) = (p.sumOf { it - '0' } % 10).toString()
    private fun outcome(b: Bid, g: Game): Boolean? {
        val o = g.open; val c = g.close
        val both = o != null && c != null
        return when (b.kind) {
            "left" -> o?.let { b.number == it.take(1) }
            "right" -> o?.let { b.number == it.drop(1) }
            "jodi" -> if (g.tab == "gali") o?.let { b.number == it } else if (both) b.number == ank(o) + ank(c) else null
            "hsa" -> if (both) b.number == "$o|${ank(c)}" else null
            "hsb" -> if (both) b.number == "${ank(o)}|$c" else null
            "fs" -> if (both) b.number == "$o|$c" else null
            else -> {
                val p = (if (g.tab == "main" && b.betOn == "close") c else o) ?: return null
                when (b.kind) { "digit" -> b.number == ank(p); "oddeven" -> b.number == (ank(p).toInt() % 2).toString(); else -> b.number == p }
            }
        }
    }

    private fun valid(kind: String, n: String): Boolean = when (kind) {
        "digit", "left", "right" -> n.matches(Regex("\\d"))
        "oddeven" -> n == "0" || n == "1"
        "jodi" -> n.matches(Regex("\\d{2}"))
        "hsa" -> n.matches(Regex("\\d{3}\\|\\d"))
        "hsb" -> n.matches(Regex("\\d\\|\\d{3}"))
        "fs" -> n.matches(Regex("\\d{3}\\|\\d{3}"))
        "sp" -> n.matches(Regex("\\d{3}")) && n.toSet().size == 3
        "dp" -> n.matches(Regex("\\d{3}")) && n.toSet().size == 2
        "tp" -> n.matches(Regex("\\d{3}")) && n.toSet().size == 1
        else -> n.matches(Regex("\\d{3}"))
    }

    // ---- the API ----
    @Synchronized fun call(file: String, p: Map<String, String>, token: String?): Res = try {
        route(file, p["action"].orEmpty(), p, token)
    } catch (f: Fail) { f.res }

    private fun route(file: String, action: String, p: Map<String, String>, token: String?): Res {
        val me: User? = token?.let { sessions[it] }?.let { users[it] }
        fun u(): User = me ?: throw Fail(Res(401, env(false, "Session expired. Please login again.")))
        return when ("$file?$action") {
            "auth.php?login" -> {
                val x = users.values.firstOrNull { it.mobile == p["mobile"] }
                if (x == null || x.mpin != p["password"]) throw Fail(Res(401, env(false, "Invalid mobile number or MPIN")))
                ok(auth(x), "Login successful")
            }
            "auth.php?register" -> {
                val name = p["name"].orEmpty().trim(); val mob = p["mobile"].orEmpty().trim(); val pin = p["password"].orEmpty()
                if (name.isEmpty()) bad("Name is required")
                if (!mob.matches(Regex("\\d{10}"))) bad("Enter a valid 10-digit mobile number")
                if (!pin.matches(Regex("\\d{4,8}"))) bad("MPIN must be 4 to 8 digits")
                if (users.values.any { it.mobile == mob }) bad("This mobile number is already registered")
                val ref = users.values.firstOrNull { it.refCode.equals(p["ref"].orEmpty().trim(), true) }
                ok(auth(addUser(name, mob, pin, 0.0, ref?.id)), "Registration successful")
            }
            "auth.php?forgot" -> if (users.values.any { it.mobile == p["mobile"] }) ok(mapOf("exists" to true), "Account found. Verify your number with the OTP.")
                else Res(200, env(false, "No account found for this mobile number", mapOf("exists" to false)))
            "auth.php?reset_password" -> {
                val mob = p["mobile"].orEmpty()
                val x = users.values.firstOrNull { it.mobile == mob } ?: bad("No account found for this mobile number")
                val idt = p["firebase_id_token"].orEmpty()
                if (idt != "phone:+91$mob" && !(mob.isNotEmpty() && idt.endsWith(mob))) throw Fail(Res(401, env(false, "Phone verification failed")))
                if (!p["password"].orEmpty().matches(Regex("\\d{4,8}"))) bad("MPIN must be 4 to 8 digits")
                x.mpin = p["password"]!!
                ok(null, "MPIN reset successfully. Please login with your new MPIN.")
            }
            "auth.php?logout" -> { token?.let { sessions.remove(it) }; ok(null, "Logged out") }
            "auth.php?change_mpin" -> {
                val x = u(); val n = p["new_mpin"].orEmpty()
                if (p["current_mpin"] != x.mpin) bad("Current MPIN is incorrect")
                if (!n.matches(Regex("\\d{4,8}"))) bad("MPIN must be 4 to 8 digits")
                if (n != p["confirm_mpin"]) bad("New MPIN and confirm MPIN do not match")
                x.mpin = n; ok(null, "MPIN updated successfully")
            }
            "app_config.php?" -> ok(m(seed.obj("app_config")) + mapOf("maintenance" to maintenance,
                "server_time" to LocalDateTime.now().format(DTF), "update" to updateInfo()))
            "app_update.php?check" -> ok(mapOf("update_available" to (latestVersionCode > (p["version_code"]?.toIntOrNull() ?: 0)),
                "latest_version_code" to latestVersionCode, "latest_version_name" to latestVersionName, "force_update" to ((p["version_code"]?.toIntOrNull() ?: 0) < minVersionCode),
                "notes" to updateInfo()["message"], "apk_url" to updateInfo()["download_url"]))
            "dashboard.php?" -> {
                val x = u(); val wins = bids.filter { it.uid == x.id && it.status == "won" && it.at.toLocalDate() == LocalDate.now() }
                ok(balance(x) + mapOf("notice" to notice.joinToString("  •  "),
                    "whatsapp_number" to seed.obj("contact").str("whatsapp"), "call_number" to seed.obj("contact").str("call"),
                    "markets" to games.values.filter { it.tab == "main" }.map(::market), "starline_enabled" to true, "gali_enabled" to true,
                    "user_name" to x.name, "win_today" to mapOf("has_wins" to wins.isNotEmpty(), "count" to wins.size,
                        "amount" to wins.sumOf { it.win }, "formatted_amount" to money(wins.sumOf { it.win }))))
            }
            "wallet.php?balance" -> u().let { ok(mapOf("user_id" to it.id, "name" to it.name, "mobile" to it.mobile) + balance(it)) }
            "wallet.php?transactions" -> u().let { x ->
                ok(mapOf("transactions" to txs.filter { it.uid == x.id }.reversed().take(p["limit"]?.toIntOrNull() ?: 40).map {
                    mapOf("id" to it.id, "type" to it.type, "amount" to it.amount, "description" to it.desc, "created_at" to it.at.format(DTF))
                }))
            }
            "wallet_ops.php?social_proof" -> ok(m(seed.obj("social_proof")) + mapOf("items" to l(seed.obj("social_proof").arr("items")).filter { p["kind"].isNullOrBlank() || (it as Map<*, *>)["kind"] == p["kind"] }))
            "wallet_ops.php?deposit_meta" -> u().let {
                ok(m(seed.obj("deposit")) + balance(it) + mapOf("mobile" to it.mobile, "qr" to baseUrl + "files/deposit-qr.png"))
            }
            "wallet_ops.php?deposit_history", "wallet_ops.php?withdraw_history" -> u().let { x ->
                ok(mapOf("items" to reqs.filter { it.uid == x.id && action.startsWith(it.kind) && it.status != "created" }.reversed().map(::reqMap)))
            }
            "wallet_ops.php?deposit_create" -> {
                val x = u(); val amt = amount(p["amount"]); val min = seed.obj("deposit").get("min_deposit").asDouble
                val method = p["method"].orEmpty().ifBlank { "upi" }
                if (amt < min) bad("Minimum deposit is ₹${money(min)}")
                if (method !in setOf("upi", "qr", "bank")) bad("Unknown payment method")
                val r = Req(nextId++, x.id, "deposit", amt, method).also { reqs += it }
                val upi = seed.obj("deposit").str("upi")
                ok(mapOf("order_id" to r.no, "amount" to amt, "formatted_amount" to money(amt), "method" to method,
                    "upi_intent" to if (method == "upi") "upi://pay?pa=$upi&pn=DallaNix&am=${money(amt)}&tn=${r.no}&cu=INR" else null,
                    "qr" to if (method == "qr") baseUrl + "files/deposit-qr.png" else null), "Order created")
            }
            "wallet_ops.php?deposit_submit_utr" -> {
                val x = u(); val utr = p["utr"].orEmpty().trim()
                val r = reqs.firstOrNull { it.uid == x.id && it.kind == "deposit" && it.no == p["order_id"] } ?: bad("Order not found")
                if (utr.length < 6) bad("Enter a valid UTR / transaction ID")
                if (r.status != "created") bad("UTR already submitted for this order")
                // An amount sent with the UTR ("0" when the app does not know it) must be the order's.
                p["amount"]?.toDoubleOrNull()?.takeIf { it > 0 && it != r.amount }?.let { bad("Amount does not match the order") }
                r.utr = utr; r.status = "approved"; x.balance += r.amount
                tx(x.id, "deposit", r.amount, "Deposit ${r.no} via ${r.method.uppercase()} (UTR $utr)")
                seed.obj("deposit").arr("bonus_slabs").map { it.asJsonObject }.filter { r.amount >= it.get("min_amount").asDouble }
                    .maxByOrNull { it.get("min_amount").asDouble }?.let { b -> val bn = b.get("bonus_amount").asDouble; x.balance += bn; tx(x.id, "bonus", bn, "Deposit bonus on ${r.no}") }
                ok(balance(x) + mapOf("order_id" to r.no, "status" to "approved"), "Deposit of ₹${money(r.amount)} approved and added to your wallet")
            }
            "wallet_ops.php?withdraw_meta" -> u().let { x -> ok(m(seed.obj("withdraw")) + balance(x) + mapOf("banks" to banks.filter { it.uid == x.id }.map(::bankMap))) }
            "wallet_ops.php?withdraw_submit" -> {
                val x = u(); val amt = amount(p["amount"]); val w = seed.obj("withdraw")
                if (banks.none { it.uid == x.id }) bad("Add your bank details before withdrawing")
                if (amt < w.get("min_withdraw").asDouble || amt > w.get("max_withdraw").asDouble) bad("Withdrawal must be between ₹${money(w.get("min_withdraw").asDouble)} and ₹${money(w.get("max_withdraw").asDouble)}")
                if (amt > x.balance) bad("Insufficient balance")
                val r = Req(nextId++, x.id, "withdraw", amt, "bank").also { it.status = "pending"; reqs += it }
                x.balance -= amt; tx(x.id, "withdraw", amt, "Withdrawal request ${r.no}")
                ok(balance(x) + mapOf("request_no" to r.no, "status" to "pending"), "Withdrawal request of ₹${money(amt)} submitted")
            }
            "bids.php?history" -> {
                val x = u(); val date = p["date"]?.takeIf { it.isNotBlank() } ?: LocalDate.now().toString(); val tab = p["tab"].orEmpty().ifBlank { "main" }
                ok(balance(x) + mapOf("date" to date, "tab" to tab, "bids" to bids.filter { it.uid == x.id && it.game.tab == tab && it.at.toLocalDate().toString() == date }.reversed().map(::bidMap)))
            }
            "place_bet.php?", "place_bet.php?place_multiple" -> {
                val x = u(); val g = game(p["game_id"], "main")
                val s = subs[p["sub_game_id"]?.toIntOrNull()] ?: bad("Game type not found")
                val d2 = p["digit2"].orEmpty().trim().takeIf { it.isNotEmpty() && s.str("kind") == "fs" }?.let { "|$it" }.orEmpty()
                val sels = if (action.isEmpty()) listOf(Sel(p["number"].orEmpty().trim() + d2, amount(p["amount"]), p["bet_on"].orEmpty().ifBlank { "open" }))
                    else selections(p["selections"]) { Sel(it.str("value") ?: it.str("number").orEmpty(), it.get("amount")?.asDouble ?: 0.0, it.str("bet_on") ?: "open") }
                if (g.status == "closed" || g.status == "holiday") bad("${g.name} is closed for today")
                sels.forEach { if (it.betOn == "open" && g.status != "open") bad("Open session is closed for ${g.name}") }
                place(x, g, sels.map { Triple(s, it, s.str("kind")!!) })
            }
            "special.php?starline_games", "special.php?gali_games" -> {
                val tab = action.substringBefore('_')
                ok(mapOf("games" to games.values.filter { it.tab == tab }.map(::special), "rates" to seed.obj(tab).arr("types").associate { it.asJsonObject.str("name") to it.asJsonObject.get("rate").asDouble }))
            }
            "special.php?charts_games" -> ok(mapOf("games" to games.values.filter { it.tab == "main" }.map(::special)))
            "special.php?rates" -> ok(mapOf("rates" to (subs.values.map { it.str("name")!! to it.get("rate").asDouble } +
                listOf("starline", "gali").flatMap { t -> seed.obj(t).arr("types").map { "${t.replaceFirstChar(Char::titlecase)} ${it.asJsonObject.str("name")}" to it.asJsonObject.get("rate").asDouble } })
                .map { (n, r) -> mapOf("name" to n, "rate" to "₹10 = ₹${money(r * 10).removeSuffix(".00")}") }))
            "special.php?starline_subgames" -> {
                val g = game(p["game_id"], "starline")
                ok(mapOf("game" to mapOf("id" to g.id, "name" to g.name, "display_time" to g.name, "is_open" to (g.status == "open"), "has_result" to (g.open != null)),
                    "subgames" to l(seed.obj("starline").arr("types"))))
            }
            "special.php?place_starline", "special.php?place_gali", "special.php?place_starline_multiple" -> {
                val x = u(); val tab = if (action == "place_gali") "gali" else "starline"; val g = game(p["game_id"], tab)
                val types = seed.obj(tab).arr("types").map { it.asJsonObject }
                val sels = if (action.endsWith("multiple")) selections(p["selections"]) { Sel(it.str("value") ?: it.str("number").orEmpty(), it.get("amount")?.asDouble ?: 0.0, it.str("bet_type").orEmpty()) }
                    else listOf(Sel(p["number"].orEmpty().trim(), amount(p["amount"]), p["bet_type"].orEmpty()))
                if (g.status != "open") bad("${g.name} is closed")
                place(x, g, sels.map { sel -> types.firstOrNull { it.str("bet_type").equals(sel.betOn, true) }?.let { Triple(it, sel, it.str("kind")!!) } ?: bad("Unknown bet type ${sel.betOn}") })
            }
            "games.php?subgames" -> {
                val x = u(); val g = game(p["game_id"], "main"); val playable = g.status == "open" || g.status == "close_only"
                val lim = m(seed.obj("bet_limits"))
                ok(balance(x) + mapOf("game" to mapOf("id" to g.id, "name" to g.name, "open_time" to g.j.str("open_time"), "close_time" to g.j.str("close_time")),
                    "subgames" to subs.values.map { lim + m(it) },
                    "session" to mapOf("is_market_open" to playable, "open_enabled" to (g.status == "open"), "close_enabled" to playable,
                        "default_bet_on" to if (g.status == "open") "open" else "close", "status_note" to market(g)["status_text"])))
            }
            "content.php?charts_list" -> {
                val tab = p["tab"].orEmpty().ifBlank { "main" }
                ok(mapOf("tab" to tab, "games" to games.values.filter { it.tab == tab }.map {
                    mapOf("id" to it.id, "name" to it.name, "type" to tab, "subtitle" to (special(it)["result_display"] ?: ""), "initial" to it.name.take(1))
                }))
            }
            "content.php?chart_detail" -> {
                val g = games.values.firstOrNull { it.id == p["game_id"]?.toIntOrNull() } ?: bad("Chart not found")
                val rows = (seed.obj("charts").getAsJsonArray(g.id.toString())?.map { r -> r.asJsonArray.map { it.asString } } ?: emptyList()) +
                    listOfNotNull(g.open?.let { o -> listOf(LocalDate.now().toString()) + when (g.tab) {
                        "main" -> listOf(o, ank(o) + (g.close?.let(::ank) ?: "*"), g.close ?: "***")
                        "starline" -> listOf(o, ank(o)); else -> listOf(o, g.j.str("time")!!) } })
                ok(mapOf("type" to g.tab, "game_id" to g.id, "game_name" to g.name, "count" to rows.size,
                    "columns" to l(seed.obj("chart_columns").get(g.tab)),
                    "rows" to rows.reversed().map { r -> mapOf("date" to r[0], "c1" to r[1], "c2" to r[2], "c3" to r.getOrNull(3)) }))
            }
            "content.php?notice" -> notice.let { ok(mapOf("lines" to it, "text" to it.joinToString("\n"))) }
            "content.php?videos" -> ok(mapOf("videos" to l(seed.arr("videos"))))
            "content.php?contact" -> ok(m(seed.obj("contact")))
            "content.php?refer" -> {
                val x = u(); val mine = users.values.filter { it.referredBy == x.id }
                // period "today" or "<n>d" (the last n days, today included); anything else is all time
                val from = p["period"].orEmpty().let { if (it == "today") 1L else Regex("(\\d+)d").matchEntire(it)?.groupValues?.get(1)?.toLong() }
                    ?.let { LocalDate.now().minusDays(it - 1) } ?: LocalDate.MIN
                val refd = mine.filter { !it.since.isBefore(from) }.map { it.id }.toSet()
                val deps = reqs.filter { r -> r.kind == "deposit" && r.status == "approved" && mine.any { it.id == r.uid } && !r.at.toLocalDate().isBefore(from) }.sumOf { it.amount }
                val pct = seed.obj("refer").get("commission_percent").asDouble
                ok(mapOf("code" to x.refCode, "link" to "/register.php?ref=${x.refCode}", "share_text" to "Join DallaNix with my code ${x.refCode}\n${baseUrl}register.php?ref=${x.refCode}",
                    "referral_count" to refd.size, "referred" to refd.size, "deposits" to deps, "formatted_deposits" to "₹${money(deps)}",
                    "earnings" to deps * pct / 100, "formatted_earnings" to "₹${money(deps * pct / 100)}", "commission_percent" to pct, "enabled" to true,
                    "how_it_works" to l(seed.obj("refer").arr("how_it_works"))))
            }
            "support.php?start" -> {
                val x = u(); val chat = 5000 + x.id
                if (msgs.none { it.chat == chat }) msgs += Msg(nextId++, chat, false, "Hi ${x.name}, how can we help you today?", null)
                ok(mapOf("chat_id" to chat, "status" to "open"))
            }
            "support.php?poll" -> {
                val x = u(); val chat = p["chat_id"]?.toIntOrNull()
                if (chat != 5000 + x.id) bad("Chat not found")
                val last = p["last_message_id"]?.toIntOrNull() ?: 0
                ok(mapOf("chat_id" to chat, "agent_typing" to false, "messages" to msgs.filter { it.chat == chat && it.id > last }.map(::msgMap)))
            }
            "support.php?send" -> {
                val x = u(); val chat = p["chat_id"]?.toIntOrNull(); val text = p["message"].orEmpty().trim(); val file = p["@attachment"]
                if (chat != 5000 + x.id) bad("Chat not found")
                if (text.isEmpty() && file == null) bad("Message is empty")
                val m = Msg(nextId++, chat, true, text, file?.let { baseUrl + "uploads/$it" }).also { msgs += it }
                msgs += Msg(nextId++, chat, false, "Thanks, we have received your message. An agent will reply shortly.", null)
                ok(mapOf("message" to msgMap(m)), "Sent")
            }
            "bank.php?list" -> u().let { x -> ok(mapOf("banks" to banks.filter { it.uid == x.id }.map(::bankMap))) }
            "bank.php?save" -> {
                val x = u(); val keys = listOf("account_holder_name", "account_number", "bank_name", "ifsc_code", "upi_id", "branch_name")
                val f = keys.associateWith { p[it].orEmpty().trim() }
                if (f["account_holder_name"]!!.isEmpty() || f["account_number"]!!.isEmpty() || f["bank_name"]!!.isEmpty() || f["ifsc_code"]!!.isEmpty()) bad("Holder name, account number, bank name and IFSC are required")
                val id = p["id"]?.toIntOrNull() ?: 0
                if (id > 0) (banks.firstOrNull { it.id == id && it.uid == x.id } ?: bad("Bank record not found")).f = f else banks += Bank(nextId++, x.id, f)
                ok(null, "Bank details saved")
            }
            "profile.php?me" -> {
                val x = u(); val mine = bids.filter { it.uid == x.id }
                val spend = mine.sumOf { it.amount }; val won = mine.sumOf { it.win }; val toGo = (10000 - spend).coerceAtLeast(0.0)
                ok(balance(x) + mapOf("user" to mapOf("id" to x.id, "name" to x.name, "mobile" to x.mobile, "email" to x.email,
                    "member_since" to x.since.format(DateTimeFormatter.ofPattern("MMM yyyy", Locale.ENGLISH)), "push_notifications_enabled" to x.push),
                    "total_won" to won, "formatted_total_won" to money(won), "total_spend" to spend, "formatted_total_spend" to money(spend),
                    "loyalty" to mapOf("next_level" to "Silver", "target" to 10000.0, "progress_pct" to (spend / 100).coerceAtMost(100.0), "to_go" to toGo, "formatted_to_go" to money(toGo))))
            }
            "profile.php?update" -> {
                val x = u(); val e = p["email"].orEmpty().trim()
                if (e.isNotEmpty() && !e.matches(Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))) bad("Enter a valid email address")
                x.email = e; ok(mapOf("email" to e), "Email updated")
            }
            "profile.php?push_prefs" -> u().let { it.push = p["push_notifications_enabled"] == "1"; ok(mapOf("push_notifications_enabled" to it.push), "Notification preference saved") }
            "push.php?register" -> {
                val t = p["token"].orEmpty().ifBlank { bad("Token is required") }
                if (token != null && me == null) u()
                if (me != null) me.fcm = t else anonFcm += t
                ok(mapOf("registered" to true, "platform" to p["platform"]), "Token registered")
            }
            "realtime.php?version" -> ok(mapOf("version" to version, "changed" to (p["since"]?.toLongOrNull()?.let { version > it } ?: false)))
            else -> Res(404, env(false, "Unknown call $file?action=$action"))
        }
    }

    /** Realtime long-poll: waits up to `timeout` s for the version to pass `since`. */
    fun realtimeWait(p: Map<String, String>): Res {
        val since = p["since"]?.toLongOrNull() ?: 0L
        val end = System.currentTimeMillis() + (p["timeout"]?.toLongOrNull() ?: 25L).coerceIn(0, 25) * 1000
        while (version <= since && System.currentTimeMillis() < end) Thread.sleep(100)
        return ok(mapOf("version" to version, "changed" to (version > since)))
    }

    private class Sel(val number: String, val amount: Double, val betOn: String)

    private fun selections(json: String?, f: (JsonObject) -> Sel): List<Sel> =
        (try { JsonParser.parseString(json.orEmpty()).asJsonArray } catch (e: Exception) { null })?.map { f(it.asJsonObject) }
            ?.takeIf { it.isNotEmpty() } ?: bad("No selections sent")

    private fun place(x: User, g: Game, sels: List<Triple<JsonObject, Sel, String>>): Res {
        val lim = seed.obj("bet_limits"); val min = lim.get("min_bet").asDouble; val max = lim.get("max_bet").asDouble
        sels.forEach { (t, s, kind) ->
            if (s.amount < min || s.amount > max) bad("Points must be between ₹${money(min)} and ₹${money(max)}")
            if (!valid(kind, s.number)) bad("Invalid number ${s.number.ifBlank { "(empty)" }} for ${t.str("name")}")
        }
        val total = sels.sumOf { it.second.amount }
        if (total > x.balance) bad("Insufficient balance")
        x.balance -= total
        sels.forEach { (t, s, kind) ->
            bids += Bid(nextId++, x.id, g, t.get("id")?.asInt ?: 0, t.str("name")!!, kind, s.number, s.amount, if (g.tab == "main") s.betOn else g.tab, t.get("rate").asDouble)
        }
        tx(x.id, "bet", total, "Bet on ${g.name} · ${sels.map { it.first.str("name") }.distinct().joinToString()} (${sels.size} bid${if (sels.size == 1) "" else "s"})")
        version++
        return ok(balance(x) + mapOf("placed" to sels.size, "total" to total), if (sels.size == 1) "Bet placed successfully" else "${sels.size} bids placed successfully")
    }

    private fun game(id: String?, tab: String) = games[id?.toIntOrNull()]?.takeIf { it.tab == tab } ?: bad("Market not found")
    private fun tx(uid: Int, type: String, amt: Double, desc: String) { txs += Tx(nextId++, uid, type, amt, desc) }
    private fun auth(x: User): Map<String, Any?> {
        val t = UUID.randomUUID().toString().replace("-", "").also { sessions[it] = x.id }
        return mapOf("token" to t, "user" to mapOf("user_id" to x.id, "name" to x.name, "mobile" to x.mobile) + balance(x))
    }
    private fun balance(x: User) = mapOf("balance" to x.balance, "formatted_balance" to money(x.balance))
    private fun updateInfo() = m(seed.obj("app_config").obj("update")) + mapOf("latest_version_code" to latestVersionCode, "min_version_code" to minVersionCode,
        "latest_version_name" to latestVersionName, "download_url" to "${baseUrl}downloads/DallaNix-v$latestVersionName.apk")

    private fun market(g: Game): Map<String, Any?> {
        val (code, text) = when (g.status) {
            "open" -> "OPEN" to "Running Now"; "close_only" -> "RUNNING_CLOSE" to "Close only · Open result declared"
            "holiday" -> "HOLIDAY" to "Holiday"; else -> "CLOSED" to "Closed for today"
        }
        val o = g.open; val c = g.close
        return mapOf("id" to g.id, "name" to g.name, "initials" to g.j.str("initials"), "open_time" to g.j.str("open_time"), "close_time" to g.j.str("close_time"),
            "status_code" to code, "status_text" to text, "is_playable" to (g.status == "open" || g.status == "close_only"),
            "default_bet_on" to if (g.status == "open") "open" else "close", "session" to if (g.status == "close_only") "close" else "open",
            "result_display" to if (o == null) "" else if (c == null) "$o-${ank(o)}" else "$o-${ank(o)}${ank(c)}-$c")
    }

    private fun special(g: Game): Map<String, Any?> {
        if (g.tab == "main") return market(g).let { mapOf("id" to g.id, "name" to g.name, "open_time" to it["open_time"], "close_time" to it["close_time"], "result_display" to it["result_display"]) }
        val open = g.status == "open"; val o = g.open
        val res = if (o == null) null else if (g.tab == "starline") "$o-${ank(o)}" else o
        return mapOf("id" to g.id, "name" to g.name, "status" to g.status, "is_open" to open, "has_result" to (o != null), "result_display" to res,
            "time" to (g.j.str("time") ?: g.name), "display_time" to g.j.str("time"), "time_label" to g.j.str("time"), "result_time" to g.j.str("time"),
            "status_label" to if (open) "Running Now" else if (o != null) "Result declared" else "Closed for today",
            "today_result" to o, "yesterday_result" to g.j.str("yesterday"))
    }

    private fun bidMap(b: Bid) = mapOf("id" to b.id, "game_id" to b.game.id, "game_name" to b.game.name, "sub_game_id" to b.subId, "sub_game_name" to b.subName,
        "number" to b.number, "amount" to amt(b.amount), "bet_on" to b.betOn, "status" to b.status, "status_label" to b.status.replaceFirstChar(Char::titlecase),
        "win_amount" to b.win, "date_label" to b.at.format(DATE), "time_label" to b.at.format(TIME), "datetime_label" to b.at.format(DTF))
    private fun reqMap(r: Req) = mapOf("id" to r.id, "request_no" to r.no, "txn" to r.utr.ifEmpty { null }, "amount" to r.amount,
        "type" to r.kind, "status" to r.status.replaceFirstChar(Char::titlecase), "date_label" to r.at.format(DTF), "created_at" to r.at.format(DTF),
        "description" to if (r.kind == "deposit") "Deposit ${r.no} · ${r.method.uppercase()} · UTR ${r.utr}" else "Withdrawal ${r.no}")
    private fun bankMap(b: Bank) = mapOf("id" to b.id) + b.f
    private fun msgMap(m: Msg) = mapOf("id" to m.id, "chat_id" to m.chat, "from_user" to m.fromUser, "sender" to if (m.fromUser) "user" else "agent",
        "text" to m.text, "attachment_url" to m.attachment, "created_at" to m.at.format(DTF))

    companion object {
        val DTF: DateTimeFormatter = DateTimeFormatter.ofPattern("dd MMM yyyy, hh:mm a", Locale.ENGLISH)
        val DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)
        val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH)
        fun env(ok: Boolean, msg: String?, data: Any? = null) = mapOf("success" to ok, "message" to msg, "data" to data)
        fun ok(data: Any?, msg: String? = null) = Res(200, env(true, msg, data))
        fun bad(msg: String): Nothing = throw Fail(Res(200, env(false, msg)))
        fun money(d: Double) = String.format(Locale.US, "%.2f", d)
        fun amt(d: Double): Number = if (d % 1.0 == 0.0) d.toLong() else d
        fun amount(s: String?) = s?.trim()?.toDoubleOrNull() ?: bad("Enter a valid amount")
        private fun JsonObject.str(k: String) = get(k)?.takeIf { !it.isJsonNull }?.asString
        private fun JsonObject.int(k: String) = get(k).asInt
        private fun JsonObject.obj(k: String): JsonObject = getAsJsonObject(k)
        private fun JsonObject.arr(k: String): JsonArray = getAsJsonArray(k)
    }
}
