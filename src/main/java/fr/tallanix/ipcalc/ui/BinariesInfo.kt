/*
 * Shows an address and its derived addresses as binary text, eight bits per byte, each under a
 * label from string resources. onCreateView binds the six text views and blanks them. displayInfo
 * then fills them from an IPv4Helper or an IPv6Helper, and clearInfo resets them. Every value goes
 * through InetAddress.getByName, so both displayInfo variants declare IOException.
 */
package fr.tallanix.ipcalc.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import fr.tallanix.ipcalc.R
import fr.tallanix.ipcalc.databinding.FragmentBinariesInfoBinding
import fr.tallanix.ipcalc.helper.toSpannedText
import fr.tallanix.ipcalc.utils.IPv4Helper
import fr.tallanix.ipcalc.utils.IPv6Helper
import java.io.IOException
import java.net.InetAddress
import java.util.Locale

class BinariesInfo: BaseFragment() {

    private lateinit var binding: FragmentBinariesInfoBinding

    private lateinit var ipAddress: TextView
    private lateinit var subnetAddress: TextView
    private lateinit var networkAddress: TextView
    private lateinit var broadcastAddress: TextView
    private lateinit var hostMin: TextView
    private lateinit var hostMax: TextView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentBinariesInfoBinding.inflate(layoutInflater)

        ipAddress = binding.idIpAddress
        subnetAddress = binding.idSubnetAddress
        networkAddress = binding.idNetworkAddress
        broadcastAddress = binding.idBroadcastAddress
        hostMin = binding.idHostMin
        hostMax = binding.idHostMax

        // This must follow the view assignments above, because clearInfo reads the lateinit
        // fields.
        clearInfo()
        return binding.root
    }

    @Throws(IOException::class)
    override fun displayInfo(ipv4Helper: IPv4Helper, address: String) {

        // Each row formats its label string with the binary text inserted after a line break and
        // indent.
        ipAddress.text = toIPv4BinariesString(address).toSpannedText(getString(R.string.address_ip))
        subnetAddress.text = toIPv4BinariesString(ipv4Helper.getNetmask()).toSpannedText(getString(R.string.address_subnet))
        networkAddress.text = toIPv4BinariesString(ipv4Helper.getNetworkAddress()).toSpannedText(getString(R.string.address_network))
        broadcastAddress.text = toIPv4BinariesString(ipv4Helper.getBroadcastAddress()).toSpannedText(getString(R.string.address_broadcast))
        hostMin.text = toIPv4BinariesString(ipv4Helper.getFirstHost()).toSpannedText(getString(R.string.address_hostmin))
        hostMax.text = toIPv4BinariesString(ipv4Helper.getLastHost()).toSpannedText(getString(R.string.address_hostmax))
    }

    @Throws(IOException::class)
    override fun displayInfo(ipv6Helper: IPv6Helper, address: String) {

        ipAddress.text = toIPv6BinariesString(address).toSpannedText(getString(R.string.address_ip))
        // No netmask or broadcast value is taken from the IPv6 helper, so these rows show N/A.
        subnetAddress.text = "N/A".toSpannedText(getString(R.string.address_subnet))
        networkAddress.text = toIPv6BinariesString(ipv6Helper.getNetworkAddress()).toSpannedText(getString(R.string.address_network))
        broadcastAddress.text = "N/A".toSpannedText(getString(R.string.address_broadcast))
        hostMin.text = toIPv6BinariesString(ipv6Helper.getFirstHost()).toSpannedText(getString(R.string.address_hostmin))
        hostMax.text = toIPv6BinariesString(ipv6Helper.getLastHost()).toSpannedText(getString(R.string.address_hostmax))

    }

    @Throws(IOException::class)
    private fun toIPv4BinariesString(address: String): String {

        return InetAddress.getByName(address).address.joinToString(
            " . "
        ) {
            return@joinToString String.format(
                Locale.US,
                "%8s",
                Integer.toBinaryString(
                    ((it.toInt()) and 0xFF)
                )
            ).replace(' ', '0')
        }
    }

    @Throws(IOException::class)
    private fun toIPv6BinariesString(address: String): String {

        // An IPv6 address yields sixteen bytes, so the output has sixteen eight-bit groups joined
        // by " : ", not the usual eight hexadecimal groups.
        return InetAddress.getByName(address).address.joinToString(
            " : "
        ) {
            return@joinToString String.format(
                Locale.US,
                "%8s",
                Integer.toBinaryString(
                    ((it.toInt()) and 0xFF)
                )
            ).replace(' ', '0')
        }
    }

    /**
     * Calling this before onCreateView throws, because the lateinit views are not yet assigned.
     */
    override fun clearInfo() {
        ipAddress.text = ""
        subnetAddress.text = ""
        networkAddress.text = ""
        broadcastAddress.text = ""
        hostMin.text = ""
        hostMax.text = ""
    }
}
