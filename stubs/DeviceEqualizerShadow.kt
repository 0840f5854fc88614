// Stand-in for a device equalizer's level range: Robolectric's ShadowEqualizer answers every
// parameter it has no value for with zeros, so Equalizer.bandLevelRange reads 0..0, which no device
// reports (and a Slider from 0 to 0 fails). This shadow answers the usual -1500..1500 mB
// (-15..+15 dB) and keeps ShadowEqualizer's other answers. robolectric.properties applies it.
package com.example.audioplayer.stubs

import android.media.audiofx.AudioEffect
import android.media.audiofx.Equalizer
import java.nio.ByteBuffer
import java.util.Optional
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowEqualizer

@Implements(Equalizer::class)
class DeviceEqualizerShadow : ShadowEqualizer() {
    override fun getDefaultParameter(parameter: ByteBuffer): Optional<ByteBuffer> =
        if (parameter == ByteBuffer.wrap(AudioEffect.intToByteArray(Equalizer.PARAM_LEVEL_RANGE))) {
            Optional.of(ByteBuffer.wrap(AudioEffect.shortToByteArray(-1500) + AudioEffect.shortToByteArray(1500)))
        } else {
            super.getDefaultParameter(parameter)
        }
}
