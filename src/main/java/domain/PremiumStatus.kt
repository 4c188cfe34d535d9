package domain

/** The stored premium session, under the name the billing module binds it by. */
typealias PremiumStatus = app.premium.PremiumSession
