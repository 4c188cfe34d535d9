/*
 * Lets a ComposeDialog be passed as a composable lambda, rendering its content inside
 * ComposeAlertDialog.
 */
package com.solsanor.iptv.scenes.settings

import androidx.compose.runtime.Composable
import app.ui.theme.ComposeAlertDialog

class DialogContentWrapper(
  private val dialog: ComposeDialog,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    ComposeAlertDialog {
      dialog.content()
    }
  }
}
