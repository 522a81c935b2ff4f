/*
 * Tests for ApiResponse.parse, which reads a JSON envelope and fills its "data" object into the
 * given JsonModel class. Data that is missing or not an object gives null, and text that is not a
 * JSON object throws JSONException.
 */
package net.sydalor

import org.json.JSONException
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * optString and optInt give "" and 0 for missing keys, so fill does not throw on an incomplete
 * object.
 */
class UserModel : JsonModel() {
    var name = ""
    var coins = 0

    override fun fill(json: JSONObject) {
        name = json.optString("name")
        coins = json.optInt("coins")
    }
}

@RunWith(RobolectricTestRunner::class)
class ApiResponseTest {

    @Test
    fun dataIsParsedIntoTheModel() {
        val response = ApiResponse.parse("""{"code":0,"message":"ok","data":{"name":"张三","coins":30}}""", UserModel::class.java)
        assertEquals("张三", response.data!!.name)
        assertEquals(30, response.data!!.coins)
    }

    @Test
    fun missingOrNonObjectDataGivesNull() {
        assertNull(ApiResponse.parse("""{"code":1,"message":"fail"}""", UserModel::class.java).data)
        // An array under data gives null, just as a missing data key does.
        assertNull(ApiResponse.parse("""{"code":0,"data":[1,2]}""", UserModel::class.java).data)
    }

    @Test
    fun nonObjectContentThrows() {
        assertThrows(JSONException::class.java) { ApiResponse.parse("[1]", UserModel::class.java) }
        assertThrows(JSONException::class.java) { ApiResponse.parse("<html>", UserModel::class.java) }
    }
}
