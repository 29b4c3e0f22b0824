package app.tutorial

/** One tutorial page: its image and the two texts shown under the pager. */
data class TutorialPage(val image: Int, val name: String, val title: String)
