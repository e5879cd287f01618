package app.mfa

/** Asks for a new multi-factor authentication of the signed-in user. */
class MfaEvent
