package fr.tallanix.ipcalc.network

import android.content.Context
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley

class VolleyHelper private constructor(
    context: Context
) {

    companion object {

        /**
         * The one instance, shared by every NetworkRequest
         */
        @Volatile
        private var INSTANCE: VolleyHelper? = null

        fun getInstance(context: Context) =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: VolleyHelper(context.applicationContext).also {
                    INSTANCE = it
                }
            }
    }


    /**
     * Queue made on first use, from the application context so no activity is kept
     */
    private val requestQueue: RequestQueue by lazy {
        Volley.newRequestQueue(context.applicationContext)
    }


    /**
     * Add a request to the queue, which runs it asynchronously.
     *
     * @param request Request to send
     */
    fun <T> addToRequestQueue(request: Request<T>) {
        requestQueue.add(request)
    }

}
