/*
 * Holds several unrelated helpers on one class: tree operations over p30 nodes passed as untyped
 * references, suspend wrappers that run named callbacks on the main thread, a cipher suite cache,
 * and static HTTP, hex and Bundle utilities. In the tree code, a node whose i() is true acts as a
 * nil node that stands for its children, so replacement, root swapping and root cleanup all branch
 * on it. For callbacks, each invoke wrapper goes through invokeCallback, which gets the runtime
 * from obtainRuntime, posts work to the main looper and suspends until a JSON string comes back.
 * Both steps take the shared CallbackRuntimeHolder.mutex in turn, so only one callback is in
 * flight at a time.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.util.Log
import android.view.accessibility.AccessibilityNodeInfo
import com.google.firebase.components.ComponentRegistrar
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.nio.ByteBuffer
import java.util.ArrayList
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.withLock

class NodeTreeAdapter(@JvmField val kind: Int) : ChannelApi, a14, k90, tq3, fs, ho2 {

    /**
     * This constructor does not use its argument and always sets kind to 25.
     */
    constructor(og: og0) : this(25)

    /**
     * Synchronized because it reads and writes the shared j00.d map. A miss retries with the
     * TLS_/SSL_ prefix swapped, then creates a new j00, and caches the result under the requested
     * name. Example: if "TLS_X" is missing and "SSL_X" is present, the SSL_X instance is also
     * stored as "TLS_X".
     */
    @Synchronized
    fun cipherSuiteForName(javaName: String): j00 {
        val instances = j00.d
        var suite = instances[javaName] as j00?
        if (suite == null) {
            // The same suite may be registered under the other protocol prefix
            val alternateName = if (javaName.startsWith("TLS_")) {
                "SSL_" + javaName.substring(4)
            } else if (javaName.startsWith("SSL_")) {
                "TLS_" + javaName.substring(4)
            } else {
                // A name with neither prefix just repeats its own lookup, so on a miss it falls
                // through to creation.
                javaName
            }
            suite = instances[alternateName] as j00?
            if (suite == null) {
                suite = j00(javaName)
            }
            instances[javaName] = suite
        }
        return suite
    }

    /**
     * Returns the cached runtime if there is one. Otherwise it posts d7 with a deferred to the
     * main looper and suspends until that task completes it, holding the mutex so concurrent
     * callers wait.
     */
    suspend fun obtainRuntime(context: Context): CallbackRuntime? =
        CallbackRuntimeHolder.mutex.withLock {
            CallbackRuntimeHolder.runtime ?: run {
                // The runtime has to be created on the main thread
                val deferred = CompletableDeferred<CallbackRuntime?>()
                Handler(Looper.getMainLooper()).post(d7(11, context, deferred))
                deferred.await()
            }
        }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(manager: PackageManager, packageName: String): Array<Signature>? {
        // 64: PackageManager.GET_SIGNATURES
        return manager.getPackageInfo(packageName, 64).signatures
    }

    /**
     * Any exception from the callback is logged under "Callbacks" and turned into null, so callers
     * cannot tell a failure from an empty answer.
     */
    suspend fun invokeBeforeTaskStartCallback(context: Context, taskContext: TaskContext?): TaskPayload? {
        return try {
            invokeCallback(context, "beforeTaskStartCallback", taskContext) as TaskPayload?
        } catch (e: Exception) {
            Log.e("Callbacks", "Error in invokeBeforeTaskStartCallback", e)
            null
        }
    }

    suspend fun invokeCallback(
        context: Context,
        name: String,
        taskContext: TaskContext? = null,
        payload: TaskPayload? = null,
    ): Any? {
        // Done before taking the mutex below: kotlinx Mutex is not reentrant, so calling
        // obtainRuntime inside withLock would suspend forever.
        val runtime = obtainRuntime(context) ?: return null
        return CallbackRuntimeHolder.mutex.withLock {
            val deferred = CompletableDeferred<String?>()
            // The mutex stays held until the deferred completes, so callbacks never overlap.
            Handler(Looper.getMainLooper()).post(xw(taskContext, payload, name, runtime, deferred, 0))
            val json = deferred.await()
            // A null JSON string from the main-thread task means no result, and nothing is
            // decoded.
            if (json == null) {
                null
            } else if (name == "beforeTaskStartCallback") {
                // this callback answers with a payload, the others with a task context
                CallbackJson.json.decodeFromString(TaskPayload.serializer(), json)
            } else {
                CallbackJson.json.decodeFromString(TaskContext.serializer(), json)
            }
        }
    }

    suspend fun invokeOnAuthCallback(context: Context, taskContext: TaskContext?): TaskContext? {
        return try {
            invokeCallback(context, "onAuthCallback", taskContext) as TaskContext?
        } catch (e: Exception) {
            Log.e("Callbacks", "Error in invokeOnAuthCallback", e)
            null
        }
    }

    suspend fun invokeOnTaskFinishedCallback(context: Context, payload: TaskPayload?) {
        try {
            // The decoded value is discarded; only the callback's effects matter here.
            invokeCallback(context, "onTaskFinishedCallback", payload = payload) as TaskContext?
        } catch (e: Exception) {
            Log.e("Callbacks", "Error in invokeOnTaskFinishedCallback", e)
        }
    }

    suspend fun invokeOnTaskStartCallback(context: Context, taskContext: TaskContext?): TaskContext? {
        return try {
            invokeCallback(context, "onTaskStartCallback", taskContext) as TaskContext?
        } catch (e: Exception) {
            Log.e("Callbacks", "Error in invokeOnTaskStartCallback", e)
            null
        }
    }

    /**
     * A node with a null token, the form used for nil nodes.
     */
    fun createNil(): Any = createNode(null)

    /**
     * Keeps the components in order. Each one with a non-null `a` is rebuilt as an l40 whose
     * factory is an e50 wrapping the original; the others pass through unchanged.
     */
    fun wrapNamedComponents(registrar: ComponentRegistrar): List<*> {
        val list = ArrayList<Any?>()
        for (component in registrar.components) {
            var current = component
            val name = current.a
            if (name != null) {
                val factory = e50(0, name, current)
                current = l40(name, current.b, current.c, current.d, current.e, factory, current.g)
            }
            list.add(current)
        }
        return list
    }

    /**
     * A nil root with no children becomes null, and one with a single child is replaced by that
     * detached child. A nil root with two or more children, and any non-nil root, is returned as
     * is.
     */
    fun postProcessRoot(rootRef: Any?): Any? {
        val root = rootRef as p30?
        if (root != null && root.i()) {
            if (root.e() == 0) {
                return null
            }
            if (root.e() == 1) {
                // a nil root with a single child is replaced by that child
                val child = root.d(0)
                child.c = null
                child.d = -1
                return child
            }
        }
        return root
    }

    /**
     * Shallow copy: same token, no children, index -1.
     */
    override fun a(nodeRef: Any?) = if (nodeRef == null) {
        null
    } else {
        val source = refToNode(nodeRef)
        val copy = p30()
        copy.d = -1
        copy.b = source.b
        copy
    }

    override fun b(nodeRef: Any?) = if (nodeRef == null) {
        0
    } else {
        refToNode(nodeRef).h()
    }

    override fun c(tokenType: Int, token: String) = createNode(n30(tokenType, token)) as p30

    override fun d(nodeRef: Any?) = copyTree(nodeRef, null)

    /**
     * Replaces the inclusive child range from..to of the parent with the replacement's nodes; a
     * nil replacement contributes all of its children. Equal sizes overwrite in place. Otherwise
     * the overlap is overwritten, surplus originals are removed or extra nodes inserted, and
     * node.b(from) is called.
     */
    override fun e(from: Int, to: Int, parentRef: Any?, replacementTree: Any?) {
        if (parentRef == null) return

        val node = refToNode(parentRef)
        if (node.a == null) {
            bv.m("indexes invalid; no children in list")
            return
        }
        // Inclusive bounds: from=1, to=3 covers three children.
        val replaceCount = to - from + 1
        val replacementNodes = replacementTree.toNodes()
        val replacementCount = replacementNodes.size
        val sizeDiff = replaceCount - replacementCount
        // Only this branch sets each new child's parent and index directly.
        if (sizeDiff == 0) {
            for ((i, replacementNode) in replacementNodes.withIndex()) {
                val i1 = from + i
                val child = replacementNode as p30
                node.a[(i1)] = child
                child.c = node
                child.d = i1
            }
        } else if (sizeDiff > 0) {
            for (i in replacementNodes.indices) { // copy the new values
                val i1 = from + i
                node.a[(i1)] = replacementNodes[i] as p30
            }
            // Removing at the same index each time works because the list shifts left after every
            // removal. Example: from=1, to=3 with one replacement gives firstRemoved=2, and two
            // removals at index 2 drop the old children at 2 and 3.
            val firstRemoved = from + replacementCount
            for (i in firstRemoved..to) { // delete redundant originals
                node.a.removeAt(firstRemoved)
            }
            node.b(from)
        } else {
            for (i in 0 until replaceCount) { // copy the new values
                node.a[(from + i)] = replacementNodes[i] as p30
            }
            // Extra nodes are inserted right after the overwritten ones. Example: from=0, to=0
            // with three replacements overwrites index 0, then inserts at 1 and 2.
            for (i in replaceCount until replacementCount) { // add extra new values
                node.a.add(from + i, replacementNodes[i] as p30)
            }
            node.b(from)
        }
    }

    override fun f(nodeRef: Any?) = if (nodeRef == null) {
        0
    } else {
        refToNode(nodeRef).d
    }

    /**
     * Returns its argument unchanged.
     */
    override fun g(l: Long) =l

    override fun h(childIndex: Int, nodeRef: Any?) = if (nodeRef == null) {
        null
    } else {
        refToNode(nodeRef).d(childIndex)
    }

    override fun i(nodeRef: Any?) = if (nodeRef == null) {
        null
    } else {
        refToNode(nodeRef).c
    }

    /**
     * Ignores the result and always returns fv4.o(true).
     */
    override fun j(result: Any?): gd5 {
        return fv4.o(true)
    }

    override fun k(nodeRef: Any?) = if (nodeRef == null) {
        0
    } else {
        refToNode(nodeRef).e()
    }

    /**
     * Null, or any value that is not a p30, gives null rather than throwing.
     */
    override fun l(nodeRef: Any?) = if (nodeRef is p30) {
        nodeRef.b
    } else {
        null
    }

    @Throws(IOException::class)
    override fun m(uri: Uri, d: xh0): Any? {
        val line = BufferedReader(InputStreamReader(d)).readLine()
        return k74.P(line)
    }

    override fun n(nodeRef: Any?) = if (nodeRef == null) {
        null
    } else {
        refToNode(nodeRef).g()
    }

    /**
     * Unlike the neighbouring accessors this has no null check, so nodeRef must be non-null or the
     * cast throws.
     */
    override fun o(nodeRef: Any?): Boolean {
        val n = refToNode(nodeRef)
        return n.i()
    }

    /**
     * Does nothing if either reference is null.
     */
    fun addChild(nodeRef: Any?, childRef: Any?) {
        if (nodeRef == null || childRef == null) return
        val n = refToNode(nodeRef)
        val c = refToNode(childRef)
        n.a(c)
    }

    /**
     * Puts fromRef under nodeRef and returns the new root; a null fromRef returns nodeRef
     * unchanged. For a nil nodeRef with one child, that child becomes the root instead. With more
     * than one child, t73.n reports the error and null is returned.
     */
    fun becomeRoot(nodeRef: Any?, fromRef: Any?): Any? {
        val n = nodeRef as p30?
        val c = fromRef as p30?
        if (fromRef == null) {
            return nodeRef
        }
        return if (n!!.i()) {
            when (n.e()) {
                0 -> {
                    n.a(c)
                    n
                }
                1 -> { // a nil root with a single child: that child takes the new node
                    n.d(0).a(c)
                    n.d(0)
                }
                else -> {
                    t73.n("more than one node as root (TODO: make exception hierarchy)")
                    null
                }
            }
        } else {
            n.a(c)
            n
        }
    }

    /**
     * Intentionally empty: adds nothing to the node info.
     */
    fun onPopulateNodeInfo(
        rootNode: AccessibilityNodeInfo,
        builder: o3,
    ) {
    }

    /**
     * The tg argument is not used; only the buffer is passed to ap3.c.
     */
    override fun u(buffer: ByteBuffer, tg: tg0) {
        ap3.c(buffer)
    }

    fun createNode(token: n30?): Any {
        val node = p30()
        // -1 is the same index that a() and postProcessRoot give nodes that have no position.
        node.d = -1
        node.b = token
        return node
    }

    /**
     * Recursive deep copy: each copy keeps the source's child index, and the copied children are
     * attached through addChild.
     */
    fun copyTree(nodeRef: Any?, parentRef: Any?): p30? {
        if (nodeRef == null) {
            return null
        }
        val copy = a(nodeRef)
        val childIndex = f(nodeRef)
        if (copy != null) {
            copy.d = childIndex
        }
        if (copy != null) {
            copy.c = parentRef as p30?
        }
        val childCount = k(nodeRef)
        for (i in 0 until childCount) {
            addChild(copy, copyTree(h(i, nodeRef), nodeRef))
        }
        return copy
    }

    private fun refToNode(reference: Any?) = reference as p30

    /**
     * The receiver must be non-null; a nil node yields its child list, and any other node yields a
     * one-element list.
     */
    private fun Any?.toNodes(): List<*> = (refToNode(this).run {
        if (i()) {
            a // a nil node stands for its children
        } else {
            listOf(this) // single node
        }
    })

    companion object {

        // False for the eight connection-level header names listed, compared ignoring case; true
        // for every other name.
        @JvmStatic
        fun isEndToEndHeader(name: String): Boolean {
            return !"Connection".equals(name, ignoreCase = true) && !"Keep-Alive".equals(name, ignoreCase = true) &&
                !"Proxy-Authenticate".equals(name, ignoreCase = true) && !"Proxy-Authorization".equals(name, ignoreCase = true) &&
                !"TE".equals(name, ignoreCase = true) && !"Trailers".equals(name, ignoreCase = true) &&
                !"Transfer-Encoding".equals(name, ignoreCase = true) && !"Upgrade".equals(name, ignoreCase = true)
        }

        // Unlike cipherSuiteForName, this always creates a new j00 and overwrites any entry
        // already cached under that name.
        @JvmStatic
        fun registerCipherSuite(owner: NodeTreeAdapter, javaName: String): j00 {
            val suite = j00(javaName)
            j00.d[javaName] = suite
            return suite
        }

        // If the response has a non-null r, it is rebuilt through its builder with g cleared.
        // Otherwise the input is returned, null included.
        @JvmStatic
        fun stripBody(response: m33?): m33? {
            var result = response
            if (result?.r != null) {
                val builder = result.j()
                builder.g = null
                result = builder.a()
            }
            return result
        }

        @JvmStatic
        fun decodeHex(hex: String): uv? {
            // Odd-length input is logged through bv.l and gives null.
            if (hex.length % 2 == 0) {
                val size = hex.length / 2
                val bytes = ByteArray(size)
                for (i in 0 until size) {
                    val pos = i * 2
                    // The value at the even position is shifted left four bits and added to the
                    // next one; values 1 and 15 give byte 31.
                    val high = kf.b(hex[pos]) shl 4
                    bytes[i] = (kf.b(hex[pos + 1]) + high).toByte()
                }
                return uv(bytes)
            }
            bv.l("Unexpected hex string: $hex")
            return null
        }

        // Each item becomes a Bundle via dv(2); the list goes under "c" and the timestamp under
        // "d". The parcel is recycled only after marshall has copied its bytes out.
        @JvmStatic
        fun marshallBundles(timestamp: Long, items: mq1): ByteArray {
            val toBundle = dv(2)
            val list = ArrayList<Bundle>(items.size)
            val iterator = items.iterator()
            while (iterator.hasNext()) {
                list.add(toBundle.apply(iterator.next()) as Bundle)
            }
            val bundle = Bundle()
            bundle.putParcelableArrayList("c", list)
            bundle.putLong("d", timestamp)
            val parcel = Parcel.obtain()
            parcel.writeBundle(bundle)
            val bytes = parcel.marshall()
            parcel.recycle()
            return bytes
        }

        // The source string is stored in k next to the bytes encoded with sz.a.
        @JvmStatic
        fun encodeUtf8(text: String): uv {
            val bytes = uv(text.toByteArray(sz.a))
            bytes.k = text
            return bytes
        }
    }
}
