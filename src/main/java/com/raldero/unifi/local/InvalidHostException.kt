package com.raldero.unifi.local

/** A local address answered, but not as the console that was looked for (its MAC address differs). */
class InvalidHostException : Exception("Host does not belong to the console")
