package com.privovio.basebusiness.api

import java.io.IOException

/** The workspace's cell-based API host could not be looked up. */
class CellBasedException : IOException("cell based host lookup failed")
