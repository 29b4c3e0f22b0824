/*
 * Declares wallet endpoints: reading the wallet, paged records, adding, changing or removing a
 * bank account, and withdrawing. Request bodies are form-encoded, except in deleteBank, which puts
 * bank and account in the query because @DELETE has no body. Nullable parameters such as before,
 * limit and isFirst are dropped from the request when they are null.
 */
package com.obvadex.restful.api

import androidx.annotation.StringDef
import com.obvadex.restful.pojo.Wallet
import com.obvadex.restful.pojo.WalletRecord
import com.obvadex.restful.retrofit.GeneralGetResponse
import com.obvadex.restful.retrofit.MyCall
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface WalletWebService {
    @GET(PATH)
    fun getWallet(): MyCall<GeneralGetResponse<Wallet>>

    @GET(PATH + RECORDS)
    fun getRecords(@Query("before") before: String?, @Query("limit") limit: Int?): MyCall<GeneralGetResponse<List<WalletRecord>>>

    /**
     * Adds a required type query to the getRecords path. For example, with before null, type HKD
     * and limit 20, the request goes to wallet/records?type=HKD&limit=20.
     */
    @GET(PATH + RECORDS)
    fun getRecordsSync(
            @Query("before") before: String?,
            @Query("type") type: String,
            @Query("limit") limit: Int?
    ): Call<GeneralGetResponse<MutableList<WalletRecord>>>

    /**
     * Bank
     */
    @FormUrlEncoded
    @POST(PATH + BANK)
    fun postBank(
            @Field("bank") bank: String,
            @Field("account") account: String,
            @Field("is_first") isFirst: Int?
    ): MyCall<ResponseBody>

    @FormUrlEncoded
    @PUT(PATH + BANK)
    fun putBank(
            @Field("bank") bank: String,
            @Field("account") account: String,
            @Field("is_first") isFirst: Int?
    ): MyCall<ResponseBody>

    @DELETE(PATH + BANK)
    fun deleteBank(
            @Query("bank") bank: String,
            @Query("account") account: String
    ): MyCall<ResponseBody>

    /**
     * Withdraw
     */
    @FormUrlEncoded
    @POST(PATH + WITHDRAW)
    fun postWithdraw(
            @Field("bank") bank: String,
            @Field("account") account: String,
            @Field("currency") currency: String,
            @Field("amount") amount: String
    ): MyCall<ResponseBody>


    @Retention(AnnotationRetention.SOURCE)
    @StringDef(TYPE_USD, TYPE_HKD, TYPE_COUPON, TYPE_SGD)
    annotation class RecordType

    companion object {
        const val PATH = "wallet"
        const val BANK = "/bank"
        const val WITHDRAW = "/withdraw"
        const val RECORDS = "/records"
        const val BANKS = "banks"

        const val TYPE_USD = "USD"
        const val TYPE_HKD = "HKD"
        const val TYPE_COUPON = "coupon"
        const val TYPE_SGD = "SGD"
    }
}
