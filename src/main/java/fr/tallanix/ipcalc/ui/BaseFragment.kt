/*
 * Common contract for result fragments: fill their views from an IPv4 or IPv6 helper plus the
 * address string, or clear them.
 */
package fr.tallanix.ipcalc.ui

import androidx.fragment.app.Fragment
import fr.tallanix.ipcalc.utils.IPv4Helper
import fr.tallanix.ipcalc.utils.IPv6Helper
import java.io.IOException

abstract class BaseFragment: Fragment() {

    @Throws(IOException::class)
    abstract fun displayInfo(ipv4Helper: IPv4Helper, address: String)

    @Throws(IOException::class)
    abstract fun displayInfo(ipv6Helper: IPv6Helper, address: String)

    abstract fun clearInfo()
}
