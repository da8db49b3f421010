/*
 * Runnable that scrolls a VideoCourseFragment's RecyclerView to one fixed adapter position; it is
 * posted with a delay after the content list is refreshed.
 */
package app.course.content;

public final class ScrollToPositionTask implements Runnable {


        public final VideoCourseFragment observer;
        public final int position;

        public ScrollToPositionTask(VideoCourseFragment videoCourseFragment, int position) {
            this.observer = videoCourseFragment;
            this.position = position;
        }

        @Override
        public final void run() {
            observer.recyclerView.scrollToPosition(position);
        }


}
