/*
 * Component contract HiltBaseFragment casts to on first attach, to inject its CruxFragment.
 */
package app.course.content;

public interface ContentFragmentInjector{
    void injectContentFragment(CruxFragment cruxFragment);
}
