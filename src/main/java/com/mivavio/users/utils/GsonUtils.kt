/*
 * Reified Gson extensions that parse a string, JsonElement, JsonObject or Reader into T. Each
 * captures T's full generic type with an anonymous TypeToken, so List<User> keeps its element type
 * rather than falling back to raw maps.
 */
package com.mivavio.users.utils

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.io.Reader

object GsonUtils {

  inline fun <reified T> Gson.fromJsonWithType(json: String): T {
    return fromJson<T>(json, object : TypeToken<T>() {}.type)
  }

  inline fun <reified T> Gson.fromJsonWithType(json: JsonElement): T {
    return fromJson<T>(json, object : TypeToken<T>() {}.type)
  }

  inline fun <reified T> Gson.fromJsonWithType(json: JsonObject): T {
    return fromJson<T>(json, object : TypeToken<T>() {}.type)
  }

  inline fun <reified T> Gson.fromJsonWithType(json: Reader): T {
    return fromJson<T>(json, object : TypeToken<T>() {}.type)
  }
}
