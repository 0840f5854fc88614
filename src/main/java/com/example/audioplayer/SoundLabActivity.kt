package com.example.audioplayer

import androidx.appcompat.app.AppCompatActivity

class SoundLabActivity : AppCompatActivity()
