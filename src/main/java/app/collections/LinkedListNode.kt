/*
 * Keeps doubly linked nodes whose next and prev links are volatile fields changed through
 * AtomicReferenceFieldUpdaters, so remove can splice neighbours without locks. A next link holding
 * NodeMarkers.CLOSED reads as null, as at the tail. Subclasses decide through isRemoved which
 * nodes count as gone.
 */
package app.collections

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

private typealias Node = LinkedListNode

public abstract class LinkedListNode(prev: LinkedSegment?) {
    
    @Volatile
    private var `_next$volatile`: Any? = null
    
    @Volatile
    private var `_prev$volatile`: Any? = prev
    
    public fun clearPrev() {
        PREV_HANDLER.set(this, null)
    }
    
    /** Returns the next node, or `null` when there is none or the list is closed. */
    public fun getNext(): Node? {
        val next = NODE_HANDLER.get(this)
        // Treating CLOSED as null makes a closed list look as if it ends here.
        return if (next === NodeMarkers.CLOSED) null else next as Node?
    }
    
    /**
     * Unlinks this node by connecting its nearest live predecessor and successor.
     * The last node is never removed.
     */
    public fun remove() {
        // A node without a successor stays linked.
        if (getNext() == null) return
        join@ while (true) {
            // Walks back past removed nodes to the nearest live predecessor, or null.
            var prev = PREV_HANDLER.get(this) as Node?
            while (prev != null && prev.isRemoved) {
                prev = PREV_HANDLER.get(prev) as Node?
            }
            
            var next2 = getNext()!!
            // Walks forward past removed nodes but stops at the last node even if it is removed.
            while (next2.isRemoved) {
                next2 = next2.getNext() ?: break
            }
            
            while (true) {
                val curOldPrev = PREV_HANDLER.get(next2)
                // A successor whose prev was already cleared keeps null instead of regaining a
                // predecessor.
                val adjustedPrev: Node? = if (curOldPrev == null) null else prev
                if (PREV_HANDLER.compareAndSet(next2, curOldPrev, adjustedPrev)) {
                    if (prev != null) {
                        // Set only after the successor's prev swap succeeds, so both directions
                        // point at the same pair.
                        NODE_HANDLER.set(prev, next2)
                    }
                    // Retry if a neighbour got removed concurrently
                    if (next2.isRemoved && next2.getNext() != null || prev != null && prev.isRemoved) {
                        continue@join
                    }
                    return
                }
            }
        }
    }
    
    public abstract val isRemoved: Boolean
    
    public companion object {
        /**
         * The field name strings must match the property names exactly, or newUpdater throws at
         * class initialisation.
         */
        @JvmField
        public val NODE_HANDLER: AtomicReferenceFieldUpdater<LinkedListNode, Any> =
            AtomicReferenceFieldUpdater.newUpdater(
                LinkedListNode::class.java,
                Any::class.java,
                "_next\$volatile",
            )
        
        @JvmField
        public val PREV_HANDLER: AtomicReferenceFieldUpdater<LinkedListNode, Any> =
            AtomicReferenceFieldUpdater.newUpdater(
                LinkedListNode::class.java,
                Any::class.java,
                "_prev\$volatile",
            )
    }
}
