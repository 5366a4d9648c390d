/*
 * A process-wide install count that ModeTest resets to zero before counting.
 */
package app.catalog.state.rating

object RatingCounter {
    var installCount = 0
}
