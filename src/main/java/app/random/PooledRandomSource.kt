/*
 * Supplies each Random by taking an object from an ObjectPool and casting it to Random.
 */
package app.random

import E3.ObjectPool
import java.util.Random

class PooledRandomSource : RandomSource() {
    val randomPool = ObjectPool(14)
    override fun getRandom(): Random {
        return randomPool.get() as Random
    }

}
