package prediction

data class NormalOption(
    val text: CharSequence,
) : com.bumptech.glide.d() {
    /**
     * Prints only the text, in the form Normal(text=...).
     */
    override fun toString() = "Normal(text=$text)"
}
