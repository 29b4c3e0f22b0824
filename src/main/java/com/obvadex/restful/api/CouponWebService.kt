package com.obvadex.restful.api

import ca.f_2
import ca.o_2
import ca.s_2
import ca.t_2
import com.obvadex.restful.retrofit.MyCall
import f9.M_2

interface CouponWebService {

    /**
     * Resolves to "coupons/{token}/redeem".
     */
    @o_2(PATH + TOKEN + REDEEM)
    fun postRedeem(@s_2("token") token: String): MyCall<M_2>

    /**
     * Keys mix styles ("backcolor", "no_logo_bg", "logo-size") and must stay exactly as written.
     * Only logoSize, labelTextSize and size are nullable Int; the rest are Strings passed by
     * position, so adjacent arguments are easy to swap, and named arguments at call sites avoid
     * that.
     */
    @f_2(PATH + TOKEN + QRCODE)
    fun getQRCode(
        @s_2("token") token: String,
        @t_2("type") type: String,
        @t_2("backcolor") backColor: String,
        @t_2("frontcolor") frontColor: String,
        @t_2("optionlogo") optionLogo: String,
        @t_2("no_logo_bg") noLogoBg: String,
        @t_2("pattern") pattern: String,
        @t_2("radial") radial: String,
        @t_2("marker") marker: String,
        @t_2("marker_in") markerIn: String,
        @t_2("marker_out_color") markerOutColor: String,
        @t_2("marker_in_color") markerInColor: String,
        @t_2("gradient") gradient: String,
        @t_2("gradient_color") gradientColor: String,
        @t_2("markers_color") markersColor: String,
        @t_2("different_markers_color") differentMarkersColor: String,
        @t_2("marker_top_right_outline") markerTopRightOutline: String,
        @t_2("marker_top_right_center") markerTopRightCenter: String,
        @t_2("marker_bottom_left_outline") markerBottomLeftOutline: String,
        @t_2("marker_bottom_left_center") markerBottomLeftCenter: String,
        @t_2("outer_frame") outerFrame: String,
        @t_2("custom_frame_color") customFrameColor: String,
        @t_2("framecolor") frameColor: String,
        @t_2("framelabel") frameLabel: String,
        @t_2("label_font") labelFont: String,
        @t_2("logo-size") logoSize: Int?,
        @t_2("label-text-size") labelTextSize: Int?,
        @t_2("level") level: String,
        @t_2("size") size: Int?,
        @t_2("transparent") transparent: String,
    ): MyCall<M_2>

    companion object {
        const val PATH = "coupons"
        const val TOKEN = "/{token}"
        const val REDEEM = "/redeem"
        const val QRCODE = "/qrcode"
    }
}
