package fr.tallanix.ipcalc.network

import android.content.Context
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import org.json.JSONException
import org.json.JSONObject

class NetworkRequest(
    context: Context
) {

    /**
     * Instance to the Volley Helper implementing Singleton Pattern
     */
    private val factory: VolleyHelper = VolleyHelper.getInstance(context)


    /**
     * URL for the API called; the system property ipcalc.api.url overrides it
     */
    private val apiUrl: String = System.getProperty("ipcalc.api.url", "https://api.ipgeolocation.io/ipgeo?apiKey=YOUR_API_KEY&ip=")


    /**
     * Listeners which will receive errors and success feedbacks later.
     */
    private val mListeners: MutableList<NetworkCallback> = mutableListOf()


    /**
     * Create a request, add it to queue for future processing.
     *
     * @param address Address to send to the API, which will give details about this address.
     */
    fun addRequest(address: String) {
        // The queue runs the request asynchronously; listeners hear of the result later through
        // fireSuccess or fireError.
        factory.addToRequestQueue(buildRequest(address))
    }


    /**
     * Build the request to the API.
     *
     * @param address Address to send to the API, which will give details about this address.
     * @return Request which will be sent by the app.
     */
    private fun buildRequest(address: String): JsonObjectRequest {

        // The address is appended to the query as-is. The null body makes this a GET with no JSON
        // payload.
        return JsonObjectRequest(
            Request.Method.GET,
            apiUrl + address,
            null,
            {
                // Notify success for every handler
                fireSuccess(it)
            },
            {
                // With no network response at all, such as a timeout or no connection, the status
                // falls back to -1 and the body to empty bytes.
                val statusCode = it.networkResponse?.statusCode ?: -1
                val data = it.networkResponse?.data ?: byteArrayOf()

                val response = String(
                    data,
                    Charsets.UTF_8
                )

                // Notify error for every handler; a body that is not JSON, such as empty bytes or an
                // HTML error page, is passed on as an empty JSON object.
                fireError(
                    statusCode,
                    try { JSONObject(response) } catch (e: JSONException) { JSONObject() }
                )

            }
        )

    }


    /**
     * Register an object which will listen to network events
     *
     * @param listener Listener which will be notified about network result(s)
     */
    fun addNetworkCallbackListener(listener: NetworkCallback) {
        // The check keeps each listener registered once, so a repeated add never causes duplicate
        // notifications.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener)
        }
    }


    /**
     * Unregister an object which does not want to listen to network events anymore
     *
     * @param listener Listener which was previously notified about network result(s)
     */
    fun delNetworkCallbackListener(listener: NetworkCallback) {
        if (mListeners.contains(listener)) {
            mListeners.remove(listener)
        }
    }


    /**
     * Send notification only for registered listener and on Success
     *
     * @param response API's response, to send to listeners
     */
    private fun fireSuccess(response: JSONObject) {

        // Listeners are notified in registration order, on whatever thread delivers the Volley
        // callback.
        for (callback in mListeners) {
            callback.onSuccess(response)
        }

    }


    /**
     * Send notification only for registered listener and on Error
     *
     * @param erroCode Status Code of the request, or -1 when there is no response
     * @param response API's response, to send to listeners
     */
    private fun fireError(erroCode: Int, response: JSONObject) {

        for (callback in mListeners) {
            callback.onError(erroCode, response)
        }
    }


    /**
     * Define what type of callback you can get from this class and to register to listen to this.
     */
    interface NetworkCallback {
        fun onSuccess(response: JSONObject)
        /**
         * erroCode is -1 when the request got no HTTP response.
         */
        fun onError(erroCode: Int, response: JSONObject)
    }

}
