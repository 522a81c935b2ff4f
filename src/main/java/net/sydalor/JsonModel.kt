package net.sydalor

import org.json.JSONObject

/** A model read from a JSON object: a subclass (with a no-argument constructor) fills itself. */
abstract class JsonModel {
    abstract fun fill(json: JSONObject)

    companion object {
        /** A new [clazz] filled from [json]; null when there is no object. */
        fun <T : JsonModel> parse(json: JSONObject?, clazz: Class<T>): T? =
            json?.let { clazz.getDeclaredConstructor().newInstance().apply { fill(it) } }
    }
}
