/*
 * Coupon endpoints keyed by token under "coupons": a bodiless POST to coupons/{token}/redeem and a
 * GET of coupons/{token}/qrcode. Only token and type are required for the QR code. Every styling
 * option is nullable and is left out of the URL when null, so a caller passes only the options it
 * sets. Both calls return a raw ResponseBody that is not parsed here.
 */
package com.obvadex.restful.api

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import com.obvadex.restful.retrofit.MyCall
import okhttp3.ResponseBody

interface CouponWebService {

    @POST(PATH + TOKEN + REDEEM)
    fun postRedeem(@Path("token") token: String?): MyCall<ResponseBody>

    /**
     * logoSize, labelTextSize and size are Ints written into the URL as decimal text. For example,
     * size = 300 adds size=300, and logoSize = 40 adds logo-size=40 with the hyphenated name.
     */
    @GET(PATH + TOKEN + QRCODE)
    fun getQRCode(
        @Path("token") token: String,
        @Query("type") type: String,
        @Query("backcolor") backColor: String?,
        @Query("frontcolor") frontColor: String?,
        @Query("optionlogo") optionLogo: String?,
        @Query("no_logo_bg") noLogoBg: String?,
        @Query("pattern") pattern: String?,
        @Query("radial") radial: String?,
        @Query("marker") marker: String?,
        @Query("marker_in") markerIn: String?,
        @Query("marker_out_color") markerOutColor: String?,
        @Query("marker_in_color") markerInColor: String?,
        @Query("gradient") gradient: String?,
        @Query("gradient_color") gradientColor: String?,
        @Query("markers_color") markersColor: String?,
        @Query("different_markers_color") differentMarkersColor: String?,
        @Query("marker_top_right_outline") markerTopRightOutline: String?,
        @Query("marker_top_right_center") markerTopRightCenter: String?,
        @Query("marker_bottom_left_outline") markerBottomLeftOutline: String?,
        @Query("marker_bottom_left_center") markerBottomLeftCenter: String?,
        @Query("outer_frame") outerFrame: String?,
        @Query("custom_frame_color") customFrameColor: String?,
        @Query("framecolor") frameColor: String?,
        @Query("framelabel") frameLabel: String?,
        @Query("label_font") labelFont: String?,
        @Query("logo-size") logoSize: Int?,
        @Query("label-text-size") labelTextSize: Int?,
        @Query("level") level: String?,
        @Query("size") size: Int?,
        @Query("transparent") transparent: String?,
    ): MyCall<ResponseBody>

    companion object {
        const val PATH = "coupons"
        const val TOKEN = "/{token}"
        const val REDEEM = "/redeem"
        const val QRCODE = "/qrcode"
    }
}
