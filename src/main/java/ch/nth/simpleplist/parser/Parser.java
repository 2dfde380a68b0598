package ch.nth.simpleplist.parser;

/**
 * Reads a property list document into a new instance of the given class.
 */
public interface Parser {

    <T> T parse( Class<? extends T> clz, byte[] bytes ) throws Exception;

}
