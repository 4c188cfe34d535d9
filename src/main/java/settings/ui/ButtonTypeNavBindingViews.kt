package settings.ui

import androidx.appcompat.widget.AppCompatImageView
import app.databinding.ButtonTypeNavBinding
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textview.MaterialTextView

// The settings row layout's views under their layout ids (loader, rightText, arrow); the binding
// class holds them as progress, subtitle and icon.
val ButtonTypeNavBinding.loader: CircularProgressIndicator get() = progress
val ButtonTypeNavBinding.rightText: MaterialTextView get() = subtitle
val ButtonTypeNavBinding.arrow: AppCompatImageView get() = icon
