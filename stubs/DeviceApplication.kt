// Stand-in for the device's identity: a phone has a Settings.Secure.ANDROID_ID, which Robolectric
// leaves unset (the licence code sends it). robolectric.properties makes this the application under
// Robolectric: the plain android.app.Application that the manifest implies, plus that id.
package com.example.audioplayer.stubs

import android.app.Application
import android.provider.Settings

class DeviceApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "5f3a9c1e7b2d4860")
    }
}
