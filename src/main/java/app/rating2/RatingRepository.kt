/*
 * Holds the preferences, API and network checker that rating actions use directly.
 */
package app.rating2

import app.core.NetworkChecker
import app.di.PrefManager

class RatingRepository(
    val prefManager: PrefManager, val ratingApi: RatingApi, val networkHandler: NetworkChecker
) : RatingDataSource
