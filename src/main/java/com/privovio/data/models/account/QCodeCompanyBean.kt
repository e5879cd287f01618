package com.privovio.data.models.account

data class QCodeCompanyBean(
    /**company logo url*/
    val logo_url: String?,
    val name: String?
)
