/*
 * Immutable record of one API response string stored under a tag, with its last refresh time.
 */
package app.downloads.model;


public final class ApiCache {

    public final String apiTag;
    public final long lastRefreshTime;
    public final String response;

    public ApiCache(String apiTag, String response, long lastRefreshTime) {
        this.apiTag = apiTag;
        this.response = response;
        this.lastRefreshTime = lastRefreshTime;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ApiCache{apiTag='");
        sb.append(this.apiTag);
        sb.append("', response='");
        sb.append(this.response);
        sb.append("', lastRefreshTime=");
        // Output looks like ApiCache{apiTag='a', response='b', lastRefreshTime=5}; a null string
        // prints as null inside the quotes.
        return sb.append(this.lastRefreshTime).append('}').toString();
    }
}
