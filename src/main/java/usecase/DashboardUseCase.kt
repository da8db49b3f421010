package usecase

import app.sync.library.LibraryRepositoryImpl

/**
 * The course dashboard's source of a course's details: the library repository the activity
 * component builds for it.
 */
class DashboardUseCase(@JvmField val value: LibraryRepositoryImpl)
