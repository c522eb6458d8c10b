package fr.tallanix.ipcalc.ui

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson

import fr.tallanix.ipcalc.R
import fr.tallanix.ipcalc.databinding.FragmentLocationInfoBinding
import fr.tallanix.ipcalc.helper.toSpannedText
import fr.tallanix.ipcalc.network.NetworkRequest
import fr.tallanix.ipcalc.poko.GeolocalisationResponse
import fr.tallanix.ipcalc.utils.IPv4Helper
import fr.tallanix.ipcalc.utils.IPv6Helper

import org.json.JSONException
import org.json.JSONObject

/**
 * Looks up the geolocation of the given address through NetworkRequest and shows each returned
 * field, hiding the rows whose field is empty.
 */
class LocationInfo() : BaseFragment(), NetworkRequest.NetworkCallback {

    private lateinit var progress: ProgressBar
    private lateinit var countryFlag: ImageView
    private lateinit var locationIp: TextView
    private lateinit var locationContinent: TextView
    private lateinit var locationCountryCode: TextView
    private lateinit var locationCountryName: TextView
    private lateinit var locationCountryCapital: TextView
    private lateinit var locationProvince: TextView
    private lateinit var locationOrganization: TextView
    private lateinit var locationIsp: TextView
    private lateinit var locationZipcode: TextView
    private lateinit var locationCity: TextView
    private lateinit var locationDistrict: TextView
    private lateinit var locationButton: MaterialButton
    private lateinit var networkRequest: NetworkRequest

    // Contexte de l'activité
    private lateinit var mContext: Context
    private lateinit var binding:FragmentLocationInfoBinding
    private lateinit var rootView:View

    /**
     * Méthode appelée lors de la création de la vue
     * @return Vue inflatée
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The views are cached from the binding once per view creation, so every method after this
        // point relies on onCreateView having run.
        binding = FragmentLocationInfoBinding.inflate(layoutInflater)
        progress = binding.progressBar
        countryFlag = binding.idCountryFlags
        locationIp = binding.idLocationIp
        locationContinent = binding.idLocationContinentName
        locationCountryCode = binding.idLocationCountryCode
        locationCountryName = binding.idLocationCountryName
        locationCountryCapital = binding.idLocationCountryCapital
        locationProvince = binding.idLocationProvince
        locationOrganization = binding.idLocationOrganization
        locationIsp = binding.idLocationIsp
        locationZipcode = binding.idLocationZipcode
        locationCity = binding.idLocationCity
        locationDistrict = binding.idLocationDistrict
        locationButton = binding.idLocationMap
        rootView = binding.root
        return rootView
    }

    /**
     * Affiche les informations concernant l'IPv4
     * @param ipv4Helper IPv4Helper qui va être utilisé pour calculer l'IP
     * @param address Adresse IPv4
     */
    override fun displayInfo(ipv4Helper: IPv4Helper, address: String) {
        // When offline, no request is sent and the progress bar is never shown, so only the old
        // results need clearing.
        if(isConnected()){
            // Affichage du loader de progression
            showProgress(true)
            // Ajout d'une requete
            networkRequest.addRequest(address)
        }else{
            Snackbar.make(rootView, getString(R.string.info_not_connected), Snackbar.LENGTH_LONG).show()
            clearInfo()
        }


    }

    /**
     * Affiche les informations concernant l'IPv6
     * @param ipv6Helper IPv6Helper qui va être utilisé pour calculer l'IP
     * @param address Adresse IPv6
     */
    override fun displayInfo(ipv6Helper: IPv6Helper, address: String) {
        if(isConnected()){
            // Affichage du loader de progression
            showProgress(true)
            // Ajout d'une requete
            networkRequest.addRequest(address)
        }else{
            Snackbar.make(rootView, getString(R.string.info_not_connected), Snackbar.LENGTH_LONG).show()
            clearInfo()
        }

    }

    /**
     * Affiche/Masque le loader de progression
     * @param show Affiche/Masque la progression
     */
    private fun showProgress(show:Boolean){
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        when (show) {
            true -> {
                progress.visibility = View.VISIBLE
            }
            else -> {
                progress.visibility = View.GONE
            }
        }
    }

