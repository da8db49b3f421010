package app.rating2

/** Where feedback and problem reports go; RatingRepository is the one source. */
interface RatingDataSource
