/*
 * Wraps a FeedCommentRepoImpl, exposing it through the FeedCommentRepo type only.
 */
package app.repository3

import feedcomment.FeedCommentRepo
import feedcomment.FeedCommentRepoImpl

class RepositoryHolderN(repo: FeedCommentRepoImpl) {
    val repo: FeedCommentRepo = repo
}
