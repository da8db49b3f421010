/*
 * Component contract VideoCourseBaseFragment casts to on first attach, to inject
 * VideoCourseFragment.
 */
package app.course.content;

public interface VideoCourseInjector {
    public void injectVideoCourseFragment(VideoCourseFragment videoCourseFragment);
}
