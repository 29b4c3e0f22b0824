package countrysort

/** Orders region codes alphabetically by the code itself; null first. */
class RegionCodeComparator : Comparator<String?> {
    override fun compare(a: String?, b: String?): Int = compareValues(a, b)
}
