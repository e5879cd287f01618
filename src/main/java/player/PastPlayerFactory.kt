package player

/** Players for recorded footage; the app plays live streams only, so it makes none. */
class PastPlayerFactory
