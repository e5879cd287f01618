package http;

/** Stand-in for the console SDK's HTTP method type (binary-only SDK, see Connection). */
public enum HttpMethod { GET, POST, PUT, PATCH, DELETE }
