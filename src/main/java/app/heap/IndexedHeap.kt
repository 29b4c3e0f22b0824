/*
 * Keeps HeapNode items in an array-backed binary heap where a parent never compares greater than
 * its children, so the smallest node by HeapNode ordering sits at index 0. Each node stores its
 * own index and owner, which lets removeAt take out any node directly, and swap keeps those
 * indices in step. The element count lives in a volatile field that is read and written through
 * SIZE_UPDATER.
 */
package app.heap

import eventloop.HeapNode
import eventloop.HeapOwner
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

open class IndexedHeap {
    @Volatile
    private var _size: Int = 0
    
    private val size: Int
        get() = SIZE_UPDATER.get(this)
    
    var items: Array<HeapNode?>? = null
    
    fun add(node: HeapNode) {
        // The heap must also be a HeapOwner, or this cast throws.
        node.owner = this as HeapOwner
        var items = this.items
        if (items == null) {
            items = arrayOfNulls(4)
            this.items = items
        } else {
            if (size >= items.size) {
                // Capacity starts at 4 and doubles when full; for example, the fifth add grows 4
                // slots to 8.
                items = items.copyOf(size * 2)
                this.items = items
            }
        }
        // getAndSet returns the old count, so the new node goes into the first free slot.
        val i = SIZE_UPDATER.getAndSet(this, size + 1)
        items[i] = node
        node.index = i
        siftUp(i)
    }
    
    fun removeAt(index: Int): HeapNode {
        val items = items!!
        var i = index
        SIZE_UPDATER.set(this, size - 1)
        if (i < size) {
            // Move the last element into the freed slot, then restore heap order.
            swap(i, size)
            val parent = (i - 1) / 2
            // A moved node smaller than its parent sifts up; otherwise it sifts down toward its
            // smaller child.
            if (i > 0 && items[i]!! < items[parent]!!) {
                swap(i, parent)
                siftUp(parent)
            } else {
                while (i * 2 + 1 < size) {
                    val current = this.items!!
                    var j = i * 2 + 1
                    if (j + 1 < size && current[j + 1]!! < current[j]!!) j++
                    if (current[i]!! <= current[j]!!) break
                    swap(i, j)
                    i = j
                }
            }
        }
        // After the swap, the removed node sits at the old last slot outside the heap, so it is
        // detached and returned.
        val last = items[size]!!
        last.owner = null
        last.index = -1
        items[size] = null
        return last
    }
    
    fun siftUp(index: Int) {
        var i = index
        while (i > 0) {
            val items = items!!
            val j = (i - 1) / 2
            if (items[j]!! <= items[i]!!) return
            swap(i, j)
            i = j
        }
    }
    
    fun swap(i: Int, j: Int) {
        val items = items!!
        val tmp = items[j]!!
        val tmpI = items[i]!!
        items[i] = tmp
        items[j] = tmpI
        tmp.index = i
        tmpI.index = j
    }
    
    companion object {
        @JvmField
        val SIZE_UPDATER: AtomicIntegerFieldUpdater<IndexedHeap> =
            AtomicIntegerFieldUpdater.newUpdater(IndexedHeap::class.java, "_size")
    }
}
