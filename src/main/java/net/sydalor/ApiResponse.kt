/*
 * Turns a JSON reply text into an ApiResponse whose data field is the reply's data object,
 * converted by JsonModel.parse into the class the caller passes in.
 */
package net.sydalor

import java.lang.reflect.InvocationTargetException

import org.json.JSONException
import org.json.JSONObject

class ApiResponse<T : JsonModel> {
    /**
     * Stays null until parse fills it.
     */
    var data: T? = null

    companion object Parser {
        @Throws(
            IllegalAccessException::class,
            InstantiationException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class,
            JSONException::class
        )
        fun <T : JsonModel> parse(content: String?, clazz: Class<T>): ApiResponse<T> {
            // Malformed text makes this constructor throw JSONException, which parse declares.
            val apiJSON = JSONObject(content)
            val apiResponse: ApiResponse<T> = ApiResponse<T>()
            apiJSON.optInt("code")
            apiJSON.optString("message")
            // optJSONObject gives null when data is missing or not an object, and that null goes
            // to JsonModel.parse.
            apiResponse.data = JsonModel.parse<T>(apiJSON.optJSONObject("data"), clazz)
            return apiResponse
        }
    }
}
