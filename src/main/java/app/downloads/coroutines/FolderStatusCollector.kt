/*
 * Returns each resource unchanged and sets the view model's isEmpty flag to true when its status
 * is success; other statuses leave the flag untouched.
 */
package app.downloads.coroutines

import app.core.Resource
import app.core.Resource.Status as ResourceStatus
import com.caldanix.android.downloads.ui.DownloadsFolderListActivityViewModel

class FolderStatusCollector(private val model: DownloadsFolderListActivityViewModel) {
    suspend operator fun invoke(value: Resource<Any?>): Resource<Any?> {
        if (value.status == ResourceStatus.SUCCESS) {
            model.isEmpty = true
        }
        return value
    }
}
