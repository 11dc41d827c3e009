// Stand-in for the uni-app UTS runtime's language layer: the object types, console, JSON, Date and
// the JavaScript Number and String functions that UTS code calls on Kotlin types.
package io.dcloud.uts

import android.util.Log
import org.json.JSONObject

open class UTSObject

/** A JavaScript object: its keys and values, in the order they were set. */
open class UTSJSONObject : LinkedHashMap<String, Any?>()

/** A JavaScript function handed in by the host. */
fun interface UTSCallback {
    fun invoke(vararg args: Any?)
}

object console {
    fun log(vararg args: Any?) {
        Log.i("console", args.joinToString(" "))
    }
}

object JSON {
    fun stringify(value: UTSJSONObject): String = JSONObject(value as Map<*, *>).toString()
}

object Date {
    fun now(): Number = System.currentTimeMillis()
}

fun <T> _uA(vararg items: T): MutableList<T> = mutableListOf(*items)

operator fun Number.compareTo(other: Number): Int = toDouble().compareTo(other.toDouble())

fun String.lastIndexOf(searchString: String): Number = lastIndexOf(searchString, length)

fun String.substring(start: Number): String = substring(start.toInt(), length)

fun Number.toString(radix: Number): String = java.lang.Long.toString(toLong(), radix.toInt())
