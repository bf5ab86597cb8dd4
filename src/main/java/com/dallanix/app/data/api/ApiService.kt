/*
 * Declares the app's HTTP calls to a PHP backend as Retrofit suspend functions, most of which pick
 * a server action through an `action` query string fixed in the path. Every call returns the raw
 * Retrofit Response around an ApiResponse envelope, so a non-2xx status comes back as a value the
 * caller must check rather than as an exception, while network failures still throw. Calls that
 * move money or place bets carry an idempotency key that defaults to a new UUID on each call.
 * Deposit and support flows are split across several endpoints that share identifiers such as
 * order_id and chat_id.
 */
package com.dallanix.app.data.api

import com.dallanix.app.data.model.ApiResponse
import com.dallanix.app.data.model.AppConfigPayload
import com.dallanix.app.data.model.AppUpdatePayload
import com.dallanix.app.data.model.AuthData
import com.dallanix.app.data.model.BankPayload
import com.dallanix.app.data.model.BidsPayload
import com.dallanix.app.data.model.ChartDetailPayload
import com.dallanix.app.data.model.ChartsListPayload
import com.dallanix.app.data.model.ContactPayload
import com.dallanix.app.data.model.DashboardData
import com.dallanix.app.data.model.DepositCreatePayload
import com.dallanix.app.data.model.DepositMeta
import com.dallanix.app.data.model.HistoryPayload
import com.dallanix.app.data.model.NoticePayload
import com.dallanix.app.data.model.ProfileData
import com.dallanix.app.data.model.RatesPayload
import com.dallanix.app.data.model.ReferPayload
import com.dallanix.app.data.model.SocialProofPayload
import com.dallanix.app.data.model.SpecialGamesPayload
import com.dallanix.app.data.model.StarlineSubgamesPayload
import com.dallanix.app.data.model.SubgamesPayload
import com.dallanix.app.data.model.SupportPollData
import com.dallanix.app.data.model.SupportSendData
import com.dallanix.app.data.model.SupportStartData
import com.dallanix.app.data.model.TxPayload
import com.dallanix.app.data.model.VideosPayload
import com.dallanix.app.data.model.WalletData
import com.dallanix.app.data.model.WithdrawMeta

