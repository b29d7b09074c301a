package app

/** The server's answer to [ApiService.postForResult]: its fields as the JSON gives them. */
class ApiResult : HashMap<String, Any?>()
