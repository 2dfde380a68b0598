/*
 * Declares an empty marker interface that has no members to implement.
 */
package ch.nth.hauler;

public interface Marker {
}
