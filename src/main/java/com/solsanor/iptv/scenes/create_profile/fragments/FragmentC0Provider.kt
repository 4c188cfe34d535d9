/*
 * Returns the QR code fragment's pairingCode each time it is invoked.
 */
package com.solsanor.iptv.scenes.create_profile.fragments

class FragmentC0Provider(private val fragment: QrCodeFragment) : () -> Any? {
    override fun invoke(): Any? {
        return fragment.pairingCode
    }
}
