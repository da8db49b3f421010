package library.usecase

import app.library.sync.LibraryDataSource
import app.library.sync.LibrarySyncRepository

class LibraryRepoHolder(
    libraryRepo: LibrarySyncRepository
) {
    /**
     * Kept as the interface type, and nothing else in this class reads it.
     */
    private val repository: LibraryDataSource = libraryRepo
}
