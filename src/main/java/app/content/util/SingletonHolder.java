package app.content.util;

/**
 * Final instance holder class for singleton.
 *
 */
public final class SingletonHolder {

    /**
     * Created eagerly at class load; volatile but not final, so it can be reassigned.
     */
    public static volatile SingletonHolder instance = new SingletonHolder();

}
