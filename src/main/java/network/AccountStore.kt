package network

/**
 * The stored sign-in accounts as the workspace page receives them; it reads nothing from them yet.
 */
class AccountStore
