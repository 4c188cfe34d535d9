/*
 * Wraps one Profile value; equality and hashing follow that profile.
 */
package app.captions

import app.media.model.Profile

data class ProfileHolder constructor(val value: Profile)
