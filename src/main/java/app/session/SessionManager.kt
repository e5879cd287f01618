package app.session

/** The push session of the signed-in user, as the base component hands it out (its push part). */
interface SessionManager
