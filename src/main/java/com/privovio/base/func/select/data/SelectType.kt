package com.privovio.base.func.select.data

/** The kinds of items the picker offers. */
enum class SelectType { USER, GROUP, ROLE, SITE }
