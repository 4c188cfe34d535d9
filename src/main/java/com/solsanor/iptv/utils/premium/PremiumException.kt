/*
 * Premium billing exception, built from a message and one of four error codes.
 */
package com.solsanor.iptv.utils.premium

class PremiumException(
    message: String,
    code: ErrorCode
) : Exception(message) {
    enum class ErrorCode {
        UserCanceled,
        Unknown,
        NotLogged,
        AlreadyPremium,
    }
}
