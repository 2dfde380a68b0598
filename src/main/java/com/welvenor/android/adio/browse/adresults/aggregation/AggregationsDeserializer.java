/*
 * Jackson deserializer that turns a JSON object of named aggregations into AggregationConfigs. It
 * reads the whole object as a tree, then for each field picks a concrete class from the text of
 * that field's "type" and binds it with the injected ObjectMapper. Only "ListAggregation" and
 * "HistogramAggregation" are recognised; other fields are left out of the map. AggregationMapper
 * later turns the result into aggregation results.
 */
package com.welvenor.android.adio.browse.adresults.aggregation;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.ObjectCodec;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AggregationsDeserializer extends StdDeserializer<AggregationConfigs> {

    private final ObjectMapper mapper;

    public AggregationsDeserializer(ObjectMapper mapper) {
        super(AggregationConfigs.class);
        this.mapper = mapper;
    }

    @Override
    public AggregationConfigs deserialize(JsonParser p, DeserializationContext ctxt) throws IOException, JsonProcessingException {
        return parseAggregations(p, ctxt);
    }

    public AggregationConfigs parseAggregations(JsonParser jp, DeserializationContext ctxt) throws IOException {
        final ObjectCodec codec = jp.getCodec();
        // Reading a tree takes the whole object from the parser at once, so its fields can then be
        // walked and bound one by one.
        final JsonNode node = codec.readTree(jp);

        final Iterator<Map.Entry<String, JsonNode>> nodeIterator = node.fields();
        final Map<String, AggregationConfig> aggregations = new HashMap<>();
        while (nodeIterator.hasNext()) {
            final Map.Entry<String, JsonNode> next = nodeIterator.next();
            final String key = next.getKey();
            final AggregationConfig aggregation = parseAggregation(next.getValue());
            if (aggregation != null) {
                aggregations.put(key, aggregation);
            }
        }

        return new AggregationConfigs(aggregations);
    }

    private AggregationConfig parseAggregation(JsonNode subNode) throws IOException {
        // The type text is matched exactly and case-sensitively by the switch below.
        final String type = subNode.get("type").asText();

        // The node is turned back into JSON text and read again by the injected mapper, so binding
        // to the chosen class goes through that mapper's configuration and the @JsonProperty
        // names.
        final String jsonNode = subNode.toString();

        final AggregationConfig aggregation;

        switch (type) {
            case "ListAggregation":
                aggregation = mapper.readValue(jsonNode, ListAggregation.class);
                break;
            case "HistogramAggregation":
                aggregation = mapper.readValue(jsonNode, HistogramAggregation.class);
                break;
            default:
                // Unknown aggregation types are skipped by the caller
                aggregation = null;
                break;
        }
        return aggregation;
    }
}
