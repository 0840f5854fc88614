/*
 * Subclasses FileProvider unchanged, giving the app its own provider class.
 */
package com.example.audioplayer

import androidx.core.content.FileProvider

class UpdateFileProvider : FileProvider()
