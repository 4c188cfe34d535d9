package common

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

/** The navigation controller a settings page leaves itself through. */
fun Fragment.findNavigator(): NavController = findNavController()
