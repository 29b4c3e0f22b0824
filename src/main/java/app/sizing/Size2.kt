/*
 * A width and height pair with value equality, whose hash is the width's hash times 31 plus the
 * height's hash.
 */
package app.sizing

import utils.InternalUtils

class Size2(val width: InternalUtils, val height: InternalUtils) {
    
    companion object {
        /**
         * ZERO holds Dimensions.UNDEFINED on both sides, not a numeric zero.
         */
        val ZERO = Size2(Dimensions.UNDEFINED, Dimensions.UNDEFINED)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Size2) {
            return false
        }
        val size2: Size2 = other
        if (this.width != size2.width) {
            return false
        }
        return if (this.height == size2.height) true else false
    }

    override fun hashCode(): Int {
        return (this.width.hashCode() * 31) + this.height.hashCode()
    }

    override fun toString(): String {
        // The text reads "Size(...)", not "Size2(...)".
        return "Size(width=" + this.width + ", height=" + this.height + ")"
    }
}
