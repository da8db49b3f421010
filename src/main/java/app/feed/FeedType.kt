/*
 * Pairs a type id with its name; all has the id String.empty() and the name All.
 */
package app.feed

import app.util.compat.empty

data class FeedType(val typeId: String,val typeName: String){
    companion object{
        val all = FeedType(String.empty(), "All")
    }
}
