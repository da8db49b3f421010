/*
 * Empty marker interface; implementing it adds no methods or behaviour.
 */
package app.download;

public interface DownloadMarker {}
