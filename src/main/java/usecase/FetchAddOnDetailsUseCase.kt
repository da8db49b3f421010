package usecase

/** Reads a course's add-on details; its callers reach the add-on API through [repository]. */
class FetchAddOnDetailsUseCase(val repository: Any)
