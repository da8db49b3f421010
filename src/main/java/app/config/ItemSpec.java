/*
 * Types that compare with each other and write and read themselves through a ProtoStream, failing
 * with ej_2.
 */
package app.config;

import app.core2.ProtoStream;

import com.xiaomi.push.ej_2;

import java.io.Serializable;

public interface ItemSpec<T extends ItemSpec, F> extends Serializable, Comparable<T> {
    void writeToStream(ProtoStream stream) throws ej_2;

    void readFromStream(ProtoStream stream) throws ej_2;
}
