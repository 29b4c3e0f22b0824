package app.media

/** What a compression run reports: progress in percent, the compressed file ([Success]) or nothing ([Cleared]). */
sealed class Result2

object Cleared : Result2()

data class Progress(val progress: Float) : Result2()
