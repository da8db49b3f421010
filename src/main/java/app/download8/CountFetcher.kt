/*
 * Returns the language DAO's id-label pairs for the course id passed as position.
 */
package app.download8

import app.downloads.model.IdLabel

class CountFetcher(

    private val repository: ContentRepositoryImpl,
    private val position: Int
) {

    suspend fun run(): List<IdLabel> {
        return repository.languageDao.getLanguagesByCourseId(position)

    }

}
