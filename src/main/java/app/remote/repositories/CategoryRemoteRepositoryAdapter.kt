/*
 * Loads every category type from the remote server and maps the raw responses into Category
 * models, while single-category and filtered lookups throw. findAll walks the types in enum order
 * and pauses before each request. It resolves server and credentials per target and collects one
 * list per type before flattening them.
 */
package app.remote.repositories

import app.media.model.Category
import app.media.model.Category.CategoryType
import app.media.model.Credentials
import app.media.model.Profile
import app.media.model.XtreamAccount
import app.resolver.CategoryRemoteSource
import fr.selleren.domain.xtream.models.XtreamCodesApiCategory
import kotlinx.coroutines.delay
import xtream.CategoryRequestTarget
import xtream.CacheConfig
import xtream.ServerRequestTarget
import xtream.request
import kotlin.time.Duration.Companion.seconds

class CategoryRemoteRepositoryAdapter(private val router: CacheConfig) : CategoryRemoteSource {
    /**
     * Always throws IllegalStateException through error().
     */
    override suspend fun findCategory(id: Long): Category = error("Non")

    override suspend fun findAll(account: XtreamAccount): List<Category> {
        return buildList<List<Category>> {
            val targets: List<CategoryRequestTarget> =
                CategoryType.entries.map { CategoryRequestTarget(type = it) }

            // The delay runs before every request, the first included, so N category types take at
            // least 3N seconds. A failing request aborts the whole load and discards the lists
            // already built.
            for (t in targets) {
                delay(3.seconds)

                // a target may carry its own server and credentials, otherwise the account's are used
                val target: Any = t
                val (srv, creds) =
                    if (target is ServerRequestTarget) {
                        target.server to target.credentials
                    } else {
                        account.server to
                            Credentials(
                                account.user.userName,
                                account.user.password,
                            )
                    }

                val res =
                    request<CategoryRequestTarget, List<XtreamCodesApiCategory>>(
                        router.client,
                        srv,
                        t,
                        creds,
                    )

                add(
                    buildList {
                        // Entries without a numeric category_id are skipped, but num keeps the raw
                        // index, so ids "5", "x", "7" yield nums 0 and 2. A missing name becomes
                        // "Unknown".
                        res.forEachIndexed { idx, r ->
                            val id = r.category_id?.toLongOrNull() ?: return@forEachIndexed

                            add(
                                Category(
                                    id = id,
                                    isHidden = false,
                                    num = idx.toLong(),
                                    name = r.category_name ?: "Unknown",
                                    type = t.type,
                                    false,
                                    null,
                                    null,
                                ),
                            )
                        }
                    },
                )
            }
        }.flatten()
    }

    /**
     * Like findCategory, this always throws IllegalStateException.
     */
    override suspend fun findFiltered(
        profile: Profile,
        account: XtreamAccount,
    ): List<Category> = error("")
}
