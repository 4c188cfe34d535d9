package premium

/** The premium service under the name the offers page injects. */
typealias PremiumResolver = app.premium.PremiumService
