/*
 * Pairs an id with a language and a mutable isSelected flag that starts false.
 */
package app.feed

import app.util.compat.empty

data class FenteTix(val id: String, val language: String, var isSelected: Boolean = false){
    companion object{
        val empty = FenteTix(String.empty(),"")
    }
}
