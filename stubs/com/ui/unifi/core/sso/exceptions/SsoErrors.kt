// Stand-in for the console core SDK's sign-in (SSO) exceptions and its 2FA-required body
// (com.ui.unifi.core.sso), which no registry serves: only what auth/AuthErrorMappers calls.
package com.ui.unifi.core.sso.exceptions

import com.ui.unifi.core.sso.models.TwoFaRequiredResponse

/** The sign-in needs a second factor; the server's description of it, when it sent one. */
class TwoFaRequiredException(val response: TwoFaRequiredResponse?) : Exception("Two-factor authentication required")

/** The account named in the request does not exist (HTTP 404). */
class UserNotFoundException : Exception("User not found")
