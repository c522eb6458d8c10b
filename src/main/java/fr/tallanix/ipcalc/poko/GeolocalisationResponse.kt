package fr.tallanix.ipcalc.poko

/**
 * Response of the geolocation API, filled by Gson. Every field has a default, so the class has a
 * no-arg constructor and a field missing from the response stays empty.
 */
data class GeolocalisationResponse(
    val ip: String = "",
    val continent_name: String = "",
    val continent_code: String = "",
    val country_code2: String = "",
    val country_name: String = "",
    val country_capital: String = "",
    val state_prov: String = "",
    val district: String = "",
    val city: String = "",
    val zipcode: String = "",
    val isp: String = "",
    val organization: String = "",
    val latitude: String = "",
    val longitude: String = "",
    val country_flag: String = ""
)
