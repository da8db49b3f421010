/*
 * Exposes the given repository publicly, typed as the ContentRepository interface.
 */
package app.download9

import app.download8.ContentRepository
import app.download8.ContentRepositoryImpl

class ProgressRepoHolder(
    repo: ContentRepositoryImpl
) {
    val repository: ContentRepository = repo
}