    /**
     * Vérifie la connectivité
     * @return True si connecté à internet
     */
    private fun isConnected(): Boolean {
        var result = false

        // Récupère le ConnectivityManager
        val connectivityManager =
            mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Récupère la capabilité réseau active sur le ConnectivityManager si non null
        val network = connectivityManager.activeNetwork
        // activeNetwork is null when there is no default network, and getNetworkCapabilities can
        // return null if that network drops in between; either way the result stays false.
        network?.let {
            val netCapability = connectivityManager.getNetworkCapabilities(it)
            netCapability?.let { capability ->
                result = capability.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            }
        }

        // NET_CAPABILITY_INTERNET means the network is set up to reach the internet, not that
        // access has been validated, so a request can still fail and end in onError.
        return result
    }

    /**
     * Efface toutes les informations affichées
     */
    override fun clearInfo() {
        // Blanks the flag with a transparent resource instead of hiding the view, which keeps the
        // layout in place.
        countryFlag.setImageResource(android.R.color.transparent)
        locationIp.text = ""
        locationContinent.text = ""
        locationCountryCode.text = ""
        locationCountryName.text = ""
        locationCountryCapital.text = ""
        locationProvince.text = ""
        locationOrganization.text = ""
        locationIsp.text = ""
        locationZipcode.text = ""
        locationCity.text = ""
        locationDistrict.text = ""
        // The map button stays hidden until a response carries both coordinates.
        locationButton.visibility = View.GONE
    }

    /**
     * Affiche les informations reçues par le serveur
     * @param location La réponse nettoyée
     */
    private fun showResponse(location: GeolocalisationResponse?) {

        // A null location changes nothing, so whatever was displayed before stays on screen.
        if(location != null){
            // Image du drapeau
            if(location.country_flag.isNotEmpty()){
                Glide.with(this).load(location.country_flag).into(countryFlag)
            }

            // Adresse IP
            if(location.ip.isNotEmpty()){
                // The IP row has no visibility toggle, so an empty ip keeps the previous text.
                locationIp.text = location.ip
            }

            // Nom du continent
            if(location.continent_name.isNotEmpty()){
                // Affiche l'élément
                locationContinent.visibility = View.VISIBLE
                // Prépare la chaine
                val continent = location.continent_name+(if(location.continent_code.isNotEmpty()) " ( ${location.continent_code} )" else "")
                // L'affiche
                locationContinent.text = continent.toSpannedText(getString(R.string.location_continent))
            }else{
                locationContinent.visibility = View.GONE
            }

            // Code du pays
            if(location.country_code2.isNotEmpty()){
                locationCountryCode.visibility = View.VISIBLE
                locationCountryCode.text = location.country_code2.toSpannedText(getString(R.string.location_code))
            }else{
                locationCountryCode.visibility = View.GONE
            }

            // Nom du pays
            if(location.country_name.isNotEmpty()){
                locationCountryName.visibility = View.VISIBLE
                locationCountryName.text = location.country_name.toSpannedText(getString(R.string.location_name))
            }else{
                locationCountryName.visibility = View.GONE
            }

            // Capitale du pays
            if(location.country_capital.isNotEmpty()){
                locationCountryCapital.visibility = View.VISIBLE
                locationCountryCapital.text = location.country_capital.toSpannedText(getString(R.string.location_capital))
            }else{
                locationCountryCapital.visibility = View.GONE
            }

            // Province
            if(location.state_prov.isNotEmpty()){
                locationProvince.visibility = View.VISIBLE
                locationProvince.text = location.state_prov.toSpannedText(getString(R.string.location_province))
            }else{
                locationProvince.visibility = View.GONE
            }

            // District
            if(location.district.isNotEmpty()){
                locationDistrict.visibility = View.VISIBLE
                locationDistrict.text = location.district.toSpannedText(getString(R.string.location_district))
            }else{
                locationDistrict.visibility = View.GONE
            }

            // Ville
            if(location.city.isNotEmpty()){
                locationCity.visibility = View.VISIBLE
                locationCity.text = location.city.toSpannedText(getString(R.string.location_city))
            }else{
                locationCity.visibility = View.GONE
            }

            // Code postal
            if(location.zipcode.isNotEmpty()){
                locationZipcode.visibility = View.VISIBLE
                locationZipcode.text = location.zipcode.toSpannedText(getString(R.string.location_zipcode))
            }else{
                locationZipcode.visibility = View.GONE
            }

            // Fournisseur d'accès
            if(location.isp.isNotEmpty()){
                locationIsp.visibility = View.VISIBLE
                locationIsp.text = location.isp.toSpannedText(getString(R.string.location_isp))
            }else{
                locationIsp.visibility = View.GONE
            }

            // Organisation
            if(location.organization.isNotEmpty()){
                locationOrganization.visibility = View.VISIBLE
                locationOrganization.text = location.organization.toSpannedText(getString(R.string.location_organisation))
            }else{
                locationOrganization.visibility = View.GONE
            }

            // Long/Lat
            if(location.latitude.isNotEmpty() && location.longitude.isNotEmpty()){
                // The map button is shown only when both latitude and longitude are non-empty.
                locationButton.visibility = View.VISIBLE
                // The listener captures this response's coordinates and is replaced on each new
                // response. For example, latitude "48.85" and longitude "2.35" give the URI
                // "geo:48.85,2.35".
                locationButton.setOnClickListener {
                    // Create an intent to open the coordinates in a map application
                    val gmmIntentUri = Uri.parse("geo:${location.latitude},${location.longitude}")
                    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                    // resolveActivity returns null when no installed app handles a geo URI;
                    // calling startActivity then would throw ActivityNotFoundException.
                    if (mapIntent.resolveActivity(mContext.packageManager) != null) {
                        startActivity(mapIntent)
                    } else {
                        // No map application can handle the intent, show error message
                        Snackbar.make(rootView, R.string.no_gmaps, Snackbar.LENGTH_SHORT).show()
                    }
                }
            }else {
                locationButton.visibility = View.GONE
            }

        }
    }

