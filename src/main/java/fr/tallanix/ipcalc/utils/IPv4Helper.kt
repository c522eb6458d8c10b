/*
 * Computes the netmask, network and broadcast addresses, usable host range and host count of an
 * IPv4 subnet from an address string and a prefix length. Each address method packs the four bytes
 * into an Int, masks it with bits built from the prefix, and turns the result back into dotted
 * text. First and last host re-parse the network or broadcast text and step one address inward,
 * except for prefixes 31 and 32.
 */
package fr.tallanix.ipcalc.utils

import java.math.BigInteger
import java.net.Inet4Address
import java.net.InetAddress

class IPv4Helper(private val ipAddress: String, private val cidrPrefix: Int) {

    /**
     * Parsed once, at construction. An IPv6 literal makes the cast throw ClassCastException, so
     * callers must pass an IPv4 address.
     */
    private val inetAddress: Inet4Address = InetAddress.getByName(ipAddress) as Inet4Address

    fun getNetmask(): String {
        // For /24 this is 0xFFFFFF00, which the bytes below turn into 255.255.255.0. The shift is
        // done in Long, as an Int shift by 32 (/0) would be a shift by 0.
        val mask = (-0x1L shl (32 - cidrPrefix)).toInt()
        val netmaskAddress = InetAddress.getByAddress(byteArrayOf(
            (mask ushr 24).toByte(),
            (mask ushr 16).toByte(),
            (mask ushr 8).toByte(),
            mask.toByte()
        )) as Inet4Address
        return netmaskAddress.hostAddress
    }

    fun getNetworkAddress(): String {
        val addressBytes = inetAddress.address
        val addressInt = BigInteger(1, addressBytes).toInt()
        val networkInt = addressInt and (-0x1L shl (32 - cidrPrefix)).toInt()
        val networkAddress = InetAddress.getByAddress(byteArrayOf(
            (networkInt ushr 24).toByte(),
            (networkInt ushr 16).toByte(),
            (networkInt ushr 8).toByte(),
            networkInt.toByte()
        )) as Inet4Address
        return networkAddress.hostAddress
    }

    fun getBroadcastAddress(): String {
        val addressBytes = inetAddress.address
        val addressInt = BigInteger(1, addressBytes).toInt()
        val mask = (-0x1L shl (32 - cidrPrefix)).toInt()
        val broadcastInt = addressInt or (mask.inv())
        val broadcastAddress = InetAddress.getByAddress(byteArrayOf(
            (broadcastInt ushr 24).toByte(),
            (broadcastInt ushr 16).toByte(),
            (broadcastInt ushr 8).toByte(),
            broadcastInt.toByte()
        )) as Inet4Address
        return broadcastAddress.hostAddress
    }

    fun getFirstHost(): String {
        if (cidrPrefix >= 31) return getNetworkAddress() // Special case for /31 and /32
        val networkAddress = InetAddress.getByName(getNetworkAddress()) as Inet4Address
        val addressBytes = networkAddress.address
        val addressInt = BigInteger(1, addressBytes).toInt()
        val firstHostInt = addressInt + 1
        val firstHostAddress = InetAddress.getByAddress(byteArrayOf(
            (firstHostInt ushr 24).toByte(),
            (firstHostInt ushr 16).toByte(),
            (firstHostInt ushr 8).toByte(),
            firstHostInt.toByte()
        )) as Inet4Address
        return firstHostAddress.hostAddress
    }

    fun getLastHost(): String {
        if (cidrPrefix >= 31) return getBroadcastAddress() // Special case for /31 and /32
        val broadcastAddress = InetAddress.getByName(getBroadcastAddress()) as Inet4Address
        val addressBytes = broadcastAddress.address
        val addressInt = BigInteger(1, addressBytes).toInt()
        val lastHostInt = addressInt - 1
        val lastHostAddress = InetAddress.getByAddress(byteArrayOf(
            (lastHostInt ushr 24).toByte(),
            (lastHostInt ushr 16).toByte(),
            (lastHostInt ushr 8).toByte(),
            lastHostInt.toByte()
        )) as Inet4Address
        return lastHostAddress.hostAddress
    }

    fun getNumberOfHosts(): Long {
        if (cidrPrefix >= 31) return 0 // /31 and /32 are counted as having no hosts
        // A /24 gives 256 - 2 = 254, and a /30 gives 2. The shift is done in Long, so a /0 yields
        // 2^32 - 2 without overflow.
        return (1L shl (32 - cidrPrefix)) - 2 // -2 for network and broadcast addresses
    }
}
