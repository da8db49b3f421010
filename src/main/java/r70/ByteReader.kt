package r70

import app.course.licence.VideoRepoImpl

/** The player's video details: the download record the repository's tracker holds for a video. */
class ByteReader(val repository: VideoRepoImpl)
