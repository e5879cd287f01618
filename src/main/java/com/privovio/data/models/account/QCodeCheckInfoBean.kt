package com.privovio.data.models.account

/**
 * Every field is nullable, so callers must handle any field missing from the response.
 */
data class QCodeCheckInfoBean(
    /**status of scan qrcode*/
    val status: String?,
    val qrcode: String?,
    val identifier: String?,
    val user: QCodeUserInfoBean?,
    /**include: company name and logo url*/
    val company: QCodeCompanyBean?,
    val qrtoken: String?
)
