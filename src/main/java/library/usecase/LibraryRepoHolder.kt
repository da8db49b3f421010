package library.usecase

import app.library.sync.LibraryDataSource
import app.library.sync.LibrarySyncRepository

class LibraryRepoHolder(
    libraryRepo: LibrarySyncRepository
) {
    /**
     * Kept as the interface type; the continue-watching load casts it back.
     */
    val repository: LibraryDataSource = libraryRepo
}
