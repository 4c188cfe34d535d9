package app.session

import kotlinx.coroutines.flow.MutableStateFlow

/** Whether a view holds focus, as a state that focus listeners set and views collect. */
typealias FocusedFlag = MutableStateFlow<Boolean>
