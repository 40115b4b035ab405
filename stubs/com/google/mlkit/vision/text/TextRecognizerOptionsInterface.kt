// Stand-in for ML Kit text recognition (served, but its recognizer is native and can't run on the JVM):
// the options type TextRecognition.getClient takes.
package com.google.mlkit.vision.text

interface TextRecognizerOptionsInterface
