/*
 * Lets Jackson read form elements by handing each one to the Gson-based FormElementFactory. parse
 * reads the current JSON value as a tree, writes it back out as a JSON string and passes that to
 * the factory's parseJson, so the element goes through the same type, fallbackType and
 * unknown-element steps as when Gson reads it.
 */
package com.welvenor.android.adio.forms.builder;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.welvenor.android.adio.forms.filter.FallbackElement;

import java.io.IOException;

public class FormElementDeserializer extends StdDeserializer<FallbackElement> {
  private final FormElementFactory factory;

  public FormElementDeserializer(FormElementFactory factory) {
    super(FallbackElement.class);
    this.factory = factory;
  }

  @Override
  public FallbackElement deserialize(JsonParser jp, DeserializationContext ctx)
      throws IOException, JsonProcessingException {
    return parse(jp, ctx);
  }

  public FallbackElement parse(JsonParser jp, DeserializationContext ctx) throws IOException {
    final JsonNode node = jp.getCodec().readTree(jp);
    final String json = node.toString();
    return factory.parseJson(json);
  }
}
