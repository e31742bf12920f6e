/*
 * Checks the String converters that GsonConverterFactory builds from a lenient Gson. One shared
 * response converter serves both tests: first it must reject a body that holds a second value,
 * then it must read back what the request converter wrote.
 */
package net.synovel.gson

import com.google.gson.GsonBuilder
import com.google.gson.JsonIOException
import okhttp3.RequestBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import retrofit2.Converter

class GsonConvertersTest {

    private val factory = GsonConverterFactory(GsonBuilder().setLenient().create())
    private val response = factory.responseBodyConverter(String::class.java, arrayOf(), null)!!

    @Test
    fun trailingDataAfterTheValueIsAnError() {
        assertThrows(JsonIOException::class.java) { response.convert("\"a\" \"b\"".toResponseBody()) }
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun requestBodyReadsBackAsTheSameValue() {
        val request = factory.requestBodyConverter(String::class.java, arrayOf(), arrayOf(), null) as Converter<String, RequestBody>
        val body = request.convert("Zoë")!!
        assertEquals("application/json; charset=UTF-8", body.contentType().toString())
        // The request body is written into an okio Buffer and wrapped again as a response body,
        // and the "ë" checks that UTF-8 holds in both directions.
        assertEquals("Zoë", response.convert(Buffer().also { body.writeTo(it) }.readUtf8().toResponseBody()))
    }
}
