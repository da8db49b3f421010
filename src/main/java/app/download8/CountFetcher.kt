package app.download8

class CountFetcher(

    private val repository: ContentRepositoryImpl,
    private val position: Int
) {

    /**
     * Returns language strings, using position as the course id.
     */
    suspend fun run(): List<String> {
        return repository.languageDao.getLanguagesByCourseId(position)

    }

}
