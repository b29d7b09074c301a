package com.prirero.android.domain.data.model

/** The server's answer to [app.ApiService.getSession]: its fields as the JSON gives them. */
class Session : HashMap<String, Any?>()
