/*
 * Gives Gson the full generic type Map<String, Float>, which erasure otherwise hides.
 */
package com.example.audioplayer

import com.google.gson.reflect.TypeToken

class VolumeMapTypeToken : TypeToken<Map<String, Float>>()
