package app.download9

import downloads.ContentType

/**
 * Content ID comparator for sorting ContentType objects
 */
fun interface ContentIdComparator : Comparator<ContentType?> {

    companion object {
        /**
         * Null left compares equal; null right counts as id 0.
         */
        val ID_COMPARATOR = ContentIdComparator { a, b ->
            if (a != null) a.id - (b?.id ?: 0) else 0
        }
    }
}
