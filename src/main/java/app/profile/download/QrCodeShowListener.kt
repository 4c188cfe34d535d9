package app.profile.download

import android.content.DialogInterface
import com.solsanor.iptv.scenes.create_profile.fragments.QrCodeFragment

/**
 * Marks the QR dialog as shown on the view model.
 */
class QrCodeShowListener(
    private val fragment: QrCodeFragment,
) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        // The flag is kept on the view model so it survives the fragment being recreated.
        fragment.viewModel.dialogShown = true
    }
}