import java.util.UUID

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface ApiService {

    /**
     * Credentials travel as form fields in the POST body rather than in the URL. On success, the
     * AuthData inside the envelope is what the caller gets back.
     */
    @FormUrlEncoded
    @POST("api/auth.php?action=login")
    suspend fun login(
        @Field("mobile") mobile: String,
        @Field("password") password: String
    ): Response<ApiResponse<AuthData>>

    /**
     * email and ref default to empty strings, so both fields are always present in the form body,
     * even when the caller omits them.
     */
    @FormUrlEncoded
    @POST("api/auth.php?action=register")
    suspend fun register(
        @Field("name") name: String,
        @Field("mobile") mobile: String,
        @Field("password") password: String,
        @Field("email") email: String = "",
        @Field("ref") ref: String = ""
    ): Response<ApiResponse<AuthData>>

    @FormUrlEncoded
    @POST("api/auth.php?action=forgot")
    suspend fun forgot(
        @Field("mobile") mobile: String
    ): Response<ApiResponse<Map<String, Any>>>

    /**
     * Both otp and firebase_id_token default to empty strings, so a caller can set only one of
     * them. The other field is still sent, just empty.
     */
    @FormUrlEncoded
    @POST("api/auth.php?action=reset_password")
    suspend fun resetPassword(
        @Field("mobile") mobile: String,
        @Field("otp") otp: String = "",
        @Field("password") password: String,
        @Field("firebase_id_token") firebaseIdToken: String = ""
    ): Response<ApiResponse<Any>>

    @POST("api/auth.php?action=logout")
    suspend fun logout(): Response<ApiResponse<Any>>

    @FormUrlEncoded
    @POST("api/auth.php?action=change_mpin")
    suspend fun changeMpin(
        @Field("current_mpin") current: String,
        @Field("new_mpin") newMpin: String,
        @Field("confirm_mpin") confirm: String
    ): Response<ApiResponse<Any>>

    @GET("api/app_config.php")
    suspend fun appConfig(): Response<ApiResponse<AppConfigPayload>>

    @GET("api/app_update.php?action=check")
    suspend fun checkAppUpdate(@Query("version_code") versionCode: Int): Response<ApiResponse<AppUpdatePayload>>

    @GET("api/dashboard.php")
    suspend fun dashboard(): Response<ApiResponse<DashboardData>>

    @GET("api/wallet.php?action=balance")
    suspend fun walletBalance(): Response<ApiResponse<WalletData>>

    /**
     * Without an argument the request asks for 40 transactions, so callers that need a different
     * count must pass limit explicitly.
     */
    @GET("api/wallet.php?action=transactions")
    suspend fun walletTransactions(@Query("limit") limit: Int = 40): Response<ApiResponse<TxPayload>>

    @GET("api/wallet_ops.php?action=social_proof")
    suspend fun socialProof(@Query("kind") kind: String = "deposit"): Response<ApiResponse<SocialProofPayload>>

    @GET("api/wallet_ops.php?action=deposit_meta")
    suspend fun depositMeta(): Response<ApiResponse<DepositMeta>>

    @GET("api/wallet_ops.php?action=deposit_history")
    suspend fun depositHistory(): Response<ApiResponse<HistoryPayload>>

    /**
     * The default key is evaluated afresh on every call. A retry that relies on the default
     * therefore sends a different key, and the server cannot match it to the first attempt. To
     * retry as the same request, generate the key once and pass it to each attempt. The amount is
     * sent as the exact text given, so any decimal formatting is up to the caller.
     */
    @FormUrlEncoded
    @POST("api/wallet_ops.php?action=deposit_create")
    suspend fun depositCreate(
        @Field("amount") amount: String,
        @Field("method") method: String = "upi",
        @Field("idempotency_key") idempotencyKey: String = UUID.randomUUID().toString()
    ): Response<ApiResponse<DepositCreatePayload>>

    /**
     * order_id ties the UTR to an existing deposit order. amount falls back to the literal "0"
     * when omitted. The idempotency key follows the same per-call default as depositCreate.
     */
    @FormUrlEncoded
    @POST("api/wallet_ops.php?action=deposit_submit_utr")
    suspend fun depositSubmitUtr(
        @Field("order_id") orderId: String,
        @Field("utr") utr: String,
        @Field("amount") amount: String = "0",
        @Field("idempotency_key") idempotencyKey: String = UUID.randomUUID().toString()
    ): Response<ApiResponse<Map<String, Any>>>

    @GET("api/wallet_ops.php?action=withdraw_meta")
    suspend fun withdrawMeta(): Response<ApiResponse<WithdrawMeta>>

    @GET("api/wallet_ops.php?action=withdraw_history")
    suspend fun withdrawHistory(): Response<ApiResponse<HistoryPayload>>

    /**
     * Only amount and the idempotency key are sent, so the payout destination is not part of this
     * request.
     */
    @FormUrlEncoded
    @POST("api/wallet_ops.php?action=withdraw_submit")
    suspend fun withdrawSubmit(
        @Field("amount") amount: String,
        @Field("idempotency_key") idempotencyKey: String = UUID.randomUUID().toString()
    ): Response<ApiResponse<Map<String, Any>>>

    /**
     * Retrofit drops a null query value from the URL, so the default request carries only limit=80
     * and tab=main.
     */
    @GET("api/bids.php?action=history")
    suspend fun bidHistory(
        @Query("limit") limit: Int = 80,
        @Query("date") date: String? = null,
        @Query("tab") tab: String = "main"
    ): Response<ApiResponse<BidsPayload>>

    /**
     * digit2 defaults to an empty string and is still sent as a field. Each call without an
     * explicit key gets a new UUID, so resubmitting the same bet that way reaches the server as a
     * fresh request.
     */
    @FormUrlEncoded
    @POST("api/place_bet.php")
    suspend fun placeBet(
        @Field("game_id") gameId: Int,
        @Field("sub_game_id") subGameId: Int,
        @Field("number") number: String,
        @Field("amount") amount: String,
        @Field("bet_on") betOn: String,
        @Field("digit2") digit2: String = "",
        @Field("idempotency_key") idempotencyKey: String = UUID.randomUUID().toString()
    ): Response<ApiResponse<Map<String, Any>>>

    /**
     * This posts to the same place_bet.php as placeBet but adds an action form field, defaulting
     * to place_multiple. It also replaces number, amount and bet_on with one selections field,
     * which must hold JSON text the caller has already serialized.
     */
    @FormUrlEncoded
    @POST("api/place_bet.php")
    suspend fun placeBetsMultiple(
        @Field("game_id") gameId: Int,
        @Field("sub_game_id") subGameId: Int,
        @Field("selections") selectionsJson: String,
        @Field("action") action: String = "place_multiple",
        @Field("idempotency_key") idempotencyKey: String = UUID.randomUUID().toString()
    ): Response<ApiResponse<Map<String, Any>>>

    @GET("api/special.php?action=starline_games")
    suspend fun starlineGames(): Response<ApiResponse<SpecialGamesPayload>>

    @GET("api/special.php?action=gali_games")
    suspend fun galiGames(): Response<ApiResponse<SpecialGamesPayload>>

    @GET("api/games.php?action=subgames")
    suspend fun subgames(@Query("game_id") gameId: Int): Response<ApiResponse<SubgamesPayload>>

    @GET("api/special.php?action=starline_subgames")
    suspend fun starlineSubgames(@Query("game_id") gameId: Int): Response<ApiResponse<StarlineSubgamesPayload>>

    @GET("api/special.php?action=charts_games")
    suspend fun chartsGames(): Response<ApiResponse<SpecialGamesPayload>>

    @GET("api/content.php?action=charts_list")
    suspend fun chartsList(@Query("tab") tab: String = "main"): Response<ApiResponse<ChartsListPayload>>

    @GET("api/content.php?action=chart_detail")
    suspend fun chartDetail(
        @Query("type") type: String,
        @Query("game_id") gameId: Int
    ): Response<ApiResponse<ChartDetailPayload>>

    @GET("api/special.php?action=rates")
    suspend fun ratesList(): Response<ApiResponse<RatesPayload>>

    @GET("api/content.php?action=notice")
    suspend fun noticeBoard(): Response<ApiResponse<NoticePayload>>

    @GET("api/content.php?action=videos")
    suspend fun videosList(): Response<ApiResponse<VideosPayload>>

    @GET("api/content.php?action=contact")
    suspend fun contactInfo(): Response<ApiResponse<ContactPayload>>

    /**
     * period defaults to "all", and from and to default to empty strings. All three fields are
     * sent on every call, even when left at their defaults.
     */
    @GET("api/content.php?action=refer")
    suspend fun referInfo(
        @Query("period") period: String = "all",
        @Query("from") from: String = "",
        @Query("to") to: String = ""
    ): Response<ApiResponse<ReferPayload>>

    /**
     * This is a bare POST with no fields. The returned SupportStartData is what the poll and send
     * calls build on through chat_id.
     */
    @POST("api/support.php?action=start")
    suspend fun supportStart(): Response<ApiResponse<SupportStartData>>

    /**
     * Polling is a plain GET that the caller repeats. last_message_id defaults to 0 and is sent on
     * every poll, alongside the integer chat id.
     */
    @GET("api/support.php?action=poll")
    suspend fun supportPoll(
        @Query("chat_id") chatId: Int,
        @Query("last_message_id") lastMessageId: Int = 0
    ): Response<ApiResponse<SupportPollData>>

    @FormUrlEncoded
    @POST("api/support.php?action=send")
    suspend fun supportSend(
        @Field("chat_id") chatId: Int,
        @Field("message") message: String
    ): Response<ApiResponse<SupportSendData>>

    /**
     * This uses the same endpoint as supportSend, but as multipart. The caller must wrap chat_id
     * and message as RequestBody parts. The attachment is a prebuilt MultipartBody.Part that
     * carries its own form name and filename.
     */
    @Multipart
    @POST("api/support.php?action=send")
    suspend fun supportSendMedia(
        @Part("chat_id") chatId: RequestBody,
        @Part("message") message: RequestBody,
        @Part attachment: MultipartBody.Part
    ): Response<ApiResponse<SupportSendData>>

    @FormUrlEncoded
    @POST("api/special.php?action=place_starline")
    suspend fun placeStarline(
        @Field("game_id") gameId: Int,
        @Field("bet_type") betType: String,
        @Field("number") number: String,
        @Field("amount") amount: String,
        @Field("idempotency_key") idempotencyKey: String = UUID.randomUUID().toString()
    ): Response<ApiResponse<Map<String, Any>>>

    @FormUrlEncoded
    @POST("api/special.php?action=place_gali")
    suspend fun placeGali(
        @Field("game_id") gameId: Int,
        @Field("bet_type") betType: String,
        @Field("number") number: String,
        @Field("amount") amount: String,
        @Field("idempotency_key") idempotencyKey: String = UUID.randomUUID().toString()
    ): Response<ApiResponse<Map<String, Any>>>

    /**
     * Selections arrive as caller-serialized JSON. Unlike placeBetsMultiple, there is no sub-game
     * id and no action field, because the action is fixed in the path.
     */
    @FormUrlEncoded
    @POST("api/special.php?action=place_starline_multiple")
    suspend fun placeStarlineMultiple(
        @Field("game_id") gameId: Int,
        @Field("selections") selectionsJson: String,
        @Field("idempotency_key") idempotencyKey: String = UUID.randomUUID().toString()
    ): Response<ApiResponse<Map<String, Any>>>

    @GET("api/bank.php?action=list")
    suspend fun bankList(): Response<ApiResponse<BankPayload>>

    /**
     * All bank details are required strings. id defaults to 0 and is sent on every save.
     */
    @FormUrlEncoded
    @POST("api/bank.php?action=save")
    suspend fun bankSave(
        @Field("account_holder_name") holder: String,
        @Field("account_number") account: String,
        @Field("bank_name") bank: String,
        @Field("ifsc_code") ifsc: String,
        @Field("upi_id") upi: String,
        @Field("branch_name") branch: String,
        @Field("id") id: Int = 0
    ): Response<ApiResponse<Any>>

    @GET("api/profile.php?action=me")
    suspend fun profileMe(): Response<ApiResponse<ProfileData>>

    @FormUrlEncoded
    @POST("api/profile.php?action=update")
    suspend fun profileUpdate(
        @Field("email") email: String
    ): Response<ApiResponse<Map<String, Any>>>

    /**
     * The preference is sent as an integer field rather than a Boolean, so the caller must convert
     * before calling.
     */
    @FormUrlEncoded
    @POST("api/profile.php?action=push_prefs")
    suspend fun profilePushPrefs(
        @Field("push_notifications_enabled") enabled: Int
    ): Response<ApiResponse<Map<String, Any>>>

    /**
     * platform defaults to "android", so callers on this app only need to pass the token.
     */
    @FormUrlEncoded
    @POST("api/push.php?action=register")
    suspend fun registerFcmToken(
        @Field("token") token: String,
        @Field("platform") platform: String = "android"
    ): Response<ApiResponse<Map<String, Any>>>

    /**
     * Unlike the other endpoints, action is a runtime query parameter here, defaulting to
     * "version". since is a Long that defaults to 0. The untyped Map payload leaves parsing of the
     * reply to the caller.
     */
    @GET("api/realtime.php")
    suspend fun realtimeVersion(
        @Query("action") action: String = "version",
        @Query("since") since: Long = 0L
    ): Response<ApiResponse<Map<String, Any>>>
}
