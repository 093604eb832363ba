/*
 * Empty marker interface with no methods for adapters to implement.
 */
package app.gallery.adapter;

public interface AdapterMarker {

}
