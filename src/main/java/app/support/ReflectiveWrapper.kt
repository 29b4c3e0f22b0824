/*
 * Serves several unrelated roles chosen by constructor: the untyped target holds player-option
 * JSON, a metadata store, a fragment provider, a StringBuilder, a Lock, a Field or a
 * BackNavigationListener. Each method casts target to the type it needs and throws
 * ClassCastException otherwise, so every instance must only receive calls matching its target.
 */
package app.support

import classfinder.ClassDeclaration
import classfinder.ClassDescriptorFinder
import deserialization.DeserializedFragment
import descriptors.DeclarationFragment
import descriptors.FragmentCollector
import descriptors.FragmentProvider
import dom.CDataNode
import dom.ConstraintBlock
import dom.HtmlElement
import dom.VirtualHostBaseConfiguration
import locking.LockHandle
import media.MetadataBundle
import media.MetadataHeader
import media.MetadataSource
import media.MetadataStore
import names.CacheKey
import names.QualifiedClassName
import nodevisit.NodeWalker
import text.WhitespaceNormalizer
import java.lang.reflect.Field
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.locks.Lock
import org.json.JSONException
import org.json.JSONObject

open class ReflectiveWrapper: RequestTreeNode, ClassDescriptorFinder, NodeWalker, LockHandle {

    /**
     * Set by every constructor: 9 for a Field, 11 for a Lock, otherwise the caller's value; only
     * toString reads it.
     */
    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    /**
     * A JSONException from put is rethrown unchecked, naming the key and value.
     */
    open fun putOption(value: Int, name: String) {
        try {
            (target as JSONObject).put(name, value)
        } catch (e: JSONException) {
            throw RuntimeException("Illegal JSON value " + name + ": " + value)
        }
    }

  override fun toString(): String {
        return when (kind) {
        0 -> super.toString() + "{fragment=" + (target as BackNavigationListener) + "}"
        else -> super.toString()
      }
    }

  constructor(target: Any?, kind: Int) {
    this.kind = kind
    this.target = target
  }

    constructor(field: Field) {
      kind = 9
      target = field
      field.setAccessible(true)
    }

  constructor(lock: Lock) {
    kind = 11
    target = lock
  }

    /**
     * Kind 7 gets a fresh MetadataStore; any other kind gets the player-options JSON below.
     */
    constructor(kind: Int) {
      this.kind = kind

      if (kind == 7) {
        target = MetadataStore.newInstance()
        return
      }

      // Player parameters sent to the embedded YouTube player.
      val options = JSONObject()
      // Assigned before the putOption calls, which write through target rather than the local
      // options.
      target = options

      putOption(0, "autoplay")
      putOption(0, "controls")
      putOption(1, "enablejsapi")
      putOption(0, "fs")

      try {
        options.put("origin", "https://www.youtube.com")
      } catch (e: JSONException) {
        throw RuntimeException("Illegal JSON value origin: https://www.youtube.com")
      }

      putOption(0, "rel")
      putOption(0, "showinfo")
      putOption(3, "iv_load_policy")
      putOption(1, "modestbranding")
      putOption(0, "cc_load_policy")
    }

    /**
     * Leaves target null; callers must assign it before calling anything that casts it.
     */
    constructor(kind: Int, flag: Boolean) {
      this.kind = kind
    }

    /**
     * An empty source throws IllegalArgumentException; otherwise the bundle carries its values and
     * a newly built header.
     */
    open fun buildMetadata(): MetadataBundle {
      val map = (target as MetadataSource).values()
      val v = MetadataHeader()
      val w = MetadataBundle()
      if (map.isEmpty()) {
        throw IllegalArgumentException()
      }
      w.entries = map
      w.header = v
      return w
    }

  /**
   * Asks each DeserializedFragment of classId's package in turn; the first non-null descriptor
   * wins, other fragment types are skipped, and null means no match.
   */
  override fun findClassDescriptor(classId: QualifiedClassName): ClassDeclaration? {
    val cacheKey: CacheKey = classId.packageName()
    val arrayList = FragmentCollector.collect(target as FragmentProvider, cacheKey) as ArrayList<DeclarationFragment>
    for (c1 in arrayList) {
      if (c1 is DeserializedFragment) {
        val finder = c1.classFinder
        val descriptor = finder.findClassDescriptor(classId)
        if (descriptor != null) {

          return descriptor
        }
      }
    }

    return null
  }

    override fun appendNodeText(node: ConstraintBlock, depth: Int) {
      val builder = target as StringBuilder
      if (node is VirtualHostBaseConfiguration) {
        val s = node.wholeText()
        // Text under a whitespace-preserving parent, or CDATA, is kept verbatim; other text is
        // normalized, told whether the builder already ends in whitespace.
        if (HtmlElement.preservesWhitespace(node.parentNode) || node is CDataNode) {
          builder.append(s)
        } else {
          WhitespaceNormalizer.appendNormalized(s, builder, VirtualHostBaseConfiguration.lastCharIsWhitespace(builder))
        }
      } else if (node is HtmlElement) {
        val element = node
        // For example a builder holding "a" followed by a br element becomes "a "; an empty
        // builder or one ending in whitespace gets nothing.
        if (builder.isNotEmpty() && (element.tag.isBlock || element.tag.name == "br") && !VirtualHostBaseConfiguration.lastCharIsWhitespace(builder)) {
          builder.append(' ')
        }
      }
    }

    override fun appendSpaceIfNeeded(
      node: ConstraintBlock,
      depth: Int
    ) {
      // Only a block element directly followed by a text sibling adds a space, and only if the
      // builder lacks trailing whitespace.
      if (node is HtmlElement && node.tag.isBlock && node.nextSibling() is VirtualHostBaseConfiguration) {
        val builder = target as StringBuilder
        if (!VirtualHostBaseConfiguration.lastCharIsWhitespace(builder)) {
          builder.append(' ')
        }
      }
    }

    override fun lock()  {
      (target as Lock).lock()
  }

  override fun unlock()  {
      (target as Lock).unlock()
  }

  /**
   * Request managers of descendant fragments, with nulls skipped; the set is presized to the
   * fragment count.
   */
  override fun collectRequests(): Set<com.bumptech.glide.q_2> {
    val fragments = (target as BackNavigationListener).descendantFragments()
    val requests = HashSet<com.bumptech.glide.q_2>(fragments.size)
    for (fragment in fragments as Set<BackNavigationListener>) {
      val manager = fragment.requestManager
      if (manager != null) {
        requests.add(manager)
      }
    }
    return requests
  }
}
