/*
 * Gives Gson the full generic type MutableMap<String, Float>, which erasure otherwise hides.
 */
package com.example.audioplayer

import com.google.gson.reflect.TypeToken

class MutableVolumeMapTypeToken : TypeToken<MutableMap<String, Float>>()
