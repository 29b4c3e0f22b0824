package app.explore.questions

import app.campaign.DisplayOption

/** A prediction option callback: (question id, option id, option) -> result (a Boolean where one is read). */
typealias OptionLambda = (Int, Int, DisplayOption) -> Any?
