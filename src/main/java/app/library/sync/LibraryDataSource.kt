package app.library.sync

/**
 * The library's data source, as the use cases and the lesson list hold it.
 */
interface LibraryDataSource
