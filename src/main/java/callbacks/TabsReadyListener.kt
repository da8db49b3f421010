package callbacks

/** The dashboard, told how to set up its tabs once the course-level tab settings are known. */
interface TabsReadyListener {
    fun initTabs()
    fun shouldShowMyShortChapters(visible: Boolean)
}
