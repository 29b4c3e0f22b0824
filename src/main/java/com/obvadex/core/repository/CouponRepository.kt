/*
 * Fetches a QR code image for a coupon token and redeems coupons through CouponWebService. Both
 * methods create a fresh MutableLiveData, post a Result to it and enqueue a call whose MyCallback
 * posts the final Success or Error, so callers must observe the returned LiveData. getQRCode
 * checks its token before any network work, while postRedeem does not. Client errors in both
 * prefer errorMessage over message when building the error text.
 */
package com.obvadex.core.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fasterxml.jackson.databind.ObjectMapper
import com.obvadex.restful.api.CouponWebService
import com.obvadex.restful.core.ObvadexServiceGenerator
import com.obvadex.restful.pojo.QRCodeLayout
import com.obvadex.restful.pojo.error.ResponseError
import com.obvadex.restful.pojo.result.Result
import com.obvadex.restful.retrofit.MyCallback
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject

object CouponRepository {
    /**
     * type defaults to "png" and is sent as given, and layout may be null.
     */
    fun getQRCode(token: String?, layout: QRCodeLayout?, type: String = "png"): LiveData<Result<ResponseBody>> {
        val data = MutableLiveData<Result<ResponseBody>>()
        // A null token ends the request here. An Error is posted without Loading and no service is
        // created, so observers see only that Error.
        if(token == null) {
            data.postValue(Result.Error(RuntimeException()))
            return data
        }
        data.postValue(Result.Loading)
        // Each styling value is read from layout with a safe call. A null layout therefore sends
        // null for all of them, and a layout with only some fields set sends null for the rest.
        val call = ObvadexServiceGenerator.createService(CouponWebService::class.java)
                .getQRCode(
                        token,
                        type,
                        layout?.backColor, layout?.fountColor, layout?.optionLogo, layout?.noLogoBg,
                        layout?.pattern, layout?.radial, layout?.marker, layout?.markerIn, layout?.markerOutColor,
                        layout?.markerInColor, layout?.gradient, layout?.gradientColor, layout?.markersColor,
                        layout?.differentMarkersColor, layout?.markerTopRightOutline, layout?.markerTopRightCenter,
                        layout?.markerBottomLeftOutline, layout?.markerBottomLeftCenter, layout?.outerFrame,
                        layout?.customFrameColor, layout?.frameColor, layout?.frameLabel, layout?.labelFont,
                        layout?.logoSize, layout?.labelTextSize, layout?.level, layout?.size, layout?.transparent)
        val myCallback = object : MyCallback<ResponseBody> {

            override fun success(response: Response<ResponseBody>) {
                data.postValue(Result.Success(response.body()!!))
            }

            override fun clientError(response: Response<*>) {
                var error: String? = null
                try {
                    val jsonObject = JSONObject(response.errorBody()!!.string())
                    val mapper = ObjectMapper()
                    val res = mapper.readValue<ResponseError>(jsonObject.toString(), ResponseError::class.java)
                    // Falls back field by field. With errorMessage "Expired" and message "Bad
                    // request" the text is "Expired"; with errorMessage null it is "Bad request";
                    // with both null the RuntimeException has no message.
                    error = res.errorMessage ?: res.message ?: null
                } catch (e: IOException) {
                } catch (e: JSONException) {
                }
                data.postValue(Result.Error(RuntimeException(error)))
            }

            override fun serverError(response: Response<*>) {
                data.postValue(Result.Error(RuntimeException()))
            }

            // An unauthenticated reply posts an Error with no message, just like server and
            // unexpected errors, so observers cannot tell these cases apart from the Result alone.
            override fun unauthenticated(response: Response<*>) {
                data.postValue(Result.Error(RuntimeException()))
            }

            override fun unexpectedError(t: Throwable) {
                data.postValue(Result.Error(RuntimeException()))
            }

            override fun networkError(e: IOException) {
                // This method posts nothing itself; the IOException and this LiveData go to
                // SpacerHelper.postError.
                SpacerHelper.postError(e, data)
            }
        }
        call.enqueue(myCallback)

        return data
    }

    /**
     * Unlike getQRCode, this method does not check for a null token and passes it to postRedeem
     * unchanged, after Loading has already been posted.
     */
    fun postRedeem(token: String?): LiveData<Result<ResponseBody>> {
        val data = MutableLiveData<Result<ResponseBody>>()
        data.postValue(Result.Loading)
        val call = ObvadexServiceGenerator.createService(CouponWebService::class.java)
                .postRedeem(token)
        val myCallback = object : MyCallback<ResponseBody> {

            override fun success(response: Response<ResponseBody>) {
                data.postValue(Result.Success(response.body()!!))
            }

            override fun clientError(response: Response<*>) {
                var error: String? = null
                try {
                    val jsonObject = JSONObject(response.errorBody()!!.string())
                    val mapper = ObjectMapper()
                    val res = mapper.readValue<ResponseError>(jsonObject.toString(), ResponseError::class.java)
                    // Uses the same errorMessage-then-message fallback as getQRCode.
                    error = res.errorMessage ?: res.message ?: null
                } catch (e: IOException) {
                } catch (e: JSONException) {
                }
                data.postValue(Result.Error(RuntimeException(error)))
            }

            override fun serverError(response: Response<*>) {
                data.postValue(Result.Error(RuntimeException()))
            }

            override fun unauthenticated(response: Response<*>) {
                data.postValue(Result.Error(RuntimeException()))
            }

            override fun unexpectedError(t: Throwable) {
                data.postValue(Result.Error(RuntimeException()))
            }

            override fun networkError(e: IOException) {
                SpacerHelper.postError(e, data)
            }
        }
        call.enqueue(myCallback)

        return data
    }
}
