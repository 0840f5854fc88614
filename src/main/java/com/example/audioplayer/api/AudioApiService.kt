/*
 * Retrofit endpoint that GETs an AudioResponse from a full URL supplied per call.
 */
package com.example.audioplayer.api

import com.example.audioplayer.model.AudioResponse
import retrofit2.http.GET
import retrofit2.http.Url

interface AudioApiService {
    @GET
    suspend fun getAudioFiles(@Url url: String): AudioResponse
}
