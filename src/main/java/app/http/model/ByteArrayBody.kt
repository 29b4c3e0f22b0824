/*
 * A repeatable request body whose getContent passes the byte array to Y2.f_2.a. A null body throws
 * there.
 */
package app.http.model

class ByteArrayBody(client: C6.e, val body: ByteArray?) : BaseRequestBody(client) {
    override val isRepeatable: Boolean = true

    override fun getContent(): Any? {
        return Y2.f_2.a(body!!)
    }
}
