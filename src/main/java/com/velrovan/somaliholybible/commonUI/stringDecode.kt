package com.velrovan.somaliholybible.commonUI

import java.net.URLDecoder
import java.net.URLEncoder

/** Decodes one field that travelled URL-encoded inside a route argument. */
fun stringDecode(value: String?): String = URLDecoder.decode(value.orEmpty(), "UTF-8")

/** Encodes one field for a route argument; [stringDecode] reverses it. */
fun stringEncode(value: String): String = URLEncoder.encode(value, "UTF-8")
