/*
 * Holds a ContentRepositoryImpl, exposed only through the ContentRepository interface.
 */
package app.download9

import app.download8.ContentRepository
import app.download8.ContentRepositoryImpl

class ContentRepoHolder(repo: ContentRepositoryImpl) {

    val repository: ContentRepository

    init {
        this.repository = repo
    }

}
