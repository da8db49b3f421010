/*
 * Callback that forwards a failure report to an a6_2 target, passing its stored tag and payload
 * along with the status, error and data. The fields are typed Object so they can hold either
 * constructor's argument set.
 */
package app.viewpager.binding;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.storage2.a6_2;
import app.storage2.e1_2;

public final class MessageErrorHandler implements e1_2
{
    public final Object tag;
    public final Object payload;
    public final Object target;
    
    public MessageErrorHandler(a6_2 target, String tag, ArrayList payload) {
        this.tag = tag;
        this.payload = payload;
        this.target = target;
    }
    
    public MessageErrorHandler(ViewPager2 tag, androidx.viewpager2.widget.c_2 payload, RecyclerView target) {
        this.tag = tag;
        this.payload = payload;
        this.target = target;
    }
    
    /**
     * Requires target to be an a6_2, tag a String and payload a List, as the first constructor
     * stores them; otherwise the casts throw ClassCastException.
     */
    @Override
    public final void e(final String name, final int status, final Throwable error, final byte[] data, final Map headers) {
        ((a6_2)this.target).z(true, status, error, data, (String)this.tag, (List)this.payload);
    }
}
