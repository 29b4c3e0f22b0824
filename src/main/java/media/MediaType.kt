/*
 * The kind of file that a MediaSource answer carries.
 */
package media

enum class MediaType {
    IMAGE,
    VIDEO,
}
