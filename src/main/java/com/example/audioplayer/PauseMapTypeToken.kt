/*
 * Gives Gson the full generic type Map<String, Int>, which erasure otherwise hides.
 */
package com.example.audioplayer

import com.google.gson.reflect.TypeToken

class PauseMapTypeToken : TypeToken<Map<String, Int>>()
