// Stand-in for Fetch2 (not served): a file to download, where to, with its headers, tag, group and extras.
package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.Extras;

import java.util.LinkedHashMap;
import java.util.Map;

public class Request {
    private final String url;
    private final String file;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private Extras extras = Extras.emptyExtras();
    private String tag;
    private int groupId;

    public Request(String url, String file) {
        this.url = url;
        this.file = file;
    }

    /** As Fetch does: the id is made from the url and the file, so one file is queued once. */
    public int getId() {
        return (url.hashCode() * 31) + file.hashCode();
    }

    public String getUrl() { return url; }
    public String getFile() { return file; }
    public Map<String, String> getHeaders() { return headers; }
    public void addHeader(String key, String value) { headers.put(key, value); }
    public Extras getExtras() { return extras; }
    public void setExtras(Extras extras) { this.extras = extras; }
    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
    public int getGroupId() { return groupId; }
    public void setGroupId(int groupId) { this.groupId = groupId; }
}
