/*
 * Builds a timeshift URL for an EPG programme on an Xtream Codes account. The profile active at
 * startTime supplies the account and the stream id. The account is resolved again through the
 * injected InitResolver, but only to read the server's time zone, and the programme start is shown
 * in that zone. The query carries the credentials, stream id, formatted start and duration in
 * minutes.
 */
package fr.selleren.data.utils

import di.inject
import app.media.model.Credentials
import app.media.model.Epg
import app.media.model.XtreamCodesAccount
import fr.selleren.domain.utils.getProfile
import fr.selleren.domain.utils.getStreamId
import io.ktor.http.ParametersBuilder
import io.ktor.http.URLBuilder
import java.time.ZoneId
import kotlin.math.abs
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import resolvers.InitResolver
import resolvers.ReplayResolver

class ReplayResolverAdapter : ReplayResolver {

    override suspend fun getUrlForEpg(startTime: Long, epg: Epg): String {
        val profile = getProfile(startTime)
        // The cast throws ClassCastException when the profile's account is of another type.
        val account = profile.account as XtreamCodesAccount
        val initResolver: InitResolver by inject()
        val user = account.user
        val userToken = Credentials(user.userName, user.password)

        // Only the server's time zone is taken from the resolved account
        val resolvedAccount = initResolver.resolve(userToken, account.server) as XtreamCodesAccount
        // ZoneId.of throws for an unknown zone id, so the URL is not built.
        val zoneId = ZoneId.of(resolvedAccount.server.timeZone)
        val initialDate = epg.start.toLocalDateTime(TimeZone.of(zoneId.id))
        // abs makes the order of subtraction irrelevant: a programme from 20:00 to 21:30 gives 90.
        // Partial minutes are dropped.
        val duration = abs((epg.start - epg.end).inWholeMinutes)
        // Fields are not zero-padded: month 3, day 5, hour 9, minute 5 produce "-3-5:9-5" after
        // the year.
        val start = "yyyy-MM-dd:HH-mm"
            .replace("yyyy", initialDate.year.toString())
            .replace("MM", initialDate.monthNumber.toString())
            .replace("dd", initialDate.dayOfMonth.toString())
            .replace("HH", initialDate.hour.toString())
            .replace("mm", initialDate.minute.toString())

        // Protocol, host and port come from the stored account, not the resolved one.
        return URLBuilder(
            account.server.protocol,
            account.server.host,
            account.server.port,
            encodedPath = "/streaming/timeshift.php",
            parameters = ParametersBuilder().apply {
                append("username", user.userName)
                append("password", user.password)
                append("stream", getStreamId(startTime, profile).toString())
                append("start", start)
                append("duration", duration.toString())
            }
        ).buildString()
    }
}
