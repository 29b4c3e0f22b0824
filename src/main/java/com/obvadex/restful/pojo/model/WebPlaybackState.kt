package com.obvadex.restful.pojo.model

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Playback state
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class WebPlaybackState(
    /**
     * Timestamp of the state
     */
    val timestamp: Double? = null,
    /**
     * Playback context
     */
    val context: Context? = null,
    /**
     * Position in the track
     */
    val position: Double? = null,
    /**
     * Duration of the track
     */
    val duration: Double? = null,
    /**
     * Playback paused state
     */
    val paused: Boolean? = null,
    /**
     * Playback quality
     */
    @field:JsonProperty("playback_quality")
    val playbackQuality: String? = null,
    /**
     * Playback features
     */
    @field:JsonProperty("playback_features")
    val playbackFeatures: PlaybackFeatures? = null,
    /**
     * Shuffle state
     */
    val shuffle: Boolean? = null,
    /**
     * Repeat mode
     */
    @field:JsonProperty("repeat_mode")
    val repeatMode: Int? = null,
    /**
     * Track window
     */
    @field:JsonProperty("track_window")
    val trackWindow: TrackWindow? = null,
    /**
     * Restriction information
     */
    val restrictions: Restrictions? = null,
    /**
     * Disallowed actions information
     */
    val disallows: Disallows? = null,
    /**
     * Loading state
     */
    val loading: Boolean? = null,
    /**
     * Playback speed
     */
    @field:JsonProperty("playback_speed")
    val playbackSpeed: Float? = null,
    /**
     * Playback ID
     */
    @field:JsonProperty("playback_id")
    val playbackId: String? = null,
) {
    /**
     * Context information
     */
    data class Context(
        val uri: String? = null,
        val metadata: Map<String, String>? = null
    )

    /**
     * Disallowed actions information
     */
    data class Disallows(
        val pausing: Boolean? = null,
        @field:JsonProperty("peeking_next")
        val peekingNext: Boolean? = null,
        @field:JsonProperty("peeking_prev")
        val peekingPrev: Boolean? = null,
        val resuming: Boolean? = null,
        val seeking: Boolean? = null,
        @field:JsonProperty("skipping_next")
        val skippingNext: Boolean? = null,
        @field:JsonProperty("skipping_prev")
        val skippingPrev: Boolean? = null
    )

    /**
     * Playback features information
     */
    data class PlaybackFeatures(
        @field:JsonProperty("hifi_status")
        val hifiStatus: String? = null,
        @field:JsonProperty("change_playback_speed")
        val changePlaybackSpeed: Boolean? = null,
    )

    /**
     * Restriction information
     */
    data class Restrictions(
        @field:JsonProperty("disallow_pausing_reasons")
        val disallowPausingReasons: List<String>? = null,
        @field:JsonProperty("disallow_resuming_reasons")
        val disallowResumingReasons: List<String>? = null,
        @field:JsonProperty("disallow_seeking_reasons")
        val disallowSeekingReasons: List<String>? = null,
        @field:JsonProperty("disallow_peeking_prev_reasons")
        val disallowPeekingPrevReasons: List<String>? = null,
        @field:JsonProperty("disallow_peeking_next_reasons")
        val disallowPeekingNextReasons: List<String>? = null,
        @field:JsonProperty("disallow_skipping_prev_reasons")
        val disallowSkippingPrevReasons: List<String>? = null,
        @field:JsonProperty("disallow_skipping_next_reasons")
        val disallowSkippingNextReasons: List<String>? = null,
        @field:JsonProperty("disallow_toggling_repeat_context_reasons")
        val disallowTogglingRepeatContextReasons: List<String>? = null,
        @field:JsonProperty("disallow_toggling_repeat_track_reasons")
        val disallowTogglingRepeatTrackReasons: List<String>? = null,
        @field:JsonProperty("disallow_toggling_shuffle_reasons")
        val disallowTogglingShuffleReasons: List<String>? = null
    )

    /**
     * Track window
     */
    data class TrackWindow(
        @field:JsonProperty("current_track")
        val currentTrack: WebPlaybackTrack? = null,
        @field:JsonProperty("next_tracks")
        val nextTracks: List<WebPlaybackTrack>? = null,
        @field:JsonProperty("previous_tracks")
        val previousTracks: List<WebPlaybackTrack>? = null,
    ) {
        /**
         * Track information
         */
        data class WebPlaybackTrack(
            val id: String? = null,
            val uri: String? = null,
            val type: String? = null,
            val uid: String? = null,
            @field:JsonProperty("linked_from")
            val linkedFrom: LinkedFrom? = null,
            @field:JsonProperty("media_type")
            val mediaType: String? = null,
            @field:JsonProperty("track_type")
            val trackType: String? = null,
            val name: String? = null,
            @field:JsonProperty("duration_ms")
            val durationMs: Double? = null,
            val artists: List<Artist>? = null,
            val album: Album? = null,
            @field:JsonProperty("is_playable")
            val isPlayable: Boolean? = null,
        ) {

            /**
             * Linked from information
             */
            data class LinkedFrom(
                val uri: String? = null,
                val id: String? = null
            )

            /**
             * Artist information
             */
            data class Artist(
                val uri: String? = null,
                val name: String? = null
            )

            /**
             * Album information
             */
            data class Album(
                val uri: String? = null,
                val name: String? = null,
                val images: List<Image>? = null
            ) {


                /**
                 * Album images information
                 */
                data class Image(
                    val url: String? = null,
                    val height: Int? = null,
                    val width: Int? = null
                )
            }
        }
    }
}
