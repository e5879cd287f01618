/*
 * Gson target for an optional idp_login_url, left null when absent.
 */
package com.privovio.data.models.account

import com.google.gson.annotations.SerializedName

data class IdentityProviderLoginUrl(@SerializedName("idp_login_url")
                                    var idpLoginUrl: String? = null)
