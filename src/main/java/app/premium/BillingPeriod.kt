/*
 * Lists the two billing lengths: one month or one year.
 */
package app.premium

enum class BillingPeriod {
    Month,
    Year
}
