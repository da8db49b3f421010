package downloadtracker

import android.content.Context

/**
 * The video download tracker of the app's downloads, made once per process by the singleton
 * component. Only its construction is used by the library sync so far.
 */
class CourseStatusHolder(val context: Context)
