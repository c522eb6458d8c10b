/*
 * Computes the netmask, network address, last address and address count of an IPv6 subnet with
 * 128-bit BigInteger arithmetic. Every address method reshapes the masked value into exactly 16
 * bytes before InetAddress renders it, because toByteArray returns a minimal two's-complement
 * array whose length varies.
 */
package fr.tallanix.ipcalc.utils

import java.math.BigInteger
import java.net.Inet6Address
import java.net.InetAddress

class IPv6Helper(private val ipAddress: String, private val cidrPrefix: Int) {

    private val inetAddress: Inet6Address = InetAddress.getByName(ipAddress) as Inet6Address

    fun getNetmask(): String {
        // For /64 the mask is -2^64, whose bytes are 0xFF followed by eight zeros, so seven
        // leading -1 (0xFF) bytes are added to keep the sign bits. For /0 it is -2^128, which
        // takes seventeen bytes, and the last sixteen are all zero.
        val mask = BigInteger.valueOf(-1L).shiftLeft(128 - cidrPrefix)
        val maskBytes = mask.toByteArray()
        val maskAddressBytes = if (maskBytes.size > 16) {
            maskBytes.copyOfRange(maskBytes.size - 16, maskBytes.size)
        } else {
            ByteArray(16 - maskBytes.size) { -1 } + maskBytes
        }
        val netmaskAddress = InetAddress.getByAddress(maskAddressBytes) as Inet6Address
        return netmaskAddress.hostAddress
    }

    fun getNetworkAddress(): String {
        val addressBytes = inetAddress.address
        val addressInt = BigInteger(1, addressBytes)
        val mask = BigInteger.valueOf(-1L).shiftLeft(128 - cidrPrefix)
        val networkInt = addressInt.and(mask)
        val networkBytes = networkInt.toByteArray()
        // A value with its top bit set, such as fe80::, gains a leading zero byte, which is
        // dropped here. Short arrays, such as the single zero byte for ::, are padded with zero
        // bytes.
        val networkAddressBytes = if (networkBytes.size > 16) {
            networkBytes.copyOfRange(networkBytes.size - 16, networkBytes.size)
        } else {
            ByteArray(16 - networkBytes.size) + networkBytes
        }
        val networkAddress = InetAddress.getByAddress(networkAddressBytes) as Inet6Address
        return networkAddress.hostAddress
    }

    fun getFirstHost(): String {
        return getNetworkAddress() // IPv6 has no broadcast, so the first host is the network address
    }

    fun getLastHost(): String {
        val addressBytes = inetAddress.address
        val addressInt = BigInteger(1, addressBytes)
        val mask = BigInteger.valueOf(-1L).shiftLeft(128 - cidrPrefix)
        val networkInt = addressInt.or(mask.not()) // Get the last address in the subnet
        val lastAddressBytes = networkInt.toByteArray()
        val lastAddressBytesPadded = if (lastAddressBytes.size > 16) {
            lastAddressBytes.copyOfRange(lastAddressBytes.size - 16, lastAddressBytes.size)
        } else {
            ByteArray(16 - lastAddressBytes.size) + lastAddressBytes
        }
        val lastAddress = InetAddress.getByAddress(lastAddressBytesPadded) as Inet6Address

        return lastAddress.hostAddress
    }

    fun getNumberOfHosts(): BigInteger {
        // Counts every address in the prefix, the network address included, so /64 gives 2^64.
        return BigInteger.valueOf(2L).pow(128 - cidrPrefix) // Number of hosts = 2^(128 - prefix length)
    }
}
