package client

import com.privovio.data.models.Domain

/**
 * The backend workspaces the app can be pointed at, one per normalized env name
 * (AppUtils.normalizeEnv). Hosts are placeholders; a custom domain is set in the preferences.
 */
object DomainConfig {
    @JvmField
    val DOMAINS: List<Domain> = listOf("alpha", "dogfood", "proto", "pii", "mfa", "ea", "custom").map {
        Domain(it, "https://api-gateway.$it.example", it, "$it.example")
    }

    object Fallback {
        @JvmField
        val DEFAULT: Domain = DOMAINS.first { it.env == "dogfood" }
    }
}
