package com.abedelazizshe.lightcompressorlibrary.config

/*
 * Stand-in for LightCompressor's compression settings (see CompressionListener.kt). The app uses
 * the defaults only, and the stand-in copies without re-encoding, so it holds none.
 */
class Configuration
