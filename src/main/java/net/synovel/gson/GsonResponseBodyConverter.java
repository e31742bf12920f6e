package net.synovel.gson;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.Charset;

import kotlin.text.Charsets;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;

import retrofit2.Converter;

public final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
  public final Gson gson;
  public final TypeAdapter<T> adapter;

  public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override public T convert(ResponseBody value) throws IOException {
    Gson gson = this.gson;
    // Creates the body's character reader once and caches it on the body.
    Reader reader = value.g;
    if (reader == null) {
      BufferedSource source = value.source();
      MediaType contentType = value.contentType();
      Charset charset;
      // With no content type, or one without a charset, the body is decoded as Charsets.a.
      if (contentType == null || (charset = contentType.charset(Charsets.a)) == null) {
        charset = Charsets.a;
      }
      // A leading byte order mark is consumed, and its charset takes precedence over the declared
      // one.
      reader = new ResponseBody.BomAwareReader(source, charset);
      value.g = reader;
    }
    JsonReader jsonReader = new JsonReader(reader);
    jsonReader.h = gson.k;
    T result;
    try {
      result = this.adapter.read(jsonReader);
      // Content after the first JSON value is an error rather than being silently ignored.
      if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
        throw new JsonIOException("JSON document was not fully consumed.");
      }
    } finally {
      value.close();
    }

    return result;
  }
}
