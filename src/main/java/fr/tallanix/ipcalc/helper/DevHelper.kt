/*
 * Writes a Cidr4 block's derived values to the Android debug log, one "=>" line per getter, all
 * under the tag "DEV". It returns nothing and changes nothing, so it can be called on any block.
 */
package fr.tallanix.ipcalc.helper

import android.util.Log
import com.github.veqryn.net.Cidr4

/**
 * The lines carry no labels, so each value can only be identified by its position, which follows
 * the order of the calls below.
 */
fun Cidr4.show() {
    Log.d("DEV", "=> ${this.getNetmask()}")
    Log.d("DEV", "=> ${this.getAddressRange()}")
    Log.d("DEV", "=> ${this.getBinaryNetmask()}")
    Log.d("DEV", "=> ${this.getCidrSignature()}")
    Log.d("DEV", "=> ${this.getMaskBits()}")
    // From here most getters run twice, first with true and then with false, so each pair of lines
    // shows what that flag changes.
    Log.d("DEV", "=> ${this.getAddressCount(true)}")
    Log.d("DEV", "=> ${this.getAddressCount(false)}")
    Log.d("DEV", "=> ${this.getHighAddress(true)}")
    Log.d("DEV", "=> ${this.getHighAddress(false)}")
    Log.d("DEV", "=> ${this.getHighBinaryInteger(true)}")
    Log.d("DEV", "=> ${this.getHighBinaryInteger(false)}")
    Log.d("DEV", "=> ${this.getHighCidr(true)}")
    Log.d("DEV", "=> ${this.getHighCidr(false)}")
    Log.d("DEV", "=> ${this.getHighIp(true)}")
    Log.d("DEV", "=> ${this.getHighIp(false)}")
    Log.d("DEV", "=> ${this.getLowAddress(true)}")
    Log.d("DEV", "=> ${this.getLowAddress(false)}")
    Log.d("DEV", "=> ${this.getLowBinaryInteger(true)}")
    Log.d("DEV", "=> ${this.getLowBinaryInteger(false)}")
    Log.d("DEV", "=> ${this.getLowCidr(true)}")
    Log.d("DEV", "=> ${this.getLowCidr(false)}")
    Log.d("DEV", "=> ${this.getLowIp(true)}")
    Log.d("DEV", "=> ${this.getLowIp(false)}")
    Log.d("DEV", "=> ${this.getLowBinaryInteger(false)}")
    Log.d("DEV", "=> ${this.getLowBinaryInteger(false)}")
    Log.d("DEV", "=> ${this.getLowBinaryInteger(false)}")

}
