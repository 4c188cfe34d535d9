package app.databinding

/** The groups dialog's binding, under the package its caller names. */
typealias FragmentGroupsBinding = com.solsanor.iptv.databinding.FragmentGroupsBinding
