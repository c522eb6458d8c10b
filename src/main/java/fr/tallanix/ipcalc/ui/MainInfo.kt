/*
 * Shows the results of a subnet calculation as labeled text rows in a fragment. onCreateView
 * inflates the layout, caches its eight TextViews in nullable fields and blanks them. The two
 * displayInfo overloads then fill all eight rows from an IPv4 or IPv6 helper, pairing each value
 * with a label string through toSpannedText, and clearInfo blanks them again. The fields stay null
 * until the view is created, so earlier display or clear calls change nothing. For IPv6 the
 * broadcast and class rows show "N/A".
 */
package fr.tallanix.ipcalc.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import fr.tallanix.ipcalc.R
import fr.tallanix.ipcalc.databinding.MainInfoBinding
import fr.tallanix.ipcalc.helper.toSpannedText
import fr.tallanix.ipcalc.utils.IPv4Helper
import fr.tallanix.ipcalc.utils.IPv6Helper
import java.util.Locale

/**
 * MainInfo extends BaseFragment and deeply uses
 * the binding inflater  MainInfoBinding.
 * The results of subnet info will be displayed in this Fragment
 *
 * */
class MainInfo : BaseFragment() {

    /**
     * Assigned only in onCreateView, so reading it before the view exists throws; the view fields
     * below are taken from it there.
     */
    private lateinit var binding: MainInfoBinding
    private var ipAddress: TextView? = null
    private var subnetAddress: TextView? = null
    private var networkAddress: TextView? = null
    private var broadcastAddress: TextView? = null
    private var hostMin: TextView? = null
    private var hostMax: TextView? = null
    private var hostCount: TextView? = null
    private var addressClass: TextView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the fragment's own layoutInflater rather than the inflater parameter, and does not
        // attach the view to the container.
        binding = MainInfoBinding.inflate(layoutInflater)
        ipAddress = binding.idIpAddress
        subnetAddress = binding.idSubnetAddress
        networkAddress = binding.idNetworkAddress
        broadcastAddress = binding.idBroadcastAddress
        hostMin = binding.idHostMin
        hostMax = binding.idHostMax
        hostCount = binding.idHostCount
        addressClass = binding.idAddressClass
        // Rows start blank until a displayInfo call fills them.
        clearInfo()
        return binding.root
    }

    override fun displayInfo(ipv4Helper: IPv4Helper, address: String) {
        ipAddress?.text = address.toSpannedText(getString(R.string.address_ip))
        subnetAddress?.text =
            ipv4Helper.getNetmask().toSpannedText(getString(R.string.address_subnet))
        networkAddress?.text =
            ipv4Helper.getNetworkAddress().toSpannedText(getString(R.string.address_network))
        broadcastAddress?.text =
            ipv4Helper.getBroadcastAddress().toSpannedText(getString(R.string.address_broadcast))
        hostMin?.text =
            ipv4Helper.getFirstHost().toSpannedText(getString(R.string.address_hostmin))
        hostMax?.text =
            ipv4Helper.getLastHost().toSpannedText(getString(R.string.address_hostmax))
        // "%,d" with Locale.US groups digits by commas on every device, so 16777214 hosts shows as
        // "16,777,214".
        hostCount?.text =
            String.format(
                Locale.US, "%,d",
                ipv4Helper.getNumberOfHosts()
            ).toSpannedText(getString(R.string.address_hostcount))
        // The class is worked out from the raw address text, not from the helper.
        addressClass?.text = getClassOfIp(address).toSpannedText(getString(R.string.address_class))
    }

    override fun displayInfo(ipv6Helper: IPv6Helper, address: String) {
        ipAddress?.text = address.toSpannedText(getString(R.string.address_ip))
        subnetAddress?.text =
            ipv6Helper.getNetmask().toSpannedText(getString(R.string.address_subnet))
        networkAddress?.text =
            ipv6Helper.getNetworkAddress().toSpannedText(getString(R.string.address_network))
        broadcastAddress?.text =
            "N/A".toSpannedText(getString(R.string.address_broadcast))
        hostMin?.text =
            ipv6Helper.getFirstHost().toSpannedText(getString(R.string.address_hostmin))
        hostMax?.text =
            ipv6Helper.getLastHost().toSpannedText(getString(R.string.address_hostmax))
        // The IPv6 count is passed through "%s" after toString, so unlike the IPv4 count it gets
        // no digit grouping.
        hostCount?.text =
            String.format(
                Locale.US, "%s",
                ipv6Helper.getNumberOfHosts().toString()
            ).toSpannedText(getString(R.string.address_hostcount))
        addressClass?.text = "N/A".toSpannedText(getString(R.string.address_class))
    }

    override fun clearInfo() {
        ipAddress?.text = ""
        subnetAddress?.text = ""
        networkAddress?.text = ""
        broadcastAddress?.text = ""
        hostMin?.text = ""
        hostMax?.text = ""
        hostCount?.text = ""
        addressClass?.text = ""
    }

    /**
     * Method to get the class of an address IP v4
     * @param address The address IP v4
     * @return The class of the IP
     */
    private fun getClassOfIp(address: String): String {
        val byte = address.split(".")[0].toInt()
        return when (byte) {
            in 0..127 -> getString(R.string.lbl_classeA)
            in 128..191 -> getString(R.string.lbl_classeB)
            in 192..223 -> getString(R.string.lbl_classeC)
            in 224..239 -> getString(R.string.lbl_classeD)
            in 240..255 -> getString(R.string.lbl_classeE)
            else -> getString(R.string.lbl_indetermine)
        }
    }
}
