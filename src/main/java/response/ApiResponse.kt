package response

/**
 * One answer of the console API: its decoded header, or null when it had none, and the raw body bytes.
 */
class ApiResponse<T>(val header: T?, val body: ByteArray)
