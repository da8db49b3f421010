/*
 * Holds a ContentRepositoryImpl behind the ContentRepository type; ContentPagingFlow casts it
 * back.
 */
package app.download9

import app.download8.ContentRepository
import app.download8.ContentRepositoryImpl

class CourseFolderListRepoHolder(repo: ContentRepositoryImpl) {
    val repo: ContentRepository = repo
}