    /**
     * Appelé lors de l'association du fragment à l'activité
     * Intance la NetworkRequest utilisée pour récupérer les informations réseau
     * @param context Context de l'activité
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
        // A new NetworkRequest is built on every attach, so displayInfo must only run after
        // onAttach; before that, the lateinit field is unset and access throws.
        networkRequest = NetworkRequest(context)
        networkRequest.addNetworkCallbackListener(this)
    }

    /**
     * Appelé lors du détachement du fragment de l'activité
     */
    override fun onDetach() {
        super.onDetach()
        // Unregisters this fragment so a reply that arrives after detach no longer reaches views
        // that are being torn down.
        networkRequest.delNetworkCallbackListener(this)
    }

    /**
     * Appelé lors d'un succès de la requete
     * @param response JSONObjet
     */
    override fun onSuccess(response: JSONObject) {
        // Masque le loader de progression
        showProgress(false)
        // L'objet poko qui va être retourné
        val res = Gson().fromJson(response.toString(), GeolocalisationResponse::class.java)
        // Log
        Log.d("Location", "Response $res")
        // Affiche les informations enregistrées dans l'objet poko
        showResponse(res)

    }

    /**
     * Appelé lors d'une erreur dans la requete
     * @param erroCode Code de réponse sous forme INT
     * @param response Si l'api a retourné une erreur elle set retournée en JSONObjet
     */
    override fun onError(erroCode: Int, response: JSONObject) {
        // Efface les informations
        clearInfo()
        // Masque le loader de progression
        showProgress(false)
        // S'il y a un message d'erreur il est affiché, sinon erreur générique
        val message = try {
            // JSONObject.get throws JSONException when the key is missing, so an error body
            // without "message" falls back to the generic API error text.
            response.get("message").toString()
        }catch (e: JSONException){
            getString(R.string.error_api)
        }
        // Affiche le message d'erreur
        Snackbar.make(rootView, message, Snackbar.LENGTH_LONG).show()
        // Logs the HTTP code and raw body after the user-facing message is shown.
        Log.d("Location", "Erreur $erroCode -- $response")
    }
}
