package app.campaign.details

/**
 * Fullscreen button of a question's video: ItemClickListener pauses the inline player and hands
 * the video and its position to AnswerListener.onAnswer, whose result seeks the player back.
 */
typealias PlayerVideoClickListener = ItemClickListener
