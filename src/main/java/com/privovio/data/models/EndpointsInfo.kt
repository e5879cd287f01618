package com.privovio.data.models

/**
 * Every field is nullable, so callers must handle partial responses; snake_case names are also the
 * JSON keys.
 */
data class EndpointsInfo(
        /**
         *云端环境
         */
        val cloud: String?,
        /**
         * BASE_URL
         */
        val api: String?,
        /**
         * 环境
         */
        val env: String?,
        /**
         * Token Key
         */
        val token_key: String?,

        /**
         * Refresh Token Key
         */
        val refresh_token_key: String?,

        /**
         * login
         */
        val login: String?,

        /**
         * site portal path
         */
        val portal: String?,

        /*
         **DEFAULT (default domain), SUB (second domain)
         */
        val domain_type: String?
) {
        /**
         * Matching is exact and case-sensitive: null or "sub" is not a second domain.
         */
        companion object {
                const val TYPE_DOMIAN_DEF = "DEFAULT"
                const val TYPE_DOMIAN_SUB = "SUB"

                /**
                 * Is second domain
                 */
                fun isSecondDomain(domainType: String?): Boolean = TYPE_DOMIAN_SUB == domainType
        }

        /**
         * A null domain_type becomes "", which matches neither DEFAULT nor SUB.
         */
        val domainType: String
                get() = domain_type ?: ""
}
