package work

/** The work-list flows name WorkManager's [androidx.work.WorkInfo] by this name. */
typealias Work = androidx.work.WorkInfo
